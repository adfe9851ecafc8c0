/*
 * Banner adapter over a native ad: click, exposure and picture all go to the wrapped entity, so
 * reports and actions are the native ones.
 */
package com.elrara.dsp.dtdsp.dt;

import android.view.View;

import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.dsp.dtdsp.baseEntity.BannerEntity;

public class DtBannerEntity extends BannerEntity {

    private AbsNativeEntity nativeEntity;

    /**
     * entity must be non-null; DtBannerProvider wraps only non-null results.
     */
    public DtBannerEntity(AbsNativeEntity entity){
        this.nativeEntity = entity;
    }

    @Override
    public void onClick(View view) {
        nativeEntity.onClick(view);
    }

    @Override
    public void onExposured(View view) {
        nativeEntity.onExposured(view);
    }

    @Override
    public String getPic() {
        return nativeEntity.getPic();
    }
}
