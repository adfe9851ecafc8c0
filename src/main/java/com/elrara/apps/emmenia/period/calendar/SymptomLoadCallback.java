package com.elrara.apps.emmenia.period.calendar;

import com.elrara.apps.emmenia.period.symptom.Symptom;
import com.elrara.apps.emmenia.period.symptom.SymptomSelectListener;
import com.vanchu.libs.common.util.Logger;

import java.util.List;

class SymptomLoadCallback implements SymptomSelectListener{

    final PeriodDetailActivity activity;

    SymptomLoadCallback(PeriodDetailActivity activity){
        this.activity = activity;
    }
	@Override
	public void onSymptomsSelected(List<Symptom> list) {
        if (list == null) {
            activity.updateSymptomView(false);
            activity.calendarDataManager.setSymptomMarked(activity.year, activity.month, activity.calendarDays.get(activity.selectedIndex).getDayOfMonth(),false);
        } else {
            Logger.d(PeriodDetailActivity.TAG, "PeriodSymptomDialog,list: " + list.size());
            if (list.size() > 0) {
                activity.updateSymptomView(true);
                //save symptom mark true
                activity.calendarDataManager.setSymptomMarked(activity.year, activity.month, activity.calendarDays.get(activity.selectedIndex).getDayOfMonth(),
                        true);

            } else {
                activity.updateSymptomView(false);
                //save symptom mark false
                activity.calendarDataManager.setSymptomMarked(activity.year, activity.month, activity.calendarDays.get(activity.selectedIndex).getDayOfMonth(),
                        false);
            }
            activity.symptoms.clear();
            activity.symptoms.addAll(list);
            activity.symptomAdapter.notifyDataSetChanged();
            activity.calendarDataManager.saveSymptoms(activity.year, activity.month, activity.calendarDays.get(activity.selectedIndex).getDayOfMonth(),
                    activity.symptoms);
            if (list.size() > 0) {
                activity.calendarDays.get(activity.selectedIndex).setHasSymptoms(true);
            } else {
                activity.calendarDays.get(activity.selectedIndex).setHasSymptoms(false);
            }
            activity.calendarAdapter.notifyDataSetChanged();
        }
    }

}
