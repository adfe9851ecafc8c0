/*
 * One calendar day's symptoms and makeLove flag, stored in year, month and date fields. It is
 * serialized with the keys year, month, date, isMakeLove and data.
 */
package com.elrara.apps.emmenia.period.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.elrara.apps.emmenia.period.symptom.Symptom;
import com.vanchu.libs.common.util.Logger;

public class SymptomDay {

    public int year;
    public int month;
    public int date;
    public boolean makeLove;
    public List<Symptom> symptoms;

    /**
     * Returns copy() instead of calling super.clone, so the Cloneable contract plays no part.
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Parse errors are logged, not thrown, so fields parsed so far are kept. symptoms stays null
     * if data is missing or invalid. A missing isMakeLove reads as false through optBoolean.
     */
    public SymptomDay(JSONObject json) {
        try {
            year = json.getInt("year");
            month = json.getInt("month");
            date = json.getInt("date");
            makeLove = json.optBoolean("isMakeLove");
            JSONArray arr = json.getJSONArray("data");
            symptoms = new ArrayList<Symptom>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject json2 = arr.getJSONObject(i);
                Symptom symptom = new Symptom(json2);
                symptoms.add(symptom);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * Copies by a JSON round trip, so the result holds new Symptom objects built from their JSON
     * rather than shared ones.
     */
    public SymptomDay copy() {
        JSONObject json = toJson();
        return new SymptomDay(json);
    }

    /**
     * Keeps the given list reference, not a copy.
     */
    public SymptomDay(int year, int month, int date, List<Symptom> symptoms) {
        this.year = year;
        this.month = month;
        this.date = date;
        this.symptoms = symptoms;
    }
    
    /**
     * Starts with an empty symptom list.
     */
    public SymptomDay(int year, int month, int date, boolean makeLove) {
        this.year = year;
        this.month = month;
        this.date = date;
        this.makeLove = makeLove;
        symptoms = new ArrayList<Symptom>();
    }
    
    public void setSymptoms(List<Symptom> symptoms) {
        this.symptoms = symptoms;
    }
    
    public List<Symptom> getSymptoms() {
        return symptoms;
    }
    
    public boolean isMakeLove() {
        return makeLove;
    }
    
    public void setMakeLove(boolean makeLove) {
        this.makeLove = makeLove;
    }

    public JSONObject toJson() {
        JSONObject six = new JSONObject();
        try {
            six.put("year", year);
            six.put("month", month);
            six.put("date", date);
            six.put("isMakeLove", makeLove);
            JSONArray arr = new JSONArray();
            for (int i = 0; i < symptoms.size(); i++) {
                arr.put(symptoms.get(i).toJson());
            }
            six.put("data", arr);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return six;
    }

    /**
     * Compares the date fields only; symptoms and the flag are ignored.
     */
    public boolean isSameDate(SymptomDay symptomDay) {
        return (symptomDay.year == year && symptomDay.month == month && symptomDay.date == date);
    }
}
