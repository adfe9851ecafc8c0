package com.elrara.dsp.dtdsp;

public final class R$dimen {
    public static final int small_icon_size = 0x7f090019;
    public static final int text_l = 0x7f09001e;
    public static final int text_m = 0x7f09001f;
}
