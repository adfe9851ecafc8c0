/*
 * Holds the board and the chosen platform for the share-type dialog that ShareBoard opens when it
 * has no content for that platform and no GENERIC content.
 */
package com.elrara.libs.share;

import com.elrara.libs.action.ShareDialogCallback;
import com.elrara.libs.platform.SharePlatform;

class ShareTypeCallback implements ShareDialogCallback {

    final ShareBoard board;
    final SharePlatform platform;

    ShareTypeCallback(ShareBoard board, SharePlatform platform) {
        this.board = board;
        this.platform = platform;
    }

}
