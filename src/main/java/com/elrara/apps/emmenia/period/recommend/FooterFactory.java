package com.elrara.apps.emmenia.period.recommend;

import android.view.ViewGroup;

import com.elrara.libs.common.adapter.AdapterItem;
import com.elrara.libs.common.adapter.ItemHolder;

public class FooterFactory implements AdapterItem {

    @Override
    public ItemHolder createHolder(ViewGroup parent) {
        return new FooterHolder(parent);
    }
}
