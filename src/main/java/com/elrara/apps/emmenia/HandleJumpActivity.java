/*
 * Base activity that sends push jump strings to LinkHandler and recolours the status bar after
 * either setContentView overload. Start-up work runs unless the launching intent sets init_logic
 * to false: it records the activation time, initialises stats and shows an interstitial, then
 * uploads device info and forwards events to StatAgent on each resume and pause. Code that opens a
 * screen without this work marks the intent with setInitLogic before starting it.
 */
package com.elrara.apps.emmenia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrara.apps.emmenia.common.StatusBarUtils;
import com.elrara.apps.emmenia.push.PushTimeRecorder;
import com.elrara.libs.report.InfoUploader;
import com.elrara.libs.interstitial.InterstitialManager;
import com.elrara.libs.stat.StatAgent;
import com.elrara.libs.push.PushJumpHandleActivity;

public abstract class HandleJumpActivity extends PushJumpHandleActivity {

	/**
	 * This is the same extra name HandleJumpMainActivity reads, so an intent flagged through
	 * either class's setInitLogic affects both.
	 */
	private static final String KEY_INIT = "init_logic";

	public static void setInitLogic(Intent intent, boolean initLogic) {
		intent.putExtra(KEY_INIT, initLogic);
	}
	
	private boolean initLogic;

	@Override
	protected void handleJump(String jump) {
        LinkHandler.execute(this, jump);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		applyStatusBarColor();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		applyStatusBarColor();
	}

	/**
	 * 调用setContentView之后调整statusBar的颜色
	 */
	protected void applyStatusBarColor() {
		StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// Defaults to true when the extra is absent, so only intents explicitly marked false skip
		// the work; onResume and onPause reuse this stored value.
		initLogic = intent.getBooleanExtra(KEY_INIT, true);
		if (initLogic) {
			PushTimeRecorder.saveLastActivateTime(this, System.currentTimeMillis());
			StatAgent.init(this);
			InterstitialManager popupWindowManager = new InterstitialManager(this);
			popupWindowManager.show(new ActivityJumpCallback(this));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (initLogic) {
			InfoUploader.uploadDeviceInfo(getApplicationContext());
			StatAgent.onResume();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (initLogic) {
			StatAgent.onPause();
		}
	}
}
