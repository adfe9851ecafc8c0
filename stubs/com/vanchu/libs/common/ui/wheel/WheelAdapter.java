/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * the items of a WheelView.
 */
package com.vanchu.libs.common.ui.wheel;

public interface WheelAdapter {
    int getItemCount();

    String getItem(int index);

    /** the longest item's length in characters */
    int getMaxLength();
}
