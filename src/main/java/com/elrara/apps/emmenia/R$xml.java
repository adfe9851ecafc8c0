package com.elrara.apps.emmenia;

public final class R$xml {
	public static final int smile_config = 0x7f050000;
}
