/*
 * Lets each list item build the row holder that will display it.
 */
package com.elrara.libs.common.adapter;

import android.view.ViewGroup;

public interface ViewHolderFactory {
    ItemViewHolder createViewHolder(ViewGroup parent);
}
