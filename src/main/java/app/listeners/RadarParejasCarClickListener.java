/*
 * Handles taps on Activity_Configura_Radar's parejasIconCar. The listener keeps no state of its
 * own: the view's activated flag is the only record of the choice, so whatever reads this setting
 * must read that flag. Both branches size the icon from iconSizeLarge, so only the colour tells
 * the states apart.
 */
package app.listeners;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;

import com.mikepenz.iconics.IconicsDrawable;

/**
 * Each click flips parejasIconCar's activated flag and installs a freshly built car icon, tinted
 * Gris when switched off and Azul when switched on.
 */
public class RadarParejasCarClickListener implements View.OnClickListener
{
    public final Activity_Configura_Radar activity;

    public RadarParejasCarClickListener(Activity_Configura_Radar activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The flag is read before it changes, so the branch shows the new state's color.
        if (activity.parejasIconCar.isActivated())
        {
            activity.parejasIconCar.setActivated(false);
            // The drawable, colour and size all come from the application context, so nothing
            // built here holds the activity itself.
            IconicsDrawable icono = new IconicsDrawable(activity.getApplicationContext());
            icono.icon(GoogleMaterial.Icon.gmd_directions_car);
            icono.color(ContextCompat.getColor(activity.getApplicationContext(),R.color.Gris));
            icono.sizeDp(activity.getApplicationContext().getResources().getInteger(R.integer.iconSizeLarge));
            // Replacing the drawable instead of tinting the current one makes each state's look
            // independent of what was shown before.
            activity.parejasIconCar.setImageDrawable(icono);
        }
        else
        {
            activity.parejasIconCar.setActivated(true);
            IconicsDrawable icono = new IconicsDrawable(activity.getApplicationContext());
            icono.icon(GoogleMaterial.Icon.gmd_directions_car);
            icono.color(ContextCompat.getColor(activity.getApplicationContext(),R.color.Azul));
            icono.sizeDp(activity.getApplicationContext().getResources().getInteger(R.integer.iconSizeLarge));
            activity.parejasIconCar.setImageDrawable(icono);
        }
    }
}
