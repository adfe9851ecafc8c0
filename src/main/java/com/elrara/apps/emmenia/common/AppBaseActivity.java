/*
 * Applies the app's status bar color each time an activity sets its content, so every subclass
 * gets the same bar without extra calls.
 */
package com.elrara.apps.emmenia.common;

import android.view.View;

import com.elrara.apps.emmenia.R;
import com.elrara.libs.common.BaseActivity;

/**
 * 做各种App BaseActivity需要的共同处理
 */
public class AppBaseActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // This runs after super.setContentView because on KitKat StatusBarUtils styles the first
        // child of the content view, and that child exists only once a layout is set.
        applyStatusBarColor();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyStatusBarColor();
    }



    protected void applyStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
    }

}
