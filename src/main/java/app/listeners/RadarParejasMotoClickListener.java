/*
 * Handles taps on Activity_Configura_Radar's parejasIconMoto. The listener holds only the
 * activity, so the view's activated flag is the sole record of the choice, and code reading this
 * setting must read that flag. Both branches use gmd_motorcycle at iconSizeLarge, so only the
 * colour marks the state.
 */
package app.listeners;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;

import com.mikepenz.iconics.IconicsDrawable;

/**
 * Each click flips parejasIconMoto's activated flag and installs a freshly built motorcycle icon,
 * tinted Gris when switched off and Azul when switched on.
 */
public class RadarParejasMotoClickListener implements View.OnClickListener
{
    public final Activity_Configura_Radar activity;

    public RadarParejasMotoClickListener(Activity_Configura_Radar activity)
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
            // The application context supplies the drawable, colour and size, so the new icon
            // keeps no reference to the activity.
            IconicsDrawable icono = new IconicsDrawable(activity.getApplicationContext());
            icono.icon(GoogleMaterial.Icon.gmd_motorcycle);
            icono.color(ContextCompat.getColor(activity.getApplicationContext(),R.color.Gris));
            icono.sizeDp(activity.getApplicationContext().getResources().getInteger(R.integer.iconSizeLarge));
            // A fresh drawable per tap means each state's icon never depends on the one shown
            // before.
            activity.parejasIconMoto.setImageDrawable(icono);
        }
        else
        {
            activity.parejasIconMoto.setActivated(true);
            IconicsDrawable icono = new IconicsDrawable(activity.getApplicationContext());
            icono.icon(GoogleMaterial.Icon.gmd_motorcycle);
            icono.color(ContextCompat.getColor(activity.getApplicationContext(),R.color.Azul));
            icono.sizeDp(activity.getApplicationContext().getResources().getInteger(R.integer.iconSizeLarge));
            activity.parejasIconMoto.setImageDrawable(icono);
        }
    }
}
