/*
 * Shows a splash screen whose background, logo, title, subtitle and corner flag are filled in by
 * subclasses, then after one second opens the subclass's target activity and closes itself.
 * onCreate inflates the layout, hands each view to its setup hook in turn, and posts the delayed
 * switch on a Handler.
 */
package com.elrara.libs.splashscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrara.libs.R;
import com.elrara.libs.common.BaseActivity;

/**
 * 启动页：子类设置背景、图标、标题、副标题和角标，停留片刻后打开目标页面
 */
public abstract class SplashScreenActivity extends BaseActivity {
    protected static final long SPLASH_MILLIS = 1000L;

    protected abstract Class<?> getTargetActivityClass();

    protected abstract void setupBackground(RelativeLayout bgLayout);

    protected abstract void setupLogo(ImageView logo);

    protected abstract void setupTitle(TextView titleView);

    protected abstract void setupSubTitle(TextView subTitleView);

    protected abstract void setupFlag(ImageView flagView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById hands null views to the
        // hooks.
        setContentView(R.layout.activity_splash);
        setupBackground((RelativeLayout) findViewById(R.id.splash_default_layout));
        setupLogo((ImageView) findViewById(R.id.splash_logo_imageview));
        setupTitle((TextView) findViewById(R.id.splash_app_name_textview));
        setupSubTitle((TextView) findViewById(R.id.splash_slogan_textview));
        setupFlag((ImageView) findViewById(R.id.splash_first_logo));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the switch if the splash is already finishing, for example after back was
                // pressed, so the target is not opened late.
                if (!isFinishing()) {
                    startActivity(new Intent(SplashScreenActivity.this, getTargetActivityClass()));
                    finish();
                }
            }
        }, SPLASH_MILLIS);
    }
}
