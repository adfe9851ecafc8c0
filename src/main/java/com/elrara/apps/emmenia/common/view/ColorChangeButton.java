/*
 * A clickable TextView whose text color and rounded, stroked background switch between a normal
 * look and a selected look. Colors, corner radius and stroke width come from styled XML attributes
 * with built-in defaults and are held in fields. Each setter updates its field and then rebuilds
 * the ColorStateList or StateListDrawable, so the change shows at once. Pressed, focused and
 * selected states all use the selected look, and any other state uses the normal one. Sizes passed
 * to setters are in dp and are scaled by the screen density read at construction.
 */
package com.elrara.apps.emmenia.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;

public class ColorChangeButton extends TextView {

	private int normalBackgroundColor;// 标签未选中背景颜色

	private int selectedBackgroundColor;// 标签选中背景颜色

	/**
	 * Text color for each entry of stateSets, in the same order: three selected colors, then the
	 * normal color at index 3.
	 */
	private int[] textColors;

	private int normalTextColor;// 标签未选中前景颜色

	private int selectedTextColor;// 标签选中前景颜色

	private int cornerRadius;// 标签角的弧度

	private int strokeWidth;// 标签边的宽度

	private int strokeColor;// 标签边的颜色

	private float density;// 像素密度

	/**
	 * Single-state specs used as StateListDrawable keys; defaultState is empty, so it matches any
	 * state.
	 */
	private int[] pressedState;
	private int[] focusedState;
	private int[] selectedState;
	private int[] defaultState;
	/**
	 * State specs for the ColorStateList. The first matching spec wins, so the empty set must stay
	 * last as the fallback.
	 */
	private int[][] stateSets;
	/**
	 * Created once and reused; applyBackground reconfigures both and wraps them in a new
	 * StateListDrawable each time.
	 */
	private GradientDrawable normalDrawable;
	private GradientDrawable selectedDrawable;

	public ColorChangeButton(Context context) {
		this(context, null);
	}

