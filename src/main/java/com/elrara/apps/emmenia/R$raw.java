package com.elrara.apps.emmenia;

public final class R$raw {
	public static final int msg_notify = 0x7f060000;
}
