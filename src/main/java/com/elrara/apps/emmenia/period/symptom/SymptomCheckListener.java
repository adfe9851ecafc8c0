/*
 * Checkbox click handler. After the click has toggled the box, it copies the box's state into the
 * bound symptom and stores that symptom back at its position in the adapter's list.
 */
package com.elrara.apps.emmenia.period.symptom;

import android.view.View;
import android.widget.CheckBox;

class SymptomCheckListener implements View.OnClickListener{

	final SymptomAdapter adapter;
	final CheckBox checkBox;
	final Symptom symptom;
	final int position;
	
	SymptomCheckListener(SymptomAdapter adapter, CheckBox checkBox, Symptom symptom, int position){
		
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.symptom = symptom;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (checkBox.isChecked()) {
			symptom.setChecked(true);				
		} else {
			symptom.setChecked(false);
		}
		// The adapter's list is the dialog's list, so the confirm handler sees this change.
		adapter.symptoms.set(position, symptom);
	}	
}
