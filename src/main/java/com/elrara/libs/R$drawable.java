package com.elrara.libs;

public final class R$drawable {

    public static final int bg_login_verify_selector = 2130837505;

    public static final int bg_market_rating_btn_selector = 2130837506;

    public static final int bg_market_rating_button_normal = 2130837507;

    public static final int bg_market_rating_button_pressed = 2130837508;

    public static final int bg_qq_selector = 2130837509;

    public static final int bg_share_cancel_btn_selector = 2130837510;

    public static final int bg_share_cancel_button_normal = 2130837511;

    public static final int bg_share_cancel_button_pressed = 2130837512;

    public static final int bg_splash_button_shape = 2130837513;

    public static final int bg_titlebar_button_selector = 2130837516;

    public static final int bg_upgrade_btn_selector = 2130837518;

    public static final int bg_upgrade_dialog_shape = 2130837519;

    public static final int bg_verification_code_nomal = 2130837520;

    public static final int bg_verification_code_selected = 2130837521;

    public static final int bg_wx_friend_selector = 2130837523;

    public static final int bg_wx_friendster_selector = 2130837524;

    public static final int icon_default_cricle = 2130837674;

    public static final int icon_default_rectangle = 2130837675;

    public static final int icon_default_round = 2130837676;

    public static final int icon_delete_gray = 2130837677;

    public static final int icon_h5_error_normal = 2130837678;

    public static final int icon_h5_error_pressed = 2130837679;

    public static final int icon_h5_error_selector = 2130837680;

    public static final int icon_market_rating = 2130837688;

    public static final int icon_qq_normal = 2130837691;

    public static final int icon_qq_selected = 2130837692;

    public static final int icon_titlebar_back = 2130837694;

    public static final int icon_upgrade_attach_check_normal = 2130837698;

    public static final int icon_upgrade_attach_check_selected = 2130837699;

    public static final int icon_upgrade_attach_selector = 2130837700;

    public static final int icon_wx_friend_normal = 2130837702;

    public static final int icon_wx_friend_selected = 2130837703;

    public static final int icon_wx_friendster_normal = 2130837704;

    public static final int icon_wx_friendster_selected = 2130837705;

    public static final int matrix_lib_picker_bg_line = 2130837709;

    public static final int matrix_lib_wheel_val = 2130837710;

}
