/*
 * A vertical scroll container that stops intercepting a gesture once its summed horizontal
 * movement exceeds its summed vertical movement. Sideways swipes are then left to child views such
 * as a pager.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 类描述：日历滚动试图
 */
public class ScrollViewExtend extends ScrollView {

    private float verticalDistance, horizontalDistance, lastX, lastY;

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                verticalDistance = 0;
                horizontalDistance = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                // The distances are sums of absolute steps since ACTION_DOWN, so small moves back
                // and forth still add up. Returning false leaves the gesture with the child.
                horizontalDistance += Math.abs(curX - lastX);
                verticalDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                if (horizontalDistance > verticalDistance) {
                    return false;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

}
