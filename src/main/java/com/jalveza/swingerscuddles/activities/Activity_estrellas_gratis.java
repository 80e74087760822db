package com.jalveza.swingerscuddles.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;

import b.a.a.ApiServices;

import app.adapters.DrawerItemAdapter;
import app.callbacks.ItemClickCallback;
import app.items.DrawerItem;
import app.listeners.EstrellasDrawerListener;
import app.listeners.RewardedVideoProgressListener;
import app.perfil.api.PerfilApi;
import app.reporting.ErrorReportTask;

/**
 * Estrellas gratis (opcion 4 del drawer): muestra las estrellas del usuario y le ofrece un video con
 * recompensa de Appodeal; RewardedVideoProgressListener suma las estrellas al terminar el video.
 */
public class Activity_estrellas_gratis extends AppCompatActivity {

    //iconos de las opciones del drawer, en el orden de drawer_options
    public static final GoogleMaterial.Icon[] DRAWER_ICONS = {GoogleMaterial.Icon.gmd_track_changes,
            GoogleMaterial.Icon.gmd_tune, GoogleMaterial.Icon.gmd_email, GoogleMaterial.Icon.gmd_perm_identity,
            GoogleMaterial.Icon.gmd_star_border, GoogleMaterial.Icon.gmd_attach_money, GoogleMaterial.Icon.gmd_forum,
            GoogleMaterial.Icon.gmd_help_outline, GoogleMaterial.Icon.gmd_settings,
            GoogleMaterial.Icon.gmd_thumbs_up_down, GoogleMaterial.Icon.gmd_power_settings_new};

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;
    public SharedPreferences prefs;
    public TextView starsLabel;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_estrellas_gratis);
            setupToolbar();
            setupNavigationDrawer();
            prefs = getSharedPreferences(getResources().getString(R.string.share_pref_user), MODE_PRIVATE);
            starsLabel = findViewById(R.id.estrellas_gratis_cantidad);
            progressBar = findViewById(R.id.estrellas_gratis_progreso);
            updateStarsLabel();
            //publicidad con recompensa
            Appodeal.initialize(this, getResources().getString(R.string.appodeal_app_key), Appodeal.REWARDED_VIDEO,
                    prefs.getBoolean(getString(R.string.preference_user_is_minor), false));
            Appodeal.setRewardedVideoCallbacks(new RewardedVideoProgressListener(this, progressBar));
            findViewById(R.id.estrellas_gratis_ver_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressBar.setVisibility(View.VISIBLE);
                    if (!Appodeal.show(Activity_estrellas_gratis.this, Appodeal.REWARDED_VIDEO))
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.estrellas_gratis_sin_video), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreate de Activity_estrellas_gratis"));
        }
    }

    public final void setupToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.drawer_estrellas_gratis));
            getSupportActionBar().setDisplayHomeAsUpEnabled(!IronSource.isTablet(this));
            getSupportActionBar().setHomeButtonEnabled(true);
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_toolbar de Activity_estrellas_gratis"));
        }
    }

    /**
     * Configura el drawer con la lista de opciones; cada toque va a EstrellasDrawerListener
     */
    public final void setupNavigationDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawerOpen, R.string.drawerClose);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        RecyclerView optionsList = findViewById(R.id.drawer_options);
        optionsList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<DrawerItem> options = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.drawer_options);
        for (int i = 0; i < titles.length; i++) {
            IconicsDrawable icon = new IconicsDrawable(this).icon(DRAWER_ICONS[i]).color(ContextCompat.getColor(this, R.color.white));
            options.add(new DrawerItem(icon, titles[i]));
        }
        optionsList.setAdapter(new DrawerItemAdapter(options));
        optionsList.addOnItemTouchListener(new RecyclerTouchListener(new EstrellasDrawerListener(this)));
    }

    /**
     * Muestra las estrellas guardadas en las preferencias del usuario
     */
    public final void updateStarsLabel() {
        starsLabel.setText(String.format(getResources().getString(R.string.estrellas_disponibles), prefs.getLong(getResources().getString(R.string.account_stars_key), 0)));
    }

    @Override
    public void onResume() {
        super.onResume();
        Appodeal.onResume(this, Appodeal.REWARDED_VIDEO);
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
        Intent intent = new Intent(this, Activity_Principal.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Suma en el backend las estrellas ganadas (Actualizar_estrellas)
     */
    public class SaveStarsTask extends AsyncTask<Integer, Void, Void> {

        @Override
        public Void doInBackground(Integer... params) {
            try {
                PerfilApi service = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://backend.example/_ah/api/").build();
                service.actualizarEstrellas(prefs.getString(getResources().getString(R.string.account_token_key), ""), params[0]).execute();
            } catch (Exception e) {
                //sin conexion: las estrellas quedan guardadas en el dispositivo
            }
            return null;
        }
    }

    /**
     * Lee del backend las estrellas del usuario (Get_Perfil_Principal), las guarda y las muestra
     */
    public class ReloadStarsTask extends AsyncTask<Void, Void, Long> {

        @Override
        public Long doInBackground(Void... params) {
            try {
                PerfilApi service = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://backend.example/_ah/api/").build();
                return service.getPerfilPrincipal(prefs.getString(getResources().getString(R.string.account_token_key), "")).execute().getEstrellas();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Long estrellas) {
            if (estrellas != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(getResources().getString(R.string.account_stars_key), estrellas);
                editor.apply();
                updateStarsLabel();
            }
        }
    }

    /**
     * Pasa cada toque sobre una opcion del drawer al callback
     */
    public class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {

        public final GestureDetector gestureDetector = new GestureDetector(Activity_estrellas_gratis.this, new GestureDetector.SimpleOnGestureListener() {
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
            if (child != null && gestureDetector.onTouchEvent(e))
                clickListener.onItemClick(child, rv.getChildLayoutPosition(child));
            return false;
        }
    }
}
