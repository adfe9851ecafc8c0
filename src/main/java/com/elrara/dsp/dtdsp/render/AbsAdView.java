/*
 * Base layout for ad views that pull an entity from the shared ad models, render it, and keep
 * refreshing while visible. render() asks AdRenderer for an entity. render(T) then either
 * collapses the view when the entity is null, or calls onRender and starts the RenderTimer, whose
 * ticks re-render only when isInScreen finds the view inside its visible area. Window focus pauses
 * and resumes the timer, and detaching disposes it. As an Observer, the view re-renders when a
 * model it waits on announces new data. Subclasses supply their layout via setContentView from
 * initContentView, and implement onRender and getAdDataType.
 */
package com.elrara.dsp.dtdsp.render;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.elrara.dsp.dtdsp.R;
import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.util.Logger;

import java.util.Observable;
import java.util.Observer;

public abstract class AbsAdView<T extends AbsAdEntity> extends RelativeLayout implements Observer {

    /**
     * Reused buffer for getLocationOnScreen, so a visibility check allocates no array.
     */
    private final int[] locationOnScreen = new int[2];
    private int screenWidth;
    private int screenHeight;
    /**
     * Refresh interval in seconds. The default of 0 renders once with no periodic refresh.
     */
    private int renderType = 0;
    private ViewStub contentStub;
    private RenderTimer refreshTimer = new RenderTimer();
    private DspAdViewRenderCallback renderCallback;  //交给外部调用（def）
    private AdDetachCallback detachCallback;
    /**
     * Caller-supplied visible bounds in screen coordinates; when set, they override the container
     * lookup.
     */
    private Rect visibleAreaRect;
    //scrollView的可视部分
    private Rect parentVisibleRect = new Rect();
    /**
     * The last AdapterView or ScrollView found while walking up the parents, which is the
     * outermost one.
     */
    private View scrollContainer;
    /**
     * Padding saved so it can be restored after a failed render has pushed the content away with a
     * huge top padding.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public AbsAdView(Context context) {
        super(context);
        initLayout();
    }

    public AbsAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public AbsAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Compares the view's screen rectangle with the visible rect. For example, a view at y=2000
     * with height 100, inside a container spanning 0 to 1920, does not intersect and is reported
     * off screen.
     */
    boolean isInScreen() {
        getLocationOnScreen(locationOnScreen);
        Rect viewRect = new Rect(locationOnScreen[0],
                locationOnScreen[1],
                locationOnScreen[0] + getWidth(),
                locationOnScreen[1] + getHeight());
        getParentVisibleRect();
        boolean isInScreen = viewRect.intersect(parentVisibleRect);
        // isShown also requires this view and every ancestor to be VISIBLE and attached to a
        // window.
        isInScreen = isInScreen & this.isShown();
        Logger.debug("AbsAdView", String.format("isInScreen: this rect:%s %s", getClass().getSimpleName(), viewRect));
        Logger.debug("AbsAdView", String.format("isInScreen: parent rect:%s %s",  getClass().getSimpleName(), parentVisibleRect));
        Logger.info("AbsAdView", String.format("isInScreen:%s %b",  getClass().getSimpleName(), isInScreen));
        return isInScreen;
    }

    private void getParentVisibleRect() {
        if (visibleAreaRect != null) {
            parentVisibleRect = visibleAreaRect;
        } else {
            ViewParent parent = this;
            // Walks all the way to the root, so with nested scrolling parents the outermost one
            // wins.
            while ((parent = parent.getParent()) != null) {
                if (parent instanceof AdapterView || parent instanceof ScrollView) {
                    scrollContainer = (View) parent;
                }
            }
            if (scrollContainer != null) {
                parentVisibleRect = new Rect();
                int[] location = new int[2];
                scrollContainer.getLocationOnScreen(location);
                parentVisibleRect.left = location[0] + scrollContainer.getPaddingLeft();
                parentVisibleRect.top = location[1] + scrollContainer.getPaddingTop();
                int width = scrollContainer.getWidth();
                int height = scrollContainer.getHeight();
                // Right and bottom subtract the end padding. A container not yet measured (size 0)
                // falls back to the screen size.
                parentVisibleRect.right = location[0] - scrollContainer.getPaddingRight() + (width > 0 ? width : screenWidth);
                parentVisibleRect.bottom = location[1] - scrollContainer.getPaddingBottom() + (height > 0 ? height : screenHeight);
            } else {
                // With no scrolling parent, the whole screen is the visible area.
                parentVisibleRect = new Rect();
                parentVisibleRect.left = 0;
                parentVisibleRect.top = 0;
                parentVisibleRect.right = screenWidth;
                parentVisibleRect.bottom = screenHeight;
            }
        }
    }

