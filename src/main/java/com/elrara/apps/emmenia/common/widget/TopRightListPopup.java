/*
 * Places a ListPopup at the window's top-right corner, just under the status bar and the action
 * bar, with a fixed-width list of PopupItem rows separated by gray dividers. The offsets are
 * computed once during construction and reused by each show.
 */
package com.elrara.apps.emmenia.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.util.UiFormat;

import java.util.List;

public class TopRightListPopup extends ListPopup {

    /**
     * These have no initializers because computeOffset writes them from the ListPopup constructor,
     * before this class's field initializers would run.
     */
    private int xOffset;
    private int yOffset;

    public TopRightListPopup(Activity activity, View anchorView, List<PopupItem> items, ItemClickListener listener) {
        super(activity, anchorView, items, listener);
    }

    @Override
    protected void showAtLocation(PopupWindow window, View anchorView) {
        // With TOP|RIGHT gravity, the x offset moves the popup in from the right edge and the y
        // offset moves it down from the top.
        window.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, xOffset, yOffset);
    }

    @Override
    protected void computeOffset(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // This is the same lookup StatusBarUtils makes, but without its cache: the top of the
        // visible frame, or the system dimension when that top is 0.
        int statusBarHeight = rect.top;
        if (statusBarHeight == 0) {
            //通过系统资源标识拿到status_bar_height
            int height = 0;
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                height = activity.getResources().getDimensionPixelSize(resId);
            }
            statusBarHeight = height;
        }

        xOffset = UiFormat.dpToPx(activity, 3);
        int actionBarHeight = activity.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        // For example, a 72 px status bar, a 144 px action bar and a 3-unit gap converted to 9 px
        // give a yOffset of 225.
        yOffset = statusBarHeight + actionBarHeight + UiFormat.dpToPx(activity, 3);
    }

    @Override
    protected BaseAdapter createAdapter(Activity activity, List items) {
        return new ItemAdapter(this, activity, items);
    }

    @Override
    protected int getBackgroundResId() {
        return R.drawable.sns_listpopup_bg;
    }

    @Override
    protected void styleListView(ListView listView) {
        Context context = listView.getContext();
        // This runs before the list is first laid out, so the new width is in place for that first
        // layout.
        listView.getLayoutParams().width = UiFormat.dpToPx(context, 123);
        listView.setPadding(UiFormat.dpToPx(context, 5),
                UiFormat.dpToPx(context, 5), UiFormat.dpToPx(context, 5),
                UiFormat.dpToPx(context, 5));
        listView.setDivider(new ColorDrawable(Color.rgb(94, 94, 94)));
        listView.setDividerHeight(1);
        listView.setSelector(listView.getResources().getDrawable(
                R.drawable.sns_listpopup_item_selector));
    }

}
