/*
 * Drawer item handler for Activity_Configura_Radar. It routes the clicked position through
 * IronSource.handleMenuClick, then closes every drawer unless IronSource.isTablet identifies a
 * tablet.
 */
package app.listeners;

import android.view.View;

import app.callbacks.ItemClickCallback;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;

public class RadarDrawerListener implements ItemClickCallback {

    public final Activity_Configura_Radar activity;

    public RadarDrawerListener(Activity_Configura_Radar act) {
        activity = act;
    }

    @Override
    public void onItemClick(View view, int position) {
        IronSource.handleMenuClick(activity, position);
        if (!IronSource.isTablet(activity.getApplicationContext())) {
            activity.drawerLayout.closeDrawers();
        }
    }

}
