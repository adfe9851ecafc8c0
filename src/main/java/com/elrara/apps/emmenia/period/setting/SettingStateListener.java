/*
 * Callback the panel uses to report each change of the user state values.
 */
package com.elrara.apps.emmenia.period.setting;

public interface SettingStateListener {

    void onStateUpdated(UserStateInfo state);
}
