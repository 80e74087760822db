/*
 * Handles taps on Activity_Configura_Radar's parejasIconHome. The view's activated flag is the
 * only record of the choice, since the listener holds nothing but the activity, so code reading
 * this setting must read that flag. Both branches share the gmd_home glyph and the iconSizeLarge
 * size, so only the colour tells the states apart.
 */
package app.listeners;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;

import com.mikepenz.iconics.IconicsDrawable;

/**
 * Each click flips parejasIconHome's activated flag and installs a freshly built home icon, tinted
 * Gris when switched off and Azul when switched on.
 */
public class RadarParejasHomeClickListener implements View.OnClickListener
{
    public final Activity_Configura_Radar activity;

    public RadarParejasHomeClickListener(Activity_Configura_Radar activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The flag is read before it changes, so the branch shows the new state's color.
        if (activity.parejasIconHome.isActivated())
        {
            activity.parejasIconHome.setActivated(false);
            // The application context supplies the drawable, colour and size, so the new icon
            // holds no reference to the activity.
            IconicsDrawable icono = new IconicsDrawable(activity.getApplicationContext());
            icono.icon(GoogleMaterial.Icon.gmd_home);
            icono.color(ContextCompat.getColor(activity.getApplicationContext(),R.color.Gris));
            icono.sizeDp(activity.getApplicationContext().getResources().getInteger(R.integer.iconSizeLarge));
            // Each tap installs a fresh drawable, so the result never depends on the icon shown
            // before.
            activity.parejasIconHome.setImageDrawable(icono);
        }
        else
        {
            activity.parejasIconHome.setActivated(true);
            IconicsDrawable icono = new IconicsDrawable(activity.getApplicationContext());
            icono.icon(GoogleMaterial.Icon.gmd_home);
            icono.color(ContextCompat.getColor(activity.getApplicationContext(),R.color.Azul));
            icono.sizeDp(activity.getApplicationContext().getResources().getInteger(R.integer.iconSizeLarge));
            activity.parejasIconHome.setImageDrawable(icono);
        }
    }
}
