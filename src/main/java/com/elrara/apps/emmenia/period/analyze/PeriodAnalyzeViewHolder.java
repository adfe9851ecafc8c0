/*
 * Holds one inflated analysis row and its text views so the adapter can rebind recycled rows
 * without repeated lookups. Its two colour methods read a colour resource through the adapter's
 * context. Each applies that colour to the date, cycle and duration texts. The marker view is
 * looked up but left untouched by both.
 */
package com.elrara.apps.emmenia.period.analyze;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrara.apps.emmenia.R;

class PeriodAnalyzeViewHolder {
			
	public View rootView = null;		//整列
	public TextView dateText = null;
	public TextView cycleText = null;
	public TextView durationText = null;
	public TextView markerView = null;
	
	final PeriodAnalyzeAdapter adapter;
	
	public PeriodAnalyzeViewHolder(PeriodAnalyzeAdapter adapter){	
		
		rootView = null;
		dateText = null;
		cycleText = null;
		durationText = null;
		markerView = null;
		this.adapter = adapter;
		
		// Inflated with a null parent, so the row's root layout attributes are not resolved
		// against the list at this point.
		rootView = LayoutInflater.from(adapter.context).inflate(R.layout.period_analyze_index_list_item, null);
		
		dateText = (TextView) rootView.findViewById(R.id.period_analyze_index_item_date);
		cycleText = (TextView) rootView.findViewById(R.id.period_analyze_index_item_cycle);
		durationText = (TextView) rootView.findViewById(R.id.period_analyze_index_item_duration);
		markerView = (TextView) rootView.findViewById(R.id.period_analyze_index_item_marker);
	}
	
	void setHighlighted(){
		
		// The colour is read from resources on every call, so the adapter's context must be
		// non-null whenever a row is bound.
		int textColor = adapter.context.getResources().getColor(R.color.period_analyze_index_item_highlight);		
		dateText.setTextColor(textColor);
		cycleText.setTextColor(textColor);
		durationText.setTextColor(textColor);
	}
	
	void setNormal(){
		
		int textColor = adapter.context.getResources().getColor(R.color.period_analyze_index_item_normal);		
		dateText.setTextColor(textColor);
		cycleText.setTextColor(textColor);
		durationText.setTextColor(textColor);
	}
}
