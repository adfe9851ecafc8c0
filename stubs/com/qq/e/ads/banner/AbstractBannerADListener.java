/*
 * Stand-in for the GDT ad SDK (no registry serves it).
 */
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();
}
