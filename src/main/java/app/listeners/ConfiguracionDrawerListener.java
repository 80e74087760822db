/*
 * Drawer item handler for Activity_Configuracion. A click goes to IronSource.handleMenuClick with
 * the position, and afterwards all drawers close unless IronSource.isTablet returns true.
 */
package app.listeners;

import android.view.View;

import app.callbacks.ItemClickCallback;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.activities.Activity_Configuracion;

public class ConfiguracionDrawerListener implements ItemClickCallback {

    public final Activity_Configuracion activity;

    public ConfiguracionDrawerListener(Activity_Configuracion act) {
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
