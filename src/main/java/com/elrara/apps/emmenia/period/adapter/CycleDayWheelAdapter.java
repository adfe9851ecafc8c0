/*
 * Labels a scroll wheel for a range of whole numbers, one item per value, as 周期 + value + 天.
 * getItem maps an index to minValue plus that index. getItemCount gives the range size with both
 * ends included. getMaxLength estimates the width of the widest label in characters.
 */
package com.elrara.apps.emmenia.period.adapter;

import com.vanchu.libs.common.ui.wheel.WheelAdapter;

//周期适配器
public class CycleDayWheelAdapter implements WheelAdapter {

	/**
	 * Optional pattern applied to the finished label; when null the label is returned as is.
	 */
	private String format;
	private int minValue;
	private int maxValue;

	public CycleDayWheelAdapter() {
		// Default range is 0 to 9 inclusive, ten items.
		this(0, 9);
	}

	public CycleDayWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public CycleDayWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		// Any index outside 0 to count-1 returns null instead of throwing.
		if (index >= 0 && index < getItemCount()) {
			int value = minValue + index;
			// The format receives the whole composed label, not the bare number: min 20 and index
			// 8 pass 周期28天 as its one argument.
			return format != null ? String.format(format, "周期" + value + "天")
					: ("周期" + value + "天");
		}
		return null;
	}

	@Override
	public int getItemCount() {
		// Both ends count, so min 20 and max 45 give 26 items.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaxLength() {
		// Takes the digit count of the larger magnitude, adds one for a minus sign when min is
		// negative, then adds 6: range 20..45 gives 2+6=8.
		int maxLength = Integer.toString(
				Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
		if (minValue < 0) {
			maxLength++;
		}
		maxLength += 6;
		return maxLength;
	}
}
