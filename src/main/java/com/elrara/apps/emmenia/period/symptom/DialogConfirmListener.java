/*
 * Confirm button handler. It collects the checked symptoms from the dialog's list, logs their
 * names, hands them to the selection listener and then dismisses the dialog.
 */
package com.elrara.apps.emmenia.period.symptom;

import android.view.View;

import com.vanchu.libs.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

class DialogConfirmListener implements View.OnClickListener{
	
	final SymptomDialog dialog;	
	
	DialogConfirmListener( SymptomDialog dialog ){		
		
		this.dialog = dialog;		
	}
	
	@Override
	public void onClick(View v) {
		
		if (null != dialog.dialog) {
			List<Symptom> symptomList = null;
			// With a null or empty list the listener is not called; with items but none checked it
			// receives an empty list.
			if (null != dialog.symptoms && dialog.symptoms.size() > 0) {
				symptomList = new ArrayList<Symptom>();
				StringBuffer buffer = new StringBuffer("症状：");
				for (int i = 0; i < dialog.symptoms.size(); i++) {
					if (dialog.symptoms.get(i).isChecked()) {
						buffer.append(dialog.symptoms.get(i).getName() + "，");
						symptomList.add(dialog.symptoms.get(i));
					}
				}
				Logger.log(dialog.TAG, buffer.toString());
				if (null != dialog.listener) {
					dialog.listener.onSymptomsSelected(symptomList);
				}
			}
			// Dismissal happens whether or not the listener was notified.
			dialog.dialog.dismiss();
		}		
	}
}
