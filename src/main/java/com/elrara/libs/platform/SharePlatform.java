/*
 * Share targets, each with a display label, a short name and an icon selector, where only those
 * with an icon appear on the share panel.
 */
package com.elrara.libs.platform;

import com.elrara.libs.R;

/**
 * 分享平台，有图标的平台才出现在分享面板上
 */
public enum SharePlatform {
    WEIXIN("微信好友", "weixin", R.drawable.bg_wx_friend_selector),
    CIRCLE("朋友圈", "circle", R.drawable.bg_wx_friendster_selector),
    QQ("QQ空间", "qq", R.drawable.bg_qq_selector),
    /**
     * An icon of 0 marks a platform that has no panel icon.
     */
    SINA("新浪微博", "sina", 0),
    GENERIC("通用", "generic", 0);

    private final String label;
    private final String name;
    private final int iconRes;

    SharePlatform(String label, String name, int iconRes) {
        this.label = label;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
