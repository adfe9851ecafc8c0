package com.elrara.dsp.dtdsp;

public final class R$style {
    public static final int AppBaseTheme = 0x7f0b0000;
}
