/*
 * Feeds the period analysis list from a list of rows. Each row view is inflated once through a
 * holder kept in the view's tag. The last row gets the highlight colour and all others the normal
 * colour. Each row shows date, cycle length and duration as text.
 */
package com.elrara.apps.emmenia.period.analyze;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

//适配器
public class PeriodAnalyzeAdapter extends BaseAdapter {

	public Context context = null;
	private List<PeriodAnalyzeItem> records = null;     
	
	/**
	 * Being private, this constructor cannot be used from outside, so callers must supply a
	 * context and records.
	 */
	@SuppressWarnings("unused")
	private PeriodAnalyzeAdapter(){
		
	}
	
	public PeriodAnalyzeAdapter(Context context, List<PeriodAnalyzeItem> records){
		
		this.context = context;
		this.records = records;		
	}
	
	@Override
	public int getCount() {
			
		// Requires a non-null records list; the adapter keeps the caller's list reference.
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		
		return this.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PeriodAnalyzeViewHolder holder;
		
		// A new view gets a holder stored as its tag, so recycled views skip inflation and view
		// lookups.
		if( null == convertView ){
			
			holder = new PeriodAnalyzeViewHolder(this);
			
			convertView = holder.rootView;
			convertView.setTag(holder);
		}
		else{
			
			holder = (PeriodAnalyzeViewHolder) convertView.getTag();
		}
				
		// Colour is set in both branches because a recycled view may still carry the highlight
		// from an earlier last row.
		if( this.records.size() == position + 1 ){   //最后一行
			
			holder.setHighlighted();
		}
		else{
			
			holder.setNormal();
		}
		
		//开始时间，周期时长，经期时长，平均
		PeriodAnalyzeItem item =  records.get(position);
		
		holder.dateText.setText(item.getDate());		
		// Numbers are concatenated into strings because setText with an int would treat it as a
		// resource id.
		holder.cycleText.setText(item.getCyclePeriod()+"");
		holder.durationText.setText(item.getDuration()+"");
		
		return convertView;
	}
}
