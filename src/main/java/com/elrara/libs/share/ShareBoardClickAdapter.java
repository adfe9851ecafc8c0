/*
 * Connects the popup to its board. Each platform tapped in the SharePopup goes to
 * ShareBoard.sharePlatform, which picks the content or opens the share-type dialog.
 */
package com.elrara.libs.share;

import com.elrara.libs.platform.SharePlatform;
import com.elrara.libs.popup.SharePopupListener;

class ShareBoardClickAdapter implements SharePopupListener {

    final ShareBoard board;

    ShareBoardClickAdapter(ShareBoard board) {
        this.board = board;
    }

    @Override
    public void onPlatformSelected(SharePlatform platform) {
        board.sharePlatform(platform);
    }
}
