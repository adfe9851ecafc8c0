/*
 * Holds one inflated symptom row with its name text, checkbox and divider, found once so the
 * adapter can rebind recycled rows. It inflates through the adapter's context, which must already
 * be set.
 */
package com.elrara.apps.emmenia.period.symptom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;

public class SymptomViewHolder {
	
	final SymptomAdapter adapter;
	public View rootView = null;
	public TextView nameText = null;
	public CheckBox checkBox = null;
	public TextView divider = null;
	
	SymptomViewHolder(SymptomAdapter adapter){
		
		this.adapter = adapter;
		rootView = null;
		nameText = null;
		checkBox = null;
		divider = null;
		
		rootView = LayoutInflater.from(adapter.context).inflate(R.layout.symptom_dialog_list_item, null);
		nameText = (TextView) rootView.findViewById(R.id.symptom_dialog_list_item_name);
		checkBox = (CheckBox) rootView.findViewById(R.id.symptom_dialog_list_item_checkbox);
		// The divider is cast to TextView, so the layout element with this id must be one.
		divider = (TextView) rootView.findViewById(R.id.symptom_dialog_list_item_divider);
	}
}
