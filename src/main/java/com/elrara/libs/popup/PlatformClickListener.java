/*
 * Click handler that PlatformGridAdapter attaches to each grid cell. It reports its platform to
 * the adapter's listener, which SharePopup sets to itself, and does nothing while that listener is
 * null.
 */
package com.elrara.libs.popup;

import android.view.View;

import com.elrara.libs.platform.SharePlatform;

class PlatformClickListener implements View.OnClickListener {
    final PlatformGridAdapter owner;
    final SharePlatform platform;

    PlatformClickListener(PlatformGridAdapter owner, SharePlatform platform) {
        this.owner = owner;
        this.platform = platform;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onPlatformSelected(platform);
        }
    }
}
