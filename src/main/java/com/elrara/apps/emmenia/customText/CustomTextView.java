/*
 * A TextView that renders smiley images into its text and lets clickable spans in that text take
 * touches before the normal view click handling. setText(SpannableRenderer) builds styled text
 * from the renderer, can run it through a smile parser shared by all instances, and then sets it.
 * setText keeps a reference to any Spannable, so onTouchEvent can pass events to a shared link
 * method. The view also tracks maxLines itself, so the parser can be given a width limit on API
 * levels where getMaxLines is unavailable.
 */
package com.elrara.apps.emmenia.customText;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.customText.smile.ClickableLinkMethod;
import com.elrara.apps.emmenia.customText.smile.SmileTextRender;
import com.vanchu.libs.common.util.DeviceInfo;
import com.vanchu.libs.common.util.Logger;

/**
 * 支持表情渲染和可点击文字的textview
 *
 */
public class CustomTextView extends TextView {
    /**
     * The last text set if it was Spannable, otherwise null; the link method only receives touches
     * while this is set.
     */
    private Spannable spannable;

    /**
     * Created lazily by initSmileParser and shared by every instance.
     */
    private static SmileTextRender sharedSmileParser;


    private ClickableLinkMethod smileManager;

    private boolean smileEnabled = true;

    /**
     * Reset on each ACTION_DOWN; these record whether the view's own click and long-click handling
     * consumed the current gesture.
     */
    private boolean clickHandled = false;

    private boolean longClickHandled = false;

    /**
     * Mirrors setMaxLines, so the value is readable below API 16.
     */
    private int maxLines = Integer.MAX_VALUE;

    public CustomTextView(Context context) {
        super(context);
        disableEllipsizeOnOldApi();
        initSmileManager();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableEllipsizeOnOldApi();
        initSmileManager();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableEllipsizeOnOldApi();
        initSmileManager();
    }

    /**
     * 初始化表情点击处理方法
     */
    private void initSmileManager() {
        boolean focusable = this.isFocusable();
        smileManager = ClickableLinkMethod.getInstance();
        this.setFocusable(focusable);
    }

    /**
     * 如果api < 11，关闭ellipsize
     */
    private void disableEllipsizeOnOldApi() {
        if (DeviceInfo.getSdkVersion() < 11) {
            super.setEllipsize(null);
        }
    }

    /**
     * api >= 11时才设置ellipsize
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        if (DeviceInfo.getSdkVersion() >= 11) {
            super.setEllipsize(where);
        }
    }

    /**
     * 设置表情是否默认生效
     */
    public void setSmileEnabled(boolean enabled) {
        smileEnabled = enabled;
    }

    /**
     * 重载以记录longClick是否被处理
     */
    @Override
    public boolean performLongClick() {
        // Stores the result, so onTouchEvent can tell when a long click consumed the gesture.
        return (longClickHandled = super.performLongClick());
    }

    /**
     * 处理click和longClick，优先交给可点击的文字处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickHandled = longClickHandled = false;
        }

        // Spans receive the event only when the text is Spannable, and not when both the click and
        // the long click were already consumed in this gesture.
        if (!(clickHandled && longClickHandled) && (this.spannable != null)) {
            handled |= smileManager.onTouchEvent(this, this.spannable, event);
        }

        // ACTION_DOWN always reaches the TextView, so it can start its pressed and long-press
        // tracking; later events reach it only when no span handled them. Example: a DOWN on a
        // link is handled by both, but the following UP is handled by the link alone, so the
        // view's own click does not fire.
        if (!handled || (event.getAction() == MotionEvent.ACTION_DOWN)) {
            clickHandled = super.onTouchEvent(event);
        }

        // Non-short-circuit OR: true if either the spans or the TextView handled the event.
        return (handled | clickHandled);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Cleared first, so setting plain text drops any earlier Spannable.
        this.spannable = null;
        if (text instanceof Spannable) {
            this.spannable = (Spannable) text;
        }

        super.setText(text, type);
    }

    private void logDebug(String log) {
        Logger.d(CustomTextView.class.getSimpleName(), log);
    }

    public void setText(SpannableRenderer builder) {

        if (builder != null) {
            logDebug("render start");
            SpannableStringBuilder sb = builder.render(getContext());
            if (smileEnabled) {
                sb = applySmiles(null, sb);
            }

            setText(sb);
            setFocusable(false);
            logDebug("render end with :" + sb.toString());
        }
    }

    private SpannableStringBuilder applySmiles(String remark, SpannableStringBuilder content) {
        initSmileParser();

        // A finite line limit bounds smile rendering to that many lines times the current width,
        // for example 3 lines at 400 px wide gives 1200. Otherwise the whole content is rendered.
        int maxLine = getMaxLineNum();
        if (maxLine >= 0 && maxLine < Integer.MAX_VALUE) {
            return sharedSmileParser.renderWithWidth(getContext(), remark, content, maxLine * getWidth());
        } else {
            return sharedSmileParser.render(getContext(), remark, content);
        }
    }

    @Override
    public void setMaxLines(int maxlines) {
        this.maxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    /**
     * 获取maxLines的最新值
     */
    @TargetApi(16)
    private int getMaxLineNum() {
        // getMaxLines only exists from API 16, so below that the value recorded by setMaxLines is
        // used.
        int maxLine = DeviceInfo.getSdkVersion() < 16 ?
                maxLines : super.getMaxLines();
        return maxLine;
    }

    /**
     * Builds the shared parser on first use, passing the smile_config XML, the "drawable" resource
     * type and the app package name.
     */
    private synchronized void initSmileParser() {
        if (sharedSmileParser == null) {
            sharedSmileParser = new SmileTextRender(getContext(),
                    R.xml.smile_config,
                    "drawable",
                    getContext().getPackageName());
        }
    }
}
