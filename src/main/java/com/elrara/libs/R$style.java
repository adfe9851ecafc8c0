package com.elrara.libs;

public final class R$style {

    public static final int AppTheme = 2131427329;

    public static final int SplashScreenTheme = 2131427331;

    public static final int market_rating_star = 2131427350;

    public static final int popupwindow_share = 2131427358;

    public static final int standard_dialog = 2131427360;

}
