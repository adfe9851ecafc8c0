/*
 * Reports network connectivity through the common library's checker.
 */
package com.elrara.dsp.dtdsp.util;

import android.content.Context;

import com.vanchu.libs.common.util.Checker;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return Checker.isNetworkConnected(context);
    }
}
