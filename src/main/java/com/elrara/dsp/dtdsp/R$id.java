package com.elrara.dsp.dtdsp;

public final class R$id {
    public static final int dt_ad_base_vsb_content = 0x7f0c0079;
    public static final int dt_h5_index_head = 0x7f0c0000;
    public static final int dt_h5_progress_bar = 0x7f0c0005;
    public static final int dt_h5_title_btn_back = 0x7f0c0001;
    public static final int dt_h5_title_btn_refresh = 0x7f0c0002;
    public static final int dt_h5_title_txt = 0x7f0c0003;
    public static final int dt_h5_webview = 0x7f0c0004;
    public static final int dt_icon_desc_img_picture = 0x7f0c007a;
    public static final int dt_icon_desc_title_txt = 0x7f0c007b;
    public static final int dt_icon_desc_txt = 0x7f0c007c;
    public static final int dt_message_view_action_btn = 0x7f0c008a;
    public static final int dt_message_view_desc = 0x7f0c008b;
    public static final int dt_message_view_img_picture = 0x7f0c0089;
}
