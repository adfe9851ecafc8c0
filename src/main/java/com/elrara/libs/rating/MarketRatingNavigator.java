/*
 * Opens an app market page to rate an app, by default this app, through an ACTION_VIEW intent, and
 * shows a toast when no market app can handle it.
 */
package com.elrara.libs.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vanchu.libs.common.ui.ToastUtil;

/**
 * 打开应用市场的评价页
 */
class MarketRatingNavigator {

    static void openMarketRating(Context context) {
        openMarketRatingWithUrl(context, context.getPackageName());
    }

    /**
     * @param packageOrUrl 应用包名，或完整的市场地址
     */
    static void openMarketRatingWithUrl(Context context, String packageOrUrl) {
        if (TextUtils.isEmpty(packageOrUrl)) {
            packageOrUrl = context.getPackageName();
        }
        String url = packageOrUrl.contains("://") ? packageOrUrl : "market://details?id=" + packageOrUrl;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, "没有找到应用市场");
        }
    }
}
