/*
 * Reports the result of an ad render back to one list item and its view holder.
 */
package com.elrara.apps.emmenia.common.nativead;

import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.dsp.dtdsp.render.DspAdViewRenderCallback;

class NativeAdRenderCallback implements DspAdViewRenderCallback {
    final NativeAdViewHolder holder;
    final NativeAdItem item;

    NativeAdRenderCallback(NativeAdViewHolder holder, NativeAdItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onRenderSucc(AbsAdEntity entity){
        // The entity is cast here, so a successful render must deliver a native entity.
        onEntityRendered((AbsNativeEntity)entity);
    }

    public void onEntityRendered(AbsNativeEntity entity){
        item.setEntity(entity);
        // Storing the entity lets the next bind render it directly, and the padding reset clears
        // any offset a failure left on this reused view.
        holder.itemView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onRenderFail() {
        // A top padding of -1920 pixels pushes the item's content up out of sight when no ad can
        // be shown.
        holder.itemView.setPadding(0, -1920, 0, 0);
    }
}
