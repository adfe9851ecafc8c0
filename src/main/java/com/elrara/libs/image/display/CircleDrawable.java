/*
 * Draws a bitmap clipped to a circle. It paints a circle with a shader that samples the bitmap,
 * and it reports the bitmap's shorter side as both intrinsic width and height.
 */
package com.elrara.libs.image.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {
    private Paint paint;
    private int diameter;

    public CircleDrawable(Bitmap bitmap) {
        // A 200x120 bitmap gives diameter 120. Because the shader is anchored at the origin, the
        // circle shows the top-left 120x120 square, not the center.
        diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
    }

    @Override
    public void draw(Canvas canvas) {
        // Integer division happens before widening: a diameter of 121 gives center (60,60) and
        // radius 60.
        canvas.drawCircle(diameter/2, diameter/2, diameter/2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle are left transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return diameter;
    }

    @Override
    public int getIntrinsicHeight() {
        return diameter;
    }

}
