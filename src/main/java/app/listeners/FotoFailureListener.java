/*
 * Failure handler for the single-photo screen. Whatever exception reaches a, it replaces
 * photoView's image with the drawable from IronSource.getNoPicDrawable in the amarillo colour. The
 * exception itself is not read or reported.
 */
package app.listeners;

import android.support.v4.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_una_foto;

public class FotoFailureListener implements OnFailureListener {

    public final Activity_una_foto activity;

    public FotoFailureListener(Activity_una_foto activity_una_foto) {
        activity = activity_una_foto;
    }

    @Override
    public void a(Exception exception) {
        activity.photoView.setImageDrawable(IronSource.getNoPicDrawable(activity.getApplicationContext()
                , ContextCompat.getColor(activity.getApplicationContext(),R.color.amarillo)));
    }

}
