/*
 * Stand-in for the Tencent XG push SDK (no registry serves it): XG Pro needs Tencent's
 * MTA service, which is not here; enabling it only records the choice.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPro {
    static boolean enabled;

    public static void enableXGPro(Context context, boolean enable) {
        enabled = enable;
    }
}
