/*
 * Called on the main thread when an ad image has been displayed.
 */
package com.elrara.dsp.dtdsp.util.image;

/**
 * 广告图片显示完成（主线程）
 */
public interface ImageLoadListener {
    void onLoaded();
}
