/*
 * Draws one calendar day cell: the day number centered, an optional coloured circle behind it, up
 * to five bitmap markers and a full-cell highlight. bindState copies a CalendarDay's flags and a
 * CalendarTheme's bitmaps, sizes and colours into fields, sets the paint colours and invalidates;
 * onDraw then reads only those fields. Because the fields survive between binds, a cell of an
 * unhandled type keeps the circle flags and text colour of its previous bind.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.elrara.apps.emmenia.R;

public class PeriodCalendarItemView extends View {

    private Paint textPaint;

    private Paint circlePaint;
    /**
     * Starts at 0, a fully transparent colour, until bindState supplies a theme colour.
     */
    private int circleColor = 0;

    private Bitmap topIcon;

    private Bitmap bottomIcon;

    private Bitmap lowerIcon;

    private Bitmap leftIcon;

    private Bitmap rightIcon;

    /**
     * Circle radius, taken from the theme's getDayTextSize in bindState.
     */
    private float radius;

    /**
     * Gap between an icon and the cell edge or a neighbouring icon, taken from getWeekTextSize.
     */
    private float padding;

    private String label = "";

    private int textColor = 0;
    private float textBaseline;

    /**
     * Each of the four circle flags draws the same centered circle; bindState leaves at most one
     * of them true.
     */
    private boolean showCircle4 = false;
    private boolean showCircle1 = false;
    private boolean showCircle3 = false;
    private boolean showCircle2 = false;
    private boolean showTopIcon = false;
    private boolean showBottomIcon = false;
    private boolean showLowerIcon = false;
    private boolean showLeftIcon = false;
    private boolean showRightIcon = false;
    private boolean showHighlight = false;

    private Paint highlightPaint;
    private Rect highlightRect;

    public PeriodCalendarItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public PeriodCalendarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriodCalendarItemView(Context context) {
        this(context, null);
    }

    private void initPaints() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getResources().getDimension(R.dimen.item_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GREEN);
        // ascent is negative and descent positive, so half their sum is the offset from baseline
        // to glyph centre; with ascent -30 and descent 8 it is -11, and subtracting it in onDraw
        // puts the baseline 11 px below the middle.
        textBaseline = (textPaint.ascent() + textPaint.descent()) / 2.0F;

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int measuredHeight = getHeight();
        final int measuredWidth = getWidth();
        // Draw order matters: circle first, then icons, highlight and finally the label, so the
        // number stays on top.
        if (showCircle4) {
            canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius, circlePaint);
        }
        if (showCircle1) {
            canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius, circlePaint);
        }
        if (showCircle3) {
            canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius, circlePaint);
        }
        if (showCircle2) {
            canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, radius, circlePaint);
        }

        if (showTopIcon) {
            // Centered horizontally, padding below the top edge; for a 100 px cell and a 20 px
            // icon the left edge is at 40.
            canvas.drawBitmap(topIcon, measuredWidth / 2 - topIcon.getWidth() / 2, padding, textPaint);
        }
        if (showBottomIcon) {
            canvas.drawBitmap(bottomIcon, measuredWidth / 2 - bottomIcon.getWidth() / 2, measuredHeight - bottomIcon.getHeight() - padding, textPaint);
        }
        if (showLowerIcon) {
            canvas.drawBitmap(lowerIcon, measuredWidth / 2 - lowerIcon.getWidth() / 2, measuredHeight - lowerIcon.getHeight() - padding, textPaint);
        }
        if (showLeftIcon) {
            canvas.drawBitmap(leftIcon, measuredWidth / 2 - bottomIcon.getWidth() / 2 - padding - leftIcon.getWidth(), measuredHeight - lowerIcon.getHeight() - padding, textPaint);
        }
        if (showRightIcon) {
            // Placed one padding to the right of where the centered bottom icon ends, so it relies
            // on bottomIcon's width even when that icon is hidden.
            canvas.drawBitmap(rightIcon, measuredWidth / 2 + bottomIcon.getWidth() / 2 + padding, measuredHeight - rightIcon.getHeight() - padding, textPaint);
        }
        if (showHighlight) {
            // The rectangle comes from the theme and is resized to the whole cell on each draw.
            highlightRect.set(0, 0, measuredWidth, measuredHeight);
            canvas.drawRect(highlightRect, highlightPaint);
        }
        canvas.drawText(label, measuredWidth / 2, measuredHeight / 2 - textBaseline, textPaint);
    }

    /**
     * Expects the theme's bitmap array to hold at least five entries, used in order for the top,
     * bottom, lower, left and right icons.
     */
    public void bindState(CalendarDay day, CalendarTheme t) {
        topIcon = t.getBitmaps()[0];
        bottomIcon = t.getBitmaps()[1];
        lowerIcon = t.getBitmaps()[2];
        leftIcon = t.getBitmaps()[3];
        rightIcon = t.getBitmaps()[4];
        padding = t.getWeekTextSize();
        // This circle colour stays for the negative cell types, which show no circle; types 1 to 4
        // replace it.
        circleColor = t.getSelectedIndex();
        radius = t.getDayTextSize();
        highlightPaint = t.getPaint();
        highlightRect = t.getTextBounds();
        final boolean isInMonth = day.isInMonth();
        label = String.valueOf(day.getDayOfMonth());
        // Negative types only set the text colour and clear every circle; types 1 to 4 each show
        // exactly one circle with their own text and circle colours. Any other value leaves the
        // circle flags and text colour from the previous bind.
        switch (day.getCellType()) {
            case -3:
                textColor = t.getSelectedDayColor();
                showCircle3 = false;
                showCircle4 = false;
                showCircle1 = false;
                showCircle2 = false;
                break;
            case -2:
                textColor = t.getNormalDayColor();
                showCircle3 = false;
                showCircle4 = false;
                showCircle1 = false;
                showCircle2 = false;
                break;
            case -1:
                textColor = t.getTodayColor();
                showCircle3 = false;
                showCircle4 = false;
                showCircle1 = false;
                showCircle2 = false;
                break;
            case 1:
                showCircle1 = true;
                showCircle3 = false;
                showCircle4 = false;
                showCircle2 = false;
                textColor = t.getPeriodEndIndex();
                circleColor = t.getEmptyDayColor();
                break;
            case 2:
                showCircle2 = true;
                showCircle3 = false;
                showCircle4 = false;
                showCircle1 = false;
                textColor = t.getMarkIndex();
                circleColor = t.getSymptomColor();
                break;
            case 3:
                showCircle3 = true;
                showCircle4 = false;
                showCircle1 = false;
                showCircle2 = false;
                textColor = t.getTodayIndex();
                circleColor = t.getPeriodColor();
                break;
            case 4:
                showCircle4 = true;
                showCircle3 = false;
                showCircle1 = false;
                showCircle2 = false;
                textColor = t.getPressedIndex();
                circleColor = t.getHolidayColor();
                break;
            default:
                break;
        }
        // Icons follow the day's flags apart from the cell type, so several can show at once.
        showTopIcon = day.isToday();
        showBottomIcon = day.isPeriodStart();
        showLowerIcon = day.isPeriodEnd();

        showLeftIcon = day.hasSymptoms();
        showHighlight = day.isSelected();
        showRightIcon = day.isFlagged();
        // Colours go to the paints only after the switch has chosen them; invalidate then
        // schedules onDraw with the new state.
        circlePaint.setColor(circleColor);
        textPaint.setColor(textColor);

        invalidate();
    }

}
