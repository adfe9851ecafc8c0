/*
 * Immutable interstitial content: id, a time value, title, picture, link, and width and height,
 * all package-private and set once.
 */
package com.elrara.libs.interstitial;

/**
 * 插屏内容
 */
class InterstitialData {
    final String id;
    final long ctime;
    final String title;
    final String pic;
    final String link;
    final int width;
    final int height;

    InterstitialData(String id, long ctime, String title, String pic, String link, int width, int height) {
        this.id = id;
        this.ctime = ctime;
        this.title = title;
        this.pic = pic;
        this.link = link;
        this.width = width;
        this.height = height;
    }
}
