/*
 * Serves as the footer row's ViewHolderFactory; each createViewHolder call builds a new
 * FooterHolder for the given parent.
 */
package com.elrara.apps.emmenia.period.recommend;

import android.view.ViewGroup;

import com.elrara.libs.common.adapter.ViewHolderFactory;
import com.elrara.libs.common.adapter.ItemViewHolder;

public class FooterFactory implements ViewHolderFactory {

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        return new FooterHolder(parent);
    }
}
