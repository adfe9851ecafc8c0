/*
 * Callback through which the confirm button hands back the symptoms checked at that moment.
 */
package com.elrara.apps.emmenia.period.symptom;

import java.util.List;

//症状列表选择
public interface SymptomSelectListener {
	
	public void onSymptomsSelected(List<Symptom> symptoms);
	
}
