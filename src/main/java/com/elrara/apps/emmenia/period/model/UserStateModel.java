/*
 * Holds one user's state and period settings in memory, mirrored in a private SharedPreferences
 * file named at construction. The constructor loads every field, and a missing key reads as 0.
 * Each setter updates its field and commits its single key at once. toJson and fromJson exchange
 * the same fields under different JSON keys, and fromJson also writes all of them back to the file
 * in one commit. The has* checks treat 0 or below as not set.
 */
package com.elrara.apps.emmenia.period.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.vanchu.libs.common.util.Logger;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStateModel {

    /**
     * Used on every preferences access, so it must stay valid for the model's lifetime.
     */
    private Context context;

    private String prefsName;

    /**
     * 当前用户状态
     */
    private int userState;

    /**
     * 末次生理期开始时间
     */
    private long lastPeriodStart;

    /**
     * 持续时长（单位：天）
     */
    private int periodDuration;

    /**
     * 周期长度（单位：天）
     */
    private int cycleLength;

    /**
     * 预产期
     */
    private long expectedBirthday;

    /**
     * 宝宝生日
     */
    private long babyBirthday;

    /**
     * 妊娠期的结束时间
     */
    private long pregnantEnd;

    /**
     * 上次用户状态
     */
    private int lastUserState;

    public UserStateModel(Context context, String prefsName) {
        this.context = context;
        this.prefsName = new String(prefsName);

        // Loading happens only here. Getters work right after construction, but writes made later
        // to the same file by other instances are not picked up.
        loadFromPreferences();
    }

    private void loadFromPreferences() {
        SharedPreferences prefs = getPreferences();

        // A default of 0 marks a value as unset, which the has* methods rely on.
        userState = prefs.getInt("user_state", 0);
        cycleLength = prefs.getInt(
                "defaultcycle", 0);
        periodDuration = prefs.getInt(
                "defaultduration", 0);
        lastPeriodStart = prefs
                .getLong("defaultstart_time", 0L);
        
        expectedBirthday = prefs.
                getLong("expected_birthday", 0L);
        babyBirthday = prefs
                .getLong("baby_birthday", 0L);
        
        pregnantEnd = prefs
                .getLong("pregnant_end", 0L);
        
        lastUserState = prefs.getInt("sp_key_last_user_state", 0);
    }

    /**
     * Fetched again on each call rather than cached.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
    }

    /**
     * True only when the start time, cycle and duration are all positive. A zero from any missing
     * key makes it false.
     */
    public boolean hasPeriodSettings() {
        return (lastPeriodStart > 0 && cycleLength > 0 && periodDuration > 0);
    }

    public boolean hasExpectedBirthday() {
        return (expectedBirthday > 0);
    }

    /**
     * Needs a baby birthday as well as the same three period values checked by hasPeriodSettings.
     */
    public boolean hasBabyAndPeriodSettings() {
        return (babyBirthday > 0 &&
                lastPeriodStart > 0 && cycleLength > 0 && periodDuration > 0);
    }

    public void setUserState(int state) {
        userState = state;

        // commit() writes synchronously. The field is assigned first, so it changes even if the
        // write fails.
        getPreferences().edit().putInt("user_state", userState)
                .commit();
    }

    public void setLastPeriod(long time) {
        lastPeriodStart = time;
        Logger.debug("UserStateModel", "setLastPeriod = "+lastPeriodStart);
        getPreferences().edit()
                .putLong("defaultstart_time", lastPeriodStart)
                .commit();
    }

    public void setCycleLength(int newCycle) {
        cycleLength = newCycle;

        getPreferences().edit().putInt("defaultcycle", cycleLength)
                .commit();
    }

    public void setPeriodDuration(int newDuration) {
        periodDuration = newDuration;

        getPreferences().edit()
                .putInt("defaultduration", periodDuration).commit();
    }
    
    public void setExpectedBirthday(long time) {
        expectedBirthday = time;
        
        getPreferences().edit().putLong("expected_birthday", time)
        .commit();
    }

    public void setBabyBirthday(long time) {
        babyBirthday = time;
        
        getPreferences().edit().putLong("baby_birthday", time)
        .commit();
    }

    public void setPregnantEnd(long time) {
        pregnantEnd = time;
        
        getPreferences().edit().putLong("pregnant_end", time)
        .commit();
    }

    public void setLastUserState(int userState) {
        lastUserState = userState;
        
        getPreferences().edit().putInt("sp_key_last_user_state", lastUserState)
        .commit();
    }

    public int getUserState() {
        return userState;
    }

    public int getPeriodDuration() {
        return periodDuration;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public long getLastPeriod() {
        Logger.debug("UserStateModel", "getLastPeriod "+lastPeriodStart);
        return lastPeriodStart;
    }

    public long getExpectedBirthday() {
        return expectedBirthday;
    }

    public long getBabyBirthday() {
        return babyBirthday;
    }

    public long getPregnantEnd() {
        return pregnantEnd;
    }

    public int getLastUserState() {
        return lastUserState;
    }

    /**
     * The JSON keys differ from the preference keys. For example, the duration goes out as "last"
     * and the start time as "start".
     */
    public JSONObject toJson() throws JSONException {
        Logger.debug("UserStateModel", "getJsonData state = " + userState + "expectedBirth =" + expectedBirthday);
        JSONObject json = new JSONObject();
        json.put("start", lastPeriodStart);
        json.put("last", periodDuration);
        json.put("cycle", cycleLength);

        json.put("userState", userState);

        json.put("expectedBirth", expectedBirthday);
        json.put("pregnantEnd", pregnantEnd);
        json.put("babyBirth", babyBirthday);
        json.put("lastUserState", lastUserState);

        return json;
    }

    /**
     * A key missing from json keeps the current field value. Afterwards every field is written to
     * preferences, whether or not it changed.
     */
    public void fromJson(JSONObject json) {
        userState = json.optInt("userState", userState);

        lastPeriodStart = json.optLong("start",
                lastPeriodStart);
        periodDuration = json.optInt("last",
                periodDuration);
        cycleLength = json.optInt("cycle", cycleLength);

        expectedBirthday = json.optLong("expectedBirth",
                expectedBirthday);
        babyBirthday = json.optLong("babyBirth", babyBirthday);
        
        pregnantEnd = json.optLong("pregnantEnd",
                pregnantEnd);

        lastUserState = json.optInt("lastUserState", lastUserState);

        Logger.debug("UserStateModel", "setJsonData state = " + userState + "expectedBirth =" + expectedBirthday);
        // One editor and a single commit, so all eight keys are saved together.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("user_state", userState);
        editor.putInt("defaultcycle", cycleLength);
        editor.putLong("defaultstart_time", lastPeriodStart);
        editor.putInt("defaultduration", periodDuration);
        editor.putLong("expected_birthday", expectedBirthday);
        editor.putLong("baby_birthday", babyBirthday);
        editor.putLong("pregnant_end", pregnantEnd);
        editor.putInt("sp_key_last_user_state", lastUserState);

        editor.commit();
    }

    /* 默认：持续 5 天，周期 28 天，从今天开始 */
    public void resetToDefault() {
        // Each setter commits on its own, so this writes three times. The start time is today's
        // VDate converted back to millis.
        setPeriodDuration(5);
        setCycleLength(28);
        setLastPeriod(new VDate(new Date()).getTime());
    }
}
