package com.elrara.libs;

public final class R$raw {

    public static final int msg_notify = 2131099648;

}
