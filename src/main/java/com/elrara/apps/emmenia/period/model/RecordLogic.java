/*
 * Keeps a user's recorded periods in a list ordered by start date, persisted through a ListCache,
 * and predicts later cycles from them using the duration and cycle length held in UserStateModel.
 * The three record entry points validate a chosen date, mutate or insert the period, save, and
 * report through RecordCallback. Validation rejects future dates, rejects new days three or more
 * calendar years back, and then checks neighbour conflicts through RecordValidator. Month queries
 * combine stored periods with predicted ones found by stepping whole cycles forward. mergeFrom and
 * toJsonArray convert the list to and from a compact JSON form.
 */
package com.elrara.apps.emmenia.period.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.vanchu.libs.common.cache.ListCache;

/**
 * All lookups below assume periods stays sorted by ascending start date. insertPeriod and
 * findInsertIndex keep that order by placing each new record after the last one that starts on or
 * before it.
 */
class RecordLogic {
    
    private UserStateModel settings;
    private Context context;
    private String cacheKey;
    /**
     * Working list of recorded periods in start-date order, taken from the cache on load and then
     * mutated in place.
     */
    private List<VPeriod> periods;
    private ListCache<VPeriod> cache;
    
    /**
     * Loads the cached list immediately, so every other method can use periods right after
     * construction.
     */
    RecordLogic(Context context, String cacheKey, UserStateModel settings) {
        this.context = context;
        this.cacheKey = new String(cacheKey);
        this.settings = settings;
        
        loadRecords();
    }

    private void loadRecords() {
        String key = cacheKey;
        cache = new ListCache<VPeriod>(context, key, Integer.MAX_VALUE, null);
        periods = cache.getList();
    }
    
    /**
     * Duration and cycle length are read from settings on each call, so a changed setting affects
     * the next check or prediction without reloading.
     */
    int getDuration() {
        return settings.getPeriodDuration();
    }
    
    int getCyclePeriod() {
        return settings.getCycleLength();
    }
    
    boolean hasRecords() {
        return cache != null && periods.size() > 0;
    }
    
    /**
     * Adds only when the list is empty; with any record present the call does nothing.
     */
    void addPeriod(VPeriod period) {
        if (periods.size() <= 0) {
            periods.add(period);
        }
    }

    /**
     * Each failed check returns early with its code, so the period is changed only after all
     * checks pass. The checks run on a copy, and only then is the real start date set. A period
     * not yet listed is inserted at its sorted position.
     */
    void recordPeriodStart(VDate selectedDate, VPeriod targetPeriod, RecordCallback callback) {
        if (isInFuture(selectedDate)) {
            callback.onError(14);
            return;
        }
        
        int checkCode = checkStartConflict(targetPeriod, selectedDate);
        if (checkCode != 0) {
            callback.onError(checkCode);
            return;
        }
        
        targetPeriod.setStartDate(selectedDate);
        
        if (!periods.contains(targetPeriod)) {
            insertPeriod(targetPeriod);
        }
        
        save();
        
        callback.onSuccess(targetPeriod);
    }

    /**
     * Mirrors recordPeriodStart for the end date. It uses the end-date check, which ends in
     * RecordValidator.getRiskLevel instead of the offset variant.
     */
    void recordPeriodEnd(VDate selectedDate, VPeriod targetPeriod, RecordCallback callback) {
        if (isInFuture(selectedDate)) {
            callback.onError(14);
            return;
        }

        int checkCode = checkEndConflict(targetPeriod, selectedDate);
        if (checkCode != 0) {
            callback.onError(checkCode);
            return;
        }
        
        targetPeriod.setEndDate(selectedDate);

        if (!periods.contains(targetPeriod)) {
            insertPeriod(targetPeriod);
        }

        save();

        callback.onSuccess(targetPeriod);
    }

    /**
     * Builds a new period on the date with the configured duration and cycle. Unlike the start and
     * end paths, it also rejects dates three or more calendar years back (code 17). It then checks
     * the new period against its stored neighbours.
     */
    void recordDay(VDate selectedDate, RecordCallback callback) {
        if (isInFuture(selectedDate)) {
            callback.onError(14);
            return;
        }
        
        if (isOutdatedDate(selectedDate)) {
            callback.onError(17);
            return;
        }
        
        int checkCode = checkDateConflict(selectedDate);
        if (checkCode != 0) {
            callback.onError(checkCode);
            return;
        }

        callback.onSuccess(addNewPeriod(selectedDate));
        // Save inside.
    }

