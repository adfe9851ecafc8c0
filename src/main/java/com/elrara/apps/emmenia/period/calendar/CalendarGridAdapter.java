/*
 * Feeds a list of CalendarDay cells to a grid view, creating or reusing a PeriodCalendarItemView
 * for each cell. Every view is bound with the one CalendarTheme built at construction. The adapter
 * reads the caller's list directly, so edits to those CalendarDay objects appear after
 * notifyDataSetChanged.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.elrara.apps.emmenia.R;

import java.util.List;

public class CalendarGridAdapter extends BaseAdapter {

    private Context context;

    private CalendarTheme renderer;

    private List<CalendarDay> items;

    public CalendarGridAdapter(Context context, List<CalendarDay> dayList) {
        this.items = dayList;
        this.context = context;
        renderer = new CalendarTheme(this.context);
    }

    /**
     * Replaces the contents in place and keeps the same list object that callers may hold. A null
     * argument or a null backing list leaves it unchanged, and no refresh is triggered here.
     */
    public void updateItems(List<CalendarDay> dayList) {
        if (dayList != null && items != null) {
            items.clear();
            items.addAll(dayList);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; cells are reached through the list, not through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeriodCalendarItemView v = null;
        CalendarDay dayData = items.get(position);
        if (convertView == null) {
            v = new PeriodCalendarItemView(context);

            AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.period_calendar_item_height));
            v.setLayoutParams(layoutparams);
            convertView = v;
            // The view is its own tag, so a recycled convertView is cast straight back to the item
            // view.
            convertView.setTag(v);
        } else {
            v = (PeriodCalendarItemView) convertView.getTag();
        }

        v.bindState(dayData, renderer);
        return convertView;
    }

}
