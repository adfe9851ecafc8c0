/*
 * Wraps a Topic together with its list position and acts as its own view-holder factory, producing
 * a RecommendItemHolder.
 */
package com.elrara.apps.emmenia.period.recommend;

import android.view.ViewGroup;

import com.elrara.libs.common.adapter.ViewHolderFactory;
import com.elrara.libs.common.adapter.ItemViewHolder;

public class RecommendItem extends Topic implements ViewHolderFactory {

    private int position;

    public RecommendItem(Topic item, int position) {
        super(item.getTexts(), item.getTitle(), item.getTopicCount(), item.getPostCount(), item.getTodayTopicCount(), item.getTodayPostCount(), item.getTodayReplyCount(), item.getCoverUrl(), item.getLink());
        // The position becomes the animation group key for the row's scrolling text.
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        return new RecommendItemHolder(parent);
    }
}
