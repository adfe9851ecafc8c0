/*
 * Notified when an ad view leaves its window.
 */
package com.elrara.dsp.dtdsp.render;

/**
 * 广告view离开窗口
 */
public interface AdDetachCallback {
    void onDetached();
}
