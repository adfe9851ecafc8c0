/*
 * Bottom-anchored popup with two wheels for period length and cycle length in days, reporting the
 * chosen pair to a PeriodValueListener. The constructor inflates the layout, wires both buttons to
 * one click listener, sets up the wheels with defaults and configures the window. showWithValues
 * selects the given lengths, shows the popup and dims the activity window. confirm turns wheel
 * indexes back into day counts for the callback, and dismiss fades the window back to full alpha.
 */
package com.elrara.apps.emmenia.period.picker;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.common.view.ColorChangeButton;
import com.elrara.apps.emmenia.period.adapter.CycleDayWheelAdapter;
import com.elrara.apps.emmenia.period.adapter.PeriodDayWheelAdapter;
import com.vanchu.libs.common.ui.wheel.WheelView;

public class PeriodSettingPopup extends PopupWindow {
    /**
     * Supplies the inflater, resources and the window whose alpha is animated.
     */
    Activity activity;
    private View contentView;

    private PeriodSettingClickListener clickListener;

    private ColorChangeButton cancelButton;
    private ColorChangeButton confirmButton;
    private TextView titleView;

    private WheelView periodLengthWheel;
    private WheelView cycleLengthWheel;

    private PeriodValueListener callback;

    public PeriodSettingPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    public void setOnValuesListener(PeriodValueListener callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showWithValues(int periodLength, int cycleLength) {
        // Index is value minus the range start: 2 for period, 15 for cycle, so period 5 and cycle
        // 28 select indexes 3 and 13. Pass values within 2 to 15 and 15 to 100.
        periodLengthWheel.setCurrentItem(periodLength-2);
        cycleLengthWheel.setCurrentItem(cycleLength-15);
        this.update();
        super.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        animateIn();
    }

    private void init() {
        initViews();
        initWheels();
        // Runs last because setContentView needs the view inflated by initViews.
        configureWindow();
    }

    private void configureWindow() {
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // On older platform versions a PopupWindow closes on outside touches and back presses only
        // when it has a background, hence this drawable.
        this.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.DatepickerAnimation);
        this.setContentView(contentView);
    }

    private void initWheels() {
        periodLengthWheel = (WheelView) contentView.findViewById(R.id.wheel_period_length);
        // The offsets 2 and 15 used in showWithValues and confirm must stay equal to the first
        // adapter argument of each wheel.
        periodLengthWheel.setAdapter(new PeriodDayWheelAdapter(2,15));
        // Defaults of 5 days and a 28 day cycle, written as value minus offset.
        periodLengthWheel.setCurrentItem(5-2);

        cycleLengthWheel = (WheelView) contentView.findViewById(R.id.wheel_cycle_length);
        cycleLengthWheel.setAdapter(new CycleDayWheelAdapter(15,100));
        cycleLengthWheel.setCurrentItem(28-15);
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.period_setting_layout, null);

        cancelButton = (ColorChangeButton) contentView.findViewById(R.id.btn_period_setting_cancel);
        confirmButton = (ColorChangeButton) contentView.findViewById(R.id.btn_period_setting_confirm);
        titleView = (TextView) contentView.findViewById(R.id.tv_period_setting_title);

        clickListener = new PeriodSettingClickListener(this);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Because dismiss is overridden, both cancel and confirm also restore the window alpha.
        animateOut();
    }

    // 背景变暗动画
    private void animateIn() {
        // Fades the window from full to half alpha over 200 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f, 0.5f});
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new AlphaInUpdater(activity));
        animator.start();
    }

    // 背景恢复动画
    private void animateOut() {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.5f, 1.0f});
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new AlphaOutUpdater(activity));
        animator.start();
    }

    final void confirm() {
        if (callback != null) {
            // Inverse of showWithValues: indexes 3 and 13 report 5 and 28.
            callback.onValuesSelected(
                    periodLengthWheel.getCurrentItem()+2,
                    cycleLengthWheel.getCurrentItem()+15);
        }
        // Dismisses whether or not a callback is set.
        this.dismiss();
    }


}
