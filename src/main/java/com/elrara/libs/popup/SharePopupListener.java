/*
 * Callback for a chosen platform. SharePopup implements it to receive clicks from the grid and
 * also holds one to forward each selection outward.
 */
package com.elrara.libs.popup;

import com.elrara.libs.platform.SharePlatform;

public interface SharePopupListener {
	public void onPlatformSelected(SharePlatform platform);
}
