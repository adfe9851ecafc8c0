/*
 * Applies the symptoms chosen for the selected day, which is the cell at _selectedIndex in the
 * current _year and _month. It updates the symptom indicator and stores the day's has-symptoms
 * mark through the controller. For a non-null list, it also replaces the shown list, saves it,
 * flags the grid cell and refreshes the grid.
 */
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
        // A null list only clears the indicator and the stored mark; the shown list, saved
        // symptoms and grid cell stay as they were.
        if (list == null) {
            activity.updateSymptomView(false);
            activity._calendarDataManager.setSymptomMarked(activity._year, activity._month, activity._calendarDays.get(activity._selectedIndex).getDayOfMonth(),false);
        } else {
            Logger.d(PeriodDetailActivity.TAG, "PeriodSymptomDialog,list: " + list.size());
            if (list.size() > 0) {
                activity.updateSymptomView(true);
                //save symptom mark true
                activity._calendarDataManager.setSymptomMarked(activity._year, activity._month, activity._calendarDays.get(activity._selectedIndex).getDayOfMonth(),
                        true);

            } else {
                activity.updateSymptomView(false);
                //save symptom mark false
                activity._calendarDataManager.setSymptomMarked(activity._year, activity._month, activity._calendarDays.get(activity._selectedIndex).getDayOfMonth(),
                        false);
            }
            // Example: two picked symptoms give a stored mark of true, a saved list of two and a
            // cell with hasSymptoms true. An empty list saves an empty list and clears both.
            activity._symptomData.clear();
            activity._symptomData.addAll(list);
            activity._symptomAdapter.notifyDataSetChanged();
            activity._calendarDataManager.saveSymptoms(activity._year, activity._month, activity._calendarDays.get(activity._selectedIndex).getDayOfMonth(),
                    activity._symptomData);
            if (list.size() > 0) {
                activity._calendarDays.get(activity._selectedIndex).setHasSymptoms(true);
            } else {
                activity._calendarDays.get(activity._selectedIndex).setHasSymptoms(false);
            }
            activity._calendarAdapter.notifyDataSetChanged();
        }
    }

}
