/*
 * Loads the calendar's drawing resources once from a Context: five day-marker bitmaps, pixel text
 * sizes for day numbers and weekday labels, the day colors and a stroked anti-aliased Paint. Every
 * field is set in the constructor and only read back through getters. The index fields all start
 * at -1. The Paint and the text-bounds Rect are single shared instances that callers may change.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

import com.elrara.apps.emmenia.R;

public class CalendarTheme {

	/**
	 * Position matters to callers that index into it: 0 calendar_red_light, 1 calendar_circle, 2
	 * calendar_blue, 3 calendar_red, 4 calendar_dash.
	 */
	private Bitmap[] bitmaps;
	/**
	 * -1 here and in the other index fields means no position is set, and nothing in this class
	 * ever changes them.
	 */
	private int selectedIndex;
	private float dayTextSize, weekTextSize;
	private int normalDayColor, selectedDayColor, todayColor, holidayColor;
	private int pressedIndex;
	private int periodColor;
	private int todayIndex, emptyDayColor, periodEndIndex;
	private int symptomColor, markIndex;
	private Paint paint;
	private Rect textBounds;
	private Context context;

	public CalendarTheme(Context context) {
		this.context = context;
		// 配置bitmap：
		Bitmap blueCircle = BitmapFactory.decodeResource(this.context
				.getResources(), R.drawable.calendar_blue);// 蓝
		Bitmap circle = BitmapFactory.decodeResource(this.context
				.getResources(), R.drawable.calendar_circle);
		Bitmap dash = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.calendar_dash);// 虚线
		Bitmap redCircle = BitmapFactory.decodeResource(this.context
				.getResources(), R.drawable.calendar_red);// 红
		Bitmap redPeriodEndIndex = BitmapFactory.decodeResource(this.context
				.getResources(), R.drawable.calendar_red_light);// 浅红
		bitmaps = new Bitmap[] { redPeriodEndIndex, circle, blueCircle, redCircle,
				dash };
		// 配置默认的主题
		selectedIndex = -1;
		// Resources.getDimension returns the dimension already scaled to pixels for the device's
		// display metrics.
		dayTextSize = this.context.getResources().getDimension(// 日期
				R.dimen.calendar_font_size_day);
		weekTextSize = this.context.getResources().getDimension(// 星期
				R.dimen.calendar_font_size_week);
		normalDayColor = this.context.getResources().getColor(
				R.color.calendar_date_normal);
		selectedDayColor = this.context.getResources().getColor(
				R.color.calendar_selected_day);
		todayColor = this.context.getResources().getColor(
				R.color.calendar_today_day);
		holidayColor = this.context.getResources().getColor(
				R.color.text_red);
		pressedIndex = -1;
		periodColor = this.context.getResources().getColor(
				R.color.calendar_period_day);
		todayIndex = -1;
		emptyDayColor = this.context.getResources().getColor(
				R.color.calendar_empty_day);
		periodEndIndex = -1;
		symptomColor = this.context.getResources().getColor(
				R.color.calendar_flag_day);
		markIndex = -1;

		// The Paint uses STROKE style with the today-circle color, so shapes drawn with it are
		// outlined, not filled.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(this.context.getResources().getDimension(
				R.dimen.calendar_stroke_width));
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(this.context.getResources().getColor(
				R.color.calendar_today_circle));

		// Every caller of getTextBounds gets this same Rect, so one text measurement overwrites
		// the previous one.
		textBounds = new Rect();

	}

	public Bitmap[] getBitmaps() {
		return bitmaps;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getNormalDayColor() {
		return normalDayColor;
	}

	public int getSelectedDayColor() {
		return selectedDayColor;
	}

	public int getTodayColor() {
		return todayColor;
	}

	public int getHolidayColor() {
		return holidayColor;
	}

	public int getPressedIndex() {
		return pressedIndex;
	}

	public int getEmptyDayColor() {
		return emptyDayColor;
	}

	public int getPeriodEndIndex() {
		return periodEndIndex;
	}

	public int getPeriodColor() {
		return periodColor;
	}

	public int getTodayIndex() {
		return todayIndex;
	}

	public int getSymptomColor() {
		return symptomColor;
	}

	public int getMarkIndex() {
		return markIndex;
	}

	public Paint getPaint() {
		return paint;
	}

	public Rect getTextBounds() {
		return textBounds;
	}

	public float getDayTextSize() {
		return dayTextSize;
	}

	public float getWeekTextSize() {
		return weekTextSize;
	}

}