    /**
     * Removes by equals-based lookup and saves only when something was removed.
     */
    void removePeriod(VPeriod period) {
        if (periods.contains(period)) {
            periods.remove(period);
            save();
        }
    }
    
    /**
     * Rewrites each record's cycle length from the gap to the previous record's start; the first
     * record keeps its own value. A gap above 1.5 times the configured cycle falls back to the
     * configured value: with cycle 28 the limit is 42, so 45 becomes 28 while 40 stays 40. Returns
     * the same list, mutated, and saves nothing.
     */
    List<VPeriod> recalculateCycles() {
        for (int i = 1; i < periods.size(); ++i) {
            VPeriod laterPeriod = periods.get(i);
            VPeriod formerPeriod = periods.get(i-1);
            int days = VDate.daysBetween(laterPeriod.getStartDate(), formerPeriod.getStartDate());
            if (days > 1.5 * getCyclePeriod()) {
                days = getCyclePeriod();
            }
            laterPeriod.setCyclePeriod(days);
        }
        
        return periods;
    }
    
    /**
     * Returns periods that touch the month through their start, end or either pregnant-window
     * date. These are stored records, predictions between consecutive records, and predictions
     * beyond the last record. Gives an empty list when nothing is stored, and null when the month
     * lies before the first record's month.
     */
    List<VPeriod> getPeriodsInMonth(int year, int month) {
        List<VPeriod> targetPeriods = new ArrayList<VPeriod>();
        if (periods.size() <= 0) {
            return targetPeriods;
        }
        VDate firstEnd = periods.get(0).getStartDate();
        if (firstEnd.getYear() > year) {
            return null;
        }
        if (firstEnd.getYear() == year && firstEnd.getMonth() > month) {
            return null;
        }

        // The scan starts from the last record that starts in an earlier month, since that record
        // may reach into the target month. A result of -1 means there is none and is clamped to 0.
        int indexBeforeDate = indexOfMonthStart(year, month);
        
        if (indexBeforeDate >= periods.size()) {
            log("error:getPeriodData:getIndexBeforeDate error,out of stack");
            return null;
        }
        if (indexBeforeDate < 0) {
            indexBeforeDate = 0;
        }

        int i = indexBeforeDate;
        if (indexBeforeDate >= 0) {
            for (; i < periods.size(); i++) {
                VPeriod period = periods.get(i);
                if (isInMonth(period, year, month)) {
                    targetPeriods.add(periods.get(i));
                }

                if (i < periods.size()-1) {
                    // Adds the predictions that fill the gap between this record and the next,
                    // keeping those that fall in the month and conflict with neither record.
                    List<VPeriod> between = collectPeriodsBetween(periods.get(i), periods.get(i+1), year, month);
                    if (between != null && between.size() > 0) {
                        targetPeriods.addAll(between);
                    }
                }
                // A break here leaves i below size, so the extrapolation below is skipped. Only a
                // scan that runs past the last record extrapolates.
                VDate vPeriodStart = periods.get(i).getPeriodPregnantStart();
                if (vPeriodStart.getYear() > year || (vPeriodStart.getYear() == year && vPeriodStart.getMonth() > month)) {
                    break;
                }
            }
        }
        
        // Past the last record: extrapolate further periods from the last one.
        if (i >= periods.size()) {
            VPeriod source = periods.get(periods.size() - 1);
            VPeriod period = findPeriodInMonth(source, year, month);
            if (period == null) {
                return targetPeriods;
            }

            // Each step predicts from the previous prediction. It stops at the first prediction
            // outside the month, or when findPeriodInMonth gives null.
            while (isInMonth(period, year, month)) {
                targetPeriods.add(period);
                period = findPeriodInMonth(period, year, month);
                if (period == null) {
                    break;
                }
            }
        }

        return targetPeriods;
    }

    
    boolean containsPeriod(VPeriod period) {
        return periods.contains(period);
    }

