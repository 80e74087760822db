/*
 * Gives subclasses two setup steps, setupToolbar and then setupNavigationDrawer, called after
 * setContentView on a layout that has the toolbar, drawer_layout and drawer_options views. The
 * drawer toggle is built on the toolbar field, so that order matters. Taps on options reach each
 * subclass's ItemClickCallback through the inner touch listener, and the back and
 * configuration-change handling is shared.
 */
package com.jalveza.swingerscuddles.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;

import app.adapters.DrawerItemAdapter;
import app.callbacks.ItemClickCallback;
import app.items.DrawerItem;
import app.reporting.ErrorReportTask;

/**
 * Base de las pantallas con toolbar y drawer de opciones (Ayuda, Mi perfil, Opinion, Estrellas gratis):
 * cada una pasa su titulo y el listener de su drawer; atras vuelve a Activity_Principal.
 */
public abstract class Activity_Drawer_Base extends AppCompatActivity {

    //iconos de las opciones del drawer, en el orden de drawer_options
    public static final GoogleMaterial.Icon[] DRAWER_ICONS = {GoogleMaterial.Icon.gmd_track_changes,
            GoogleMaterial.Icon.gmd_tune, GoogleMaterial.Icon.gmd_email, GoogleMaterial.Icon.gmd_perm_identity,
            GoogleMaterial.Icon.gmd_star_border, GoogleMaterial.Icon.gmd_attach_money, GoogleMaterial.Icon.gmd_forum,
            GoogleMaterial.Icon.gmd_help_outline, GoogleMaterial.Icon.gmd_settings,
            GoogleMaterial.Icon.gmd_thumbs_up_down, GoogleMaterial.Icon.gmd_power_settings_new};

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;

    /**
     * Failures are reported, not thrown, so onCreate goes on; the class name in the report tells
     * the screens apart.
     */
    public final void setupToolbar(int titleRes) {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(titleRes));
            getSupportActionBar().setDisplayHomeAsUpEnabled(!IronSource.isTablet(this));
            getSupportActionBar().setHomeButtonEnabled(true);
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_toolbar de " + getClass().getSimpleName()));
        }
    }

    /**
     * Configura el drawer con la lista de opciones; cada toque va a drawerListener
     */
    public final void setupNavigationDrawer(ItemClickCallback drawerListener) {
        // Unlike setupToolbar, this method lets exceptions reach the caller; Activity_Ayuda and
        // Activity_Feedback catch them in onCreate.
        drawerLayout = findViewById(R.id.drawer_layout);
        // Uses the toolbar field, so setupToolbar must run first for the toggle to be tied to that
        // toolbar.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawerOpen, R.string.drawerClose);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        RecyclerView optionsList = findViewById(R.id.drawer_options);
        optionsList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<DrawerItem> options = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.drawer_options);
        // DRAWER_ICONS is indexed by title position, so drawer_options may hold at most eleven
        // titles; a twelfth throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            IconicsDrawable icon = new IconicsDrawable(this).icon(DRAWER_ICONS[i]).color(ContextCompat.getColor(this, R.color.white));
            options.add(new DrawerItem(icon, titles[i]));
        }
        optionsList.setAdapter(new DrawerItemAdapter(options));
        optionsList.addOnItemTouchListener(new RecyclerTouchListener(drawerListener));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //notifica el cambio al toggle del drawer
        if (drawerToggle != null)
            drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to Activity_Principal, clearing the screens above it, and closes this
        // screen.
        Intent intent = new Intent(this, Activity_Principal.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Pasa cada toque sobre una opcion del drawer al callback
     */
    public class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {

        /**
         * Because onSingleTapUp returns true, onTouchEvent returns true for the up event that ends
         * a tap, which is the only signal used below.
         */
        public final GestureDetector gestureDetector = new GestureDetector(Activity_Drawer_Base.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        public final ItemClickCallback clickListener;

        public RecyclerTouchListener(ItemClickCallback clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of the short-circuit, the detector sees only events over a row; when a tap
            // ends over a row, the callback gets that row's layout position.
            if (child != null && gestureDetector.onTouchEvent(e))
                clickListener.onItemClick(child, rv.getChildLayoutPosition(child));
            // Returning false keeps scrolling and child touches working.
            return false;
        }
    }
}
