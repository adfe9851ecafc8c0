/*
 * Click handler that closes the given period analysis activity by calling finish on it.
 */
package com.elrara.apps.emmenia.period.analyze;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	
	final PeriodAnalyzeIndexActivity activity;
	
	FinishOnClickListener(PeriodAnalyzeIndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
	
}
