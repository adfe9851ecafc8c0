/*
 * Banner ad whose exposure and click hooks do nothing and whose picture is empty; DtBannerEntity
 * overrides all three by delegation.
 */
package com.elrara.dsp.dtdsp.baseEntity;

import android.view.View;

public class BannerEntity extends AbsAdEntity {

    @Override
    public void onExposured(View view) {
        //默认不需要上报
    }

    @Override
    public void onClick(View view) {
        //默认不需要上报
    }

    public String getPic() {
        return "";
    }

}