	public ColorChangeButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorChangeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);

	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// Must run first, because every later step reads the colors and sizes set here.
		readAttributes(context, attrs);

		// A TextView only enters the pressed state on touch when it is clickable, so without this
		// the pressed look would not show.
		this.setClickable(true);

		stateSets = new int[4][];
		stateSets[0] = new int[] { android.R.attr.state_selected };
		stateSets[1] = new int[] { android.R.attr.state_focused };
		stateSets[2] = new int[] { android.R.attr.state_pressed };
		stateSets[3] = new int[] {};

		textColors = new int[4];
		textColors[0] = selectedTextColor;
		textColors[1] = selectedTextColor;
		textColors[2] = selectedTextColor;
		textColors[3] = normalTextColor;

		normalDrawable = new GradientDrawable();
		selectedDrawable = new GradientDrawable();

		pressedState = new int[] { android.R.attr.state_pressed };
		focusedState = new int[] { android.R.attr.state_focused };
		selectedState = new int[] { android.R.attr.state_selected };
		defaultState = new int[] {};

		applyTextColors();
		applyBackground();

	}

	/**
	 * Expects exactly seven values: normal text color, selected text color, normal background,
	 * selected background, corner radius in dp, stroke width in dp, and stroke color. Any other
	 * length is ignored and nothing changes. Example: at density 2.0, a corner value of 8 becomes
	 * 16 px.
	 */
	public void setView(int selectedColor[]) {
		if (selectedColor.length == 7) {
			int selectedTextColor = selectedColor[1];
			textColors[0] = selectedTextColor;
			textColors[1] = selectedTextColor;
			textColors[2] = selectedTextColor;
			textColors[3] = selectedColor[0];
			normalBackgroundColor = selectedColor[2];
			selectedBackgroundColor = selectedColor[3];
			cornerRadius = (int) (selectedColor[4] * density);
			strokeWidth = (int) (selectedColor[5] * density);
			strokeColor = selectedColor[6];

			applyTextColors();
			applyBackground();
		}
	}

	/**
	 * Changes only the default-state entry; the selected, focused and pressed entries keep their
	 * color.
	 */
	public void setNormalTextColor(int normalTextColor) {
		this.textColors[3] = normalTextColor;
		applyTextColors();
	}

	public void setSelectedTextColor(int selectedTextColor) {
		textColors[0] = selectedTextColor;
		textColors[1] = selectedTextColor;
		textColors[2] = selectedTextColor;

		applyTextColors();
	}

	public void setNormalBackgroundColor(int normalBackgroundColor) {
		this.normalBackgroundColor = normalBackgroundColor;
		applyBackground();
	}

	public void setSelectedBackgroundColor(int selectedBackgroundColor) {
		this.selectedBackgroundColor = selectedBackgroundColor;
		applyBackground();
	}

	/**
	 * Radius is given in dp and truncated to whole pixels; for example, 3 dp at density 1.5 gives
	 * 4.5, which becomes 4 px.
	 */
	public void setBackgroundCorner(int cornerRedius) {
		this.cornerRadius = (int) (cornerRedius * density);
		applyBackground();
	}

	public void setBackgroundStrokeWidth(int width) {
		this.strokeWidth = (int) (width * density);
		applyBackground();
	}

	public void setBackgroundStrokeColor(int color) {
		this.strokeColor = color;
		applyBackground();
	}

	private void applyTextColors() {
		// Each spec in stateSets is paired with the color at the same index of textColors.
		ColorStateList colorStateList = new ColorStateList(stateSets, textColors);
		setTextColor(colorStateList);
	}

	private void applyBackground() {

		// normal state
		normalDrawable.setCornerRadius(cornerRadius);
		normalDrawable.setStroke(strokeWidth, strokeColor);
		normalDrawable.setColor(normalBackgroundColor);

		// selected state
		selectedDrawable.setCornerRadius(cornerRadius);
		// The selected shape uses its fill color for the stroke too, so strokeColor only shows in
		// the normal state.
		selectedDrawable.setStroke(strokeWidth, selectedBackgroundColor);
		selectedDrawable.setColor(selectedBackgroundColor);

		// the stateListDrawable combines both states into one drawable
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(pressedState, selectedDrawable);
		stateListDrawable.addState(focusedState, selectedDrawable);
		stateListDrawable.addState(selectedState, selectedDrawable);
		stateListDrawable.addState(defaultState, normalDrawable);

		setBackgroundDrawable(stateListDrawable);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		density = getDensity(context);

		// Reads from the ColorChangeButton styleable with no default style attribute or resource,
		// so only the XML attributes and the theme supply values.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorChangeButton, 0, 0);

		try {
			normalBackgroundColor = a.getColor(R.styleable.ColorChangeButton_normalBackgroundColor,
					Color.parseColor("#ffffff"));

			selectedBackgroundColor = a.getColor(R.styleable.ColorChangeButton_selectedBackgroundColor,
					Color.parseColor("#ff5e5e"));

			normalTextColor = a.getColor(R.styleable.ColorChangeButton_normalTextColor, Color.parseColor("#ff5e5e"));

			selectedTextColor = a.getColor(R.styleable.ColorChangeButton_selectedTextColor, Color.parseColor("#ffffff"));

			// getDimensionPixelSize already returns pixels for XML values, so only the fallback
			// needs density scaling; for example, 8 dp at density 3.0 gives 24 px.
			cornerRadius = a.getDimensionPixelSize(R.styleable.ColorChangeButton_cornerRadius,
					(int) (DEFAULT_CORNER_RADIUS * density));

			strokeWidth = a.getDimensionPixelSize(R.styleable.ColorChangeButton_strokeWidth,
					(int) (DEFAULT_STROKE_WIDTH * density));

			strokeColor = a.getColor(R.styleable.ColorChangeButton_strokeColor, Color.parseColor("#ff5e5e"));
		}
		finally {
			// Recycled in finally, so the TypedArray is released even if a read throws.
			a.recycle();
		}
	}

	private static final int DEFAULT_CORNER_RADIUS = 8;
	private static final int DEFAULT_STROKE_WIDTH = 1;

	/**
	 * Display density from the application resources, for example 1.0 on mdpi screens and 2.0 on
	 * xhdpi screens.
	 */
	private float getDensity(Context context) {
		return context.getApplicationContext().getResources().getDisplayMetrics().density;
	}
}
