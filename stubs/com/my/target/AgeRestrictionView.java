package com.my.target;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's age label (the SDK can't be had): a text with a border drawn around it.
 */
public final class AgeRestrictionView extends TextView {

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF borderRect = new RectF();
    public int borderRadius;

    public AgeRestrictionView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorder(int width, int color) {
        setRoundedBorder(width, color, 0);
    }

    public void setRoundedBorder(int width, int color, int radius) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        borderRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        borderRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
    }
}
