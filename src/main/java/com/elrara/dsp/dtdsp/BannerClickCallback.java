/*
 * Adapts an AdClickListener click to the banner entity. It forwards the owning DspBannerView as
 * the clicked view to the entity's onClick.
 */
package com.elrara.dsp.dtdsp;

import com.elrara.dsp.dtdsp.baseEntity.BannerEntity;
import com.elrara.dsp.dtdsp.view.AdClickListener;

class BannerClickCallback implements AdClickListener {

  final DspBannerView view;

  final BannerEntity entity;

  BannerClickCallback(DspBannerView view, BannerEntity entity) {
    this.view = view;
    this.entity = entity;
  }

  @Override public void onAdClick() {
    entity.onClick(view);
  }
}
