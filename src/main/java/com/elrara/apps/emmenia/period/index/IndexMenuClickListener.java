/*
 * Turns a tap on the index popup menu into an action: the tapped row index is looked up in the
 * index-to-code table built by PeriodIndexMenu, and that code picks the user-state screen,
 * sharing, market rating or reminder settings.
 */
package com.elrara.apps.emmenia.period.index;

import android.util.SparseIntArray;

import com.elrara.apps.emmenia.common.share.ShareHelper;
import com.elrara.apps.emmenia.common.widget.ItemClickListener;
import com.elrara.apps.emmenia.period.push.PeriodPushSettingsActivity;
import com.elrara.libs.rating.MarketRatingHelper;

class IndexMenuClickListener implements ItemClickListener {

    final PeriodIndexMenu menu;
    final SparseIntArray menuCodes;

    IndexMenuClickListener(PeriodIndexMenu menu, SparseIntArray menuCodes) {
        this.menu = menu;
        this.menuCodes = menuCodes;
    }

    @Override
    public void onItemChosen(int index) {
        // SparseIntArray.get returns 0 for an index with no entry, so an unmapped row falls into
        // case 0 and opens the user-state setting.
        int code = menuCodes.get(index);
        switch (code) {
        case 0:
        	menu.openUserStateSetting();
        	break;
        case 1:
            new ShareHelper(menu.activity).share();
            break;
        case 2:
            MarketRatingHelper.openMarketRating(menu.activity);
            break;
        case 3:
            PeriodPushSettingsActivity.start(menu.activity);
            break;
        default:
            break;
        }
    }

}
