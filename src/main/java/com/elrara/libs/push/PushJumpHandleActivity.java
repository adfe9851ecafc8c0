/*
 * Routes a push link to the subclass. On first creation and on each new intent, an intent whose
 * "from" extra is "push" and whose link is non-empty has that link passed to handleJump.
 */
package com.elrara.libs.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrara.libs.common.BaseActivity;

/**
 * 点击推送通知后打开的页面：由 PushJumpService 带上 link 启动，交给子类处理跳转
 */
public abstract class PushJumpHandleActivity extends BaseActivity {

    protected abstract void handleJump(String link);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance skips this step, so recreating the activity does not repeat the
        // jump.
        if (savedInstanceState == null) {
            jumpFrom(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        jumpFrom(intent);
    }

    private void jumpFrom(Intent intent) {
        if (intent == null || !"push".equals(intent.getStringExtra("from"))) {
            return;
        }
        String link = intent.getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            handleJump(link);
        }
    }
}
