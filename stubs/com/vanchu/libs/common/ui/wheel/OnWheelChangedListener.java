/*
 * Stand-in for the maker's common library com.vanchu.libs (no registry serves it):
 * told when a WheelView's current item changes.
 */
package com.vanchu.libs.common.ui.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
