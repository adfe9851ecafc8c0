/*
 * Row click handler for the symptom list that toggles the row's checkbox and copies the new state
 * into the matching symptom.
 */
package com.elrara.apps.emmenia.period.symptom;

import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener{

	final SymptomDialog dialog;
	
	DialogItemClickListener(SymptomDialog dialog){
		
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The tag is the holder set by the adapter. position indexes the dialog's symptom list,
		// the same list the adapter shows.
		SymptomViewHolder holder = (SymptomViewHolder) view.getTag();
		holder.checkBox.toggle();
		Symptom symptom = (Symptom) this.dialog.symptoms.get(position);
		if (holder.checkBox.isChecked()) {
			symptom.setChecked(true);
		} else {
			symptom.setChecked(false);
		}
		
		this.dialog.symptoms.set(position, symptom);		
	}
}
