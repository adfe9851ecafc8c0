package com.elrara.apps.emmenia.period.picker;

import android.view.Window;
import android.view.WindowManager;

import com.c.a.ac;
import com.c.a.aj;

class AlphaInUpdater implements aj {
    final PeriodSettingPopup owner;

    AlphaInUpdater(PeriodSettingPopup owner) {
        this.owner = owner;
    }

    @Override
    public void a(ac animation) {
        Float alpha = (Float) animation.l();
        Window window = owner.activity.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.alpha = alpha;
        window.setAttributes(p);
    }
}