    /**
     * Returns -1 for a future date or for one before the last record's start. Otherwise it steps
     * predicted cycles from the last record until one starts after the date, and returns
     * VDate.daysBetween from that start to the date. Needs at least one record.
     */
    int daysSincePeriodStart(VDate date) {
        int days = -1;
        if (isInFuture(date)) {
            return days;
        }
        
        VPeriod lastPeriod = periods.get(periods.size()-1);
        if (date.compare(lastPeriod.getStartDate()) < 0) {
            return days;
        }

        VPeriod input = lastPeriod;
        while (input.getStartDate().compare(date) <= 0) {
            input = advancePeriod(input);
        }
        days = VDate.daysBetween(input.getStartDate(), date);
        return days;
    }
    
    /**
     * Finds the first predicted period after source that touches the month. If source starts on or
     * after the 1st of the month, it steps one cycle. Otherwise it jumps ahead by whole cycles
     * (integer division, at least one): a 50-day count with cycle 28 gives 1 cycle, a 28-day jump.
     * It then steps cycle by cycle, returning null once a predicted start passes the month.
     */
    private VPeriod findPeriodInMonth(VPeriod source, int year, int month) {
        VPeriod period = null;
        VDate sourceStartDate = source.getStartDate();
        if (sourceStartDate.compare(VDate.of(year, month, 1)) >= 0) {
            period = advancePeriod(source);
        } else {
            int days = VDate.daysBetween(source.getStartDate(), VDate.of(year, month, 1)) / getCyclePeriod();
            if (days <= 0) {
                days = 1;
            }
            period = new VPeriod(new VDate(PeriodDateUtil.addDaysToDate(sourceStartDate.getYear(), sourceStartDate.getMonth(), sourceStartDate.getDay(), days * getCyclePeriod())), getDuration(), getCyclePeriod());
        }
        while (!isInMonth(period, year, month)) {
            if ((period.getStartDate().getYear() > year) || (period.getStartDate().getYear() == year && period.getStartDate().getMonth() > month)) {
                period = null;
                break;
            }
            period = advancePeriod(period);
        }
        return period;
    }
    
    /**
     * Validates the new start on a copy, so input is unchanged if the check fails. Neighbours come
     * from input's own position when it is already listed, else from the copy's date. The offset
     * risk level, with the configured duration, is checked only when no neighbour conflict is
     * found.
     */
    private int checkStartConflict(VPeriod input, VDate date) {
        int checkCode = 0;
        VDate newDate = VDate.of(date.getYear(), date.getMonth(), date.getDay());
        VPeriod fakeInput = new VPeriod(input.getStartDate(), input.getDuration(), input.getCyclePeriod());
        fakeInput.setStartDate(newDate);

        VPeriod formerPeriod = null;
        VPeriod laterPeriod = null;
        if (periods.contains(input)) {
            formerPeriod = getPreviousPeriod(input);
            laterPeriod = getNextPeriod(input);
        } else {
            formerPeriod = getPreviousPeriod(fakeInput);
            laterPeriod = getNextPeriod(fakeInput);
        }
        checkCode = checkConflict(fakeInput, formerPeriod, laterPeriod);
        
        if (checkCode == 0) {
            checkCode = RecordValidator.getRiskLevelWithOffset(input, date, getDuration());
        }
        
        return checkCode;
    }

    /**
     * Same scheme as checkStartConflict, applied to an end date; the copy gets input's start and
     * the proposed end.
     */
    private int checkEndConflict(VPeriod input, VDate date) {
        int checkCode = 0;
        VDate newDate = VDate.of(input.getStartDate().getYear(), input.getStartDate().getMonth(), input.getStartDate().getDay());
        VPeriod fakeInput = new VPeriod(newDate, input.getDuration(), input.getCyclePeriod());
        fakeInput.setEndDate(date);
        
        VPeriod formerPeriod = null;
        VPeriod laterPeriod = null;
        
        if (periods.contains(input)) {
            formerPeriod = getPreviousPeriod(input);
            laterPeriod = getNextPeriod(input);
        } else {
            formerPeriod = getPreviousPeriod(fakeInput);
            laterPeriod = getNextPeriod(fakeInput);
        }
        checkCode = checkConflict(fakeInput, formerPeriod, laterPeriod);
        
        if (checkCode == 0) {
            checkCode = RecordValidator.getRiskLevel(input, date);
        }

        return checkCode;
    }
    
