/*
 * Holds per-day symptom records with the time of the last change, and converts them to and from
 * JSON under the keys saveTime and data. The merge methods update the entry for a matching date or
 * append a new one, stamping saveTime with the current clock.
 */
package com.elrara.apps.emmenia.period.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.vanchu.libs.common.util.Logger;

public class SymptomData {
    public long saveTime;
    public List<SymptomDay> days;
    
    public SymptomData() {
        days = new ArrayList<SymptomDay>();
    }
    
    /**
     * Throws if saveTime or data is missing. Each element is parsed by SymptomDay, which logs its
     * own errors instead of throwing.
     */
    public SymptomData(JSONObject json) throws JSONException {
        saveTime = json.getLong("saveTime");
        JSONArray jsonArr = json.getJSONArray("data");
        days = new ArrayList<SymptomDay>();
        for (int i = 0; i < jsonArr.length(); i++) {
            JSONObject o = jsonArr.getJSONObject(i);
            SymptomDay day = new SymptomDay(o);
            days.add(day);
        }
    }
    
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("saveTime", saveTime);
            JSONArray jsonArr = new JSONArray();
            for (int i = 0 ; i < days.size(); i++) {
                jsonArr.put(days.get(i).toJson());
            }
            json.put("data", jsonArr);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return json;
    }

    /**
     * The loop resets day to null on each miss, so day is non-null only on a date match. On a
     * match only the symptom list is replaced and the existing flag is kept. Otherwise the given
     * day is appended whole.
     */
    public void mergeSymptoms(SymptomDay symptomDay) {
        saveTime = System.currentTimeMillis();
        SymptomDay day = null;
        for (int i = 0; i < days.size(); i++) {
            day = days.get(i);
            if (symptomDay.isSameDate(day)) {
                break;
            }
            day = null;
        }
        
        if (day != null) {
            day.setSymptoms(symptomDay.getSymptoms());
        } else {
            days.add(symptomDay);
        }
    }
    
    /**
     * Same lookup as mergeSymptoms, but a match only takes the new flag and keeps its symptoms.
     */
    public void mergeMakeLove(SymptomDay symptomDay) {
        saveTime = System.currentTimeMillis();
        SymptomDay day = null;
        for (int i = 0; i < days.size(); i++) {
            day = days.get(i);
            if (symptomDay.isSameDate(day)) {
                break;
            }
            day = null;
        }
        
        if (day != null) {
            day.setMakeLove(symptomDay.isMakeLove());
        } else {
            days.add(symptomDay);
        }
    }
    
    /**
     * Returns the first day matching year, month and day, or null.
     */
    public SymptomDay getDay(VDate date) {
        for (int i = 0; i < days.size(); i++) {
            SymptomDay day = days.get(i);
            if (day.year == date.getYear() && day.month == date.getMonth() && day.date == date.getDay()) {
                return day;
            }
        }
        return null;
    }

    public List<SymptomDay> getDays() {
        return days;
    }
}
