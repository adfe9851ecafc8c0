package com.elrara.libs;

public final class R$string {

    public static final int app_name = 2131361792;

    public static final int dt_network_exception = 2131361797;

    public static final int hint_verification_code = 2131361798;

    public static final int login_fetch_verification_code = 2131361800;

    public static final int login_input_phone_number = 2131361801;

    public static final int login_protocol = 2131361802;

    public static final int login_sure = 2131361803;

    public static final int login_tips = 2131361804;

    public static final int market_rating_btn_txt = 2131361805;

    public static final int market_rating_tips = 2131361806;

    public static final int market_rating_tips_refuse = 2131361807;

    public static final int title_activity_login = 2131361843;

}
