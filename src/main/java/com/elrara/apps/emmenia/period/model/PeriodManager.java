/*
 * Provides the single entry point for menstrual-cycle data. It keeps three stores: per-user
 * settings (state, durations, birthdays), per-user period records that are built on the settings
 * store, and symptom data. ensureReady rebuilds the stores whenever the user key differs from the
 * one they were built for. Query methods first check that the current state has the data it needs,
 * then ask the period records for the periods of a given month. Sync runs download first:
 * DownloadCallback applies the server data and sets synced, and uploadData sends only when synced
 * is true.
 */
package com.elrara.apps.emmenia.period.model;

import android.content.Context;

import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.apps.emmenia.period.PeriodHelper;
import com.elrara.libs.http.ApiRequestBuilder;
import com.vanchu.libs.common.util.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeriodManager {

	/**
	 * PeriodManager.class.getClass() is the Class object's own class, so this prefix is the name
	 * of java.lang.Class followed by "default".
	 */
	private static final  String defaultKey =PeriodManager.class.getClass().getName()+"default";
    private static PeriodManager instance;
	/**
	 * Read once, when the class is initialized.
	 */
	private static Context appContext = BaseApplication.appContext;
    private RecordLogic periodStore;
    private UserStateModel settingsStore; // 个人设置，历史，宝宝时间此处
    /**
     * Package-private so that DownloadCallback can reset it directly.
     */
    SymptomStorage symptomStore;
    /**
     * Holds the user key the stores were built for. isKeyChanged compares it against the current
     * key.
     */
    private String cacheKey; // while cache key changes, reload settings store

	/**
	 * Written only by DownloadCallback. uploadData returns early while it is false.
	 */
	boolean synced = false;
    private boolean initialized = false;

    private PeriodManager() {
	    ensureReady();
	}
    
    
	/**
	 * The settings store is created before the period store because the period store is built on
	 * it. The symptom store is created without a user key and is rebuilt along with the others.
	 * The first call and any change of user key both trigger a rebuild.
	 */
	public void ensureReady() {
	    if (!initialized || isKeyChanged()) {
	        cacheKey = PeriodHelper.getUserKey();
	        createSettingsStore();
	        createPeriodStore(settingsStore);
	        createSymptomStore();
	        initialized = true;
	    }
	}


    /**
     * Creates the instance lazily on first use. Later calls do not re-check the user key, so
     * callers must call ensureReady themselves when the user may have changed.
     */
    public static PeriodManager getInstance() {
        if (instance == null) {
            instance = new PeriodManager();
        }
        return instance;
    }


    private boolean isKeyChanged() {
        return !cacheKey.equals(PeriodHelper.getUserKey());
    }
	

	private void createSettingsStore() {
	    String name=defaultKey + PeriodHelper.getUserKey();
        settingsStore = new UserStateModel(appContext, name);
    }


    private void createPeriodStore(UserStateModel timeLogic) {
        String name = "period" + PeriodHelper.getUserKey();
        periodStore = new RecordLogic(appContext, name, timeLogic);
    }


    private void createSymptomStore() {
        symptomStore = new SymptomStorage(appContext);
    }


    /**
     * Each state is checked against the data it needs. A state outside 0 to 3 returns false.
     */
    public boolean isStateEnabled() {
        int state = getUserState();

        boolean isRecorded = false;
        switch (state) {
        case 0:
            isRecorded = isRecordingEnabled();
            break;
        case 1:
            isRecorded = isRecordingEnabled();
            break;
        case 2:
            isRecorded = isStateTwoEnabled();
            break;
        case 3:
            isRecorded = isStateThreeEnabled();
            break;
        }

        return isRecorded;
    }
    
    /** MODEL 的基本逻辑入口 */
    public boolean isRecordingEnabled() {
        // Requires both saved period settings and at least one record in the period store.
        return settingsStore.hasPeriodSettings() && periodStore.hasRecords();
    }
    
    public boolean isStateTwoEnabled(){
        return settingsStore.hasExpectedBirthday();
    }
    
    public boolean isStateThreeEnabled(){
        return settingsStore.hasBabyAndPeriodSettings() && periodStore.hasRecords();
    }

    
    public int getUserState(){
        return settingsStore.getUserState();
    }
    
    /**
     * The return value is always true.
     */
    public boolean setState(int state){
        settingsStore.setUserState(state);
        return true;
    }
    
    public long getExpectedBirthday() {
        return settingsStore.getExpectedBirthday();
    }
    
    public boolean setExpectedBirthday(VDate dueDate){
        // A null date is rejected and nothing is stored.
        if (dueDate == null) {
            return false;
        }else{
            long time = dueDate.getTime();
            settingsStore.setExpectedBirthday(time);
            return true;
        }
    }
    
    public boolean setBabyBirthday(VDate birthday){
        if (birthday == null) {
            return false;
        }else{
            long time = birthday.getTime();
            storeBabyBirthday(time);
            return true;
        }
    }
    
    public boolean setDuration(int duration){
        settingsStore.setPeriodDuration(duration);
        return true;
    }
    
    public boolean setCycleLength(int cycleLength){
        settingsStore.setCycleLength(cycleLength);
        return true;
    }
    
    
    private void storeStartDate(long startDate){
        settingsStore.setLastPeriod(startDate);
    }
    
    private boolean storeBabyBirthday(long birthday){
        settingsStore.setBabyBirthday(birthday);
        return true;
    }
    
    //离开孕期的时间
    public void setPregnantEnd(long time) {
        settingsStore.setPregnantEnd(time);
    }

    public void setLastUserState(int lastState) {
        settingsStore.setLastUserState(lastState);
    }
    
    public boolean clearExpectedBirthday(){
        // 0 marks "no expected birthday", so hasExpectedBirthday can report it as unset.
        settingsStore.setExpectedBirthday(0);
        return true;
    }
    
    public long getLastPeriodStart() {
        return settingsStore.getLastPeriod();
    }

    public int getDuration() {
        return settingsStore.getPeriodDuration();
    }

    public int getCycleLength() {
        return settingsStore.getCycleLength();
    }

    public long getBabyBirthday() {
        return settingsStore.getBabyBirthday();
    }

    public long getPregnantEnd() {
        return settingsStore.getPregnantEnd();
    }

    public int getLastUserState() {
        return settingsStore.getLastUserState();
    }

    public SymptomStorage getSymptomData() {
        return symptomStore;
    }

    public List<VPeriod> getPeriods() {
        return periodStore.recalculateCycles();
    }

    /**
     * The period is added first. Its duration and cycle length become the new defaults, and its
     * start becomes the last period start. Everything is saved before the callback receives the
     * new period. A null date reports error 3 and changes nothing.
     */
    public void addPeriod(VDate date, int duration, int cycleLength, RecordCallback callback) {
        if (date == null) {
            callback.onError(3);
            return;
        }
        VPeriod period = new VPeriod(date, duration, cycleLength);
        periodStore.addPeriod(period);
        setDuration(duration); 
        setCycleLength(cycleLength);
        storeStartDate(date.getTime());       
        flushPeriods();
        callback.onSuccess(period);
    }

    /**
     * The end date is stored as the baby birthday. The period's own end is still computed from
     * duration, not from eDate.
     */
    public void addPeriodWithEnd(VDate bDate, VDate eDate, int duration, int cycleLength, RecordCallback callback){
        if (bDate == null || eDate == null) {
            callback.onError(3);
            return;
        }
        VPeriod period = new VPeriod(bDate, duration, cycleLength);
        periodStore.addPeriod(period);
        setDuration(duration); 
        setCycleLength(cycleLength);
        storeStartDate(bDate.getTime());
        storeBabyBirthday(eDate.getTime());
        flushPeriods();
        callback.onSuccess(period);
    }

    public void addPeriodByDate(int year, int month, int date, RecordCallback callback) {
        VDate min = VDate.of(year, month, date);
        // A null from VDate.of is reported as error 3, the same code used for a null date
        // elsewhere.
        if (min == null) {
            callback.onError(3);
            return;
        }
        addPeriodAt(min, callback);
    }

    public void addPeriodAt ( VDate startDate, RecordCallback callback) {
        if (startDate == null) {
            callback.onError(3);
            return;
        }
        // Error 15 means period settings have not been saved yet. Once both checks pass, the
        // period store reports the result through the callback itself.
        if (!isSettingsReady()) {
            callback.onError(15);
            return;
        }
        periodStore.recordDay(startDate, callback);
    }

    public void recordPeriodStart(VDate start, VPeriod period, RecordCallback callback) {
        if (start == null) {
            callback.onError(3);
            return;
        }
        if (!isSettingsReady()) {
            callback.onError(15);
            return;
        }
        periodStore.recordPeriodStart(start, period, callback);
    }

    public void recordPeriodEnd(VDate end, VPeriod period, RecordCallback callback) {
        if (end == null) {
            callback.onError(3);
            return;
        }
        if (!isSettingsReady()) {
            callback.onError(15);
            return;
        }
        periodStore.recordPeriodEnd(end, period, callback);
    }

    public void removePeriod(VPeriod period) {
        periodStore.removePeriod(period);
    }

    public boolean isValid(VPeriod period) {
        return periodStore.containsPeriod(period);
    }

    private boolean isSettingsReady() {
        return settingsStore.hasPeriodSettings();
    }

    /**
     * call VPeriod.isOvulation()
     * Checks whether the date is the ovulation day of the period,
     * i.e. 14 days before the period start.
     * 
     * @param period
     *            VPeriod to check against
     * @param date
     *            VDate to check
     * @return false if either argument is null
     */
    public boolean isOvulationDay(VPeriod period, VDate date) {
        boolean ovulation;
        if (period == null || date == null) {
            ovulation = false;
            logWarning("warm:isInPregnant null");
        } else {
            ovulation = period.isOvulation(date);
        }
        return ovulation;
    }

    /**
     * call VPeriod.isInPregnant()
     * Checks whether the date is inside the pregnant window of the period.
     * @param period
     *            VPeriod
     * @param date
     *            VDate to check
     * @return false if either argument is null
     */
    public boolean isInPregnantWindow(VPeriod period, VDate date) {
        boolean inPregnant;
        if (period == null || date == null) {
            inPregnant = false;
            logWarning("warm:isInPregnant null");
        } else {
            inPregnant = period.isInPregnant(date);
        }

        return inPregnant;
    }

    /**
     * call VPeriod.isInPeriod()
     * Checks whether the date lies between the start and end of the period.
     * @param period
     *            the period that may contain the date
     * @param date
     * @return false if either argument is null
     */
    public boolean isInPeriodRange(VPeriod period, VDate date) {
        boolean inPeriod;
        if (period == null || date == null) {
            inPeriod = false;
            logWarning("warm:isInPeriod Vperiod null");
        } else {
            inPeriod = period.isInPeriod(date);
        }
        return inPeriod;
    }

    /**
     * Returns null, not an empty list, when recording data is incomplete, so callers must check
     * for null.
     */
    public List<VPeriod> getPeriodsInMonth(int year, int month) {
        if (!isRecordingEnabled()) {
            return null;
        }
        List<VPeriod> monthPeriods = periodStore.getPeriodsInMonth(year, month);
        return monthPeriods;
    }

    public int getPeriodDayNumber(int year, int month, int date) {
        int result;
        VDate vDate = VDate.of(year, month, date);
        if (vDate != null) {
            result = getDayInPeriod(vDate);
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Returns 15 when recording is not set up, and -1 for null, future dates or days outside every
     * period. Otherwise it gives the 1-based day within the period. For example, a period starting
     * on the 3rd with date the 5th gives 2 + 1 = 3. Only periods listed for the date's own month
     * are searched.
     */
    public int getDayInPeriod(VDate date) {
        if (date == null) {
            return -1;
        }
        if (!isRecordingEnabled()) {
            logWarning("warm:getPeriodTime has not init");
            return 15;
        }
        if (isFutureDate(date)) {
            logWarning("warm:getPeriodTime future date");
            return -1;
        }
        List<VPeriod> periods = getPeriodsInMonth(date.getYear(),
                date.getMonth());
        for (int i = 0; periods != null && i < periods.size(); i++) {
            VPeriod currPeriod = periods.get(i);
            VDate sDate = currPeriod.getStartDate();
            VDate eDate = currPeriod.getEndDate();
            if (date.compare(sDate) >= 0 && date.compare(eDate) <= 0) {
                return VDate.daysBetween(date, sDate) + 1;
            }
        }
        return -1;
    }

    // 7: in period, 20: ovulation day, 9: pregnant window, 8: none of these
    public int getDayStatus(VDate date) {
        if (date == null) {
            return 3;
        }
        if (!isRecordingEnabled()) {
            return 15;
        }
        int status;
        List<VPeriod> periods = getPeriodsInMonth(date.getYear(),date.getMonth());
        if (periods == null ) {
            status = 8;
        } else {
            for (int i = 0; i < periods.size(); i++) {
                VPeriod currPeriod = periods.get(i);
                if (isInPeriodRange(currPeriod, date)) {
                    return 7;
                }
                if (isOvulationDay(currPeriod, date)) {
                    return 20;
                }
                if (isInPregnantWindow(currPeriod, date)) {
                    return 9;
                }
            }
            status = 8;
        }
        return status;
    }

    public int getDaysToLastPeriodOn(int year, int month, int date) {
        VDate vDate = VDate.of(year, month, date);
        int result = -1;
        if (vDate != null) {
            result = getDaysToLastPeriod(vDate);
        }
        return result;
    }

    /** 当前周期的第几天：最近一次（记录或预测的）经期开始当天为 1 */
    public int getCycleDay(int year, int month, int date) {
        int days = getDaysToLastPeriodOn(year, month, date);
        // Converts the store's day count with cycleLength - days + 1. For a 28-day cycle, a count
        // of 28 gives day 1 and a count of 1 gives day 28. A result of -1 is passed through
        // unchanged.
        return days == -1 ? -1 : getCycleLength() - days + 1;
    }

    public int getDaysToLastPeriod(VDate date) {
        if (date == null) {
            return -1;
        }
        if (!isRecordingEnabled()) {
            logWarning("warm:getTimeToLastPeriod has not init");
            return -1;
        }
        return periodStore.daysSincePeriodStart(date);
    }

    /**
     * Returns 20 on the ovulation day and 21 on the first day of the fertile window. Between
     * those, it returns the days left until ovulation, which is 1 to 4. It returns -1 after
     * ovulation or outside every window. For example, a date 3 days before ovulation gives 3.
     */
    public int getDaysToOvulation(VDate date) {
        if (date == null) {
            return -1;
        }
        if (!isRecordingEnabled()) {
            return -1;
        }
        // 若今天是排卵日则返回排卵日标记
        List<VPeriod> periods = getPeriodsInMonth(date.getYear(), date.getMonth());
        int result = -1;
        if (periods != null) {
            for (int i = 0; i < periods.size(); i++) {
                VPeriod period = periods.get(i);
                if (isOvulationDay(period, date)) {
                    return 20;
                }
                if (isInPregnantWindow(period, date)) {
                    VDate ovulation = period.getPeriodOvulation();
                    if (date.compare(ovulation) > 0) {
                        return -1;
                    }
                    if (date.compare(period.getPeriodPregnantStart()) == 0) {
                        return 21;
                    }
                    return VDate.daysBetween(date, ovulation);
                }
            }
        }
        return result;
    }

    public int getPregnancyDays(VDate date) {
        if (date == null) {
            return -1;
        }
        if (!isStateTwoEnabled()) {
            return -1;
        }
        
        // pregnancy start is 280 days before the expected birthday
        long rawDate = settingsStore.getExpectedBirthday() * 1000;
        long timeStamp = PeriodDateUtil.subtractDaysMillis(rawDate, 280);
        VDate vDate=new VDate(new Date(timeStamp));
        int result;
        // The pregnancy start day itself counts as 0. For example, a date 10 days after that start
        // gives 10. Dates before the start return -1.
        if (date.compare(vDate)>= 0) {
            result = VDate.daysBetween(date, vDate);
        } else {
            result = -1;
        }
        return result;
    }

    public int getDaysSinceRecordedDate(VDate queryDate) {
        if (queryDate == null) {
            return -1;
        }
        // The baby birthday is stored as seconds. A value of 0 or less means it is not set, and -1
        // is returned.
        long recordedDateNumber = settingsStore.getBabyBirthday();
        if (recordedDateNumber <= 0) {
            return -1;
        }
        VDate recordedDate=new VDate(new Date(recordedDateNumber * 1000));
        // The + 1 makes the recorded date itself day 1.
        return VDate.daysBetween(queryDate, recordedDate) + 1;
    }

    private boolean isFutureDate(VDate queryDate) {
        // The date is compared against today's date built from the current clock.
        return queryDate.compare(new VDate(new Date())) > 0;
    }

    private void flushPeriods(){
        periodStore.save();
    }

    
    public void uploadData() {
        // Skipped unless the last download succeeded, so nothing is sent before the server's data
        // has been loaded.
        if (!synced) {
            logWarning("warm:synDataToNetWork fail,because down from net fail");
            return;
        }
        Map<String, String> param = buildAuthParams();
        try {
            JSONObject json = new JSONObject();
            json.put("record", periodStore.toJsonArray());
            json.put("param", settingsStore.toJson());
            // A null symptom export leaves out the "symptom" key, and the records and settings are
            // still sent.
            JSONObject symptomJsonObject = getSymptomJson();
            if (symptomJsonObject == null) {
                logWarning("error :synDataToNetWork symptomJsonObject null");
            } else {
                json.put("symptom", symptomJsonObject);
            }
            param.put("data", json.toString());
        } catch (JSONException e) {
            logWarning("error:synDataToNetWork fail,change to json fail");
            e.printStackTrace();
            return;
        }
        String uri = "/mobi/v2/period/data_upload.json";
        ApiRequestBuilder.createWithCallback(appContext, uri, new UploadCallback(this)).addParams(param).post();
    
    }
    

    public void downloadData(PeriodDataListener listener) {
        Map<String, String> param = buildAuthParams();
        String uri = "/mobi/v2/period/data_get.json";
        // DownloadCallback applies the response, sets synced and notifies the listener.
        ApiRequestBuilder.createWithCallback(appContext, uri, new DownloadCallback(this, listener)).addParams(param).post();
        
    }
    
    private static Map<String, String> buildAuthParams(){
        Map<String, String> param = new HashMap<String, String>();
        param.put("auth", PeriodHelper.getAuth());
        param.put("pauth", PeriodHelper.getPauth());
        return param;
    }

    /**
     * Records are merged only when a non-empty array arrives. Settings are replaced by "param"
     * when it is present, or reset to defaults when records came without it. When neither arrives,
     * the settings stay unchanged. A JSONException stops the remaining steps, is logged, and is
     * not rethrown.
     */
    void applyRemoteData(JSONObject response) {
        try {
            JSONArray periodArray = response.optJSONArray("record");
            JSONObject mainParam = response.optJSONObject("param");
            JSONObject symptomJsonObject = response.optJSONObject("symptom");
            
            if (periodArray != null && periodArray.length() > 0) {
                periodStore.mergeFrom(periodArray);
            }
            if(mainParam!=null){
                settingsStore.fromJson(mainParam);
            }else if (periodArray != null && periodArray.length() > 0) {
                logWarning("debug:parseData defaultParams null");
                settingsStore.resetToDefault();
            }
            if (symptomJsonObject != null) {
                logWarning("debug:parseData symptom null");
                applySymptoms(symptomJsonObject);
            }    
        } catch (JSONException e) {
            e.printStackTrace();
            logWarning("error:parseData fail");
        }
        
        
    }


    private void applySymptoms(JSONObject symptomsJson) {
        symptomStore.importData(symptomsJson);
    }

    private JSONObject getSymptomJson() {
        return symptomStore.exportData();
    }

    void logWarning(String msg) {
        // Every model message goes to the log under the "PeriodModel" tag.
        Logger.log("PeriodModel", msg);
    }

    public void release() {
    	// Saves the period records. Settings and symptom stores are not written here.
    	flushPeriods();
    }
    
}
