/*
 * Switches the radar settings between the couples card and the single-person card according to the
 * checked radio button. It shows one card and makes the other INVISIBLE, so the hidden card still
 * takes up its layout space.
 */
package app.listeners;

import android.support.v4.util.Pair;
import android.view.View;
import android.widget.RadioGroup;

import app.reporting.ErrorReportTask;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;

public class RadarTipoBusquedaListener implements RadioGroup.OnCheckedChangeListener {

    public final Activity_Configura_Radar activity;

    public RadarTipoBusquedaListener(Activity_Configura_Radar radar) {
        activity = radar;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            // The id is read from modeRadioGroup rather than from checkedId. Any other id,
            // including -1 when nothing is checked, leaves both cards as they were.
            switch (activity.modeRadioGroup.getCheckedRadioButtonId()) {
                case R.id.Layout_configura_radar_RadioButton_una_pareja:
                    activity.cardPersonas.setVisibility(View.INVISIBLE);
                    activity.cardParejas.setVisibility(View.VISIBLE);
                    break;
                case R.id.Layout_configura_radar_RadioButton_una_persona:
                    activity.cardParejas.setVisibility(View.INVISIBLE);
                    activity.cardPersonas.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            // Errors are reported tagged setup_RadioGroup_Tipo_Busqueda_Listener, and visibility
            // stays however far the switch got.
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_RadioGroup_Tipo_Busqueda_Listener"));
        }
    }

}
