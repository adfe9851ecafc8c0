/*
 * Abstract main screen base that sends open-app stats on each creation, after the parent's init
 * and rating logic have run. It also requires two back presses within 2000 ms to exit.
 */
package com.elrara.apps.emmenia;

import android.os.Bundle;
import android.view.KeyEvent;

import com.elrara.libs.report.InfoUploader;
import com.vanchu.libs.common.ui.ToastUtil;

public abstract class MainActivity extends HandleJumpMainActivity {

    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initModules();
    }

    /**
     * 添加模块
     */
    private void initModules() {
        InfoUploader.sendOpenAppStats(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A first press, or one more than 2000 ms after the last, only stores the time and
            // shows a toast, consuming the key. For example, presses at 0 and 1500 ms finish the
            // activity and the key still reaches super.
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime;
                ToastUtil.show(this, "再按一次退出应用");
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
