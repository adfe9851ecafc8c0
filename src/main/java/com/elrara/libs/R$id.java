package com.elrara.libs;

public final class R$id {

    public static final int dialog_market_rating_btn_ok = 2131492934;

    public static final int dialog_market_rating_layout_refuse = 2131492935;

    public static final int dialog_market_rating_txt_refuse = 2131492936;

    public static final int dsp_activity_h5_root = 2131492870;

    public static final int dt_login_phone_edt = 2131492991;

    public static final int dt_login_protocol_txt = 2131493000;

    public static final int dt_login_submit_btn = 2131492998;

    public static final int dt_login_verify_btn = 2131492995;

    public static final int dt_login_verify_edt = 2131492996;

    public static final int h5_index_head = 2131492871;

    public static final int h5_layout_tips = 2131492876;

    public static final int h5_loading_loading_anim_txt = 2131493068;

    public static final int h5_loading_loading_desc_txt = 2131493067;

    public static final int h5_loading_loading_imageview = 2131493066;

    public static final int h5_loading_loading_layout = 2131493065;

    public static final int h5_loading_tips_imageview = 2131493063;

    public static final int h5_loading_tips_layout = 2131493062;

    public static final int h5_loading_tips_txt = 2131493064;

    public static final int h5_title_btn_back = 2131492872;

    public static final int h5_title_btn_refresh = 2131492873;

    public static final int h5_title_txt = 2131492874;

    public static final int head_title_btn_back_icon_arrow = 2131493014;

    public static final int head_title_btn_left = 2131493013;

    public static final int head_title_btn_left_txt = 2131493015;

    public static final int head_title_btn_right = 2131493017;

    public static final int head_title_txt = 2131493016;

    public static final int layout_upgrade_attach = 2131492948;

    public static final int layout_upgrade_choose = 2131492951;

    public static final int login_loginview = 2131492877;

    public static final int login_other_layout = 2131492878;

    public static final int login_phone_divider = 2131492992;

    public static final int login_phone_icon = 2131492990;

    public static final int login_phone_layout = 2131492989;

    public static final int login_tip_txt = 2131492999;

    public static final int login_verify_divider = 2131492997;

    public static final int login_verify_icon = 2131492994;

    public static final int login_verify_layout = 2131492993;

    public static final int market_rating_tips = 2131492933;

    public static final int mine_privacy_content = 2131492875;

    public static final int popwindow_share_cancel = 2131493061;

    public static final int popwindow_share_gridview = 2131493060;

    public static final int popwindow_share_title_txt = 2131493059;

    public static final int splash_advert_imageview = 2131492926;

    public static final int splash_app_name_textview = 2131492923;

    public static final int splash_default_layout = 2131492921;

    public static final int splash_environment_txt = 2131492928;

    public static final int splash_first_logo = 2131492925;

    public static final int splash_link_txt = 2131492927;

    public static final int splash_logo_imageview = 2131492922;

    public static final int splash_slogan_textview = 2131492924;

    public static final int table_screen_del_iv = 2131492945;

    public static final int table_screen_imageview = 2131492944;

    public static final int upgrade_attach_cb = 2131492949;

    public static final int upgrade_attach_tip_txt = 2131492950;

    public static final int upgrade_cancel_txt = 2131492952;

    public static final int upgrade_desc_txt = 2131492947;

    public static final int upgrade_force_txt = 2131492954;

    public static final int upgrade_ok_txt = 2131492953;

    public static final int upgrade_title_txt = 2131492946;

}
