/*
 * Persists symptom records as one JSON string in the SymptomConfig SharedPreferences file, under a
 * key built from a fixed prefix and the current user key. Each read or write loads and parses the
 * whole record, changes it through SymptomData, and writes it back synchronously. Two in-memory
 * maps keyed "year-month-date" answer the has-symptoms and makeLove queries without reading
 * storage. importData fills the maps, and saveMakeLove and setHasSymptoms update single entries.
 * importData keeps whichever of the incoming and stored records has the newer saveTime.
 */
package com.elrara.apps.emmenia.period.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.elrara.apps.emmenia.period.PeriodHelper;
import com.elrara.apps.emmenia.period.symptom.Symptom;
import com.vanchu.libs.common.util.Logger;

public class SymptomStorage {

    private Context context;
    /**
     * Per-day flags keyed by unpadded year-month-date strings; a missing key reads as false.
     */
    private Map<String, Boolean> symptomFlags;
    private Map<String, Boolean> makeLoveFlags;
    
    SymptomStorage(Context context) {
        symptomFlags = new HashMap<String, Boolean>();
        makeLoveFlags = new HashMap<String, Boolean>();
        this.context = context;
    }

    /**
     * Returns the list from a copy, so caller edits don't touch the parsed record. Returns null
     * when nothing is stored or the day has no entry.
     */
    public List<Symptom> getSymptoms(VDate date) {
        SymptomData symptomData = loadData(context);
        if (symptomData != null) {
            SymptomDay day = symptomData.getDay(date);
            if (day != null) {
                return day.copy().symptoms;
            }
        }
        return null;
    }
    
    /**
     * Starts a fresh record when none is stored or the stored text fails to parse, then merges and
     * rewrites it. symptomFlags is not changed here.
     */
    public void saveSymptoms(int year, int month, int date, List<Symptom> symptoms) {
        SymptomData symptomData = loadData(context);
        if (symptomData == null) {
            symptomData = new SymptomData();
        }
        symptomData.mergeSymptoms(new SymptomDay(year, month, date, symptoms));
        saveData(symptomData, getStorageKey(context));
    }
    
    public void saveMakeLove(int year, int month, int date, boolean makeLove) {
        SymptomData symptomData = loadData(context);
        if (symptomData == null) {
            symptomData = new SymptomData();
        }
        symptomData.mergeMakeLove(new SymptomDay(year, month, date, makeLove));
        // Keeps the in-memory flag in step with the stored value.
        makeLoveFlags.put(year + "-" + month + "-" + date, makeLove);
        saveData(symptomData, getStorageKey(context));
    }
    
    /**
     * Answers from memory only, so it is false until importData or saveMakeLove has set the day.
     */
    public boolean isMakeLove(int year, int month, int date) {
        String key = year + "-" + month + "-" + date;
        if (makeLoveFlags.containsKey(key)) {
            return makeLoveFlags.get(key);
        }
        return false;
    }
    
    
    // Storage operations.
    
    private SymptomData loadData(Context context) {
        // The context parameter shadows the field. A missing entry reads as empty and yields null,
        // and unparseable text also yields null after its stack trace is printed.
        String storageKey = getStorageKey(context);
        SharedPreferences sp = context.getSharedPreferences("SymptomConfig", Context.MODE_PRIVATE);
        String dataStr = sp.getString(storageKey, "");
        SymptomData data = null;

        if (dataStr != null && !dataStr.equals("")) {
            try {
                JSONObject dataJson = new JSONObject(dataStr);
                data = new SymptomData(dataJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        return data;
    }

    private void saveData(SymptomData data, String storageKey) {
        if (data != null) {
            SharedPreferences sp = context.getSharedPreferences("SymptomConfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(storageKey, data.toJson().toString());
            // commit writes synchronously before returning.
            editor.commit();
        }
    }

    private String getStorageKey(Context context) {
        // Ignores its context argument. The key changes with PeriodHelper.getUserKey, so each user
        // key has a separate record.
        return ("period_symptom_data" + PeriodHelper.getUserKey());
    }
    
    /**
     * Sets the symptom flag only to true, and only for days with a non-empty list, leaving other
     * entries as they were. The makeLove flag is set for every day.
     */
    private void applyData(SymptomData symptomData) {
        if (symptomData != null) {
            List<SymptomDay> symptomDays = symptomData.getDays();
            if (symptomDays != null && !symptomDays.isEmpty()) {
                for (SymptomDay symptomDay : symptomDays) {
                    List<Symptom> symptoms = symptomDay.symptoms;
                    if (symptoms != null && !symptoms.isEmpty()) {
                        symptomFlags.put(symptomDay.year + "-" + symptomDay.month + "-" + symptomDay.date, true);
                    }
                    makeLoveFlags.put(symptomDay.year + "-" + symptomDay.month + "-" + symptomDay.date, symptomDay.makeLove);
                }
            }
        }
    }
    
    public void setHasSymptoms(int year, int month, int date, boolean hasSymptoms) {
        symptomFlags.put(year + "-" + month + "-" + date, hasSymptoms);
    }
    
    public boolean hasSymptoms(VDate date) {
        String key = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
        if (symptomFlags.containsKey(key)) {
            return symptomFlags.get(key);
        }
        return false;
    }
    
    public boolean isMakeLove(VDate date) {
        String key = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
        if (makeLoveFlags.containsKey(key)) {
            return makeLoveFlags.get(key);
        }
        return false;
    }
    
    public void importData(JSONObject data) {
        if (data != null) {
            try {
                SymptomData newData = new SymptomData(data);
                SymptomData current = loadData(context);
                // The strictly newer record wins, and on equal saveTime the stored record stays.
                // Either way, the kept record refreshes the flags.
                if (current == null || newData.saveTime > current.saveTime) {
                    saveData(newData, getStorageKey(context));
                    current = newData;
                }
                applyData(current);
            } catch (JSONException e) {
                Logger.logException(e);
            }
        } else {
            // With no incoming data, the flags are rebuilt from what is stored.
            SymptomData current = loadData(context);
            applyData(current);
        }
    }
    
    /**
     * Returns the stored JSON as it is. A missing or unparseable entry makes the parse throw; the
     * exception is logged and null is returned.
     */
    public JSONObject exportData() {
        SharedPreferences sp = context.getSharedPreferences("SymptomConfig", Context.MODE_PRIVATE);
        String dataStr = sp.getString(getStorageKey(context), "");
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject(dataStr);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return dataJson;
    }
}
