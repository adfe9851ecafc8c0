/*
 * Stand-in for the GDT ad SDK (no registry serves it).
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
