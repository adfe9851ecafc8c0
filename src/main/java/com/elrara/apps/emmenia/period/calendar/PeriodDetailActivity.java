/*
 * Shows a month calendar in a ViewPager, with a symptom grid under it and buttons that set a
 * period start, a period end, a flag or symptoms for the selected day. Pager items are counted
 * from PAGE_OFFSET, which is the current month. The pager adapter keeps one CalendarPageData per
 * page, keyed by the page number as a string. The visible page's state is held in _year, _month,
 * _pageIndex, _calendarDays and _selectedIndex. These fields are package-private and are shared
 * with listener objects built with this activity. onClick turns that state into a VDate, finds the
 * neighbouring periods and calls actionStart or actionEnd. Those either save through
 * PeriodCalendarController or show a dialog, and after a save setupSelectedDay reloads the days
 * and resyncs the buttons.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.config.WebUrls;
import com.elrara.apps.emmenia.common.AppBaseActivity;
import com.elrara.apps.emmenia.common.CalendarUtils;
import com.elrara.apps.emmenia.common.widget.ConfirmDialog;
import com.elrara.apps.emmenia.period.analyze.PeriodAnalyzeIndexActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.model.VPeriod;
import com.elrara.apps.emmenia.period.symptom.Symptom;
import com.elrara.apps.emmenia.period.symptom.SymptomDialog;
import com.elrara.dsp.dtdsp.DspBannerView;
import com.vanchu.libs.common.ui.ToastUtil;
import com.vanchu.libs.common.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PeriodDetailActivity extends AppBaseActivity implements OnClickListener {
	
	static final String TAG = PeriodDetailActivity.class.getSimpleName();
	
	TextView _monthTitle;
	private ViewPager _calendarPager;
	private GridView _symptomGrid;

	/**
	 * Loads and saves month, period and symptom data. It is created in setupCalendar with a
	 * position listener bound to this activity.
	 */
	PeriodCalendarController _calendarDataManager;
	SymptomAdapter _symptomAdapter;
	CalendarGridAdapter _calendarAdapter;
	CalendarPagerAdapter _pagerAdapter;

	List<Symptom> _symptomData;
	/**
	 * Days of the current page. initCalendarAdapter replaces it with the page data's own list, and
	 * the no-argument changeCalendarDays clears and refills it in place.
	 */
	List<CalendarDay> _calendarDays;

	private TextView _startTextView, _endTextView, _tipTextView;
	TextView _markTextView;
	private TextView _btnBackToday;
	int _year, _month;
	private int _day;
	/**
	 * Index into _calendarDays, not a day of month; the day number is always read through
	 * getDayOfMonth of that entry.
	 */
	int _selectedIndex;
	private PeriodManager _periodManager;

	/**
	 * _isCanSet is true exactly when the start button is selected, and _isEndCanSet when the end
	 * button is. When true, a tap deletes the start or shows the restart dialog instead of setting
	 * a new date.
	 */
	private boolean _isCanSet, _isEndCanSet = false;

	// 日历翻页状态
	private static final int PAGE_OFFSET = 50;
	private RelativeLayout _layoutBackToday;
	private RelativeLayout _footerLayout;
	private RelativeLayout _secondaryFooterLayout;
	int _pageIndex;
	/**
	 * _todayDate starts as today and is set again by the back-to-today button. The start, end,
	 * flag and tip taps compare only its month with _month.
	 */
	VDate _todayDate, _pageDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.period_view_period_detail);

		initialize();
	}

	/**
	 * bindViews must run first, because setupCalendar writes to the views that bindViews looks up.
	 */
	private void initialize() {
		bindViews();
		setupCalendar();
		_periodManager = PeriodManager.getInstance();
		_periodManager.ensureReady();

		// The screen opens on the current month, so the footers are shown and the back-to-today
		// header is hidden.
		showBackTodayButton(false);
	}

	private void bindViews() {
		findViewById(R.id.header_btn_back).setOnClickListener(this);
		findViewById(R.id.header_layout_guide).setOnClickListener(this);
        findViewById(R.id.header_analyse).setOnClickListener(this);
		_symptomGrid = (GridView) findViewById(R.id.grid_symptom);

		_startTextView = (TextView) findViewById(R.id.text_start);
		_startTextView.setOnClickListener(this);

		_endTextView = (TextView) findViewById(R.id.text_end);
		_endTextView.setOnClickListener(this);

		_markTextView = (TextView) findViewById(R.id.text_flag);
		_markTextView.setOnClickListener(this);

		_tipTextView = (TextView) findViewById(R.id.text_tip);
		_tipTextView.setOnClickListener(this);

		_btnBackToday = (TextView) findViewById(R.id.btn_back);
		_layoutBackToday = (RelativeLayout) findViewById(R.id.layout_back_header);
		_footerLayout = (RelativeLayout) findViewById(R.id.footer);
		_secondaryFooterLayout = (RelativeLayout) findViewById(R.id.layout_footer);

		_calendarPager = (ViewPager) findViewById(R.id.calendar_pager);
		_monthTitle = (TextView) findViewById(R.id.title_month);
		findViewById(R.id.title_pre).setOnClickListener(this);
		findViewById(R.id.title_next).setOnClickListener(this);

		_btnBackToday.setOnClickListener(this);
		_monthTitle.setOnClickListener(this);

        // 加载DSP
        renderBanner();
	}

	private void renderBanner() {
		DspBannerView bannerView = (DspBannerView) findViewById(R.id.dsp_view);
		int uInfoId = 10;
        bannerView.render(uInfoId);
	}

	/**
	 * When hasData is true, shows the grid and the "has symptoms" tip. Otherwise the grid is set
	 * GONE, so it takes no space, and the empty-state tip is shown.
	 */
	public void updateSymptomView(boolean hasData) {
		// 切换 引导 状态
		int guideResID = R.string.text_view_symptom_empty;
		if (hasData) {
			guideResID = R.string.text_view_symptom_has;
			_symptomGrid.setVisibility(View.VISIBLE);

		} else {
			_symptomGrid.setVisibility(View.GONE);
		}
		String guide = getResources().getString(guideResID);
		_tipTextView.setText(guide);
	}

	/**
	 * Sets the visible month to today and builds the pager and the symptom grid. It then selects
	 * the start or end button if a valid period in this month starts or ends today, and sets the
	 * flag button from today's stored data.
	 */
	private void setupCalendar() {
        _calendarDataManager = new PeriodCalendarController(this, new PeriodDetailPositionListener(this));
		_year = CalendarUtils.getCurrentYear();
		_month = CalendarUtils.getCurrentMonth();
		_day = CalendarUtils.getCurrentDay();
		_pageDate = VDate.create(_year, _month, _day);
		_monthTitle.setText(_year + "年" + _month + "月");

		setupPager();
		setupSymptomGrid();
		// Begins with the start button unselected and _isCanSet false, before the period scan
		// below.
		changePeriodBeginView(false);

		_todayDate = VDate.create(_year, _month, _day);

		// A null result means no periods. Each valid period's start and end are compared with
		// today, so more than one period can select the same button.
		List<VPeriod> temp = PeriodManager.getInstance().getPeriodsInMonth(_year, _month);
		if (temp != null) {
			for (int i = 0; i < temp.size(); i++) {
				if (PeriodManager.getInstance().isValid(temp.get(i))) {
					if (temp.get(i).getStartDate()
							.compare(VDate.create(_year, _month, _day)) == 0) {
						_startTextView.setSelected(true);
					}
				}

				if (PeriodManager.getInstance().isValid(temp.get(i))) {
					if (temp.get(i).getEndDate()
							.compare(VDate.create(_year, _month, _day)) == 0) {
						_endTextView.setSelected(true);
					}
				}
			}

		}
		// This reads the device's current Date directly, not _year/_month/_day.
		boolean isExistFlag = PeriodManager.getInstance().getSymptomData()
				.isMakeLove(new VDate(new Date()));
		_markTextView.setSelected(isExistFlag);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setupPager() {

		_calendarDays = new ArrayList<CalendarDay>();
		_pagerAdapter = new CalendarPagerAdapter(this, _calendarDataManager, new DaySelectListener(this));
		_calendarPager.setAdapter(_pagerAdapter);
		// The pager opens at PAGE_OFFSET and _pageIndex is set to match, because later lookups of
		// cached page data use _pageIndex as the key.
		_calendarPager.setCurrentItem(PAGE_OFFSET);
		_pageIndex = PAGE_OFFSET;
		_calendarPager.setOnPageChangeListener(new PageChangeHandler(this));
	}

	/**
	 * Makes the stored adapter and days of the given page current. If the pager adapter holds no
	 * data under that page's string key (for example "51"), it returns false and leaves both
	 * fields unchanged.
	 */
	boolean initCalendarAdapter(int page) {
		boolean isSuccess;
		CalendarPageData calendarData = _pagerAdapter.getCalendarData().get(
				String.valueOf(page));
		if (calendarData != null) {
			_calendarAdapter = calendarData.getAdapter();
			_calendarDays = calendarData.getDays();
			isSuccess = true;
		} else {
			Logger.debug(TAG, "calendardata is null:"+page);
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Rebuilds another page's days, for example the neighbour of an edited month. It uses
	 * loadMonth's cached data when present, otherwise a freshly built grid, and pushes a new list
	 * into that page's adapter. Nothing happens if the page has no stored data.
	 */
	void changeCalendarDays(int year, int month, int page){
		List<CalendarDay> calendarDays = new ArrayList<CalendarDay>();
		List<CalendarDay> tempDays = _calendarDataManager.loadMonth(year, month, page);
		if (tempDays == null) {
			tempDays = _calendarDataManager.buildMonthGrid(year, month);
		}
		calendarDays.addAll(tempDays);

		CalendarPageData calendarData = _pagerAdapter.getCalendarData().get(
				String.valueOf(page));
		if (calendarData == null) {
			Logger.info(TAG,"refresh page calendarData null");
			return;
		}
		calendarData.getAdapter().updateItems(calendarDays);
	}

	/**
	 * Converts a pager item into _year/_month relative to the current month; _pageIndex is not
	 * touched. With today in October, item 53 gives index 3 and month 13, which wraps to January
	 * of next year. Item 40 gives index -10 and month 0, which wraps to December of last year.
	 */
	public void moveToPage(int index) {
		index = index - PAGE_OFFSET;
		int yearOffset = Math.abs(index) / 12;
		int monthOffset = Math.abs(index) % 12;
		int year, month;
		// Index 0 goes to the else branch, where both offsets are zero, so it yields the current
		// month.
		if (index > 0) {
			year = CalendarUtils.getCurrentYear() + yearOffset;
			month = CalendarUtils.getCurrentMonth() + monthOffset;
			if (month > 12) {
				month = month - 12;
				year++;
			}
		} else {
			year = CalendarUtils.getCurrentYear() - yearOffset;
			month = CalendarUtils.getCurrentMonth() - monthOffset;
			if (month <= 0) {
				month = month + 12;
				year--;
			}
		}
		_year = year;
		_month = month;
	}

	/**
	 * isRefresh first reloads _calendarDays for the current page. isPageChange marks
	 * _selectedIndex as selected and syncs the start and end buttons to that day.
	 * isFromTodayClicked moves the selection to today's cell. At the end, the back-to-today button
	 * is shown only for pages after the current month, and the grid is redrawn.
	 */
	private void setupSelectedDay(boolean isFromTodayClicked, boolean isPageChange, boolean isRefresh) {
		Logger.debug(TAG,"isSelectToday:" + isFromTodayClicked
				+ ",isSelectCur:" + isPageChange + ",isGetNewData:" + isRefresh);

		if (isRefresh) {
			changeCalendarDays();
		}

		// Both buttons are cleared first, so when neither flag is set they both end up unselected.
		changePeriodBeginView(false);
		changePeriodEndView(false);
		if (isPageChange) {
			_calendarDays.get(_selectedIndex).setSelected(true);
			if (_calendarDays.get(_selectedIndex).isPeriodStart()) {
				changePeriodBeginView(true);
			} else {
				changePeriodBeginView(false);
			}

			if (_calendarDays.get(_selectedIndex).isPeriodEnd()) {
				changePeriodEndView(true);
			} else {
				changePeriodEndView(false);
			}

		}
		if (isFromTodayClicked) {
			_calendarDays.get(_selectedIndex).setSelected(false);
			// Matches by day number only, so the first entry with today's number wins. If none
			// matches, _selectedIndex keeps its old value, and that cell, already deselected, is
			// the one checked below.
			for (int i = 0; i < _calendarDays.size(); i++) {
				if (_calendarDays.get(i).getDayOfMonth() == CalendarUtils
						.getCurrentDay()) {
					_calendarDays.get(i).setSelected(true);
					_selectedIndex = i;
					_pagerAdapter.setSelectedPosition(_selectedIndex);
					break;
				}
			}

			if (_calendarDays.get(_selectedIndex).isPeriodStart()) {
				changePeriodBeginView(true);
			} else {
				changePeriodBeginView(false);
			}
			if (_calendarDays.get(_selectedIndex).isPeriodEnd()) {
				changePeriodEndView(true);
			} else {
				changePeriodEndView(false);
			}

		}

		if ((_year > CalendarUtils.getCurrentYear())
				|| (_year == CalendarUtils.getCurrentYear() && _month > CalendarUtils
						.getCurrentMonth())) {
			showBackTodayButton(true);
		} else {
			showBackTodayButton(false);
		}

		_calendarAdapter.notifyDataSetChanged();
	}

	/**
	 * 根据当前日刷新症状
	 */
	final void changeSymptom() {
		// Clears and refills _symptomData in place for the selected day of the displayed month. A
		// null or an empty result both leave the list empty, which hides the grid.
		List<Symptom> temp = _calendarDataManager.getSymptoms(VDate.create(_year, _month, _calendarDays
				.get(_selectedIndex).getDayOfMonth()));
		Logger.debug(TAG,"refreshSymptom,temp:"+temp);
		_symptomData.clear();
		if(temp!=null && temp.size() > 0){
			_symptomData.addAll(temp);
		}else{
			Logger.info(TAG,"there is no symptom cache");
		}
	
		Logger.info(TAG,TAG + "  _symptomData 的个数："+_symptomData.size());
		updateSymptomView((_symptomData.size() > 0) ? true : false);
		_symptomAdapter.notifyDataSetChanged();
	}

	private void changeFlagView() {
		// Reads _day, the day captured in setupCalendar, not the selected cell. It is called when
		// returning to today.
		boolean isExistFlag = _calendarDataManager.isMakeLove(_year, _month,
				_day);
		_markTextView.setSelected(isExistFlag);
	}

	
	private void setupSymptomGrid() {
		_symptomData = new ArrayList<Symptom>();
		_symptomAdapter = new SymptomAdapter(this, _symptomData);
		_symptomGrid.setAdapter(_symptomAdapter);
	}
	
	
	/**
	 * The selected state of the start button and _isCanSet always change together. onClick uses
	 * the flag to choose between deleting a start and adding one.
	 */
	void changePeriodBeginView(boolean isCanSet) {
		Logger.debug(TAG, "changePeriodBeginView,isCanSet:"
				+ isCanSet);
		if (isCanSet) {
			_isCanSet = true;
			_startTextView.setSelected(true);
		} else {
			_isCanSet = false;
			_startTextView.setSelected(false);
		}
	}

	
	/**
	 * When _isEndCanSet is true, an end tap shows the restart dialog instead of setting an end.
	 */
	final void changePeriodEndView(boolean isCanSet) {
		
				Logger.debug(TAG,"changePeriodStopView,isCanSet:"+isCanSet);
		if (isCanSet) {
			_isEndCanSet = true;
			_endTextView.setSelected(true);
		} else {
			_isEndCanSet = false;
			_endTextView.setSelected(false);
		}
	}

	@Override
	public void finish() {
		// RESULT_OK is reported on every exit, including the header back button.
		setResult(RESULT_OK);
		super.finish();
	}

	/**
	 * Checks a new start date against its neighbours. If the date is after the previous period's
	 * end, a gap of 5 days or less stops with a dialog; a date on or before that end clears
	 * prevCheckOK. A new period is added only when both checks pass.
	 */
	private void actionStart(VDate date, VPeriod prevPeriod, VPeriod nextPeriod) {

		boolean prevCheckOK = true;
		boolean nextCheckOK = false;

		PeriodManager periodManager = PeriodManager.getInstance();
		periodManager.ensureReady();
		if (prevPeriod != null) {
			if (date.compare(prevPeriod.getEndDate()) > 0) {
				int days =VDate.daysBetween(date, prevPeriod.getEndDate());
				if (days <= 5) {
					showMessageDialog(R.string.text_dialog_less_five);
					return;
				}
			} else {
				prevCheckOK = false;
				Logger.error(TAG,"actionStart error,before error");
			}

		}

		if (nextPeriod != null) {
			// Applies only when date is on or before the next period's end; a later date leaves
			// nextCheckOK false. Example with a duration of 5: a 3-day gap before next's start is
			// under 14 - 5 = 9, so next's start moves to date. A gap of 9 or more, or under 1,
			// instead allows a new period.
			if (date.compare(nextPeriod.getEndDate()) <= 0) {
				int days = VDate.daysBetween(date, nextPeriod.getStartDate());
				int maxPeriodDays = periodManager.getDuration();

				if (date.compare(nextPeriod.getStartDate()) <= 0) {
					if (days < 1 || days >= (14 - maxPeriodDays)) {
						nextCheckOK = true;
					} else {
						savePeriodStart(date, nextPeriod);
					}

				} else {
					// The date falls inside the next period. A gap under 1, or of duration - 1 or
					// more, is rejected with a toast; anything else moves next's start to date.
					if (days < 1 || days >= (maxPeriodDays - 1)) {
						changePeriodBeginView(false);
						ToastUtil.show(this, "设置开始时间超出范围");
					} else {
						savePeriodStart(date, nextPeriod);
					}
				}

			}
		}

		else {
			nextCheckOK = true;
		}

		if (prevCheckOK && nextCheckOK) {
			addNewPeriod();
		}
	}

	/**
	 * Checks an end date against its neighbours. A next period starting 5 days or fewer after date
	 * stops with a dialog, and a date past next's start clears prevCheckOK. If no previous period
	 * can take this end, the month-not-set dialog is shown.
	 */
	private void actionEnd(VDate date, VPeriod prevPeriod, VPeriod nextPeriod) {
		boolean prevCheckOK = true;
		boolean nextCheckOK = false;

		if (nextPeriod != null) {
			if (date.compare(nextPeriod.getStartDate()) <= 0) {
				int days = VDate.daysBetween(date, nextPeriod.getStartDate());
				if (days <= 5) {
					showMessageDialog(R.string.text_dialog_less_five);
					return;
				}
			} else {
				prevCheckOK = false;
				Logger.error(TAG,"actionEnd error,last error");
			}
		}

		if (prevPeriod != null) {
			// A gap of 1 to 13 days from the previous period's start saves the end; for example, 6
			// days after it saves the end. More than 13 shows the not-remember dialog, and under 1
			// falls through to the month-not-set dialog.
			int days = VDate.daysBetween(date, prevPeriod.getStartDate());
			if (!(1 <= days && days <= 13))
			{
				if (days > 13) {
					showMessageDialog(R.string.period_detail_not_remember);
					return;
				}
				nextCheckOK = true;
			} else {
				savePeriodEnd(date, prevPeriod);
			}

		} else {
			nextCheckOK = true;
		}

		if (prevCheckOK && nextCheckOK) {
			showMessageDialog(R.string.text_dialog_month_not_set);
			return;
		}

	}

	/**
	 * 组件点击回调方法。
	 * 
	 * @param v
	 *            组件view对象
	 */
	@Override
	public void onClick(View v) {
		// The start, end, flag and tip taps are refused with a toast when _month differs from
		// _todayDate's month; only the month is compared.
		int id = v.getId();
		VPeriod last = null, next = null;
		switch (id) {
		case R.id.header_btn_back:
			finish();
			break;
		case R.id.header_layout_guide:
			_calendarDataManager.openBrowser(WebUrls.yimaNameUrl, "名词解释");
			break;
        case R.id.header_analyse:
            this.startActivity(new Intent(this, PeriodAnalyzeIndexActivity.class));
            break;
		case R.id.title_pre:
			// Moves the pager by one item with animation; _pageIndex itself is not changed here.
			_calendarPager.setCurrentItem(_pageIndex - 1, true);
			break;
		case R.id.title_next:
			_calendarPager.setCurrentItem(_pageIndex + 1, true);
			break;
		case R.id.text_start:

			if (_todayDate != null && _todayDate.getMonth() != _month) {
				ToastUtil.show(this, "您还没有选择日期哦~");
				return;
			}
			// The start is already set on this day. The code deletes the period found from this
			// date, reloads this page and then the next one (_month + 1 at _pageIndex + 1), and
			// refreshes the symptoms.
			if (_isCanSet) {
				Logger.debug(TAG,"start 1");
				changePeriodBeginView(false);
				_calendarDataManager.deletePeriod(
						VDate.create(_year, _month, _calendarDays.get(_selectedIndex).getDayOfMonth()),
						_pageIndex);
				setupSelectedDay(false, true, true);
				changeCalendarDays(_year, _month + 1, (_pageIndex + 1));
				changeSymptom();
			} else {
				Logger.debug(TAG,"start 2");
				if (_calendarDays != null && _calendarDays.size() > 0) {
					if (_calendarDays != null && _calendarDays.size() > 0) {

						// The button is selected before any check. Every message dialog clears it
						// again through showMessageDialog.
						changePeriodBeginView(true);

						List<VPeriod> temp = _calendarDataManager.getCachedPeriods(_pageIndex);
						// With no cached periods for the page there is nothing to compare against,
						// so a new period starts on the selected day.
						if (temp == null
								|| (temp != null && temp.size() == 0)) {
							addNewPeriod();
							return;
						}
						VDate d = VDate.create(_year, _month,
								_calendarDays.get(_selectedIndex).getDayOfMonth());
						List<VPeriod> list = new ArrayList<VPeriod>();

						// Keeps valid periods that start or end in the displayed month, in the
						// cache's order.
						for (int i = 0; i < temp.size(); i++) {
							VPeriod p = temp.get(i);
							if ((checkMiddle(p.getStartDate(), _year, _month) || checkMiddle(
									p.getEndDate(), _year, _month))
									&& _periodManager.isValid(p)) {
								list.add(p);
							}
						}
						if (list.size() <= 0) {
							addNewPeriod();
							return;
						}
						int idx;

						// Finds the neighbours of d. next is the first period whose end is on or
						// after d, and last is the one before it. If d is on or before the first
						// end, last is null; if d is past every end, last is the final period and
						// next is null. Example: with ends on the 5th and the 25th and d on the
						// 10th, last is the first period and next is the second.
						for (idx = 0; idx < list.size(); idx++) {
							last = list.get(idx);
							if (d.compare(last.getEndDate()) <= 0) {
								next = list.get(idx);
								last = null;
								break;
							}

							if (idx >= list.size() - 1) {
								next = null;
								break;
							}
							next = list.get(idx + 1);

							if (d.compare(next.getEndDate()) <= 0) {
								break;
							}
						}

						if (idx >= list.size()) {
							last = null;
							next = list.get(list.size() - 1);
						}

						actionStart(d, last, next);
					}

				}
			}
			break;
		case R.id.text_end:

			if (_todayDate != null && _todayDate.getMonth() != _month) {
				ToastUtil.show(this, "您还没有选择日期哦~");
				return;
			}

			Logger.debug(TAG,"_isEndCanSet:"+_isEndCanSet);
			if (_isEndCanSet) {
				// An end is already set on this day, so the restart dialog is shown; otherwise
				// future days are refused below.
				showMessageDialog(R.string.str_common_restart);
			} else {

				if (isFutureDate()) {
					ToastUtil.show(this, "不能记录未来~");
					return;
				}

				List<VPeriod> temp = _calendarDataManager.getCachedPeriods(_pageIndex);
				// An empty page cache makes an end tap do nothing, unlike a start tap, which adds
				// a period.
				if (temp == null || (temp != null && temp.size() == 0)) {
				} else {
					VDate d = VDate.create(_year, _month,
							_calendarDays.get(_selectedIndex).getDayOfMonth());
					List<VPeriod> list = new ArrayList<VPeriod>();

					for (int i = 0; i < temp.size(); i++) {

						VPeriod p = temp.get(i);
						if ((checkMiddle(p.getStartDate(), _year, _month) || checkMiddle(
								p.getEndDate(), _year, _month))
								&& _periodManager.isValid(p)) {
							list.add(p);
						}

					}

					int idx;
					// Same search as for a start, but keyed on start dates with a strict <. next
					// is the first period that starts after d, and last is the one before it.
					for (idx = 0; idx < list.size(); idx++) {
						last = list.get(idx);
						if (d.compare(last.getStartDate()) < 0) {
							next = list.get(idx);
							last = null;
							break;
						}

						if (idx >= list.size() - 1) {
							next = null;
							break;
						}
						next = list.get(idx + 1);
						if (d.compare(next.getStartDate()) < 0) {
							break;
						}

					}

					// This is reached only when the list is empty, because on a non-empty list
					// every pass breaks by the final index. Both neighbours are then null, so
					// actionEnd shows the month-not-set dialog.
					if (idx >= list.size()) {
						last = null;
						if (list.size() > 0) {
							next = list.get(list.size() - 1);
						} else {
							next = null;
						}
					}

					actionEnd(d, last, next);
				}

			}
			break;
		case R.id.text_flag:

			if (_todayDate != null && _todayDate.getMonth() != _month) {
				ToastUtil.show(this, "您还没有选择日期哦~");
				return;
			}

			// Toggles the flag on the day object, the button and storage together, then redraws so
			// the grid marker matches.
			boolean bFlag = _calendarDays.get(_selectedIndex).isFlagged();
			_calendarDays.get(_selectedIndex).setFlagged(!bFlag);
			_markTextView.setSelected(!bFlag);
			_calendarDataManager.saveSymptomFlag(_year, _month,
					_calendarDays.get(_selectedIndex).getDayOfMonth(), !bFlag);
			_calendarAdapter.notifyDataSetChanged();
			break;
		case R.id.text_tip:

			if (_todayDate != null && _todayDate.getMonth() != _month) {
				ToastUtil.show(this, "您还没有选择日期哦~");
				return;
			}

			if (isFutureDate()) {
				ToastUtil.show(this, "不能记录未来~");
				return;
			}
			// Opens the symptom editor on the live _symptomData list; the callback is built with
			// this activity.
			SymptomDialog dialog = new SymptomDialog(this, _symptomData,
					new SymptomLoadCallback(this));
			dialog.show();
			break;
		case R.id.btn_back:
			// Jumps without animation to the current month's page, selects today and reloads its
			// symptoms and flag. It then resets _todayDate from _year, _month and _day.
			_calendarPager.setCurrentItem(PAGE_OFFSET, false);
			setupSelectedDay(true, false, false);
			changeSymptom();
			changeFlagView();
			_todayDate = VDate.create(_year, _month, _day);
			_calendarAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true when the selected day of the displayed month is after today. It also returns
	 * true when the day or either date is null, so callers refuse to record.
	 */
	@SuppressWarnings("deprecation")
	final boolean isFutureDate() {
		CalendarDay day = _calendarDays.get(_selectedIndex);
		if (day == null) {
			return true;
		}

		VDate curDate = VDate.create(_year, _month, day.getDayOfMonth());

		VDate today = VDate.create(CalendarUtils.getCurrentYear(),
				CalendarUtils.getCurrentMonth(), CalendarUtils.getCurrentDay());
		if (curDate == null || today == null) {
			Logger.debug(TAG,"isFuture targetDate null or curDate null,target day:"+day.getDayOfMonth());
			return true;
		}

		Logger.debug(TAG,"是否在未来, target: " + curDate.getMonth() + ","
				+ curDate.getDay() + ",curDate: " + today.getMonth() + ","
				+ today.getDay());
		return curDate.compare(today) > 0;
		 
	}

	private void showMessageDialog(int msgID) {
		ConfirmDialog dialog = new ConfirmDialog(this, getResources()
				.getString(msgID), "确 定",
				null, new DetailDialogCallback(this));
		dialog.show();
		// Every message dialog also deselects the start button, undoing the selection made at the
		// start of a start tap.
		changePeriodBeginView(false);
	}
	
	private void savePeriodEnd(VDate date, VPeriod period) {

		Logger.debug(TAG,"setperiod end");
		// The callback gets _year, _month + 1 and _pageIndex + 1, for example month 7 and page 51
		// when June is on page 50. The current page is reloaded at once by setupSelectedDay.
		int pp = (_pageIndex + 1);
		int mm = (_month + 1);
		int yy = _year;
		_calendarDataManager.setPeriodEndDate(date, period, new DayActionCallback(this,yy, mm, pp));
		setupSelectedDay(false, true, true);
	}

	//保存经期开始
	private void savePeriodStart(VDate date, VPeriod period) {
		int pp = (_pageIndex + 1);
		int mm = (_month + 1);
		int yy = _year;

		_calendarDataManager.setPeriodStartDate(date, period, new DayResetCallback(this, yy, mm, pp));
		setupSelectedDay(false, true, true);
	}

	
	private void addNewPeriod() {
		Logger.debug(TAG,"addNewPeriod");
		int pp = (_pageIndex + 1);
		int mm = (_month + 1);
		int yy = _year;
		// The new period is stored with the current _month, but the callback gets _month + 1 and
		// the next page, as in savePeriodEnd.
		_calendarDataManager.addPeriod(yy, _month,_calendarDays.get(_selectedIndex).getDayOfMonth(), new DayMarkCallback(this,yy, mm, pp));
		setupSelectedDay(false, true, true);
	}

	/**
	 * Returns true only when date lies in the given year and month.
	 */
	private boolean checkMiddle(VDate date, int year, int month) {

		if (date.getYear() == year && date.getMonth() == month) {
			return true;
		}
		return false;

	}

	private void changeCalendarDays(){
		// When _calendarDays came from initCalendarAdapter, this refills the page data's own list
		// in place, so the page data sees the new days.
		_calendarDays.clear();
		List<CalendarDay> calendarDays = _calendarDataManager.loadMonth(_year, _month, _pageIndex);
		if (calendarDays == null) {
			calendarDays = _calendarDataManager.buildMonthGrid(_year, _month);
		}
		_calendarDays.addAll(calendarDays);
	}
	final void showBackTodayButton(boolean isShow) {
		Logger.debug(TAG,"showBackTodayButton: " + isShow);
		// The back-to-today header and the two footers are never visible at the same time.
		if (isShow) {
			_layoutBackToday.setVisibility(View.VISIBLE);
			_footerLayout.setVisibility(View.GONE);
			_secondaryFooterLayout.setVisibility(View.GONE);
		} else {
			_layoutBackToday.setVisibility(View.GONE);
			_footerLayout.setVisibility(View.VISIBLE);
			_secondaryFooterLayout.setVisibility(View.VISIBLE);
		}
	}
	
}
