package com.elrara.apps.emmenia;

public final class R$styleable {
	public static final int[] ColorChangeButton = { 0x7f010000, 0x7f010001,
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006 };
	public static final int ColorChangeButton_backgroundCorner = 4;
	public static final int ColorChangeButton_backgroundStrokeColor = 6;
	public static final int ColorChangeButton_backgroundStrokeWidth = 5;
	public static final int ColorChangeButton_normalBackgroundColor = 0;
	public static final int ColorChangeButton_normalTextColor = 2;
	public static final int ColorChangeButton_selectedBackgroundColor = 1;
	public static final int ColorChangeButton_selectedTextColor = 3;
}
