package com.elrara.apps.emmenia.period.calendar;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.common.CalendarUtils;
import com.vanchu.libs.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged adapter for the month calendar.
 * <p>
 * This adapter presents a fixed number (100) of pages, each representing a
 * different month relative to the current month. For each page it loads the
 * month grid data via {@link PeriodCalendarController} and binds it to a
 * {@link CalendarGridAdapter}.
 * </p>
 * <p>
 * When a user taps a day in the grid, the selected state is updated
 * and the {@link OnDaySelectedListener} is notified.
 * </p>
 */
public class CalendarPagerAdapter extends PagerAdapter {
	/**
	 * Package-visible so DayClickListener logs under the same tag as this adapter.
	 */
	static final String TAG = CalendarPagerAdapter.class.getSimpleName();
	
	/** Provides the month grid data. */
	private PeriodCalendarController dataProvider;
	
	/** Map from page position to the day list and grid adapter bound to that page. */
	private Map<String, CalendarPageData> calendarDataMap = null;
	
	/** Context used when inflating layouts and creating views. */
	private Context context;
	
	/** Listener that is told about a selected day. */
	OnDaySelectedListener selectionListener;
	
	/** Index of the selected day inside a page's grid. */
	int selectedPosition;
	
	/** Current year derived from the page position. */
	int year;
	
	/** Current month (1-12) derived from the page position. */
	int month;

	/**
	 * Creates a new CalendarPagerAdapter.
	 *
	 * @param context Context used for view inflation and resources.
	 * @param dataProvider Controller that builds the month grids.
	 * @param listener Listener invoked when the user selects a day in a page.
	 */
	public CalendarPagerAdapter(Context context, PeriodCalendarController dataProvider,
			OnDaySelectedListener listener) {
		this.context = context;
		this.dataProvider = dataProvider;
		this.selectionListener = listener;
		this.calendarDataMap = new HashMap<String, CalendarPageData>();
		// Initialize with the current year/month; actual pages are
		// computed relative to this in updateYearMonthForPage().
		this.year = CalendarUtils.getCurrentYear();
		this.month = CalendarUtils.getCurrentMonth();
	}

	/** Returns the number of pages to display in the ViewPager. */
	@Override
	public int getCount() {
		// Page 50 is the current month (see updateYearMonthForPage), so pages 0-99 cover 50 months
		// back and 49 months forward.
		return 100;
	}

	/**
	 * Tells whether the given view represents the given page object.
	 * Here each page is simply backed by the view itself, so they are identical.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** Removes a previously created page view from the given container. */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		((ViewPager) container).removeView(view);
	}

	/**
	 * Creates and binds a single calendar page for the given index.
	 * <p>
	 * This method:
	 * - inflates the `calendar_page` layout for the given page;
	 * - recomputes the year/month for this page via {@link #updateYearMonthForPage(int)};
	 * - loads the month grid data from {@link PeriodCalendarController};
	 * - constructs a {@link CalendarGridAdapter} and binds it to a {@link GridView};
	 * - stores both the day list and the adapter in {@code calendarDataMap} keyed
	 *   by the page position;
	 * - installs an item click listener that updates the
	 *   selected state and notifies the outer selection listener.
	 * </p>
	 *
	 * @param container The ViewPager that will own the created page view.
	 * @param position The 0-based page index to instantiate.
	 * @return The inflated page view corresponding to this page.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The context must be an Activity, or this cast throws ClassCastException.
		View pageView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.calendar_page,
				null);
		// Recompute year/month based on the page index.
		this.updateYearMonthForPage(position);
		
		// One list instance is shared by the grid adapter, the page cache and the click listener,
		// so selection flags set through one are seen by the others.
		List dayList = new ArrayList<CalendarDay>();
		// loadMonth and the fallback both read year and month as just set by
		// updateYearMonthForPage, so that call must stay before this one.
		List calendarDatas = this.dataProvider.loadMonth(this.year, this.month, position);
		if (calendarDatas == null) {
			// Fallback: build a default month grid.
			calendarDatas = this.dataProvider.buildMonthGrid(this.year, this.month);
		}
		dayList.addAll(calendarDatas);
		
		GridView gridView = (GridView) pageView.findViewById(R.id.gv_calendar);
		CalendarGridAdapter gridAdapter = new CalendarGridAdapter(this.context, dayList);
		gridView.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();
		
		// Cache the day list and adapter for this page.
		if (!this.calendarDataMap.containsKey(String.valueOf(position))) {
			this.calendarDataMap.put(String.valueOf(position), new CalendarPageData(dayList, gridAdapter));
		} else {
			this.calendarDataMap.remove(String.valueOf(position));
			this.calendarDataMap.put(String.valueOf(position), new CalendarPageData(dayList, gridAdapter));
		}
		
		gridView.setOnItemClickListener(new DayClickListener(this, dayList, gridAdapter, position));
		((ViewPager) container).addView(pageView, 0);
		return pageView;
	}

	/**
	 * Recomputes the year and month represented by a given page index.
	 * Pages before the "current" month(index < 50) go backwards in time, and
	 * pages after it(index > 50) go forwards.
	 *
	 * @param position The page index inside the ViewPager.
	 */
	public void updateYearMonthForPage(int position) {
		// Offset of the requested page relative to the neutral page 50.
		int offset = position - 50;
		// Number of full years away from the base month and remainder months.
		int deltaYears = Math.abs(offset) / 12;
		// deltaMonths is always 0-11, so a single wrap by 12 below keeps month within 1-12.
		int deltaMonths = Math.abs(offset) % 12;
		
		
		// Forward example: current month 11, page 53 gives offset 3, month 14, which wraps to
		// month 2 of the next year. Page 50 gives offset 0 and takes the else branch, leaving the
		// current month unchanged.
		if (offset > 0) {
			this.year = CalendarUtils.getCurrentYear() + deltaYears;
			this.month = CalendarUtils.getCurrentMonth() + deltaMonths;
			if (this.month > 12) {
				this.year += 1;
				this.month -= 12;
			}
		} else {
			// Backward example: current month 3, page 40 gives offset -10, month -7, which wraps
			// to month 5 of the previous year.
			this.year = CalendarUtils.getCurrentYear() - deltaYears;
			this.month = CalendarUtils.getCurrentMonth() - deltaMonths;
			if (this.month <= 0) {
				this.year -= 1;
				this.month += 12;
			}
		}
		
		Logger.d(TAG, "getDate,page:" + position + ",year:" + this.year + ",month:" + this.month);
	}

	/** Returns the cached page data, keyed by page position. */
	public Map<String, CalendarPageData> getCalendarData() {
		Logger.d(TAG, "getCalendarData");
		// Returns the live cache rather than a copy, so changes made by callers affect what later
		// pages see.
		return this.calendarDataMap;
	}

	/** Sets the index of the selected day. */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}
}
