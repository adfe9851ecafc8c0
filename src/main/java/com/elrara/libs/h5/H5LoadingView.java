/*
 * An overlay for web pages with three states: hidden, loading (a layout with a looping text
 * animation over ".", ".." and "...") and error (a tappable tips layout). setState switches the
 * layouts and starts or cancels the animation. Tapping the tips calls the refresh listener if one
 * is set. Detaching from the window cancels the animation.
 */
package com.elrara.libs.h5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrara.libs.R;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 网页的加载中 / 加载失败视图
 */
public class H5LoadingView extends FrameLayout {
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_LOADING = 2;

    TextView textView;
    private View loadingLayout;
    private View tipsLayout;
    private ImageView loadingImage;
    private TextView descView;
    private ValueAnimator animator;
    private OnRefreshListener refreshListener;

    public H5LoadingView(Context context) {
        this(context, null);
    }

    public H5LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_h5_loading, this);
        loadingLayout = findViewById(R.id.h5_loading_loading_layout);
        loadingImage = (ImageView) findViewById(R.id.h5_loading_loading_imageview);
        descView = (TextView) findViewById(R.id.h5_loading_loading_desc_txt);
        textView = (TextView) findViewById(R.id.h5_loading_loading_anim_txt);
        tipsLayout = findViewById(R.id.h5_loading_tips_layout);
        tipsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setLoadingDrawable(int resId) {
        loadingImage.setImageResource(resId);
    }

    public void setLoadingStr(String text) {
        descView.setText(text);
    }

    /**
     * Each layout is set independently. For example, STATE_ERROR shows this view and the tips and
     * hides the loading layout. Any other value keeps the view visible with both layouts gone.
     * Leaving loading cancels the animator if one was made.
     */
    public void setState(int state) {
        setVisibility(state == STATE_HIDDEN ? GONE : VISIBLE);
        loadingLayout.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        tipsLayout.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        if (state == STATE_LOADING) {
            startAnimation();
        } else if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Builds the animator once, on first use, and reuses it afterwards: it cycles the text
     * property over the three dot strings every 900 ms and repeats until cancelled.
     */
    private void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofPropertyValuesHolder(
                    PropertyValuesHolder.ofObject("text", new TextEvaluator(this), ".", "..", "..."));
            animator.setDuration(900);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new TextUpdateListener(this));
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this cancel, the infinitely repeating animator would keep running after the view
        // leaves the window.
        if (animator != null) {
            animator.cancel();
        }
    }
}