    /**
     * Neighbours of a would-be new period at date: the last record starting on or before it, and
     * the one after. When none starts before it, the first record is the only neighbour.
     */
    private int checkDateConflict(VDate date) {
        VPeriod formerPeriod = null;
        VPeriod laterPeriod = null;
        int index = indexBeforeDate(date);

        VPeriod input = createPeriod(date);

        if (index < 0) {
            laterPeriod = periods.isEmpty() ? null : periods.get(0);
        } else {
            formerPeriod = periods.get(index);
            laterPeriod = index+1 < periods.size() ? periods.get(index+1) : null;
        }
        return checkConflict(input, formerPeriod, laterPeriod);
    }
    
    private int checkConflict(VPeriod input, VPeriod formerPeriod, VPeriod laterPeriod) {
        return RecordValidator.getPeriodCheckCode(input, formerPeriod, laterPeriod, getDuration());
    }

    /**
     * For a listed period, returns the following record, or null at the end. For an unlisted one,
     * returns the first record starting strictly after its start date, or null when none does.
     */
    private VPeriod getNextPeriod(VPeriod input) {
        VPeriod result = null;

        int index = periods.indexOf(input);
        if (index >= 0) {
            if (index + 1 >= periods.size()) {
                return null;
            }
            return periods.get(index+1);
        }
        
        int indexBeforeToday = indexBeforeDate(input.getStartDate());
        indexBeforeToday = (indexBeforeToday < 0) ? 0 : indexBeforeToday + 1;
        if ((indexBeforeToday) < periods.size()) {
            result = periods.get(indexBeforeToday); 
        }
        
        return result;
    }

    /**
     * For a listed period, returns the record before it, or null for the first. For an unlisted
     * one, returns the last record starting on or before its start, or null if none. The three
     * inner branches select that same element, since tempindex never exceeds size - 1.
     */
    private VPeriod getPreviousPeriod(VPeriod input) {
        VPeriod result = null;
        int index = periods.indexOf(input);
        if(index >= 0) {
            if(index != 0){
                return result = periods.get(index-1);
            }else{
                result = null;
            }
        } else {
            int tempindex = indexBeforeDate(input.getStartDate());
            if(tempindex >= 0){
                if(tempindex == 0){
                    result = periods.get(tempindex);
                }else if(tempindex < periods.size() - 1){
                    result = periods.get(tempindex);
                }else {
                    result = periods.get(periods.size() - 1);
                }
            }
        }
        
        return result;
    }
    
    /**
     * Index of the last record whose start month is earlier than (year, month), comparing year and
     * then month only. Gives -1 when the first record already starts in or after that month. With
     * starts in months 1, 3 and 5 of one year and month 4 asked, the result is 1.
     */
    private int indexOfMonthStart(int year, int month) {
        int index = -1;
        if (periods.size() == 0) {
            return index;
        }
        
        VDate firstDate = periods.get(0).getStartDate();
        if (firstDate.getYear() > year || (firstDate.getYear() == year && firstDate.getMonth() >= month)) {
            index = -1;
        } else {
            if (periods.size() <= 1) {
                return 0;
            }
            for (int i = 1; i < periods.size(); i++) {
                VDate date = periods.get(i).getStartDate();
                if (date.getYear() > year || (date.getYear() == year && date.getMonth() >= month)) {
                    index = i - 1;
                    return index;
                }
            }
            index = periods.size() - 1;
        }
        
        return index;
    }

    /**
     * Index of the last record starting on or before date, or -1 if the first record starts after
     * it. Among equal starts the later position wins. This linear scan relies on the ascending
     * order.
     */
    private int indexBeforeDate(VDate date) {
        int index = -1;
        if (periods.size() == 0) {
            return index;
        }
        
        if (periods.get(0).getStartDate().compare(date) > 0) {
            index = -1;
        } else {
            if (periods.size() <= 1) {
                return 0;
            }
            for (int i = 1; i < periods.size(); i++) {
                if (periods.get(i).getStartDate().compare(date) > 0) {
                    index = i - 1;
                    return index;
                }
            }
            index = periods.size() - 1;
        }
        
        return index;
    }
    
