/*
 * Treats the inner ad view's load event as an exposure. onAdLoaded forwards the owning
 * DspBannerView to the banner entity's onExposured.
 */
package com.elrara.dsp.dtdsp;

import com.elrara.dsp.dtdsp.baseEntity.BannerEntity;
import com.elrara.dsp.dtdsp.view.AdLoadListener;

class BannerExposureCallback implements AdLoadListener {

  final DspBannerView view;

  final BannerEntity entity;

  BannerExposureCallback(DspBannerView view, BannerEntity entity) {
    this.view = view;
    this.entity = entity;
  }

  @Override public void onAdLoaded() {
    entity.onExposured(view);
  }
}
