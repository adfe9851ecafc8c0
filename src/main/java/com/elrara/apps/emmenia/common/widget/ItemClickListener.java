/*
 * Told which row of a ListPopup was picked, after the popup has closed.
 */
package com.elrara.apps.emmenia.common.widget;

public interface ItemClickListener {
    void onItemChosen(int position);
}
