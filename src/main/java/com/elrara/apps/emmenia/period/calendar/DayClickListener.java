package com.elrara.apps.emmenia.period.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.vanchu.libs.common.util.Logger;

import java.util.List;

/**
 * OnItemClickListener that is attached to a single calendar page.
 * <p>
 * When a day cell in the grid is clicked:
 * - this listener clears the previous selection from the backing day list;
 * - marks the clicked {@link CalendarDay} as selected;
 * - notifies the associated {@link CalendarGridAdapter}
 *   so the grid re-renders;
 * - forwards the selection event to the outer
 *   {@link OnDaySelectedListener}.
 * </p>
 */
class DayClickListener implements AdapterView.OnItemClickListener {
    final CalendarPagerAdapter owner;
    final List dayList;
    final CalendarGridAdapter gridAdapter;
    /**
     * Page index, reported as pagePosition. The onItemClick parameter of the same name is the day
     * index within the grid.
     */
    final int position;

    DayClickListener(CalendarPagerAdapter adapter, List dayList, CalendarGridAdapter gridAdapter, int position) {
        this.owner = adapter;
        this.dayList = dayList;
        this.gridAdapter = gridAdapter;
        this.position = position;
    }

    /**
     * Called when the user taps on a day cell in the GridView.
     * <p>
     * Only days whose {@link CalendarDay#isInMonth()} flag is set
     * take part in selection.
     * </p>
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d(CalendarPagerAdapter.TAG, "gridview clicked,position:" + position);
        // Cells outside the month are ignored: the selection does not change and the listener is
        // not called.
        if (((CalendarDay) this.dayList.get(position)).isInMonth()) {
            // The stored index is only used to clear a flag when it lies within this page's list.
            if (this.owner.selectedPosition < this.dayList.size()) {
                // Clear selection flag for the previously selected cell.
                ((CalendarDay) this.dayList.get(this.owner.selectedPosition)).setSelected(false);
            }
            // Mark the clicked day as selected.
            ((CalendarDay) this.dayList.get(position)).setSelected(true);
            // Refresh the adapter so the grid renders the new selection.
            this.gridAdapter.notifyDataSetChanged();
            // Stored before the callback so the listener sees the new index through the owner.
            this.owner.selectedPosition = position;
            // The listener passed to CalendarPagerAdapter must be non-null. It runs on every
            // in-month tap, including a tap on the already selected day.
            this.owner.selectionListener.onDaySelected(this.position, position, this.dayList, this.gridAdapter);
        }
    }
}
