package com.elrara.dsp.dtdsp;

public final class R$string {
    public static final int back = 0x7f0a0002;
}
