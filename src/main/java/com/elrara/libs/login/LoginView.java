/*
 * Login form view that holds the phone and code fields, the send-code and submit buttons and the
 * protocol link, all sharing one LoginClickListener. requestVerifyCode and submitLogin each check
 * the network and the phone format. They then start a captcha request or a login through
 * LoginManager, and callback objects that receive this view get the results. Two flags block
 * repeat requests while one is in flight, and the phone from the last code request must match the
 * phone submitted.
 */
package com.elrara.libs.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrara.libs.R;
import com.vanchu.libs.common.ui.ToastUtil;
import com.vanchu.libs.common.util.AppIdentity;
import com.vanchu.libs.common.util.Checker;

class LoginView extends RelativeLayout {

    /**
     * Package-visible, like verifyButton and both flags, so helper classes given this view can use
     * them.
     */
    LoginActionListener listener;
    private EditText phoneEdit;
    private EditText codeEdit;
    Button verifyButton;
    private CaptchaCountdownTimer countdownTimer;
    private QuickLoginClient phoneValidator;
    private LoginManager accountManager;
    /**
     * Phone from the latest code request. It stays empty until a request is made, and while empty
     * a login proceeds with no match check.
     */
    private String lastPhone;
    boolean sendingCode = false;
    boolean loggingIn = false;
    private Button submitButton;

    public LoginView(Context context) {
        super(context);
        initViews();
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflated with attachToRoot true, so the views become children of this layout and
     * findViewById works right after.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_dt_login, this, true);

        LoginClickListener listener = new LoginClickListener(this);
        submitButton = (Button)findViewById(R.id.dt_login_submit_btn);
        submitButton.setOnClickListener(listener);
        TextView protocolView = (TextView)findViewById(R.id.dt_login_protocol_txt);
        protocolView.setOnClickListener(listener);
        protocolView.setText(getContext().getString(R.string.app_name) + "用户协议");
        verifyButton = (Button)findViewById(R.id.dt_login_verify_btn);
        verifyButton.setOnClickListener(listener);
        phoneEdit = (EditText)findViewById(R.id.dt_login_phone_edt);
        codeEdit = (EditText)findViewById(R.id.dt_login_verify_edt);

        phoneValidator = new QuickLoginClient(getContext());
        accountManager = LoginManager.getInstance(getContext());
    }

    /**
     * Checks run in this order: in-flight guard, network, phone format, empty code, phone match.
     * Every failure after the guard shows a toast and stops.
     */
    final void submitLogin() {
        if (loggingIn) {
            return;
        }

        if (!checkNetwork()) {
            return;
        }

        String phone = phoneEdit.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }

        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getContext(), "你还没有输入验证码哦");
            return;
        }
        // For example, if a code was sent to one number and a different number is typed
        // afterwards, the submit is refused.
        if (!TextUtils.isEmpty(lastPhone) && !phone.equals(lastPhone)) {
            ToastUtil.show(getContext(), "手机号与验证码不匹配，修改手机后要重新获取验证码哦");
            return;
        }

        // The cast needs this view to sit directly in an Activity context.
        AppIdentity.hideSoftInput((Activity)getContext());
        login(phone, code);
    }

    private void login(String phone, String code) {
        // Set before the request, so further taps are ignored while it runs.
        loggingIn = true;
        accountManager.login(phone, code, new SubmitCallbackImpl(this));
    }

    final void notifyCountdown() {
        if (listener != null) {
            listener.onCountdownStart();
        }
    }

    final void requestVerifyCode() {
        if (sendingCode) {
            return;
        }

        if (!checkNetwork()) {
            return;
        }

        String phone = phoneEdit.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // Stored before sending, so later submits are compared with this number even if the
        // request fails.
        lastPhone = phone;

        AppIdentity.hideSoftInput((Activity)getContext());
        sendVerifyCode(lastPhone);
    }

    private boolean checkNetwork() {
        if (!Checker.isNetworkConnected(getContext())) {
            ToastUtil.show(getContext(), R.string.dt_network_exception);
            return false;
        }
        return true;
    }

    private boolean checkPhone(String phone) {
        if (!phoneValidator.isValidPhone(phone)) {
            ToastUtil.show(getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void sendVerifyCode(String phone) {
        sendingCode = true;
        phoneValidator.sendCaptcha(phone, new CaptchaListenerImpl(this));
    }

    /**
     * Requires the hosting context to be a DTLoginActivity.
     */
    final void onProtocolClick() {
        ((DTLoginActivity) getContext()).onProtocolClick();
    }

    final void startCountdown() {
        // Counts down 60 seconds in one-second steps, with this view passed to the timer.
        countdownTimer = new CaptchaCountdownTimer(this, 60000L, 1000L);
        countdownTimer.start();
    }

    /**
     * 设置事件监听
     */
    public void setListener(LoginActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置登录按钮背景
     */
    public void setSubmitBackground(int backgroundResId) {
        // Zero or negative IDs leave the layout's background in place.
        if (backgroundResId > 0) {
            submitButton.setBackgroundResource(backgroundResId);
        }
    }

    /**
     * 设置手机号图标
     */
    public void setPhoneIcon(int resId) {
        if (resId > 0) {
            ImageView iconView = (ImageView)findViewById(R.id.login_phone_icon);
            iconView.setImageResource(resId);
        }
    }

    /**
     * 设置验证码图标
     */
    public void setVerifyIcon(int resId) {
        if (resId > 0) {
            ImageView iconView = (ImageView)findViewById(R.id.login_verify_icon);
            iconView.setImageResource(resId);
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // Null until a countdown starts, so cancelling before that does nothing.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
