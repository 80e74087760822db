/*
 * Turns a successful result into a photo load. The result object is treated as a download Uri, and
 * Picasso fetches it into the supplied Target. The image is resized to a square of
 * profile_picture_size and centre-cropped. Any exception while building or starting the request is
 * silently dropped.
 */
package app.listeners;

import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_una_foto;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class FotoSuccessListener implements OnSuccessListener {

    public final Activity_una_foto activity;
    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the target reachable
     * for as long as this listener is.
     */
    public final Target target;

    public FotoSuccessListener(Activity_una_foto activity_una_foto, Target target1) {
        activity = activity_una_foto;
        target = target1;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast sits outside the try, so a result that is not a Uri throws ClassCastException
        // out of onSuccess.
        Uri downloadUrl = (Uri)o;
        try {
            if (activity.getApplicationContext() != null) {
                // The placeholder and error drawables are the same no-pic image. Both sides use
                // one dimension resource, so a value of 200 px gives a 200 by 200 centre crop.
                Picasso.with(activity.getApplicationContext())
                        .load(downloadUrl)
                        .placeholder(IronSource.getNoPicDrawable(activity.getApplicationContext()
                                , ContextCompat.getColor(activity.getApplicationContext(),R.color.amarillo)))
                        .error(IronSource.getNoPicDrawable(activity.getApplicationContext()
                                , ContextCompat.getColor(activity.getApplicationContext(),R.color.amarillo)))
                        .resize(activity.getResources().getDimensionPixelSize(R.dimen.profile_picture_size)
                                , activity.getResources().getDimensionPixelSize(R.dimen.profile_picture_size))
                        .centerCrop()
                        .into(target);
            }
        } catch (Exception e) {
        }
    }

}
