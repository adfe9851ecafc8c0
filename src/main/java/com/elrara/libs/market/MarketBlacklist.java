/*
 * Apps that should not get a rating prompt; it currently returns an empty immutable set.
 */
package com.elrara.libs.market;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/**
 * 不弹出评价提示的应用
 */
public class MarketBlacklist {

    public static Set<String> getBlacklist(Context context) {
        return Collections.emptySet();
    }
}
