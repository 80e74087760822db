/*
 * Handles taps on drawer items in Activity_Chat_General. The tapped position is passed to
 * IronSource.handleMenuClick. The activity's drawerLayout is then closed, except when
 * IronSource.isTablet returns true for the application context.
 */
package app.listeners;

import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.activities.Activity_Chat_General;

import app.callbacks.ItemClickCallback;

// Listener de los elementos del Drawer
public class GeneralDrawerListener implements ItemClickCallback
{
	public final Activity_Chat_General activity;

	public GeneralDrawerListener(final Activity_Chat_General owner)
	{
		this.activity = owner;
	}
	
	@Override
	public void onItemClick(final View view, final int position)
	{
		IronSource.handleMenuClick(activity, position);

		if (!IronSource.isTablet(activity.getApplicationContext()))
		{
			activity.drawerLayout.closeDrawers();
		}
	}
}