    private VPeriod createPeriod(VDate date) {
        VPeriod input = new VPeriod(date, getDuration(), getCyclePeriod());
        return input;
    }
    
    private boolean isOutdatedPeriod(VPeriod period) {
        return isOutdatedDate(period.getStartDate());
    }
    
    /**
     * Compares calendar years only. A date from December three years back therefore counts as
     * outdated in January, a little over two years later.
     */
    private boolean isOutdatedDate(VDate date) {
        VDate now = new VDate(new Date());
        return (now.getYear() - date.getYear() >= 3);
    }
    
    private boolean isInFuture(VDate date) {
        VDate now = new VDate(new Date());
        return date.compare(now) > 0;
    }
    
    /**
     * Inserts right after the last record starting on or before the new start, so order is kept
     * and equal starts go after existing ones. The first record added to an empty list also stores
     * its start time as the last period in settings.
     */
    private VPeriod insertPeriod(VPeriod period) {
        int index = indexBeforeDate(period.getStartDate());
        if (index < 0) {
            if (periods.size() == 0) {
                VDate dateLastPeroid = period.getStartDate();
                settings.setLastPeriod(dateLastPeroid.getTime());
            }
            
            periods.add(0, period);
            save();
        } else {
            periods.add(index+1, period);
            save();
        }
        return period;
    }
    
    private VPeriod addNewPeriod(VDate startDate) {
        VPeriod input = new VPeriod(startDate, getDuration(), getCyclePeriod());
        insertPeriod(input);
        return input;
    }

    /**
     * Walks predictions from startPeriod while each one ends on or before endPeriod's start. It
     * keeps those that touch the month and pass the conflict check against both records. Returns
     * null if either record is null.
     */
    private List<VPeriod> collectPeriodsBetween(VPeriod startPeriod, VPeriod endPeriod, int year, int month) {
        if (startPeriod == null || endPeriod == null) {
            return null;
        }
        
        List<VPeriod> result = new ArrayList<VPeriod>();
        VPeriod cursorPeriod = findPeriodInMonth(startPeriod, year, month);
        while (cursorPeriod != null && cursorPeriod.getEndDate().compare(endPeriod.getStartDate()) <= 0) {
            if (isInMonth(cursorPeriod, year, month)
                    && checkConflict(cursorPeriod, startPeriod, endPeriod) == 0) {
                result.add(cursorPeriod);
            }
            cursorPeriod = findPeriodInMonth(cursorPeriod, year, month);
        }
        
        return result;
    }
    
    /**
     * True if any of the four dates falls in the month, so a period straddling a month boundary
     * belongs to both months.
     */
    private boolean isInMonth(VPeriod period, int year, int month) {
        VDate startTime = period.getStartDate();
        VDate endDate = period.getEndDate();
        VDate pregnantStartDate = period.getPeriodPregnantStart();
        VDate pregnantEndDate = period.getPeriodPregnantEnd();
        return (startTime.getYear() == year && startTime.getMonth() == month)
                || (endDate.getYear() == year && endDate.getMonth() == month)
                || (pregnantStartDate.getYear() == year && pregnantStartDate.getMonth() == month)
                || (pregnantEndDate.getYear() == year && pregnantEndDate.getMonth() == month);
    }

    /**
     * The next predicted period starts one configured cycle later and uses the current default
     * duration and cycle.
     */
    private VPeriod advancePeriod(VPeriod period) {
        VDate nextStartDate = getNextStartDate(period);
        return createPeriod(nextStartDate);
    }
    
    private VDate getNextStartDate(VPeriod period) {
        return new VDate(PeriodDateUtil.addDaysToDate(period.getStartDate().getYear(), period.getStartDate().getMonth(), period.getStartDate().getDay(), getCyclePeriod()));
    }
    
    void save() {
        cache.save();
    }
    
