package com.elrara.apps.emmenia.period.recommend;

import android.view.ViewGroup;

import com.elrara.libs.common.adapter.AdapterItem;
import com.elrara.libs.common.adapter.ItemHolder;

public class HeaderFactory implements AdapterItem {

    @Override
    public ItemHolder createHolder(ViewGroup parent) {
        return new HeaderHolder(parent);
    }
}
