/*
 * Holds the user's state number with the dates and day counts entered for it, and calls its
 * listener after every setter and once at the end of construction. The static isType checks decide
 * whether the fields needed by each state are filled, treating zero or negative values as missing.
 * originalState keeps the state passed to the constructor unless it is overwritten.
 */
package com.elrara.apps.emmenia.period.setting;

public class UserStateInfo {
    private int state;
    private long lastPeriodTime;
    private int periodDays;
    private int cycleDays;
    private long dueDate;
    private long birthDate;
    
    /**
     * Snapshot of the constructor's state; setState does not change it.
     */
    private int originalState;
    private UserStateListener listener;
    
    public UserStateInfo(int state, long lastPeriodTime, int periodDays, int cycleDays, long dueDate, long birthDate, UserStateListener listener) {
        this.state = state;
        this.lastPeriodTime = lastPeriodTime;
        this.periodDays = periodDays;
        this.cycleDays = cycleDays;
        this.dueDate = dueDate;
        this.birthDate = birthDate;
        originalState = state;
        this.listener = listener;
        
        // Fires once all fields are assigned, so the listener sees the object while it is still
        // being constructed, before the creator holds the returned reference.
        notifyListener();
    }
    
    /**
     * Type 3 needs the period fields plus a positive birth date; the due date is not checked.
     */
    public static boolean isType3Complete(UserStateInfo stateInfo) {
        // 已知月经经期、月经周期，最后一次月经日不为0，宝宝生日不为0
        return stateInfo.getPeriodDays() > 0 && stateInfo.getCycleDays() > 0 && stateInfo.getLastPeriodTime() > 0 && stateInfo.getBirthDate() > 0;
    }
    
    public static boolean isType01Complete(UserStateInfo stateInfo) {
        // 已知最后一次月经日，月经经期，月经周期
        return stateInfo.getLastPeriodTime() > 0 && stateInfo.getPeriodDays() > 0 && stateInfo.getCycleDays() > 0;
    }
    
    /**
     * Only the due date matters here; a value of 0 or below counts as unset.
     */
    public static boolean isType2Complete(UserStateInfo stateInfo) {
        // 已知预产期 只需预产期不为0
        return stateInfo.getDueDate() > 0;
    }
    
    public int getState() {
        return state;
    }
    
    public void setState(int state) {
        this.state = state;
        notifyListener();
    }
    
    public long getLastPeriodTime() {
        return lastPeriodTime;
    }
    
    public void setLastPeriodDate(long lastPeriodTime) {
        this.lastPeriodTime = lastPeriodTime;
        notifyListener();
    }
    
    public int getPeriodDays() {
        return periodDays;
    }
    
    public void setPeriodLength(int periodDays) {
        this.periodDays = periodDays;
        notifyListener();
    }
    
    public int getCycleDays() {
        return cycleDays;
    }
    
    public void setCycleLength(int cycleDays) {
        this.cycleDays = cycleDays;
        notifyListener();
    }
    
    public long getDueDate() {
        return dueDate;
    }
    
    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
        notifyListener();
    }
    
    public long getBirthDate() {
        return birthDate;
    }
    
    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
        notifyListener();
    }
    
    public int getOriginalState() {
        return originalState;
    }
    
    public void setOriginalState(int originalState) {
        this.originalState = originalState;
        notifyListener();
    }
    
    /**
     * Runs synchronously, so the listener finishes inside each setter before that setter returns.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onStateChanged(this);
        }
    }
}
