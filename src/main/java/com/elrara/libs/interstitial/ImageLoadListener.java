/*
 * Image load listener that shows the interstitial only once its picture has loaded. It then calls
 * onShow, which reports the show and records the item in the cache.
 */
package com.elrara.libs.interstitial;

import android.graphics.Bitmap;
import android.view.View;

import com.elrara.libs.image.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener
{
    final InterstitialDialog dialog;
    
    ImageLoadListener(InterstitialDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // This step is skipped if the activity is finishing, so no dialog opens over an activity
        // that is closing.
        if (!dialog.activity.isFinishing()) {
            dialog.dialog.show();
            dialog.listener.onShow();
        }
    }
}
