package com.elrara.apps.emmenia;

public final class R$array {
    public static final int period_symptom_id = 2131165184;
    public static final int period_symptom_menu = 2131165185;
}
