/*
 * Image-load callback for DtBannerView: once the picture loads, it makes the image clickable and
 * notifies the view's load listener, which must already be set.
 */
package com.elrara.dsp.dtdsp.dt;

import com.elrara.dsp.dtdsp.util.image.ImageLoadListener;

class BannerImageCallback implements ImageLoadListener {
    final DtBannerView bannerView;

    BannerImageCallback(DtBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onLoaded() {
        bannerView.imageView.setOnClickListener(new BannerClickListener(this));
        bannerView.loadListener.onAdLoaded();
    }
}
