package com.elrara.dsp.dtdsp;

public final class R$layout {
    public static final int activity_dt_h5 = 0x7f030000;
    public static final int layout_dt_ad_base = 0x7f03001a;
    public static final int layout_dt_banner_view = 0x7f03001b;
    public static final int layout_dt_icon_desc_ad_view = 0x7f03001c;
    public static final int layout_dt_message_view = 0x7f03001e;
}
