/*
 * Concrete banner entity whose exposure and click callbacks are left empty and do nothing.
 */
package com.elrara.dsp.dtdsp.gdt;

import android.view.View;

import com.elrara.dsp.dtdsp.baseEntity.BannerEntity;

public class GdtBannerEntity extends BannerEntity{
    @Override
    public void onExposured(View view) {

    }

    @Override
    public void onClick(View view) {

    }
}
