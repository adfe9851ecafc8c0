/*
 * Holds one list row view and fills it from a data item on each bind.
 */
package com.elrara.libs.common.adapter;

import android.view.View;

public interface ItemViewHolder<T extends ViewHolderFactory> {
    public View getItemView();
    public void bind(T data);
}
