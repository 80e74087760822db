/*
 * On a tap, stores the right pin of parejasDistanceBar in settingsPrefs under the
 * distancia_personas_kms key, then replaces the radar settings screen with Activity_Localizacion.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;
import com.jalveza.swingerscuddles.activities.Activity_Localizacion;

public class RadarParejasLocationClickListener implements View.OnClickListener {

    public final Activity_Configura_Radar activity;

    public RadarParejasLocationClickListener(Activity_Configura_Radar radar) {
        activity = radar;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor prefEditor = activity.settingsPrefs.edit();
        // Only the right pin, the upper end of the range, is stored; the left pin is not saved.
        prefEditor.putLong(activity.getResources().getString(R.string.distancia_personas_kms), Long.valueOf(activity.parejasDistanceBar.getRightPinValue()));
        prefEditor.apply();
        Intent intent = new Intent(activity, Activity_Localizacion.class);
        // CLEAR_TOP together with finish() leaves no copy of the settings screen behind
        // Activity_Localizacion.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

}
