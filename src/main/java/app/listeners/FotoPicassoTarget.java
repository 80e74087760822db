/*
 * Picasso Target for the single-photo screen. A loaded bitmap goes into the activity's photoView;
 * a failed load puts the no-pic drawable in the amarillo colour there instead. The activity is
 * held only to reach photoView and the context.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_una_foto;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class FotoPicassoTarget implements Target {

    public final Activity_una_foto activity;

    public FotoPicassoTarget(Activity_una_foto activity_una_foto) {
        activity = activity_una_foto;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        activity.photoView.setImageBitmap(bitmap);
        // Alpha is forced to 1, so the view ends fully opaque whatever alpha it had before the
        // load.
        activity.photoView.setAlpha(1.0f);
        activity.photoView.invalidate();
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        activity.photoView.setImageDrawable(IronSource.getNoPicDrawable(activity.getApplicationContext(), ContextCompat.getColor(activity.getApplicationContext(), R.color.amarillo)));
    }

    /**
     * Left empty, so any placeholder Picasso passes here, such as the one FotoSuccessListener
     * configures, is never put into photoView.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

}
