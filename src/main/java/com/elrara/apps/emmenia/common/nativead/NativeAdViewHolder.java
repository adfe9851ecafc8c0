/*
 * Binds a native ad list item to its ad view. It renders the kept entity when the item has one,
 * and otherwise asks the view to render with a callback that records the outcome on the item.
 */
package com.elrara.apps.emmenia.common.nativead;

import android.view.View;

import com.elrara.apps.emmenia.R;
import com.elrara.dsp.dtdsp.DspIconDescView;
import com.elrara.libs.common.adapter.ItemViewHolder;

public class NativeAdViewHolder implements ItemViewHolder<NativeAdItem> {
    /**
     * Package-visible so NativeAdRenderCallback can change its padding.
     */
    View itemView;

    private final DspIconDescView adView;

    public NativeAdViewHolder(View itemView) {
        this.itemView=itemView;
        adView = (DspIconDescView) itemView.findViewById(R.id.native_ad_view);
    }

    @Override
    public void bind(NativeAdItem data) {
        if(data.getEntity() != null) {
            adView.render(data.getEntity());
        }
        else {
            adView.render(10, new NativeAdRenderCallback(this, data));
        }
    }

    @Override
    public View getItemView() {
        return itemView;
    }

}
