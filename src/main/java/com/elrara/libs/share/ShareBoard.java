/*
 * Shows a popup of share platforms and sends the chosen platform to a sharer, using the content
 * registered for that platform. Platforms without their own content fall back to the GENERIC
 * entry. If neither exists, a share-type dialog opens instead. Results from sharers pass through a
 * static ShareResultForwarder to the board's ShareBoardCallback.
 */
package com.elrara.libs.share;

import android.app.Activity;

import com.elrara.libs.action.ShareNavigator;
import com.elrara.libs.dispatch.SharerFactory;
import com.elrara.libs.model.ShareContent;
import com.elrara.libs.platform.PlatformList;
import com.elrara.libs.platform.SharePlatform;
import com.elrara.libs.popup.SharePopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享面板
 */
public class ShareBoard {

    private Map<SharePlatform, ShareContent> contentByPlatform;
    private List<SharePlatform> platforms;
    /**
     * Starts true and is set again by showBoard. The next putContent then empties the map, so
     * content added after a show replaces the earlier set instead of merging with it.
     */
    private boolean contentDirty = true;
    private PlatformList platformProvider;

    private Activity activity;
    private int columnCount = 3;
    private SharePopup shareView;
    private String shareText;
    private String pageTag;

    private int shareMode = 2;

    /**
     * 返回结果监听
     */
    ShareBoardCallback callback;
    /**
     * Static and replaced in every constructor, so sharers and the static notify methods reach the
     * callback of the most recently built board, even for shares started on an older board.
     */
    private static ShareResultForwarder resultListener;

    public void putContent(ShareContent content) {
        if (content != null) {
            // Without this reset, content for a platform not re-added would linger from the
            // previous show.
            if (contentDirty) {
                contentByPlatform.clear();
                contentDirty = false;
            }

            SharePlatform platform = content.getPlatform();
            if (contentByPlatform.containsKey(platform)) {
                contentByPlatform.remove(platform);
            }
            contentByPlatform.put(platform, content);
        }
    }

    public void showBoard() {
        contentDirty = true;
        // The popup is built once and reused, so the platform list is read only on the first show.
        if (shareView == null) {
            createShareView();
        }
        shareView.show(null);
    }

    /**
     * 通知分享回调
     */
    public static void notifyShareSuccess(SharePlatform platform){
        if (resultListener != null)
            resultListener.onShareSuccess(platform);
    }

    public static void notifyShareFailed(SharePlatform platform){
        if (resultListener != null)
            resultListener.onShareFailed(platform);
    }

    public void setCallback(ShareBoardCallback cb) {
        callback = cb;
    }

    public ShareBoard(Activity activity,String pageTag) {
        this.activity = activity;
        this.pageTag = pageTag;
        initComponents();
    }

    final void sharePlatform(SharePlatform platform) {
        if (contentByPlatform.containsKey(platform)) {
            shareWithContent(platform, contentByPlatform.get(platform));
        } else {
            // With only GENERIC content stored, choosing WEIXIN shares the generic content. With
            // an empty map, the share-type dialog opens instead, told whether the platform is
            // WEIXIN.
            ShareContent genericContent = contentByPlatform.get(SharePlatform.GENERIC);
            if (genericContent != null) {
                shareWithContent(platform, genericContent);
            } else {
                boolean followWeixin = platform.equals(SharePlatform.WEIXIN);
                ShareNavigator.openDialog(activity, followWeixin, shareMode, new ShareTypeCallback(this, platform));
            }
        }
    }

    private void shareWithContent(SharePlatform platform, ShareContent content) {
        if (callback != null) {
            // onShareStart fires before the sharer runs, so the callback sees start before any
            // result forwarded by resultListener.
            callback.onShareStart(platform);
        }
        SharerFactory.sharerFor(platform).share(activity, content, resultListener);
    }

    private void initComponents() {
        // Assigning the static field here makes this board the target of every later share result.
        resultListener = new ShareResultForwarder(this);
        platformProvider = new PlatformList();
        contentByPlatform = new HashMap<SharePlatform, ShareContent>();
        platforms = platformProvider.getPlatforms();
    }

    private void createShareView() {
        platforms = platformProvider.getPlatforms();
        shareView = new SharePopup(activity, platforms, columnCount,pageTag);
        shareView.setTitle(shareText);
        shareView.setListener(new ShareBoardClickAdapter(this));
    }

}
