/*
 * Callback for the share board that reports a shareClick analytics event tagged qq, weixin or sina
 * when a share starts on one of those platforms. Any other platform is not reported, and the
 * success, failure and cancel callbacks do nothing.
 */
package com.elrara.apps.emmenia.common.share;

import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.libs.report.ReportAgent;
import com.elrara.libs.share.ShareBoardCallback;
import com.elrara.libs.platform.SharePlatform;

class ShareListener implements ShareBoardCallback {

	final ShareHelper owner;

	ShareListener(ShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onShareStart(SharePlatform type) {
		switch (type) {
			case QQ :
				ReportAgent.reportEvent(BaseApplication.appContext, "shareClick", "qq");
				break;
			case WEIXIN :
				ReportAgent.reportEvent(BaseApplication.appContext, "shareClick", "weixin");
				break;
			case SINA :
				ReportAgent.reportEvent(BaseApplication.appContext, "shareClick", "sina");
				break;
			// Platforms other than the three above send no event.
			default :
				break;
		}
	}

	@Override
	public void onShareSuccess(SharePlatform type) {

	}

	@Override
	public void onShareFailed(SharePlatform type) {

	}

	@Override
	public void onShareCancel(SharePlatform type) {

	}

}
