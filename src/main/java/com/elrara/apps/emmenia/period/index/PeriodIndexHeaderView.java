package com.elrara.apps.emmenia.period.index;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrara.apps.emmenia.LinkHandler;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.config.ConfigManager;
import com.elrara.apps.emmenia.period.calendar.PeriodDetailActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;
import com.vanchu.libs.common.util.Logger;

import java.util.Calendar;
import java.util.Locale;

/**
 * Header view for the period index screen.
 * <p>
 * Its responsibilities are:
 * - rendering the current date and weekday (for today);
 * - showing the period state card (no state / countdown / period / fertile / ovulation / pregnancy);
 * - binding text, icons and click areas according to {@link PeriodManager} data;
 * - redirecting clicks to the correct secondary page (setting / detail / pregnancy).
 * </p>
 * <p>
 * This view is embedded as the list header in {@link PeriodIndexActivity}.
 * </p>
 */
public class PeriodIndexHeaderView implements View.OnClickListener {
    private TextView dateText;     // "xxxx年xx月xx日 星期x" for today

    private ImageView stateIcon;   // icon for the current state
    private TextView stateTitle;   // state title
    private TextView stateDetail;  // day count line under the title
    private TextView leftText;
    private TextView rightText;
    private ImageView arrowIcon;
    private TextView actionButton;
    private View rootView;
    private int year;
    private int month;
    private int day;
    private int weekday;
    // 0 empty, 1 countdown, 2 period, 3 fertile, 4 ovulation, 5 pregnancy
    private int state;

    /**
     * Activity that hosts this header view and is responsible for
     * starting child pages.
     */
    private Activity activity;

