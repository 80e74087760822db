/*
 * Stand-in for the RangeBar view library (com.appyvet.rangebar, not served): a bar of ticks from tickStart to
 * tickEnd, tickInterval apart, with a left and a right pin (or only the right one when rangeBar is false) placed by
 * value or dragged to a tick. A layout sets them as attributes tickStart, tickEnd, tickInterval and rangeBar
 * (read by name, with or without a namespace); the change listener is told of every move.
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    /** The change listener. */
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue,
                                   String rightPinValue);
    }

    private float tickStart = 0;
    private float tickEnd = 100;
    private float tickInterval = 1;
    private boolean rangeBar = true;
    private int leftIndex;
    private int rightIndex;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if ("tickStart".equals(name)) {
                tickStart = Float.parseFloat(value);
            } else if ("tickEnd".equals(name)) {
                tickEnd = Float.parseFloat(value);
            } else if ("tickInterval".equals(name)) {
                tickInterval = Float.parseFloat(value);
            } else if ("rangeBar".equals(name)) {
                rangeBar = Boolean.parseBoolean(value);
            }
        }
        rightIndex = getTickCount() - 1;
    }

    private int getTickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        rightIndex = Math.min(rightIndex, getTickCount() - 1);
        leftIndex = Math.min(leftIndex, rightIndex);
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Places both pins at the ticks of these values; IllegalArgumentException when they are off the bar. */
    public void setRangePinsByValue(float leftValue, float rightValue) {
        int left = indexOf(leftValue);
        int right = indexOf(rightValue);
        if (left < 0 || right < left || right >= getTickCount()) {
            throw new IllegalArgumentException("Pins " + leftValue + ", " + rightValue + " are out of the bar "
                    + tickStart + " - " + tickEnd);
        }
        setPins(left, right);
    }

    /** Places the right pin (the only one when rangeBar is false) at the tick of this value. */
    public void setSeekPinByValue(float value) {
        int right = indexOf(value);
        if (right < leftIndex || right >= getTickCount()) {
            throw new IllegalArgumentException("Pin " + value + " is out of the bar " + tickStart + " - " + tickEnd);
        }
        setPins(leftIndex, right);
    }

    public String getLeftPinValue() {
        return valueAt(leftIndex);
    }

    public String getRightPinValue() {
        return valueAt(rightIndex);
    }

    private int indexOf(float value) {
        return Math.round((value - tickStart) / tickInterval);
    }

    private String valueAt(int index) {
        float value = tickStart + index * tickInterval;
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void setPins(int left, int right) {
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    private float xOf(int index) {
        float margin = 16 * density;
        return margin + (getWidth() - 2 * margin) * index / Math.max(1, getTickCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Colours and sizes are fixed, and no tick marks or pin value bubbles are drawn, whereas
        // the library draws both and takes its colours from layout attributes.
        float y = getHeight() / 2f;
        paint.setStrokeWidth(4 * density);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(xOf(0), y, xOf(getTickCount() - 1), y, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        if (rangeBar) {
            canvas.drawCircle(xOf(leftIndex), y, 10 * density, paint);
        }
        canvas.drawCircle(xOf(rightIndex), y, 10 * density, paint);
    }

    /** Drags the nearer pin (the right one when rangeBar is false) to the tick under the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The library moves a pin only when a touch starts on it, or when the bar is tapped and
        // released, and snaps it on release; here every event but a cancel snaps the nearer pin to
        // a tick at once.
        if (!isEnabled() || event.getAction() == MotionEvent.ACTION_CANCEL) {
            return false;
        }
        float length = Math.max(1, xOf(getTickCount() - 1) - xOf(0));
        int tick = Math.max(0, Math.min(getTickCount() - 1,
                Math.round((event.getX() - xOf(0)) / length * (getTickCount() - 1))));
        boolean moveLeft = rangeBar && (tick < leftIndex
                || (tick < rightIndex && tick - leftIndex < rightIndex - tick));
        int left = moveLeft ? tick : leftIndex;
        int right = moveLeft ? rightIndex : Math.max(tick, leftIndex);
        if (left != leftIndex || right != rightIndex) {
            setPins(left, right);
        }
        return true;
    }
}