    /**
     * Parses the incoming array, dropping outdated entries, then inserts the local non-outdated
     * records wherever they fit without conflict. It replaces periods' contents with the result in
     * place. A null or empty array leaves the records unchanged, and nothing is saved here.
     */
    void mergeFrom(JSONArray jsonArray) throws JSONException {
        if (jsonArray != null && jsonArray.length()>0) {
            List<VPeriod> periodsFromJson = parsePeriods(jsonArray);
            List<VPeriod> mergeResult = mergeLists(periods, periodsFromJson);
            periods.clear();
            periods.addAll(mergeResult);
        }
    }
    
    /**
     * Serializes each record, in list order, as s (start time from getTime), d (duration) and p
     * (cycle length). parsePeriods reads the same keys.
     */
    JSONArray toJsonArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < periods.size(); i++) {
            VPeriod aPeriod = periods.get(i);
            JSONObject jObj = new JSONObject();

            jObj.put("s", aPeriod.getStartDate().getTime());
            jObj.put("d", aPeriod.getDuration());
            jObj.put("p", aPeriod.getCyclePeriod());
            jsonArray.put(jObj);
        }
        return jsonArray;
    }
    
    /**
     * The result is built in the cloud list itself, so each insert shifts positions for the next
     * local record's lookup. Outdated local records are skipped. Records that conflict with their
     * neighbours there are skipped with an error log.
     */
    private List<VPeriod> mergeLists(List<VPeriod> localRecord, List<VPeriod> cloudRecord) {
        List<VPeriod> mergePeriods = cloudRecord;
        for (int i = 0; i < localRecord.size(); i++) {
            VPeriod aPeriod = localRecord.get(i);
            if (isOutdatedPeriod(aPeriod)) {
                continue;
            }
            
            int index = findInsertIndex(aPeriod, cloudRecord);
            log("debug:mergeRecord index," + index);
            if (index < 0 || index > mergePeriods.size()) {
                log("error:getMergeIndex fail,index out of array");
            } else {
                mergePeriods.add(index, aPeriod);
            }
        }
        return mergePeriods;
    }

    /**
     * Returns the position of the first base record that starts strictly after input, or
     * base.size() to append when none does. For starts [A, C] and an input between them, it gives
     * 1, with neighbours A and C. Returns -1 if the check against those neighbours fails, and 0
     * for an empty base with no check.
     */
    private int findInsertIndex(VPeriod input, List<VPeriod> base) {
        int index = 0;
        VPeriod formerPeriod = null;
        VPeriod laterPeriod = null;
        if (base.size() > 0) {
            for (int i = 0; i < base.size(); i++) {
                VPeriod baseRecord = base.get(i);
                if (input.getStartDate().compare(baseRecord.getStartDate()) < 0) {
                    index = i;
                    break;
                }
                // The index is reset on each pass that finds no later record; a break keeps the
                // index that was found.
                index = -1;
            }
            if (index < 0) {
                formerPeriod = base.get(base.size() - 1);
                laterPeriod = null;
            } else if (index == 0) {
                formerPeriod = null;
                laterPeriod = base.get(0);
            } else {
                formerPeriod = index-1 <= base.size() - 1 ? base.get(index - 1) : null;
                laterPeriod = base.get(index);
            }

            int checkCode = checkConflict(input, formerPeriod, laterPeriod);
            if (checkCode == 0) {
                index = index < 0 ? base.size() : index;
            } else {
                index = -1;
            }
        }
        
        return index;
    }

    private List<VPeriod> parsePeriods(JSONArray jsonArray) throws JSONException {
        List<VPeriod> list = new ArrayList<VPeriod>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject aJsonObject = jsonArray.getJSONObject(i);
            // getLong and getInt throw JSONException when a key is missing or not numeric, which
            // aborts the whole parse.
            VPeriod period = new VPeriod(new VDate(aJsonObject.getLong("s")), aJsonObject.getInt("d"), aJsonObject.getInt("p"));
            if (!isOutdatedPeriod(period)) {
                list.add(period);
            }
        }
        return list;
    }
    
    private void log(String str) {
        com.vanchu.libs.common.util.Logger.log("RecordLogic", str);
    }

}
