/*
 * Routes touches on a TextView to the clickable span under the finger, firing it on release and
 * reporting press and release as handled, while other touches fall through as unhandled.
 * getInstance lazily creates one shared instance and hands it out.
 */
package com.elrara.apps.emmenia.customText.smile;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN) {
            // The touch point is shifted from view coordinates into layout coordinates by removing
            // padding and adding scroll, so the line and offset lookups match the text.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            
            // touch empty space, behave like TextView
            if (x > layout.getLineRight(line)) {
				return false;
			}

            // A zero-length range returns the spans covering that offset; only the first is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

           if (link.length != 0) {
                // Press is also consumed so the release reaches this method, but onClick runs only
                // on release.
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } 
                return true;
            }
        }

        return false;
    }

    private static ClickableLinkMethod instance;
    
    public static ClickableLinkMethod getInstance() {
        if (instance == null){
            instance = new ClickableLinkMethod();
        }
        return instance;
    } 
}
