/*
 * Passes UserStateInfo change notifications on to the panel's listener. The field is read on every
 * call, and notifications are dropped while it is null.
 */
package com.elrara.apps.emmenia.period.setting;

class UserStateForwarder implements UserStateListener {
        final UserStatePanel panel;

        UserStateForwarder(UserStatePanel panel) {
            this.panel = panel;
        }

        @Override
        public void onStateChanged(UserStateInfo stateInfo) {
            if (panel.listener != null) {
                panel.listener.onStateUpdated(stateInfo);
            }
        }

    }
