package com.elrara.libs;

public final class R$anim {

    public static final int popupwindow_share_enter = 2130968578;

    public static final int popupwindow_share_exit = 2130968579;

}
