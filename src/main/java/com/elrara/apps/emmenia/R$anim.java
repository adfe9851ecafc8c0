package com.elrara.apps.emmenia;

public final class R$anim {
    public static final int dialog_menu_pic_enter = 2130968576;
    public static final int dialog_menu_pic_exit = 2130968577;
    public static final int popupwindow_share_enter = 2130968578;
    public static final int popupwindow_share_exit = 2130968579;
    public static final int slide_left_in = 2130968580;
    public static final int slide_left_out = 2130968581;
    public static final int slide_right_in = 2130968582;
    public static final int slide_right_out = 2130968583;
}
