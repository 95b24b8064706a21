/*
 * Fills its bounds with a rounded rectangle in a single anti-aliased paint color, which setColor,
 * setAlpha and setColorFilter adjust.
 */
package com.meltelor.beta.model.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class XColorDrawable extends Drawable {
    private Paint paint = new Paint();
    private RectF bounds;

    public XColorDrawable() {
        paint.setAntiAlias(true);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The float rectangle is cached so that draw can use it directly, which means draw relies
        // on setBounds having run first.
        bounds = new RectF(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        // The corner radius is a fixed 20 pixels on both axes, whatever the size of the bounds.
        int r = 20;
        canvas.drawRoundRect(bounds, r, r, paint);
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
        // Reported as translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
