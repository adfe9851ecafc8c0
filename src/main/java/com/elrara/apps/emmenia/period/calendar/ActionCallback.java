/*
 * Two-outcome callback: onSuccess or onFailure, neither carrying any result data.
 */
package com.elrara.apps.emmenia.period.calendar;

public interface ActionCallback {
    abstract void onSuccess();
    abstract void onFailure();
}
