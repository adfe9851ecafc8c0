/*
 * An image span that holds its drawable only through a weak reference and fetches it again once
 * the reference is cleared. It aligns the image so its bottom sits on the text's descent line
 * rather than on the baseline, and it raises the line's ascent to fit the image.
 */
package com.elrara.apps.emmenia.customText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class WeakDrawableSpan extends ImageSpan {
    public WeakDrawableSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int dheight = rect.bottom;
            fm.bottom = pfm.bottom;
            fm.descent = pfm.descent;
            // Raises the ascent so the whole image fits above the descent line; for example, a 40
            // px image with descent 8 gives an ascent of -32.
            fm.ascent = -(dheight - fm.descent);
            fm.top = Math.min(fm.ascent, pfm.ascent);
        }

        // The advance width is the right edge of the drawable's bounds.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Moves the image up from the baseline by its height minus the descent. For example, with
        // baseline y 100, descent 8 and height 40, transY is 68, so the image bottom lands at 108,
        // on the descent line.
        int transY = y + fm.descent - b.getBounds().bottom;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

    /**
     * Returns the weakly held drawable, or calls getDrawable again and stores a new weak reference
     * if there is none or it was cleared.
     */
    private Drawable getCachedDrawable() {
        Drawable d = null;

        if (drawableRef != null)
            d = drawableRef.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }

    private WeakReference<Drawable> drawableRef;

}
