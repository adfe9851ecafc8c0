/*
 * Contract for an ad item: subclasses report an impression for the shown view and handle taps on
 * it.
 */
package com.elrara.dsp.dtdsp.baseEntity;

import android.view.View;

/**
 * 广告实体：展示时上报曝光，点击时执行动作
 */
public abstract class AbsAdEntity {

    public abstract void onExposured(View view);

    public abstract void onClick(View view);
}
