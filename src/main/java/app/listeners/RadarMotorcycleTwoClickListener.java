package app.listeners;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;

import d.j.a.a_2;

/**
 * Each click flips parejasIconMoto's activated flag and installs a freshly built motorcycle icon,
 * tinted Gris when switched off and Azul when switched on.
 */
public class RadarMotorcycleTwoClickListener implements View.OnClickListener
{
    public final Activity_Configura_Radar activity;

    public RadarMotorcycleTwoClickListener(Activity_Configura_Radar activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The flag is read before it changes, so the branch shows the new state's color.
        if (activity.parejasIconMoto.isActivated())
        {
            activity.parejasIconMoto.setActivated(false);
            a_2 icono = new a_2(activity.getApplicationContext());
            icono.a(GoogleMaterial.Icon.gmd_motorcycle);
            icono.a(ContextCompat.getColor(activity.getApplicationContext(),R.color.Gris));
            icono.c(activity.getApplicationContext().getResources().getInteger(R.integer.iconSizeLarge));
            activity.parejasIconMoto.setImageDrawable(icono);
        }
        else
        {
            activity.parejasIconMoto.setActivated(true);
            a_2 icono = new a_2(activity.getApplicationContext());
            icono.a(GoogleMaterial.Icon.gmd_motorcycle);
            icono.a(ContextCompat.getColor(activity.getApplicationContext(),R.color.Azul));
            icono.c(activity.getApplicationContext().getResources().getInteger(R.integer.iconSizeLarge));
            activity.parejasIconMoto.setImageDrawable(icono);
        }
    }
}
