/*
 * Common entry point returned by SharerFactory, so callers can share without knowing which
 * platform class runs.
 */
package com.elrara.libs.dispatch;

import android.app.Activity;

import com.elrara.libs.share.ShareListener;
import com.elrara.libs.model.ShareContent;

public interface Sharer {
    public void share(Activity activity, ShareContent content, ShareListener listener);
}
