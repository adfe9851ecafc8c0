/*
 * Shows or hides the activity's layout_ad container depending on whether the ad view reports a
 * successful or a failed render.
 */
package com.elrara.apps.emmenia.period.setting;

import android.view.View;

import com.elrara.apps.emmenia.R;
import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.dsp.dtdsp.render.DspAdViewRenderCallback;

class AdRenderCallback implements DspAdViewRenderCallback {
    final UserStateSettingActivity activity;
    
    AdRenderCallback(UserStateSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRenderSucc(AbsAdEntity absEntity) {
        // Success goes through showAd, which takes a native entity, so this cast expects the
        // rendered entity to be one.
        showAd((AbsNativeEntity) absEntity);
        
    }
    
    public void showAd(AbsNativeEntity entity) {
        View view = activity.findViewById(R.id.layout_ad);
        view.setVisibility(View.VISIBLE);
        
    }
    
    @Override
    public void onRenderFail() {
        View view = activity.findViewById(R.id.layout_ad);
        // GONE rather than INVISIBLE, so a failed ad takes no space in the layout.
        view.setVisibility(View.GONE);
    }
}
