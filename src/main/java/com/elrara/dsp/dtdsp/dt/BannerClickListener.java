/*
 * Click listener set on the banner image after it loads; it forwards each tap to the
 * AdClickListener of the owning DtBannerView.
 */
package com.elrara.dsp.dtdsp.dt;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerImageCallback imageCallback;

    BannerClickListener(BannerImageCallback imageCallback) {
        this.imageCallback = imageCallback;
    }

    @Override
    public void onClick(View v) {
        imageCallback.bannerView.clickListener.onAdClick();
    }
}
