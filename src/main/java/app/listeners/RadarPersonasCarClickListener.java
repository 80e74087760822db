/*
 * Handles taps on Activity_Configura_Radar's personasIconCar. The view's activated flag is the
 * stored choice: each tap inverts it and swaps in a car icon whose colour marks the new state. The
 * size comes from drawer_icon_size and the colours from toolbar and toolbar_icon; the listener
 * holds only the activity.
 */
package app.listeners;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;

public class RadarPersonasCarClickListener implements View.OnClickListener
{
	public final Activity_Configura_Radar activity;

	public RadarPersonasCarClickListener(final Activity_Configura_Radar owner)
	{
		this.activity = owner;
	}

	@Override
	public void onClick(final View v)
	{
		// Toggles the car icon: the toolbar colour when activated, the toolbar_icon colour when
		// not.
		if (activity.personasIconCar.isActivated())
		{
			activity.personasIconCar.setActivated(false);

			final IconicsDrawable placeholder;
			// A new drawable is built on each tap instead of recolouring the current one.
			placeholder = new IconicsDrawable(activity.getApplicationContext());
			placeholder.icon(GoogleMaterial.Icon.gmd_directions_car);
			// toolbar_icon marks the off state; every lookup uses the application context, so the
			// drawable keeps no reference to the activity.
			placeholder.color(ContextCompat.getColor(activity.getApplicationContext(), R.color.toolbar_icon));
			placeholder.sizeDp(activity.getApplicationContext().getResources().getInteger(R.integer.drawer_icon_size));
			activity.personasIconCar.setImageDrawable(placeholder);
		}
		else
		{
			activity.personasIconCar.setActivated(true);

			final IconicsDrawable placeholder;
			placeholder = new IconicsDrawable(activity.getApplicationContext());
			placeholder.icon(GoogleMaterial.Icon.gmd_directions_car);
			// toolbar marks the on state, the one the flag now holds.
			placeholder.color(ContextCompat.getColor(activity.getApplicationContext(), R.color.toolbar));
			placeholder.sizeDp(activity.getApplicationContext().getResources().getInteger(R.integer.drawer_icon_size));
			activity.personasIconCar.setImageDrawable(placeholder);
		}
	}
}
