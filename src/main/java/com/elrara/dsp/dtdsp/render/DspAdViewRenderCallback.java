/*
 * Reports a render outcome to outside code: failure when no ad was available, success with the
 * entity shown.
 */
package com.elrara.dsp.dtdsp.render;

import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;

public interface DspAdViewRenderCallback<T extends AbsAdEntity> {
    void onRenderFail();

    void onRenderSucc(T entity);
}
