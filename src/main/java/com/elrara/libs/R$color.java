package com.elrara.libs;

public final class R$color {

    public static final int activity_bg = 2131230720;

    public static final int bg_upgrade_btn_pressed = 2131230722;

    public static final int login_bg = 2131230733;

    public static final int login_divider = 2131230734;

    public static final int login_edt = 2131230735;

    public static final int login_hint_txt = 2131230736;

    public static final int login_protocol_txt = 2131230737;

    public static final int login_txt = 2131230738;

    public static final int login_verify_disenable = 2131230739;

    public static final int login_verify_enable = 2131230740;

    public static final int market_rating_txt_normal = 2131230741;

    public static final int market_rating_txt_pressed = 2131230742;

    public static final int popwindow_share_bg = 2131230754;

    public static final int popwindow_share_cancel_normal = 2131230755;

    public static final int popwindow_share_cancle_selected = 2131230756;

    public static final int popwindow_share_txt = 2131230757;

    public static final int titlebar_bg = 2131230769;

    public static final int titlebar_button_pressed = 2131230770;

    public static final int txt_color_market_rating_selector = 2131230775;

    public static final int txt_fetch_verification_code_selector = 2131230776;

}
