/*
 * Receives the UserStateInfo object itself after each change to its fields.
 */
package com.elrara.apps.emmenia.period.setting;

public interface UserStateListener {
    public void onStateChanged(UserStateInfo stateInfo);
}
