/*
 * Binds the dialog's symptom list to checkbox rows. Each bind reuses or creates a holder and hides
 * the divider on the final row. It also sets the name and checked state. Finally it attaches a
 * fresh click listener that writes the box's state back to the symptom at that position.
 */
package com.elrara.apps.emmenia.period.symptom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.List;

public class SymptomAdapter extends BaseAdapter {
	
	Context context = null;
	List<Symptom> symptoms = null;	
	
	@SuppressWarnings("unused")
	private SymptomAdapter(){
		
	}
	
	public SymptomAdapter(Context context, List<Symptom> symptoms){
		
		this.context = context;
		this.symptoms = symptoms;
	}

	@Override
	public int getCount() {
	
		return symptoms.size();
	}

	@Override
	public Object getItem(int position) {
		
		return this.symptoms.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SymptomViewHolder holder;
		// A new row gets a holder stored in its tag; recycled rows take theirs back from the tag.
		if( null == convertView ){
			
			holder = new SymptomViewHolder(this);
			convertView = holder.rootView;
			convertView.setTag(holder);	
		
		}else{
			
			holder = (SymptomViewHolder) convertView.getTag();
		}	
		
		// Both branches matter because a recycled row may have been the last one before.
		if( position  == this.symptoms.size() - 1){
			
			holder.divider.setVisibility(View.GONE);
		}else{
			
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		Symptom symptom =  symptoms.get(position);
		CheckBox checkBox = holder.checkBox;
		// The state is set before the new click listener is attached, and setChecked fires no
		// click listener, so binding does not alter the model.
		checkBox.setChecked(symptom.isChecked());
		
		holder.nameText.setText(symptom.getName());
		// A new listener per bind replaces the one from the view's earlier position, so a click
		// updates the symptom now shown.
		checkBox.setOnClickListener(new SymptomCheckListener(this, checkBox, symptom, position));
		
		return convertView;
	}
}
