/*
 * Cancel button handler: cancels the symptom dialog's underlying dialog if one exists, without
 * notifying the selection listener.
 */
package com.elrara.apps.emmenia.period.symptom;

import android.view.View;

class DialogCancelListener implements View.OnClickListener{

	final SymptomDialog dialog;	
	DialogCancelListener(SymptomDialog dialog){
		
		this.dialog = dialog;		
	}	
	
	@Override
	public void onClick(View v) {
	
		if( null != this.dialog.dialog ){
			
			this.dialog.dialog.cancel();
		}
	}	
}
