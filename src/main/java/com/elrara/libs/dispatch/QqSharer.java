/*
 * Sharer used for the QQ platform. Each call creates a new QqShare and delegates to it with the
 * same arguments.
 */
package com.elrara.libs.dispatch;

import android.app.Activity;

import com.elrara.libs.share.ShareListener;
import com.elrara.libs.action.QqShare;
import com.elrara.libs.model.ShareContent;

public class QqSharer implements Sharer {
    @Override
    public void share(Activity activity, ShareContent content, ShareListener listener) {
        QqShare qqShare = new QqShare();
        qqShare.share(activity, content, listener);
    }
}
