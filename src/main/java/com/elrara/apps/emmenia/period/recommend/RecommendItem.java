package com.elrara.apps.emmenia.period.recommend;

import android.view.ViewGroup;

import com.elrara.libs.common.adapter.AdapterItem;
import com.elrara.libs.common.adapter.ItemHolder;

public class RecommendItem extends Topic implements AdapterItem {

    private int position;

    public RecommendItem(Topic item, int position) {
        super(item.getTexts(), item.getTitle(), item.getTopicCount(), item.getPostCount(), item.getTodayTopicCount(), item.getTodayPostCount(), item.getTodayReplyCount(), item.getCoverUrl(), item.getLink());
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public ItemHolder createHolder(ViewGroup parent) {
        return new RecommendItemHolder(parent);
    }
}
