/*
 * Receives a board's share events: start before a sharer runs, then the forwarded success, failure
 * or cancel.
 */
package com.elrara.libs.share;

import com.elrara.libs.platform.SharePlatform;

public interface ShareBoardCallback {

    void onShareStart(SharePlatform platform);

    void onShareSuccess(SharePlatform platform);

    void onShareFailed(SharePlatform platform);
    
    void onShareCancel(SharePlatform platform);

}
