/*
 * Callback that BabyStateSaver hands to addPeriodWithEnd. A successful add sets PeriodManager's
 * state from the captured settings. An error leaves the state untouched and ignores the error
 * code.
 */
package com.elrara.apps.emmenia.period.setting.persist;

import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.RecordCallback;
import com.elrara.apps.emmenia.period.model.VPeriod;
import com.elrara.apps.emmenia.period.setting.UserStateInfo;

class PeriodSaveCallback implements RecordCallback {

  private final UserStateInfo setting;

  PeriodSaveCallback(UserStateInfo setting) {
    this.setting = setting;
  }

  @Override public void onSuccess(VPeriod period) {
    PeriodManager.getInstance().setState(setting.getState());
  }

  @Override public void onError(int i) {
    // Nothing to do
  }
}
