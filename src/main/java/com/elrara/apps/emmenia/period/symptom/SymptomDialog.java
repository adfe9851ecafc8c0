/*
 * Builds a symptom picker dialog. The constructor inflates the layout, creates the dialog and
 * binds the cancel, confirm and row-click listeners. It then builds the symptom list from the id
 * and name resource arrays, checking an item when its name matches a trimmed initial name. The
 * package-visible dialog, symptoms and listener fields are shared with those listener classes;
 * callers then call show.
 */
package com.elrara.apps.emmenia.period.symptom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.elrara.apps.emmenia.R;
import com.vanchu.libs.common.ui.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SymptomDialog {
	
	final String TAG = SymptomDialog.class.getSimpleName();
	
	private Context context = null;	
	/**
	 * The cancel and confirm listeners treat a null dialog as nothing to close.
	 */
	Dialog dialog = null;
	
	private ListView listView = null;
	private Button cancelButton = null;
	private Button confirmButton = null;
	/**
	 * The adapter shows this same list instance, so row and checkbox clicks change what the
	 * confirm handler reads.
	 */
	List<Symptom> symptoms = null;
	private SymptomAdapter adapter = null;
	SymptomSelectListener listener = null;
	
	/**
	 * Only the names of these are used for preselection; their ids and checked flags are ignored.
	 */
	private List<Symptom> initialSymptoms = null;
		
	public SymptomDialog(Context context, List<Symptom> symptoms, SymptomSelectListener listener){		
		
		this.context = context;
		this.listener = listener;	
		this.initialSymptoms = symptoms;
		
		// initView must run first because loadSymptoms sets its adapter on the list view created
		// there.
		initView();
		loadSymptoms();						
	}
	
	private void initView(){		
		
		View contentView = LayoutInflater.from(context).inflate(R.layout.symptom_dialog, null);
		listView = (ListView) contentView.findViewById(R.id.symptom_dialog_listview);
		cancelButton = (Button) contentView.findViewById(R.id.symptom_dialog_cancel_button);
		confirmButton = (Button) contentView.findViewById(R.id.symptom_dialog_confirm_button);		
		dialog = DialogUtil.createDialog(context, contentView,
				R.style.common_dialog,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				0.5f, true);
		
		bindCancel();
		bindConfirm();		
		bindItemClick();		
	}
	
	private void loadSymptoms(){
		
		symptoms = new ArrayList<Symptom>();
		
		int[] ids = context.getResources().getIntArray(R.array.symptoms_id);
		String[] names = context.getResources().getStringArray(R.array.symptoms_name);
		
		// If the two arrays differ in length nothing is loaded, leaving an empty list and no
		// adapter.
		if( names.length == ids.length ){
			
			for(int i = 0; i < names.length; i++){
				
				Symptom symptom = new Symptom();
				String name = names[i];
				String trimName = null;
				int id = ids[i];				
				
				// A null resource name becomes empty, and an empty name never matches because
				// empty trimmed names are rejected below.
				if (null == name) {
					name = "";
				}
				symptom.setId(id);
				symptom.setName(name);
				
				boolean checked = false;				
				if (initialSymptoms != null && initialSymptoms.size() > 0) {
					boolean isBreak = false;
					for (int j = 0; j < initialSymptoms.size(); j++) {
						String n = initialSymptoms.get(j).getName();
						// Only the initial name is trimmed, so " cramp " matches a resource name
						// "cramp" but not the reverse.
						trimName = (null == n) ? "" : n.trim();
						
						// The first match checks the item and ends the search.
						if (trimName.equals(name) && !trimName.equals("")) {
							checked = true;
							isBreak = true;
						}
						
						if (isBreak) {
							break;
						}
					}					
				}
				symptom.setChecked(checked);
				
				symptoms.add(symptom);				
			}			
			adapter = new SymptomAdapter(context, symptoms);
			listView.setAdapter(adapter);		
			
			adapter.notifyDataSetChanged();
		}
	}	
	
	public void show(){
		
		dialog.show();
	}
	
	private void bindCancel(){
		
		cancelButton.setOnClickListener(new DialogCancelListener(this));
	}	
		
	private void bindConfirm(){		
		
		confirmButton.setOnClickListener(new DialogConfirmListener(this));
	}	
	
	private void bindItemClick(){
		
		listView.setOnItemClickListener(new DialogItemClickListener(this));		
	}
}
