/*
 * Base screen for login by phone number and verification code. Subclasses supply icons, a button
 * background, a default phone number and callbacks. onCreate inflates the layout and wires up the
 * title bar, an optional extra view and the LoginView. LoginListener, set as the view's listener,
 * carries the view's events back to this activity. The soft keyboard is hidden on pause, and the
 * countdown is cancelled on destroy.
 */
package com.elrara.libs.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.elrara.libs.R;
import com.elrara.libs.common.BaseActivity;
import com.elrara.libs.common.title.HeadTitleBar;
import com.vanchu.libs.common.util.AppIdentity;

public abstract class DTLoginActivity extends BaseActivity {

    private LoginView loginView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupViews();
    }

    private void setupViews() {
        HeadTitleBar headbar = new HeadTitleBar(getWindow().getDecorView());
        headbar.getTitleText().setText("登录");
        headbar.setLeftClickListener(new FinishClickListener(this));
        // A non-empty default phone replaces the left title text; an empty or null one leaves the
        // layout's text in place.
        String currentPhone = getDefaultPhone();
        if (!TextUtils.isEmpty(currentPhone)) {
            headbar.getLeftText().setText(currentPhone);
        }

        FrameLayout otherFrame = (FrameLayout)findViewById(R.id.login_other_layout);
        View otherView = getOtherView();
        if (otherView != null) {
            otherFrame.addView(otherView);
        }

        loginView = (LoginView)findViewById(R.id.login_loginview);
        loginView.setListener(new LoginListener(this));
        // LoginView's setters skip IDs of zero or below, so a subclass can return 0 to keep the
        // layout defaults.
        int buttonResId = getSubmitBackgroundRes();
        loginView.setSubmitBackground(buttonResId);
        int resId = getPhoneIconRes();
        loginView.setPhoneIcon(resId);
        resId = getVerifyIconRes();
        loginView.setVerifyIcon(resId);
    }

    /**
     * 获取其它的自定义布局
     */
    protected View getOtherView() {
        return null;
    }

    /**
     * 获取登录按钮背景资源ID
     */
    protected abstract int getSubmitBackgroundRes();

    /**
     * 获取默认手机号
     */
    protected abstract String getDefaultPhone();

    /**
     * 获取手机号左侧图标
     */
    protected abstract int getPhoneIconRes();

    /**
     * 获取验证码左侧图标
     */
    protected abstract int getVerifyIconRes();

    /**
     * Called through LoginListener when LoginView reports that the code countdown has started.
     */
    protected abstract void onCountdownStart();

    /**
     * 点击用户协议，由子类打开协议页
     */
    protected void onProtocolClick() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppIdentity.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loginView is assigned only in setupViews, so this depends on onCreate having run.
        loginView.cancelCountdown();
    }
}
