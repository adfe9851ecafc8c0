package com.elrara.libs;

public final class R$dimen {

    public static final int title_bar_height = 2131296292;

}
