/*
 * Splash screen built on SplashScreenActivity. Its hooks set a white background, the logo, the app
 * name as title, a description subtitle and no flag. getTargetActivityClass picks the screen to
 * open next. onCreate also initialises the ad configuration with SDK debugging off and the testing
 * flag taken from ServerSettings.testMode.
 */
package com.elrara.apps.emmenia.splashscreen;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.config.ServerSettings;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;
import com.elrara.dsp.dtdsp.DspAdConfigCenter;
import com.elrara.libs.splashscreen.SplashScreenActivity;

public class WelcomeActivity extends SplashScreenActivity {

    @Override
    protected Class<?> getTargetActivityClass() {
        // Once PeriodManager has a state enabled, the period index opens; otherwise the state
        // setting screen opens.
        if (PeriodManager.getInstance().isStateEnabled()) {
            return PeriodIndexActivity.class;
        }
        return UserStateSettingActivity.class;
    }

    @Override
    protected void setupBackground(RelativeLayout bgLayout) {
        bgLayout.setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    protected void setupLogo(ImageView logo) {
        logo.setImageResource(R.drawable.logo);
    }

    @Override
    protected void setupTitle(TextView titleView) {
        titleView.setText(R.string.app_name);
        titleView.setTextColor(getResources().getColor(R.color.text1));
        // getDimension already returns pixels, so the size is passed with COMPLEX_UNIT_PX; the
        // default sp unit would scale it a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xl));
    }

    @Override
    protected void setupSubTitle(TextView subTitleView) {
        subTitleView.setText(R.string.whats_app_desc);
        subTitleView.setTextColor(getResources().getColor(R.color.text1));
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xl));
    }

    @Override
    protected void setupFlag(ImageView flagView) {
        // Nothing to do
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DspAdConfigCenter.init only logs a warning and skips SDK setup if setupDt has not stored
        // an app id before this call.
        DspAdConfigCenter.init(getApplicationContext(), false, ServerSettings.testMode);
    }
}