    /**
     * Returns this for chaining; passing null returns to the automatic container lookup.
     */
    public AbsAdView setVisibleAreaRect(Rect rect) {
        visibleAreaRect = rect;
        return this;
    }

    private void initLayout() {
        // Screen size is read once here and used as fallback bounds in getParentVisibleRect.
        DisplayMetrics metrics = getContext().getApplicationContext().getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // Inflates the base layout into this view, so the content ViewStub exists before
        // subclasses call setContentView.
        inflate(getContext(), R.layout.layout_dt_ad_base, this);
        contentStub = (ViewStub) findViewById(R.id.dt_ad_base_vsb_content);

        //子类通过setContentView设置内容
        initContentView();

        // Captured after the content is set, as the padding that successful renders restore.
        saveViewPadding();
    }

    protected abstract void initContentView();

    /**
     * 子类扩展layout的时候使用
     * @param layoutRes
     * @return  返回扩展的layout
     */
    protected View setContentView(int layoutRes) {
        // A ViewStub leaves its parent when inflated, so a second call on the same view fails.
        contentStub.setLayoutResource(layoutRes);
        View view = contentStub.inflate();
        return view;
    }

    /**
     * 渲染数据
     * @param item
     */
    public final void render(T item) {
        // Null means no ad. The view collapses, the callback gets onRenderFail, and no refresh is
        // scheduled.
        if (item == null) {
            // A top padding of -2147483647 pushes the content far out of sight. setPadding
            // recognises this exact value and does not save it.
            setPadding(0, -2147483647, 0, 0);
            if (renderCallback != null) {
                renderCallback.onRenderFail();
            }
        } else {
            // Restores the saved padding, undoing any earlier collapse.
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            onRender(item);
            if (renderCallback != null) {
                renderCallback.onRenderSucc(item);
            }
            // Starts periodic refresh only when renderType is above 0 and no timer exists yet.
            scheduleRender();
        }
    }

    /**
     * 设置padding
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Only real paddings are saved, so the collapse value never overwrites the padding to
        // restore.
        if (top != -2147483647) {
            saveViewPadding();
        }
    }

    /**
     * 保存padding
     */
    private void saveViewPadding() {
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }

    /**
     * 子类不要复写
     */
    public void render() {
        // Exceptions from fetching or rendering are logged instead of propagating to the caller.
        try {
            AdRenderer.render(this, getAdDataType());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void render(DspAdViewRenderCallback callback) {
        // The callback and type stay in fields, so later timer and observer re-renders reuse them.
        renderCallback = callback;
        render();
    }

    public void render(int type) {
        renderType = type;
        render();
    }

    public void render(int type, DspAdViewRenderCallback callback) {
        renderType = type;
        renderCallback = callback;
        render();
    }

    private void scheduleRender() {
        refreshTimer.start(new RenderRunnable(this), renderType);
    }

    private void startRefresh() {
        // Resumes periodic ticks after pauseRefresh; it does nothing before a timer exists.
        refreshTimer.schedule(renderType);
    }

    private void pauseRefresh() {
        refreshTimer.stopTask();
    }

    private void stopRefresh() {
        // Cancels the whole Timer and clears it, so a later render creates a new one.
        refreshTimer.dispose();
    }

    /**
     * 子类渲染广告数据
     * @param item
     */
    protected abstract void onRender(T item);

    /**
     * 获取广告类型
     */
    protected abstract int getAdDataType();

    @Override
    public void update(Observable observable, Object data) {
        // Called by a model after new ads arrive; it fetches again instead of using the
        // notification data.
        render();

    }

    public void setDetachedFromWindowCallback(AdDetachCallback callback) {
        detachCallback = callback;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining focus resumes refresh and losing it pauses refresh, for example when a dialog or
        // another activity takes focus.
        if (hasWindowFocus) {
            Logger.debug("AbsAdView", "onWindowFocusChanged: has focus and in screen");
            startRefresh();
        } else {
            pauseRefresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("AbsAdView", "ad view onDetachedFromWindow: ");
        // Stops the timer and lets DetachListener unregister this view from its model, so a
        // detached view gets no more updates.
        stopRefresh();
        if (detachCallback != null) {
            detachCallback.onDetached();
        }
    }
}
