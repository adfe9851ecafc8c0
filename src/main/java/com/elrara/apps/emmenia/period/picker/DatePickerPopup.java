/*
 * Bottom-anchored popup for picking a date on three wheels, handing the result to a
 * DateSelectListener. The constructor inflates the layout, wires both buttons to one click
 * listener, builds a WheelDateController set to today and configures the window. show resets the
 * wheels to the given date, shows the popup and dims the activity window. confirm parses the
 * controller's "year-month-day" string into a Date for the callback; dismiss closes the popup and
 * fades the window back to full alpha.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerPopup extends PopupWindow {
    /**
     * Supplies the inflater, resources and the window whose alpha is animated.
     */
    Activity activity;
    private View contentView;

    private DatePickerClickListener clickListener;
    
    private ColorChangeButton cancelButton;
    private ColorChangeButton confirmButton;
    private TextView titleView;

    private WheelDateController datePicker;
    private DateSelectListener callback;

    public DatePickerPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    public void setOnDateSelectListener(DateSelectListener callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only stores the bounds; the wheels pick them up at the next setDate, which show calls, so
     * set the range before show.
     */
    public void setYearRange(int start, int end) {
        datePicker.setStartYear(start);
        datePicker.setEndYear(end);
    }

    /**
     * A null date means now. Calendar months are 0-based like the month wheel's index: 15 March
     * 2020 gives setDate(2020, 2, 15).
     */
    public void show(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        datePicker.setDate(year, month, day);

        this.update();
        super.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        animateIn();
    }

    @Override
    public void dismiss() {
        // Because dismiss is overridden, both cancel and confirm also restore the window alpha.
        super.dismiss();
        animateOut();
    }

    private void init() {
        inflateViews();
        initDatePicker();
        // Runs last because setContentView needs the view inflated by inflateViews.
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

    private void initDatePicker() {
        View datePickerView = contentView.findViewById(R.id.wheel_date);
        // The wheels get adapters and today's date here so the popup is usable before the first
        // show.
        datePicker = new WheelDateController(datePickerView);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        datePicker.setDate(year, month, day);
    }

    private void inflateViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.datepicker_pop_layout, null);
        
        cancelButton = (ColorChangeButton) contentView.findViewById(R.id.btn_date_cancel);
        confirmButton = (ColorChangeButton) contentView.findViewById(R.id.btn_date_confirm);
        titleView = (TextView) contentView.findViewById(R.id.tv_date_title);
        
        clickListener = new DatePickerClickListener(this);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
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
            // Parsing ignores pattern letter counts for lone numeric fields, so the unpadded
            // "2020-3-5" from getDate still parses; the result is midnight.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date date = format.parse(datePicker.getDate());
                callback.onDateSelected(date);
            } catch (ParseException e) {
                // On a parse failure the callback is skipped but the popup still dismisses.
                e.printStackTrace();
            }
        }
        this.dismiss();
    }
}
