/*
 * Callback that a banner view invokes once its ad image has loaded.
 */
package com.elrara.dsp.dtdsp.view;

public interface AdLoadListener {
    void onAdLoaded();
}
