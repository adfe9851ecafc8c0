/*
 * Activity base that forwards resume and pause to LogConfig and records when onDestroy has run,
 * which later code can query through hasDestroyed.
 */
package com.elrara.libs.common;

import android.support.v4.app.FragmentActivity;

import com.welsatix.log.LogConfig;

public class BaseActivity extends FragmentActivity {
    private boolean destroyed = false;

    @Override
    protected void onResume() {
        super.onResume();
        LogConfig.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogConfig.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    public boolean hasDestroyed(){
        return destroyed;
    }
}
