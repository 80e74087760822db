package com.my.target;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for the ad SDK's image helper (the SDK can't be had): draws the default close icon, a
 * white cross on a dark grey circle.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap createCloseIcon(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xCC333333);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(size / 10f);
        canvas.drawLine(size * 0.3f, size * 0.3f, size * 0.7f, size * 0.7f, paint);
        canvas.drawLine(size * 0.7f, size * 0.3f, size * 0.3f, size * 0.7f, paint);
        return bitmap;
    }
}
