/*
 * A list entry for a native ad. It builds its own view holder from the ad layout and keeps the ad
 * entity once that has rendered, so later binds of the same item can show the ad again without a
 * new render request.
 */
package com.elrara.apps.emmenia.common.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrara.apps.emmenia.R;
import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.libs.common.adapter.ItemViewHolder;
import com.elrara.libs.common.adapter.ViewHolderFactory;

public class NativeAdItem implements ViewHolderFactory {
    /**
     * Null until a render succeeds; NativeAdRenderCallback sets it.
     */
    private AbsNativeEntity entity;

    public AbsNativeEntity getEntity() {
        return entity;
    }

    public void setEntity(AbsNativeEntity entity) {
        this.entity = entity;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.sns_timeline_native_ad, parent, false);
        return new NativeAdViewHolder(view);
    }
}
