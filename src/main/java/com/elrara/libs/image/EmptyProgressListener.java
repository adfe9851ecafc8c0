/*
 * A progress listener whose callback does nothing, for callers that must pass a listener but
 * ignore download progress.
 */
package com.elrara.libs.image;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class EmptyProgressListener implements ImageLoadingProgressListener {

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }

}
