package com.elrara.libs.image;

/**
 * 只需覆盖关心的回调的图片加载回调
 */
public class SimpleImageLoadingListener extends
        com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener implements ImageLoadListener {
}