    /**
     * Creates a new header view bound to the given activity.
     * <p>
     * The constructor caches the current date fields for display and
     * inflates the header layout into {@code rootView}.
     * </p>
     *
     * @param activity The host activity.
     */
    public PeriodIndexHeaderView(Activity activity) {
        this.activity = activity;
        // Date fields are captured once here. Every later refresh and the title use this day, even
        // if the screen stays open past midnight.
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so +1 gives 1-12, matching VDate.of and
        // getDaysToLastPeriodOn.
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), matching getWeekdayName.
        weekday = cal.get(Calendar.DAY_OF_WEEK);
        initViews();
    }

    /**
     * Inflates the header layout and binds all child views.
     * Also wires click listeners for the state icon and the action button.
     */
    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.period_index_header, null);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        stateIcon = (ImageView) rootView.findViewById(R.id.iv_bg_icon);
        stateTitle = (TextView) rootView.findViewById(R.id.tv_state_title);
        stateDetail = (TextView) rootView.findViewById(R.id.tv_state_detail);
        leftText = (TextView) rootView.findViewById(R.id.tv_state_detail_left);
        rightText = (TextView) rootView.findViewById(R.id.tv_state_detail_right);
        arrowIcon = (ImageView) rootView.findViewById(R.id.iv_state_detail_icon);
        actionButton = (TextView) rootView.findViewById(R.id.tv_action);

        // The title is set once; refresh() does not rebuild it.
        dateText.setText(buildDateTitle());

        stateIcon.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Reloads the current state from {@link PeriodManager} and binds the
     * appropriate layout variant.
     */
    public void refresh() {
        // Runs on every refresh, including the refresh in checkExpiredPregnancy and the one after
        // each child page returns.
        PeriodManager.getInstance().uploadData();
        // Stored so handleAction routes clicks by the last bound state.
        state = resolveState();
        Logger.log("PeriodIndexHeaderView", "currentState = " + state);
        // Reset on every refresh because showStatePregnant may hide the button.
        actionButton.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:
                showStateEmpty();
                break;
            case 1:
                showStateCountdown();
                break;
            case 2:
                showStatePeriod();
                break;
            case 3:
                showStateFertile();
                break;
            case 4:
                showStateOvulated();
                break;
            case 5:
                showStatePregnant();
                break;
        }
    }

    /**
     * Binds the empty state layout.
     */
    private void showStateEmpty() {
        actionButton.setText(R.string.period_state_change_btn_text);
        actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_detail_entry, 0, 0, 0);

        leftText.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.INVISIBLE);
        arrowIcon.setVisibility(View.INVISIBLE);

        // For user state 3, the card counts days since the recorded date and shows "?" when
        // PeriodManager returns -1.
        if (PeriodManager.getInstance().getUserState() == 3) {
            int days = PeriodManager.getInstance().getDaysSinceRecordedDate(VDate.of(year, month, day));
            if (days == -1) {
                bindState(R.drawable.bg_icon_period_empty, R.string.period_state_empty_detail, "?");
            } else {
                bindState(R.drawable.bg_icon_period_empty, R.string.period_state_pregnant_detail_days, String.valueOf(days));
            }
        } else {
            bindState(R.drawable.bg_icon_period_empty, R.string.period_state_empty_detail, activity.getResources().getString(R.string.item_subtitle_empty2));
        }
    }

    /**
     * Binds the countdown state layout.
     */
    private void showStateCountdown() {
        actionButton.setText(R.string.period_state_detail_text);
        actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_detail_entry, 0, 0, 0);

        // Countdown and fertile show the left text; period and ovulation show the right text
        // instead.
        leftText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.INVISIBLE);
        arrowIcon.setVisibility(View.VISIBLE);

        bindState(R.drawable.bg_icon_period_after, R.string.period_state_countdown_detail, buildCountdownText());
    }

    /**
     * Binds the fertile state layout.
     */
    private void showStateFertile() {
        actionButton.setText(R.string.period_state_detail_text);
        actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_detail_entry, 0, 0, 0);

        leftText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.INVISIBLE);
        arrowIcon.setVisibility(View.VISIBLE);

        bindState(R.drawable.bg_icon_period_fertil, R.string.period_state_detail, buildDayCountText());
    }

    /**
     * Binds the period state layout.
     */
    private void showStatePeriod() {
        actionButton.setText(R.string.period_state_detail_text);
        actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_detail_entry, 0, 0, 0);

        leftText.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.VISIBLE);
        arrowIcon.setVisibility(View.VISIBLE);

        bindState(R.drawable.bg_icon_period, R.string.period_state_detail, buildDayCountText());
    }

    /**
     * Binds the ovulation state layout.
     */
    private void showStateOvulated() {
        actionButton.setText(R.string.period_state_detail_text);
        actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_detail_entry, 0, 0, 0);

        leftText.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.VISIBLE);
        arrowIcon.setVisibility(View.VISIBLE);
        bindState(R.drawable.bg_icon_period_ovulated, R.string.period_state_detail, buildDayCountText());
    }

    /**
     * Binds the pregnancy state layout. The action button is
     * hidden depending on the configuration.
     */
    private void showStatePregnant() {
        // Tied to the same flag that openPregnancyPage checks, so when it is off both the button
        // and the click do nothing.
        if (!ConfigManager.getInstance().config.product.openAd.androidEnabled) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
        actionButton.setText(R.string.pregnancy_entry_text);
        actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nopregnancy_entry, 0, 0, 0);

        leftText.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.INVISIBLE);
        arrowIcon.setVisibility(View.INVISIBLE);
        bindState(R.drawable.bg_icon_period_pregnancy, R.string.period_state_detail_pregnant, buildPregnancyWeekText());
    }

    /**
     * Builds the countdown number from {@link PeriodManager}, or "?".
     */
    private String buildCountdownText() {
        int days = PeriodManager.getInstance().getDaysToLastPeriodOn(year, month, day);
        // -1 is treated as "no data" and shown as "?".
        if (days != -1) {
            return days + "";
        } else {
            return "?";
        }
    }

    /**
     * Builds the day count number from {@link PeriodManager}, or "?".
     */
    private String buildDayCountText() {
        int days = PeriodManager.getInstance().getCycleDay(year, month, day);
        if (days != -1) {
            return days + "";
        } else {
            return "?";
        }
    }

    /**
     * Builds the pregnancy number from {@link PeriodManager}, or "?".
     */
    private String buildPregnancyWeekText() {
        int week = PeriodManager.getInstance().getPregnancyDays(VDate.of(year, month, day));
        // -1 is treated as "no data" and shown as "?".
        if (week != -1) {
            return week + "";
        } else {
            return "?";
        }
    }

    /**
     * Applies an icon, a title and a number followed by " 天"
     * to the current state card. The number is colored and enlarged.
     */
    private void bindState(int iconResId, int descResId, String num) {
        stateIcon.setImageResource(iconResId);
        stateTitle.setText(descResId);

        int color = activity.getResources().getColor(R.color.common_text_green);
        float size = activity.getResources().getDimension(R.dimen.common_text_size_big);
        // Both spans end one character before the end, so only the number and its space are
        // styled. Example: "12" gives "12 天" (length 4), and the spans cover indexes 0-2, leaving
        // "天" plain.
        SpannableString spannable = new SpannableString(num + " 天");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The inclusive/exclusive flags only matter for text inserted later at the span edges.
        spannable.setSpan(colorSpan, 0, spannable.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) size);
        spannable.setSpan(sizeSpan, 0, spannable.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        stateDetail.setText(spannable);
    }

    /**
     * Translates the user state and today's day type from
     * {@link PeriodManager} into the header state.
     */
    private int resolveState() {
        if (PeriodManager.getInstance().isStateEnabled()) {
            // Pregnancy takes priority over the day status.
            if (PeriodManager.getInstance().getUserState() == 2) {
                return 5;
            }
            VDate date = VDate.of(year, month, day);
            // Any other day status, or a null date, falls through to state 0.
            if (date != null) {
                switch (PeriodManager.getInstance().getDayStatus(date)) {
                    case 7:
                        return 2;
                    case 8:
                        return 1;
                    case 9:
                        return 3;
                    case 20:
                        return 4;
                }
            }
        }
        return 0;
    }

    /**
     * Handles clicks on the header icon and action button by
     * routing to the appropriate secondary page depending on
     * the current state.
     */
    @Override
    public void onClick(View v) {
        // The icon and the action button do the same thing.
        switch (v.getId()) {
            case R.id.iv_bg_icon:
                handleAction();
                break;
            case R.id.tv_action:
                handleAction();
                break;
        }
    }

    /**
     * Dispatches to the correct navigation behavior based on
     * the currently bound header state.
     */
    private void handleAction() {
        // States 1-4 all open the detail page; state 0 opens the setting page and state 5 opens
        // the pregnancy link.
        switch (state) {
            case 0:
                openSettingPage();
                break;
            case 1:
                openDetailPage();
                break;
            case 2:
                openDetailPage();
                break;
            case 3:
                openDetailPage();
                break;
            case 4:
                openDetailPage();
                break;
            case 5:
                openPregnancyPage();
                break;
        }
    }

    /**
     * Opens the pregnancy entry link configured by
     * {@link ConfigManager}.
     */
    private void openPregnancyPage() {
        if (ConfigManager.getInstance().config.product.openAd.androidEnabled) {
            LinkHandler.execute(activity, ConfigManager.getInstance().config.product.pregnancyHelperLink);
        }
    }

    /**
     * Opens {@link PeriodDetailActivity} for a detailed calendar view.
     */
    private void openDetailPage() {
        Intent intent = new Intent(activity, PeriodDetailActivity.class);
        // Request codes 1 and 2 make PeriodIndexActivity.onActivityResult refresh this header when
        // the page returns.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Opens {@link UserStateSettingActivity} so the user can (re)configure
     * their state.
     */
    private void openSettingPage() {
        Intent intent = new Intent(activity, UserStateSettingActivity.class);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Builds the "yyyy年m月d日 星期x" title for the given date fields.
     */
    private String buildDateTitle() {
        StringBuilder builder = new StringBuilder();
        // Month and day are not zero-padded, so the third month prints as 3月.
        builder.append(year).append("年").append(month).append("月").append(day).append("日 ").append(getWeekdayName(weekday));
        return builder.toString();
    }

    /**
     * Converts a {@link Calendar}-style weekday constant into a
     * Chinese weekday name.
     */
    private String getWeekdayName(int weekday) {
        // Values outside 1-7 leave the weekday empty.
        String result = "";
        switch (weekday) {
            case 1:
                result = "星期日";
                break;
            case 2:
                result = "星期一";
                break;
            case 3:
                result = "星期二";
                break;
            case 4:
                result = "星期三";
                break;
            case 5:
                result = "星期四";
                break;
            case 6:
                result = "星期五";
                break;
            case 7:
                result = "星期六";
                break;
        }
        return result;
    }
}
