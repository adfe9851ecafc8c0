package com.elrara.apps.emmenia;

public final class R$style {
	public static final int AppBaseTheme = 0x7f0b0000;
	public static final int AppTheme = 0x7f0b0001;
	public static final int SignPrayTag = 0x7f0b0002;
	public static final int SplashScreenTheme = 0x7f0b0003;
	public static final int TransparentWindowTheme = 0x7f0b0004;
	public static final int WelcomeActivityTheme = 0x7f0b0005;
	public static final int activityAnimation = 0x7f0b0006;
	public static final int custom_check_box = 0x7f0b0007;
	public static final int custom_dialog = 0x7f0b0008;
	public static final int custom_dialog_pic = 0x7f0b0009;
	public static final int custom_dialog_single_detail = 0x7f0b000a;
	public static final int custom_reply_dialog = 0x7f0b000b;
	public static final int dialogPicAnimation = 0x7f0b000c;
	public static final int divider = 0x7f0b000d;
	public static final int hairstyle_set_hot_num_txt = 0x7f0b000e;
	public static final int hairstyle_set_hot_txt = 0x7f0b000f;
	public static final int hairstyle_set_tag = 0x7f0b0010;
	public static final int hairstyle_set_tag_txt = 0x7f0b0011;
	public static final int head_container = 0x7f0b0012;
	public static final int head_title = 0x7f0b0013;
	public static final int listview = 0x7f0b0014;
	public static final int market_rating_button = 0x7f0b0015;
	public static final int market_rating_star = 0x7f0b0016;
	public static final int period_analyze_center = 0x7f0b0017;
	public static final int period_analyze_left = 0x7f0b0018;
	public static final int period_analyze_right = 0x7f0b0019;
	public static final int period_bottom_line = 0x7f0b001a;
	public static final int period_edit_explain = 0x7f0b001b;
	public static final int period_edit_left = 0x7f0b001c;
	public static final int period_edit_right = 0x7f0b001d;
	public static final int popupwindow_share = 0x7f0b001e;
	public static final int shareAppTheme = 0x7f0b001f;
	public static final int standard_dialog = 0x7f0b0020;
	public static final int title_imageButton = 0x7f0b0021;
	public static final int translucentWindowAnimation = 0x7f0b0022;
}
