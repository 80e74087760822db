/*
 * Drawer item handler for the free-stars screen, Activity_estrellas_gratis. It delegates the
 * clicked position to IronSource.handleMenuClick, then closes drawerLayout on devices where
 * IronSource.isTablet is false.
 */
package app.listeners;

import android.view.View;

import app.callbacks.ItemClickCallback;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.activities.Activity_estrellas_gratis;

public class EstrellasDrawerListener implements ItemClickCallback {

    public final Activity_estrellas_gratis activity;

    public EstrellasDrawerListener(Activity_estrellas_gratis act) {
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
