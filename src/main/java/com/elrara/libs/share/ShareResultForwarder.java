/*
 * Logs each share result with the platform name and passes it to the board's ShareBoardCallback
 * when one is set. With no callback, the result is only logged. ShareBoard keeps one instance
 * statically, so results reach the board that built it most recently.
 */
package com.elrara.libs.share;

import com.elrara.libs.platform.SharePlatform;
import com.vanchu.libs.common.util.Logger;

class ShareResultForwarder implements ShareListener {

    final ShareBoard board;

    ShareResultForwarder(ShareBoard board) {
        this.board = board;
    }

    @Override
    public void onShareSuccess(SharePlatform platform) {
        Logger.info("ShareBoard", "分享到" + platform.getName() + "成功");
        // The callback is read at delivery time, so a callback set after the share started still
        // receives the result.
        if (board.callback != null) {
            board.callback.onShareSuccess(platform);
        }
    }

    @Override
    public void onShareFailed(SharePlatform platform) {
        Logger.info("ShareBoard", "分享到" + platform.getName() + "失败");
        if (board.callback != null) {
            board.callback.onShareFailed(platform);
        }
    }

    @Override
    public void onShareCancel(SharePlatform platform) {
        Logger.info("ShareBoard", "分享到" + platform.getName() + "取消");
        if (board.callback != null) {
            board.callback.onShareCancel(platform);
        }
    }
}
