package com.elrara.apps.emmenia;

public final class R {
}
