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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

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
import app.feedback.FeedbackApi;
import app.feedback.model.FeedbackInfo;
import app.listeners.FeedbackDrawerListener;
import app.reporting.ErrorReportTask;

/**
 * Danos tu opinion (opcion 9 del drawer): el usuario elige un motivo, escribe su opinion y la envia
 * al backend con FeedbackApi (bean_feedback).
 */
public class Activity_Feedback extends AppCompatActivity {

    //iconos de las opciones del drawer, en el orden de drawer_options
    public static final GoogleMaterial.Icon[] DRAWER_ICONS = {GoogleMaterial.Icon.gmd_track_changes,
            GoogleMaterial.Icon.gmd_tune, GoogleMaterial.Icon.gmd_email, GoogleMaterial.Icon.gmd_perm_identity,
            GoogleMaterial.Icon.gmd_star_border, GoogleMaterial.Icon.gmd_attach_money, GoogleMaterial.Icon.gmd_forum,
            GoogleMaterial.Icon.gmd_help_outline, GoogleMaterial.Icon.gmd_settings,
            GoogleMaterial.Icon.gmd_thumbs_up_down, GoogleMaterial.Icon.gmd_power_settings_new};

    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;
    public Spinner reasonSpinner;
    public EditText feedbackField;
    public EditText emailField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_feedback);
            setupToolbar();
            setupNavigationDrawer();
            reasonSpinner = findViewById(R.id.feedback_motivo);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.feedback_motivos, R.layout.spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            reasonSpinner.setAdapter(adapter);
            feedbackField = findViewById(R.id.feedback_texto);
            emailField = findViewById(R.id.feedback_email);
            findViewById(R.id.feedback_enviar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = feedbackField.getText().toString();
                    if (text.trim().isEmpty()) {
                        feedbackField.setError(getResources().getString(R.string.feedback_vacio));
                    } else {
                        SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.share_pref_user), MODE_PRIVATE);
                        FeedbackInfo info = new FeedbackInfo();
                        info.setApp(getPackageName());
                        info.setVersion("v1.71");
                        info.setFecha(System.currentTimeMillis());
                        info.setTokenSocialauth(prefs.getString(getResources().getString(R.string.account_token_key), ""));
                        info.setMotivo(reasonSpinner.getSelectedItem().toString());
                        info.setFeedback(text);
                        info.setEmail(emailField.getText().toString());
                        new SendFeedbackTask().execute(info);
                    }
                }
            });
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreate de Activity_Feedback"));
        }
    }

    public final void setupToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.drawer_opinion));
            getSupportActionBar().setDisplayHomeAsUpEnabled(!IronSource.isTablet(this));
            getSupportActionBar().setHomeButtonEnabled(true);
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_toolbar de Activity_Feedback"));
        }
    }

    /**
     * Configura el drawer con la lista de opciones; cada toque va a FeedbackDrawerListener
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
        optionsList.addOnItemTouchListener(new RecyclerTouchListener(new FeedbackDrawerListener(this)));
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
     * Envia la opinion al backend y avisa al usuario del resultado
     */
    public class SendFeedbackTask extends AsyncTask<FeedbackInfo, Void, Boolean> {

        @Override
        public Boolean doInBackground(FeedbackInfo... params) {
            try {
                FeedbackApi service = new FeedbackApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://backend.example/_ah/api/").build();
                service.sendFeedback(params[0]).execute();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean sent) {
            if (sent) {
                feedbackField.getText().clear();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.feedback_enviado), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.aviso_error_generico), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Pasa cada toque sobre una opcion del drawer al callback
     */
    public class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {

        public final GestureDetector gestureDetector = new GestureDetector(Activity_Feedback.this, new GestureDetector.SimpleOnGestureListener() {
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
