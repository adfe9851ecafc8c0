/*
 * Callback that a banner view invokes when its ad is tapped.
 */
package com.elrara.dsp.dtdsp.view;

public interface AdClickListener {
    public void onAdClick();
}
