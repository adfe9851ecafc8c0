package com.elrara.libs;

public final class R$layout {

    public static final int activity_h5 = 2130903041;

    public static final int activity_login = 2130903042;

    public static final int activity_splash = 2130903048;

    public static final int dialog_market_rating = 2130903050;

    public static final int dialog_table_screen = 2130903053;

    public static final int dialog_upgrade = 2130903054;

    public static final int layout_dt_login = 2130903069;

    public static final int layout_include_title_bar = 2130903074;

    public static final int popwindow_share = 2130903079;

    public static final int view_h5_loading = 2130903080;

}
