/*
 * Listens to the GDT SDK banner inside a GdtBannerView. On no-fill it hides the banner and retries
 * the load. On success it shows the banner and resets the shared failCount.
 */
package com.elrara.dsp.dtdsp.gdt;

import android.view.View;

import com.elrara.dsp.dtdsp.util.Logger;
import com.qq.e.ads.banner.AbstractBannerADListener;

class GdtBannerListener extends AbstractBannerADListener {
    final GdtBannerView owner;

    GdtBannerListener(GdtBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onNoAD(int i) {
        Logger.debug("Mtw", "onNoAD: ");
        owner.bannerView.setVisibility(View.GONE);
        // Retries at most twice in a row: failCount 0 and 1 each trigger a reload. A third no-fill
        // leaves the banner hidden until a success sets the count back to 0.
        if (owner.failCount < 2) {
            owner.failCount++;
            owner.bannerView.loadAD();
        }
    }

    @Override
    public void onADReceiv() {
        Logger.debug("Mtw", "onADReceiv: ");
        this.owner.bannerView.setVisibility(View.VISIBLE);
        owner.failCount = 0;
    }
}
