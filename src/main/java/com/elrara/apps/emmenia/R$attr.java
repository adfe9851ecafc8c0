package com.elrara.apps.emmenia;

public final class R$attr {
    public static final int backgroundCorner = 2130771972;
    public static final int backgroundStrokeColor = 2130771974;
    public static final int backgroundStrokeWidth = 2130771973;
    public static final int normalBackgroundColor = 2130771968;
    public static final int normalTextColor = 2130771970;
    public static final int selectedBackgroundColor = 2130771969;
    public static final int selectedTextColor = 2130771971;
}
