/*
 * Builds and shows the top-right popup menu on the period index screen. Before the rows are added,
 * it reads the user's state from the PeriodManager singleton, the list of app identities that must
 * hide the rating entry, and the current app identity. Each row gets a fixed action code in a
 * SparseIntArray keyed by its position. Because rows are added only under some conditions,
 * positions shift, so the click listener reads codes from this table instead of using positions
 * directly.
 */
package com.elrara.apps.emmenia.period.index;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.common.widget.PopupItem;
import com.elrara.apps.emmenia.common.widget.TopRightListPopup;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;
import com.elrara.libs.upgrade.UpgradeConfigLoader;
import com.vanchu.libs.common.util.AppIdentity;

import java.util.ArrayList;
import java.util.List;

public class PeriodIndexMenu {
    Activity activity;

    PeriodIndexMenu(Activity activity) {
        this.activity = activity;
    }

    public void showMenu(View anchor) {
        List<PopupItem> items = new ArrayList<PopupItem>();
        // item index -> menu code (0 user state, 1 share, 2 rating, 3 reminders)
        SparseIntArray codeOfIndex = new SparseIntArray();

        items.add(new PopupItem(R.drawable.tag_setting_new, "选择个人状态"));
        // items.size() - 1 is the position of the row just added, so each code stays tied to its
        // row even when earlier optional rows are skipped.
        codeOfIndex.put(items.size() - 1, 0);

        PeriodManager manager = PeriodManager.getInstance();
        // Must run before the state is read, because it rebuilds the stores when the logged-in
        // user key has changed since they were created.
        manager.ensureReady();
        int state = manager.getUserState();
        boolean isRecorded = manager.isStateEnabled();

        // The reminders row appears only for states 0, 1 and 3, and only when that state's data is
        // complete. State 2 never gets the row, even when its expected birthday is set.
        if (isRecorded && (state == 0 ||
                state == 1 ||
                state == 3)) {
            items.add(new PopupItem(R.drawable.push_clock, "提醒管理"));
            codeOfIndex.put(items.size() - 1, 3);
        }

        items.add(new PopupItem(R.drawable.sharelist_share_logo, "分享给好友"));
        codeOfIndex.put(items.size() - 1, 1);

        // 检查是否隐藏市场好评入口
        List<String> marketRatingHideVersions = UpgradeConfigLoader.getMarketRatingHideVersions(activity);
        String appIdentity = AppIdentity.getIdentity(activity);
        // The rating row is left out when the current app identity appears in the configured hide
        // list.
        if (!marketRatingHideVersions.contains(appIdentity)) {
            items.add(new PopupItem(R.drawable.market_rating_logo, "给我们好评"));
            codeOfIndex.put(items.size() - 1, 2);
        }

        TopRightListPopup popup = new TopRightListPopup(activity, anchor, items, new IndexMenuClickListener(this, codeOfIndex));
        popup.show();
    }

    final void openUserStateSetting() {
    	UserStateSettingActivity.start(activity, 2);
    }
}
