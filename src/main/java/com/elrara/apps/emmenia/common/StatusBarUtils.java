/*
 * Colors the system status bar for an activity, after darkening the color by an alpha. On Lollipop
 * and later it sets the window's bar color directly. On KitKat it makes the bar translucent, adds
 * a colored view of the bar's height to the decor view and fits the content below it. Earlier
 * systems are left unchanged, and the bar height is kept in a static field shared by all callers.
 */
package com.elrara.apps.emmenia.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 系统状态栏操作
 */
public class StatusBarUtils {

    /**
     * 设置状态栏颜色,状态栏预留空间，然后遮住APP上方的Actionbar(状态栏不旋转，状态栏和APP Actionbar对齐)
     * 通过Alpha，可以实现半透明效果
     * 兼容4.4以上系统，不支持4.4一下
     */
    public static void setStatusBarColorWithAlpha(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window paints a status bar color only while this flag is set and the translucent
            // flag is cleared.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(color, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //兼容
            // A translucent status bar lets the layout draw under it, so the added view shows
            // through as the bar's color.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusBarView(activity, color, alpha);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(statusBarView);
            applyFitsSystemWindows(activity);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Alpha 0 gives blendColor a factor of 1, so the color passes through unchanged apart from
        // being made fully opaque.
        setStatusBarColorWithAlpha(activity, color, 0);
    }

    private static View createStatusBarView(Activity activity, int color, int alpha) {
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(blendColor(color, alpha));
        return statusBarView;
    }

    @TargetApi(14)
    private static void applyFitsSystemWindows(Activity activity) {
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) parent.getChildAt(0);
        // Fitting system windows pads the root by the bar's inset, so its content starts below the
        // added bar view.
        rootView.setFitsSystemWindows(true);
        rootView.setClipToPadding(true);
    }

    /**
     * Zero means the height is not yet known; once it is positive it is reused by every later
     * call.
     */
    private static int statusBarHeight = 0;

    private static int getStatusBarHeight(Context context) {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        statusBarHeight = rect.top;
        if (statusBarHeight == 0) {
            //通过系统资源标识拿到status_bar_height
            int height = 0;
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                height = context.getResources().getDimensionPixelSize(resId);
            }
            // If both lookups give 0, the cache stays empty and the next call tries again.
            statusBarHeight = height;
        }
        return statusBarHeight;
    }

    private static int blendColor(int color, int alpha){
        // Scales each channel toward black by alpha/255 and forces full opacity. For 0xFF8040 with
        // alpha 128 the factor is about 0.498, which gives channels 127, 64 and 32, so the result
        // is 0xFF7F4020.
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }

}
