/*
 * Opens a recommended item's link when its row is tapped.
 */
package com.elrara.apps.emmenia.period.recommend;

import android.app.Activity;
import android.view.View;

import com.elrara.apps.emmenia.LinkHandler;

class ItemClickListener implements View.OnClickListener {

    final RecommendItemHolder owner;
    final RecommendItem item;

    ItemClickListener(RecommendItemHolder owner, RecommendItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the row inflated from an Activity context; any other context type throws
        // ClassCastException here.
        LinkHandler.execute((Activity) owner.itemView.getContext(), item.getLink());

    }
}
