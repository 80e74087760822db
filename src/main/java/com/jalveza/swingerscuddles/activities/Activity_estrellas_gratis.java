/*
 * Shows the stored star count and offers a rewarded video. onCreate builds the toolbar and drawer
 * through the base class, opens the user preferences, fills the label and initialises Appodeal for
 * rewarded video only, passing progress handling to RewardedVideoProgressListener. The two inner
 * tasks share prefs and read the account token from it: SaveStarsTask sends a star count to the
 * backend, and ReloadStarsTask fetches the current count, writes it back to prefs and refreshes
 * the label through updateStarsLabel.
 */
package com.jalveza.swingerscuddles.activities;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.jalveza.swingerscuddles.R;

import app.api.ApiServices;

import app.listeners.EstrellasDrawerListener;
import app.listeners.RewardedVideoProgressListener;
import app.perfil.api.PerfilApi;
import app.reporting.ErrorReportTask;

/**
 * Estrellas gratis (opcion 4 del drawer): muestra las estrellas del usuario y le ofrece un video con
 * recompensa de Appodeal; RewardedVideoProgressListener suma las estrellas al terminar el video.
 */
public class Activity_estrellas_gratis extends Activity_Drawer_Base {

    public SharedPreferences prefs;
    public TextView starsLabel;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_estrellas_gratis);
            setupToolbar(R.string.drawer_estrellas_gratis);
            setupNavigationDrawer(new EstrellasDrawerListener(this));
            // Must be assigned before updateStarsLabel and the Appodeal setup below, which both
            // read it.
            prefs = getSharedPreferences(getResources().getString(R.string.share_pref_user), MODE_PRIVATE);
            starsLabel = findViewById(R.id.estrellas_gratis_cantidad);
            progressBar = findViewById(R.id.estrellas_gratis_progreso);
            updateStarsLabel();
            //publicidad con recompensa
            Appodeal.initialize(this, getResources().getString(R.string.appodeal_app_key), Appodeal.REWARDED_VIDEO,
                    prefs.getBoolean(getString(R.string.preference_user_is_minor), false));
            // The callbacks are set before any show call, and the listener receives the progress
            // bar.
            Appodeal.setRewardedVideoCallbacks(new RewardedVideoProgressListener(this, progressBar));
            findViewById(R.id.estrellas_gratis_ver_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bar is made visible before the video is requested. Appodeal.show returns
                    // false when no rewarded video can be shown, and in that case only the toast
                    // appears.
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

    /**
     * Muestra las estrellas guardadas en las preferencias del usuario
     */
    public final void updateStarsLabel() {
        // The stored long goes into the formatted text, with 0 when the key is absent; with 25
        // stored, the format receives 25.
        starsLabel.setText(String.format(getResources().getString(R.string.estrellas_disponibles), prefs.getLong(getResources().getString(R.string.account_stars_key), 0)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards every resume of this screen to Appodeal for the rewarded-video type.
        Appodeal.onResume(this, Appodeal.REWARDED_VIDEO);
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
                // The account token defaults to "" when it is missing, and params[0] is the star
                // count passed to execute.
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
                // Any exception becomes null, which onPostExecute treats as leaving the
                // preferences and the label unchanged.
                return service.getPerfilPrincipal(prefs.getString(getResources().getString(R.string.account_token_key), "")).execute().getEstrellas();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Long estrellas) {
            // A null count, whether from an error or from the response itself, leaves the stored
            // value and the label as they were.
            if (estrellas != null) {
                SharedPreferences.Editor editor = prefs.edit();
                // apply updates the in-memory preferences at once, so updateStarsLabel right after
                // reads the new count.
                editor.putLong(getResources().getString(R.string.account_stars_key), estrellas);
                editor.apply();
                updateStarsLabel();
            }
        }
    }
}
