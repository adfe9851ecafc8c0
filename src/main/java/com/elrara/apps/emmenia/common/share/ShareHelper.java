/*
 * Sets up a share board for the given activity and, when share() is called, fills it with a fixed
 * title, subtitle, icon image URL and the app download link, attaches a ShareListener, then shows
 * the board.
 */
package com.elrara.apps.emmenia.common.share;

import android.app.Activity;

import com.elrara.apps.emmenia.config.WebUrls;
import com.elrara.libs.share.ShareBoard;
import com.elrara.libs.upgrade.UpgradeConfigLoader;

public class ShareHelper {
	private final ShareBoard shareClient;
	private final String shareImageUrl;

	public ShareHelper(Activity activity) {
		shareClient = new ShareBoard(activity, "");
		shareImageUrl = UpgradeConfigLoader.getAppIcon(activity,
				System.getProperty("emmenia.api", "http://images.example") + "/s1/ce0463956218422d987b3dd21a803a6e.png");
		
	}

	public void share() {

		String downloadUrl = WebUrls.downloadUrl;

		shareClient.setCallback(new ShareListener(this));

		com.elrara.libs.builder.ShareHelper.share(shareClient, "女生必备月经助手-不再担心姨妈突袭！",
				"最科学的经期预测工具，快来看看吧", shareImageUrl, downloadUrl);

		// The board is shown only after its callback and content are set, so it opens with both in
		// place.
		shareClient.showBoard();
	};
}
