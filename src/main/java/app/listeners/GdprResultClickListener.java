/*
 * Click handler that leaves the GDPR result screen for Activity_Inicio. It passes the activity's
 * resultGdpr through Activity_Inicio.createIntent, then finishes itself.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jalveza.swingerscuddles.activities.Activity_GDPR_Result;
import com.jalveza.swingerscuddles.activities.Activity_Inicio;

public class GdprResultClickListener implements View.OnClickListener {

    public final Activity_GDPR_Result activity;

    public GdprResultClickListener(Activity_GDPR_Result act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent inicio = Activity_Inicio.createIntent(activity, activity.resultGdpr);
        // setFlags replaces any flags createIntent may have set. CLEAR_TOP removes activities
        // above an existing Activity_Inicio in the task instead of stacking another one.
        inicio.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(inicio);
        activity.finish();
    }

}
