/*
 * Inflates the recommend footer layout once per holder; bind does nothing, so the footer shows
 * only what the layout defines.
 */
package com.elrara.apps.emmenia.period.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrara.apps.emmenia.R;
import com.elrara.libs.common.adapter.ItemViewHolder;

public class FooterHolder implements ItemViewHolder<FooterFactory> {

    private final View itemView;

    public FooterHolder(ViewGroup parent) {
        // attachToRoot is false: the parent supplies layout params, but adding the view is left to
        // the caller.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recommend_footer, parent, false);
    }

    @Override
    public void bind(FooterFactory item) {
    }

    @Override
    public View getItemView() {
        return itemView;
    }
}
