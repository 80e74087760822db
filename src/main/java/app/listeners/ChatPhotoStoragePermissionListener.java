/*
 * Click handler for attaching a photo from the gallery. It has the same gate as the camera
 * listener: storage permissions first, then premium status, then the star balance. Premium
 * accounts open the gallery directly. Non-premium accounts with two or more stars get the
 * select-photo cost dialog; the rest get the no-stars dialog. Failures are reported tagged
 * boton_adjuntar_foto.
 */
package app.listeners;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.View;

import app.reporting.ErrorReportTask;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Chat;

public class ChatPhotoStoragePermissionListener implements View.OnClickListener {

    public final Activity_Chat.LoadRelationTask section;

    public ChatPhotoStoragePermissionListener(Activity_Chat.LoadRelationTask loadRelationTask) {
        section = loadRelationTask;
    }

    @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onClick(View v) {
            try {
                int writePermission = ContextCompat.checkSelfPermission(section.activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = ContextCompat.checkSelfPermission(section.activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                // Write is checked before read here, but the outcome matches the camera listener:
                // any missing permission triggers a request and stops this tap.
                if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                    String[] STORAGE_PERMISSIONS = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    // Request code 2 marks this as the gallery flow when the permission result
                    // comes back to the activity.
                    section.activity.requestPermissions(STORAGE_PERMISSIONS, 2);
                } else {
                    boolean esPremium = section.activity.prefs.getBoolean(section.activity.getResources().getString(R.string.account_pro_)
                            , false);
                    if (esPremium) {
                        section.activity.openGallery();
                    } else {
                        long misEstrellas = section.activity.prefs.getLong(section.activity.getResources().getString(R.string.account_stars_key), 0l);
                        // The threshold is inclusive. A balance of exactly 2 reaches the cost
                        // dialog, and 0 (also the default when the key is absent) reaches the
                        // no-stars dialog.
                        if (misEstrellas >= 2) {
                            section.activity.showSelectPhotoCostDialog();
                        } else {
                            section.activity.showNoStarsDialog();
                        }
                    }
                }
            } catch (Exception ex) {
                new ErrorReportTask().execute(new Pair<>(ex.toString(), "boton_adjuntar_foto"));
            }
    }

}
