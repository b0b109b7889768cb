/*
 * Draws a mask over the view's four corners so the screen looks rounded. onDraw converts
 * cornerRadius from dp to pixels and builds an even-odd path from the full bounds and a rounded
 * rectangle of that radius. It then fills that path with color at opacity. Each setter stores its
 * value and calls invalidate, so the next draw uses it. paint must be assigned before the first
 * draw, because onDraw uses it directly.
 */
package com.lorvevo.panel.dordavo.RoundedCorner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The corner overlay: the four screen corners outside a rounded rectangle of cornerRadius dp are
 * painted in color with opacity (0..255). The service sets paint and clears will-not-draw.
 */
public class RoundedCornerLayout extends RelativeLayout {
    /**
     * Radius in dp. At 0 the rounded rectangle equals the plain one, so the even-odd path encloses
     * nothing and no corner is painted.
     */
    public int cornerRadius;
    public int color;
    public int opacity;
    public Paint paint;

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: 20 dp at density 2.0 gives corners of 40 px.
        float radius = cornerRadius * getResources().getDisplayMetrics().density;
        // Even-odd fill of the whole rectangle and the rounded one leaves just the four corners
        Path corners = new Path();
        corners.setFillType(Path.FillType.EVEN_ODD);
        corners.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        corners.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        paint.setColor(color);
        // setAlpha comes after setColor because setColor also replaces the alpha with the colour's
        // own.
        paint.setAlpha(opacity);
        canvas.drawPath(corners, paint);
    }
}
