/*
 * Runs the app's main screen. It shows nearby profiles twelve to a page, keeps the user's stored
 * position current, and hosts the navigation drawer, the ads and two ordered-broadcast receivers.
 * onCreate checks for a network and a stored social-auth token, then starts a search task that
 * fills profiles for paintProfiles to page through. A people search reads or writes a JSON cache
 * file; a couple search always asks the backend. requestLocation runs on every onStart and feeds
 * checkLocationChanged, which saves a moved position, sends it, clears the cache and searches
 * again. The three SharedPreferences files opened by setupSharedPreferences are read by almost
 * every method, so they must be opened first.
 */
package com.jalveza.swingerscuddles.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.ActionBarDrawerToggle;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.ironsource.mediationsdk.IronSource;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.Classes.NpaLinearLayoutManager;
import com.jalveza.swingerscuddles.RecyclersViews.RecyclerView_AutoFit;

import app.adapters.DrawerItemAdapter;
import app.adapters.ProfileAdapter;
import app.callbacks.ItemClickCallback;
import app.callbacks.ItemSelectCallback;
import app.dialogs.InteractionDialogFragment;
import app.items.DrawerItem;
import app.main.core.model.ProfileCardData;
import app.listeners.PhotoDownloadSuccessListener;
import app.listeners.PrincipalComparator;
import app.listeners.PrincipalDrawerListener;
import app.listeners.PrincipalFailureListener;
import app.listeners.PrincipalItemTouchListener;
import app.listeners.PrincipalListTypeToken;
import app.listeners.PrincipalOrderComparator;
import app.listeners.RecyclerTapListener;
import app.listeners.SoundCompletionListener;
import app.reporting.ErrorReportTask;
import app.perfil.api.PerfilApi;
import app.match.model.SearchFilter;
import app.match.model.UserProfile;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.afollestad.materialdialogs.DialogAction;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectReader;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.gson.Gson;
import com.mikepenz.iconics.IconicsDrawable;

import app.api.ApiServices;

import io.huq.sourcekit.HISourceKit;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

/**
 * Lifecycle order matters here: onCreate builds the views and starts the search and stars tasks,
 * onStart asks for the location, onResume rebuilds the drawer and registers the receivers, and
 * onPause unregisters them. AsyncTask.execute runs tasks one after another and delivers
 * onPostExecute on the main thread, so no search result can arrive while onCreate is still setting
 * fields.
 */
public class Activity_Principal extends AppCompatActivity {

    /** The last people search, in the cache folder; gone once the position, the filters or the user change. */
    public static final String CACHED_SEARCH = "cached_search.tmp";

    /**
     * Replaced on every onResume by setupNavigationDrawer, which first detaches the previous
     * toggle from drawerLayout. It stays null when the layout has no navigation_drawer view, hence
     * the null check in onConfigurationChanged.
     */
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public RecyclerView menuRecycler;
    /**
     * Kept in a field so setupMenuList can remove the listener it added on the previous resume
     * before adding a new one.
     */
    public RecyclerView.OnItemTouchListener drawerTouchListener;
    public Toolbar toolbar;
    public ImageView mainPicture;
    /**
     * Shows the current page of profiles; paintProfiles gives it a fresh ProfileAdapter and layout
     * manager on each page change.
     */
    public RecyclerView_AutoFit peopleRecycler;
    /**
     * Holds the user's own data: auth token, stored latitude and longitude, country, premium flag,
     * star count, sex and orientation.
     */
    public SharedPreferences userPrefs;
    /**
     * Holds the search filters read by buildPeopleSearch and buildCoupleSearch; its buscar_sexo
     * value also decides which search task searchProfiles starts.
     */
    public SharedPreferences searchPrefs;
    /**
     * Here it only supplies the flag that decides whether the tip dialog appears after a
     * successful search.
     */
    public SharedPreferences appPrefs;
    public ProfileAdapter profileAdapter;
    public FusedLocationProviderClient locationClient;
    /**
     * Last fix from the fused location client. It is overwritten even with null, and
     * checkLocationChanged runs only for a non-null fix.
     */
    public Location currentLocation;
    public ProgressBar progressBar;
    /**
     * Full list from the latest non-empty search, in display order. It stays null until the first
     * such search, and empty or failed searches leave it unchanged; pages are slices of twelve
     * taken by index.
     */
    public ArrayList<UserProfile> profiles;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public CardView pageCard;
    /**
     * Zero-based page index; the card at position p of the page shows profiles.get(currentPage *
     * 12 + p).
     */
    public int currentPage;
    /**
     * Set after searchProfiles has started its task, which is still early enough: the task's
     * result, and with it the thumbnail lookups that use this field, only reaches the main thread
     * after onCreate returns.
     */
    public FirebaseStorage userManager;
    /**
     * Created once with the activity, so the instance unregistered in onPause is the same one
     * registered in onResume.
     */
    public final BroadcastReceiver messageReceiver = new MessageSoundReceiver();
    public final BroadcastReceiver chatReceiver = new ChatGeneralReceiver();

    // ################################################### Programa principal ###################################################

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Any exception during setup is reported through ErrorReportTask, and the activity stays
        // open with whatever was built up to that point.
        try {
            // Sets the card-flip animation for the transition into this screen, before the
            // activity's own setup.
            overridePendingTransition(R.anim.card_flip_right_in, R.anim.card_flip_right_out);
            super.onCreate(savedInstanceState);

            // With no network the screen is never built: Activity_Sin_Conexion opens and this
            // activity finishes.
            if (IronSource.isNetworkConnected((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
                setContentView(R.layout.activity_principal);
                // Must run before the token check and everything after it, since they all read
                // userPrefs.
                setupSharedPreferences();
                progressBar = (ProgressBar) findViewById(R.id.IndLoading);

                String token = userPrefs.getString(getResources().getString(R.string.alojar_token_social_auth), "");
                // An empty token means no signed-in user, so the screen closes before any views,
                // ads or searches are set up.
                if (token.isEmpty()) {
                    finish();
                } else {
                    // Must exist before onStart calls requestLocation, which reads it.
                    locationClient = LocationServices.getFusedLocationProviderClient(this);
                    // Needs userPrefs for the premium padding choice, and must run before any
                    // search result reaches paintProfiles.
                    setupRecyclerView();
                    leftArrow = (ImageView) findViewById(R.id.ImageViewPaginadorIzquierda);
                    rightArrow = (ImageView) findViewById(R.id.ImageViewPaginadorDerecha);
                    pageCard = (CardView) findViewById(R.id.CardViewPaginador);
                    // Appodeal is initialized with the interstitial and banner types before
                    // setupBanner and showInterstitial ask it to show them.
                    initAds();
                    setupBanner();
                    showInterstitial();
                    // Starts the search that fills profiles; with no stored coordinates it shows
                    // the GPS message instead.
                    searchProfiles();
                    setupToolbar();
                    Bundle extras = getIntent().getExtras();
                    // Without extras the first page is shown. The key is the same one that
                    // showInteractionDialog puts in the dialog's arguments next to the current
                    // page.
                    currentPage = (extras == null) ? 0 : extras.getInt(getResources().getString(R.string.llave_pagina));
                    // userManager is read by downloadProfileImage and DownloadPictureTask to reach
                    // the storage root named by carpeta_compartida.
                    userManager = FirebaseStorage.getInstance();
                    // Queued behind the search task. Its onPostExecute refreshes the drawer and is
                    // the only place the tap listener is attached to the people list.
                    new UpdateStarsTask().execute();
                    IconicsDrawable right, left;
                    // Outside left-to-right layouts the two icons are swapped: rightArrow shows
                    // the back arrow and leftArrow the forward arrow. The click handlers still
                    // move back a page on leftArrow and forward a page on rightArrow.
                    if ((getResources().getConfiguration().getLayoutDirection() != View.LAYOUT_DIRECTION_LTR)) {
                        right = new IconicsDrawable(this);
                        right.icon(GoogleMaterial.Icon.gmd_arrow_back);
                        right.color(ContextCompat.getColor(this, R.color.AppColor));
                        right.sizeDp(getResources().getInteger(R.integer.tamanio_iconos));

                        left = new IconicsDrawable(this);
                        left.icon(GoogleMaterial.Icon.gmd_arrow_forward);
                        left.color(ContextCompat.getColor(this, R.color.AppColor));
                        left.sizeDp(getResources().getInteger(R.integer.tamanio_iconos));
                    } else {
                        right = new IconicsDrawable(this);
                        right.icon(GoogleMaterial.Icon.gmd_arrow_forward);
                        right.color(ContextCompat.getColor(this, R.color.AppColor));
                        right.sizeDp(getResources().getInteger(R.integer.tamanio_iconos));

                        left = new IconicsDrawable(this);
                        left.icon(GoogleMaterial.Icon.gmd_arrow_back);
                        left.color(ContextCompat.getColor(this, R.color.AppColor));
                        left.sizeDp(getResources().getInteger(R.integer.tamanio_iconos));
                    }
                    // The icons are set whether or not a search has returned; paintProfiles
                    // decides when each arrow is visible.
                    leftArrow.setImageDrawable(left);
                    rightArrow.setImageDrawable(right);
                    leftArrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // profiles is null until a search succeeds, so both arrows do nothing
                            // before then.
                            if (profiles != null && currentPage > 0) {
                                currentPage--;
                                paintProfiles();
                            }
                        }
                    });
                    rightArrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pages hold 12 profiles and are numbered from 0. The last reachable
                            // page is (size - 1) / 12, so 25 profiles give pages 0, 1 and 2, and page 2
                            // shows only index 24.
                            if (profiles != null && currentPage < ((profiles.size() - 1) / 12)) {
                                currentPage++;
                                paintProfiles();
                            }
                        }
                    });
                }
                // Runs whenever a network is present, in both the token and the no-token branch.
                HISourceKit hiSourceKit = HISourceKit.getInstance();
                hiSourceKit.recordWithAPIKey(getString(R.string.HAY_APIKEY), getApplication());
            } else {
                Intent intent = new Intent(this, Activity_Sin_Conexion.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreate de Activity_Principal"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is handed to IronSource.openLegalPage and reported as handled.
        IronSource.openLegalPage(item.getItemId(), this);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so a permission granted or a location turned
        // on elsewhere is picked up on return.
        requestLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The ad types passed here are the same that initAds passes to Appodeal.initialize.
            Appodeal.onResume(this, Appodeal.INTERSTITIAL | Appodeal.BANNER);
            // Rebuilt on each resume, so the name, stars, premium text and picture in the drawer
            // show what other screens may have stored meanwhile.
            setupNavigationDrawer();
            IntentFilter filterSounds = new IntentFilter(getResources().getString(R.string.message_received));
            // Priority 2 places this receiver ahead of lower-priority receivers of the same
            // ordered broadcast. Its onReceive aborts the broadcast, so those receivers miss it
            // while this screen is in front.
            filterSounds.setPriority(2);
            registerAppReceiver(messageReceiver, filterSounds);
            IntentFilter filterChat = new IntentFilter(getResources().getString(R.string.chat_msg_received));
            filterChat.setPriority(2);
            registerAppReceiver(chatReceiver, filterChat);
            // Raised here and lowered in onPause, so it is true only between those two calls for
            // this screen.
            IronSource.appInForeground = true;
            // Checked again on each resume, so a token cleared while this screen was in the
            // background closes it.
            String token = userPrefs.getString(getResources().getString(R.string.alojar_token_social_auth), "");
            if (token.isEmpty()) {
                finish();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onResume de Activity_Principal"));
        }
    }

    /**
     * Both receivers go through this helper, so they always get the same export rules.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the export flag can be given. RECEIVER_NOT_EXPORTED limits the receiver to
        // broadcasts from this app; before it, the app's signature permission does the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // No handler is passed, so onReceive runs on the main thread.
            registerReceiver(receiver, filter, getString(R.string.permission_chat_messages), null);
        }
    }

    /**
     * Ends the window in which the two receivers act and the foreground flag is raised.
     */
    @Override
    public void onPause() {
        super.onPause();
        IronSource.appInForeground = false;
        try {
            // Pairs with the registration in onResume. If onResume threw before registering, this
            // call throws and the error is reported instead of crashing.
            unregisterReceiver(messageReceiver);
            unregisterReceiver(chatReceiver);
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onPause de Activity_Principal"));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the drawer toggle's icon in step with configuration changes such as rotation.
        if (drawerToggle != null) drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Only the location request is handled; other request codes fall through without effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2 is the request code used in requestLocation. Results come in the order
            // requested, coarse first and fine second.
            case 2:
                // Either grant is enough; grantResults of [DENIED, GRANTED] still retries the
                // location read. An empty array, which Android sends when the request is
                // interrupted, does nothing.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                    requestLocation();
                }
        }
    }

    // ################################################### Funciones ###################################################

    public final void requestLocation() {
        try {
            // Either location permission lets the location be read. When both are missing, both
            // coarse and fine are requested with code 2.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The system prompt appears; the answer returns through
                // onRequestPermissionsResult, which calls this method again.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            } else {
                // The last known fix can be null, for example with location turned off. Then
                // currentLocation is cleared and nothing else happens until the next onStart.
                locationClient.getLastLocation().a(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        currentLocation = location;
                        if (location != null) checkLocationChanged();
                    }
                });
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "getLastLocation"));
        }
    }

    /**
     * Only a position that still differs from the stored one after rounding is saved, sent and
     * searched again. Smaller moves neither clear the cache nor start a search.
     */
    public final void checkLocationChanged() {
        try {
            // Without a token, nothing is stored or sent.
            String token = userPrefs.getString(getResources().getString(R.string.alojar_token_social_auth), "");
            if (!token.isEmpty()) {
                double roundedCurrentLat = IronSource.roundTo(currentLocation.getLatitude(), 2);
                double roundedCurrentLon = IronSource.roundTo(currentLocation.getLongitude(), 2);
                double roundedUserPrefLat = IronSource.roundTo(userPrefs.getFloat(getResources().getString(R.string.alojar_latitud), 0.0f), 2);
                double roundedUserPrefLon = IronSource.roundTo(userPrefs.getFloat(getResources().getString(R.string.alojar_longitud), 0.0f), 2);
                // Both sides of the comparison pass through IronSource.roundTo(..., 2). An update
                // happens only when the stored and current positions differ after that call.
                if (roundedUserPrefLat != roundedCurrentLat || roundedUserPrefLon != roundedCurrentLon) {
                    Location temp = new Location("dummyprovider");
                    temp.setLatitude(roundedCurrentLat);
                    temp.setLongitude(roundedCurrentLon);
                    SharedPreferences.Editor prefsEditor = userPrefs.edit();
                    // The unrounded position is stored as floats, so each later check rounds the
                    // stored float value again.
                    prefsEditor.putFloat(getResources().getString(R.string.alojar_latitud), Double.valueOf(currentLocation.getLatitude()).floatValue());
                    prefsEditor.putFloat(getResources().getString(R.string.alojar_longitud), Double.valueOf(currentLocation.getLongitude()).floatValue());
                    // SendLocationTask deletes the cached people search, then sends this position
                    // together with the token read above.
                    new SendLocationTask().execute(new Pair<>(currentLocation, token));
                    // A country different from the stored one, including the first one detected
                    // when none is stored, goes to SaveProfileTask. The profile sent carries only
                    // the token and the new country, and the local value is updated without
                    // waiting for the backend.
                    String currentCountry = IronSource.detectCountryCode(getApplicationContext(), currentLocation.getLatitude(), currentLocation.getLongitude());
                    if (!userPrefs.getString(getString(R.string.alojar_pais), "").equals(currentCountry)) {
                        UserProfile bean = new UserProfile();
                        bean.setTokenSocialauth(token);
                        bean.setPais(currentCountry);
                        new SaveProfileTask().execute(bean);
                        prefsEditor.putString(getResources().getString(R.string.alojar_pais), currentCountry);
                    }
                    // One apply covers both coordinates and, when it changed, the country.
                    prefsEditor.apply();
                    // Queued after SendLocationTask, so the cache file it deletes is gone before
                    // FetchPeopleTask checks for it, and the search goes to the backend.
                    searchProfiles();
                }
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "comprueba_si_ha_cambiado_de_posicion de Activity_Principal"));
        }
    }

    /**
     * Builds the filter FetchPeopleTask sends, on that task's background thread. Ranges come from
     * searchPrefs with integer resources as defaults; position, token, sex, orientation and
     * country come from userPrefs. If a read throws, the error is reported and the partly filled
     * filter is still returned.
     */
    public final SearchFilter buildPeopleSearch() {
        SearchFilter nuevoBeanBusquedaPersonas = new SearchFilter();
        try {
            nuevoBeanBusquedaPersonas.setAlturaMax(searchPrefs.getLong(getResources().getString(R.string.buscar_altura_max), getResources().getInteger(R.integer.defecto_altura_max)));
            nuevoBeanBusquedaPersonas.setAlturaMin(searchPrefs.getLong(getResources().getString(R.string.buscar_altura_min), getResources().getInteger(R.integer.defecto_altura_min)));
            nuevoBeanBusquedaPersonas.setPesoMax(searchPrefs.getLong(getResources().getString(R.string.buscar_peso_max), getResources().getInteger(R.integer.defecto_peso_max)));
            nuevoBeanBusquedaPersonas.setPesoMin(searchPrefs.getLong(getResources().getString(R.string.buscar_peso_min), getResources().getInteger(R.integer.defecto_peso_min)));
            nuevoBeanBusquedaPersonas.setEdadMax(searchPrefs.getLong(getResources().getString(R.string.buscar_edad_max), getResources().getInteger(R.integer.defecto_edad_max)));
            nuevoBeanBusquedaPersonas.setEdadMin(searchPrefs.getLong(getResources().getString(R.string.buscar_edad_min), getResources().getInteger(R.integer.defecto_edad_min)));
            nuevoBeanBusquedaPersonas.setRadio(searchPrefs.getLong(getResources().getString(R.string.buscar_radio), getResources().getInteger(R.integer.defecto_radio)));
            nuevoBeanBusquedaPersonas.setMiLongitud((double) userPrefs.getFloat(getResources().getString(R.string.alojar_longitud), 0.0f));
            nuevoBeanBusquedaPersonas.setMiLatitud((double) userPrefs.getFloat(getResources().getString(R.string.alojar_latitud), 0.0f));
            nuevoBeanBusquedaPersonas.setTokenSocialAuth(userPrefs.getString(getResources().getString(R.string.alojar_token_social_auth), ""));
            // Own orientation and sex default to 1 when they were never stored.
            nuevoBeanBusquedaPersonas.setMiOrientacion(userPrefs.getLong(getResources().getString(R.string.alojar_orientacion), 1));
            nuevoBeanBusquedaPersonas.setMiSexo(userPrefs.getLong(getResources().getString(R.string.alojar_sexo), 1));
            // The fallback reads the same key again, so a missing country ends up as the empty
            // string.
            nuevoBeanBusquedaPersonas.setPais(userPrefs.getString(getResources().getString(R.string.alojar_pais), userPrefs.getString(getString(R.string.alojar_pais), "")));
            nuevoBeanBusquedaPersonas.setQueTengaCasa(searchPrefs.getBoolean(getResources().getString(R.string.buscar_que_tenga_casa), false));
            nuevoBeanBusquedaPersonas.setQueTengaCoche(searchPrefs.getBoolean(getResources().getString(R.string.buscar_que_tenga_coche), false));
            nuevoBeanBusquedaPersonas.setQueTengaMoto(searchPrefs.getBoolean(getResources().getString(R.string.buscar_que_tenga_moto), false));
            nuevoBeanBusquedaPersonas.setSexoBuscado(searchPrefs.getLong(getResources().getString(R.string.buscar_sexo), 1));
            nuevoBeanBusquedaPersonas.setOrientacionBuscada(searchPrefs.getLong(getResources().getString(R.string.buscar_orientacion), 1));
            nuevoBeanBusquedaPersonas.setQueEsteOnline(searchPrefs.getBoolean(getResources().getString(R.string.buscar_que_este_online), false));
            nuevoBeanBusquedaPersonas.setQueSeaNuevo(searchPrefs.getBoolean(getResources().getString(R.string.buscar_que_este_nuevo), false));
            // The default race choice is every index of array_stings_raza, as strings. With five
            // entries that is "0" to "4", so a user who never picked races searches all of them.
            Set baseuniquerazas = new HashSet<>();
            for (int i = 0; i < getResources().getStringArray(R.array.array_stings_raza).length; i++) {
                baseuniquerazas.add(String.valueOf(i));
            }
            // The stored set holds race indices as strings, each parsed to Long. A non-numeric
            // entry throws, is reported, and leaves the race list unset.
            Set resultadorazas = searchPrefs.getStringSet(getResources().getString(R.string.buscar_raza), baseuniquerazas);
            List<Long> listarazas = new ArrayList<>();
            // The list follows the set's iteration order, not numeric order.
            for (int i = 0; i < resultadorazas.size(); i++) {
                listarazas.add(Long.valueOf(resultadorazas.toArray()[i].toString()));
            }
            nuevoBeanBusquedaPersonas.setRaza(listarazas);
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "crea_BeanBusquedaPersonas de Activity_Principal"));
        }
        return nuevoBeanBusquedaPersonas;
    }

    /**
     * Builds the filter for FetchCouplesTask. It shares age, radius, position and the yes/no
     * filters with the people search, but sends no height, weight or race bounds.
     */
    public final SearchFilter buildCoupleSearch() {
        SearchFilter nuevoBeanBusquedaParejas = new SearchFilter();
        try {
            nuevoBeanBusquedaParejas.setEdadMax(searchPrefs.getLong(getResources().getString(R.string.buscar_edad_max), getResources().getInteger(R.integer.defecto_edad_max)));
            nuevoBeanBusquedaParejas.setEdadMin(searchPrefs.getLong(getResources().getString(R.string.buscar_edad_min), getResources().getInteger(R.integer.defecto_edad_min)));
            nuevoBeanBusquedaParejas.setRadio(searchPrefs.getLong(getResources().getString(R.string.buscar_radio), getResources().getInteger(R.integer.defecto_radio)));
            nuevoBeanBusquedaParejas.setMiLongitud((double) userPrefs.getFloat(getResources().getString(R.string.alojar_longitud), 0.0f));
            nuevoBeanBusquedaParejas.setMiLatitud((double) userPrefs.getFloat(getResources().getString(R.string.alojar_latitud), 0.0f));
            nuevoBeanBusquedaParejas.setTokenSocialAuth(userPrefs.getString(getResources().getString(R.string.alojar_token_social_auth), ""));
            nuevoBeanBusquedaParejas.setMiOrientacion(userPrefs.getLong(getResources().getString(R.string.alojar_orientacion), 1));
            nuevoBeanBusquedaParejas.setMiSexo(userPrefs.getLong(getResources().getString(R.string.alojar_sexo), 1));
            nuevoBeanBusquedaParejas.setOrientacionBuscada(searchPrefs.getLong(getString(R.string.buscar_orientacion), 1));
            // Fixed at 3, unlike the people search, which reads buscar_sexo. searchProfiles only
            // picks this search when buscar_sexo is neither 1 nor 2.
            nuevoBeanBusquedaParejas.setSexoBuscado(3L);
            // Here a missing country falls back directly to the empty string.
            nuevoBeanBusquedaParejas.setPais(userPrefs.getString(getResources().getString(R.string.alojar_pais), ""));
            nuevoBeanBusquedaParejas.setQueTengaCasa(searchPrefs.getBoolean(getResources().getString(R.string.buscar_que_tenga_casa), false));
            nuevoBeanBusquedaParejas.setQueTengaCoche(searchPrefs.getBoolean(getResources().getString(R.string.buscar_que_tenga_coche), false));
            nuevoBeanBusquedaParejas.setQueTengaMoto(searchPrefs.getBoolean(getResources().getString(R.string.buscar_que_tenga_moto), false));
            nuevoBeanBusquedaParejas.setQueEsteOnline(searchPrefs.getBoolean(getResources().getString(R.string.buscar_que_este_online), false));
            nuevoBeanBusquedaParejas.setQueSeaNuevo(searchPrefs.getBoolean(getResources().getString(R.string.buscar_que_este_nuevo), false));
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "crea_BeanBusquedaPArejas de Activity_Principal"));
        }
        return nuevoBeanBusquedaParejas;
    }

    /**
     * Called once per onCreate, so the counter counts how often this screen was created for a
     * non-premium user.
     */
    public final void showInterstitial() {
        try {
            SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.alojas_anuncios), Context.MODE_PRIVATE);
            boolean compro_quitar_anuncios = userPrefs.getBoolean(getResources().getString(R.string.alojar_es_premium), false);
            // Premium users neither see the ad nor advance the counter.
            if (!compro_quitar_anuncios) {
                int vecesVisto = prefs.getInt("veces_visto_el_anuncio", 0);
                // The count is tested before it is incremented, so the ad shows at stored counts
                // 0, 4, 8 and so on: on the first creation and every fourth one after it.
                if (vecesVisto % 4 == 0) {
                    // These callbacks only log under the tag Appodeal.
                    Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                        @Override
                        public void onInterstitialLoaded(boolean isPrecache) {
                            Log.d("Appodeal", "onInterstitialLoaded");
                        }

                        @Override
                        public void onInterstitialFailedToLoad() {
                            Log.d("Appodeal", "onInterstitialFailedToLoad");
                        }

                        @Override
                        public void onInterstitialShown() {
                            Log.d("Appodeal", "onInterstitialShown");
                        }

                        @Override
                        public void onInterstitialClicked() {
                            Log.d("Appodeal", "onInterstitialClicked");
                        }

                        @Override
                        public void onInterstitialClosed() {
                            Log.d("Appodeal", "onInterstitialClosed");
                        }

                        @Override
                        public void onInterstitialExpired() {
                            Log.d("Appodeal", "onInterstitialExpired");
                        }
                    });
                    Appodeal.show(Activity_Principal.this, Appodeal.INTERSTITIAL);
                }
                // The counter lives in its own alojas_anuncios file, so clearing the user or
                // search files does not reset it.
                vecesVisto++;
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putInt("veces_visto_el_anuncio", vecesVisto);
                prefsEditor.apply();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "lanza_interstitial de Activity_principal"));
        }
    }

    /**
     * Renders page currentPage of profiles by giving peopleRecycler a new adapter and adding up to
     * twelve cards to it. Callers set profiles and currentPage first. Each card's picture URL is
     * filled in later by downloadProfileImage.
     */
    public final void paintProfiles() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.invalidate();
            // The back arrow shows from page 1 onward. The page card is only ever made visible
            // here, never hidden.
            if (profiles != null && currentPage > 0) {
                leftArrow.setVisibility(View.VISIBLE);
                pageCard.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.INVISIBLE);
            }
            // Uses the same last-page rule as the forward click. With 13 profiles the last page is
            // (13 - 1) / 12 = 1, so page 0 shows the forward arrow and page 1 does not.
            if (profiles != null && currentPage < ((profiles.size() - 1) / 12)) {
                rightArrow.setVisibility(View.VISIBLE);
                pageCard.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.INVISIBLE);
            }
            // Hides the message text shared with showNoProfiles and showGpsMessage, which an
            // earlier search may have shown.
            TextView noHayPerfiles = (TextView) findViewById(R.id.TextViewCuadroDialogo);
            noHayPerfiles.setVisibility(View.INVISIBLE);
            peopleRecycler.setVisibility(View.VISIBLE);
            // A new adapter per page drops the previous page's cards at once, instead of removing
            // them one by one.
            profileAdapter = new ProfileAdapter(getApplicationContext());
            peopleRecycler.setAdapter(profileAdapter);
            peopleRecycler.setLayoutManager(new NpaLinearLayoutManager(getApplicationContext()));
            // i walks the index into profiles and j the position in the page. For page 1 with 20
            // profiles, i runs from 12 to 19 and j from 0 to 7, so eight cards are added.
            int i = currentPage * 12;
            int j = 0;
            while (i < ((currentPage + 1) * 12) && profiles.size() > i) {
                // Each card is inserted at j, which equals the adapter's current size, so cards
                // keep the order of profiles.
                loadProfileForList(profiles.get(i), j);
                i++;
                j++;
            }
            peopleRecycler.invalidate();
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "pinta_perfiles de Activity_Principal"));
        } finally {
            // The progress bar is hidden even when painting fails.
            progressBar.setVisibility(View.INVISIBLE);
            progressBar.invalidate();
        }
    }

    /**
     * Empty state for a search that answered with no profiles; the search tasks pair it with
     * setupBackground(1).
     */
    public final void showNoProfiles() {
        try {
            peopleRecycler.setVisibility(View.INVISIBLE);
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            // The font is read from assets on every call.
            Typeface light = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            TextView noHayPerfiles = (TextView) findViewById(R.id.TextViewCuadroDialogo);
            noHayPerfiles.setVisibility(View.VISIBLE);
            noHayPerfiles.setTypeface(light);
            noHayPerfiles.setText(getResources().getString(R.string.msg_no_hay_personas));
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "pinta_no_hay_PErfiles de Activity_Principal"));
        }
    }

    /**
     * Shown by searchProfiles when no position has been stored. Unlike showNoProfiles, it leaves
     * the people list visible.
     */
    public final void showGpsMessage() {
        try {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
            Typeface light = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            TextView noHayPerfiles = (TextView) findViewById(R.id.TextViewCuadroDialogo);
            noHayPerfiles.setVisibility(View.VISIBLE);
            noHayPerfiles.setTypeface(light);
            noHayPerfiles.setText(getResources().getString(R.string.msg_no_hay_gps));
            setupBackground(2);
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "pinta_no_va_el_gps de Activity_Principal"));
        }
    }

    /**
     * Opens the three private preference files under the names held in string resources.
     */
    public final void setupSharedPreferences() {
        try {
            userPrefs = getSharedPreferences(getResources().getString(R.string.alojar_datos_usuario_offline), Context.MODE_PRIVATE);
            searchPrefs = getSharedPreferences(getResources().getString(R.string.alojar_datos_busqueda_offline), Context.MODE_PRIVATE);
            appPrefs = getSharedPreferences(getResources().getString(R.string.alojar_datos_aplicacion_permanente), Context.MODE_PRIVATE);
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_sharedpreferences de Activity_Principal"));
        }
    }

    public final void setupRecyclerView() {
        try {
            peopleRecycler = (RecyclerView_AutoFit) findViewById(R.id.RecyclerViewPeople);
            // The list fills its RelativeLayout parent, replacing the layout parameters from XML.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            peopleRecycler.setLayoutParams(params);
            // Premium users get zero padding; others keep the padding from the layout.
            if (userPrefs.getBoolean(getString(R.string.alojar_es_premium), false))
                peopleRecycler.setPadding(0, 0, 0, 0);
            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
            // Times are in milliseconds. Cards animate in over 800 ms, and removals and changes
            // take 500 ms; this covers the insert and change notifications from loadProfileForList
            // and downloadProfileImage.
            animator.setAddDuration(800);
            animator.setRemoveDuration(500);
            animator.setChangeDuration(500);
            peopleRecycler.setItemAnimator(animator);
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_recyclerview de Activity_Principal"));
        }
    }

    public final void searchProfiles() {
        try {
            // Both coordinates default to 0, so a user placed exactly at latitude 0 and longitude
            // 0 counts as having no position.
            boolean le_di_acceso_al_gps = userPrefs.getFloat(getResources().getString(R.string.alojar_latitud), 0.0f) != 0.0f || userPrefs.getFloat(getResources().getString(R.string.alojar_longitud), 0.0f) != 0.0f;
            if (le_di_acceso_al_gps) {
                // buscar_sexo 1 or 2, or no stored value (which reads as 1), runs the people
                // search. Any other value, such as 3, runs the couple search.
                if (searchPrefs.getLong(getResources().getString(R.string.buscar_sexo), 1) == 1 || searchPrefs.getLong(getResources().getString(R.string.buscar_sexo), 1) == 2) {
                    new FetchPeopleTask().execute();
                } else {
                    new FetchCouplesTask().execute();
                }
            } else {
                showGpsMessage();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "buscar_gente_si_se_puede de Activity_Principal"));
        }
    }

    /**
     * Opens InteractionDialogFragment for a profile at a position within the current page. It
     * passes that profile's token, the page, the requested interaction and the pre-match flag.
     */
    public final void showInteractionDialog(int position, String typeInteraction, boolean isPreMatch) {
        try {
            final Fragment cuadro_dialogo_interaccion = new InteractionDialogFragment();
            Bundle args = new Bundle();
            // The position is relative to the page: page 2, position 5 picks profiles.get(29).
            args.putString(getResources().getString(R.string.llave_token_con_quien), profiles.get((currentPage * 12) + (position)).getTokenSocialauth());
            args.putInt(getResources().getString(R.string.llave_pagina), currentPage);
            args.putString(getResources().getString(R.string.llave_que_quiere_hacer), typeInteraction);
            args.putInt(getResources().getString(R.string.llave_cual_activity), getResources().getInteger(R.integer.llave_cual_activity_interaccion));
            args.putBoolean(getResources().getString(R.string.llave_es_prematch), isPreMatch);
            cuadro_dialogo_interaccion.setArguments(args);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(cuadro_dialogo_interaccion, "interaccion");
            // Commits even after the state was saved, at the cost that the dialog can be lost if
            // the activity is recreated.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "lanza_dialogo de Activity_Principal"));
        }

    }

    public final void setupToolbar() {
        try {
            toolbar = (Toolbar) findViewById(R.id.toolbar_binder);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.titulo_activity_principal));
            // The up icon shows unless IronSource.isTablet returns true for this context; the home
            // button stays enabled either way.
            getSupportActionBar().setDisplayHomeAsUpEnabled(!IronSource.isTablet(this));
            getSupportActionBar().setHomeButtonEnabled(true);
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_toolbar de Activity_Principal"));
        }
    }

    public final void loadProfileForList(UserProfile bean, int position) {
        try {
            if (getApplicationContext() != null) {
                // IronSource.buildUserData fills a new ProfileCardData from the profile for this
                // card.
                final ProfileCardData cardData = IronSource.buildUserData(getApplicationContext(), bean, new ProfileCardData());
                if (profileAdapter != null) {
                    // While profileAdapter is null nothing is added, and no picture is requested
                    // either.
                    profileAdapter.items.add(position, cardData);
                    profileAdapter.notifyItemInserted(position);
                    // The picture is requested after insertion, so the card already sits at
                    // position when the URL arrives.
                    downloadProfileImage(bean.getTokenSocialauth(), cardData, position);
                }
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "carga_perfil_para_lista de Activity_Principal"));
        }
    }

    public final void downloadProfileImage(final String token, final ProfileCardData item, final int position) {
        try {
            // Resolves the download URL of the thumbnail at IronSource.getThumbPhotoPath(token, 0)
            // under the carpeta_compartida storage root. Only the URL is stored on the card; the
            // image bytes are not fetched here.
            userManager.getReferenceFromUrl(getResources().getString(R.string.carpeta_compartida)).child(IronSource.getThumbPhotoPath(token, 0)).getDownloadUrl().a(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uriOfFile) {
                    try {
                        if (!isFinishing() && !isDestroyed()) {
                            // The callback runs later on the main thread. It does nothing once the
                            // activity is finishing or destroyed, or when position is past the end
                            // of the current adapter.
                            if (profileAdapter != null && position < profileAdapter.getItemCount()) {
                                String uriString = uriOfFile.toString();
                                item.setPictureUrl(uriString);
                                profileAdapter.items.set(position, item);
                                profileAdapter.notifyItemChanged(position);
                            }
                        }
                    } catch (Exception e) {
                        new ErrorReportTask().execute(new Pair<>(e.toString(), "descarga_url 1 de Activity_Principal"));
                    }
                }
            }).a(new OnFailureListener() {
                // A failed lookup leaves the card without a picture URL.
                @Override
                public void a(Exception exception) {
                }
            });
        } catch (RejectedExecutionException e) {
            // When the executor rejects the request, the calling thread pauses 500 ms and the card
            // stays without a picture.
            try {
                Thread.sleep(500);
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "descarga_url 2  de Activity_Principal"));
        }
    }

    /**
     * Rebuilds the drawer on every resume and after UpdateStarsTask: the toggle, the menu list,
     * and the header with name, star count, premium text and picture.
     */
    public final void setupNavigationDrawer() {
        try {
            // Layouts without a navigation_drawer view skip the toggle but still fill the menu
            // list and header.
            if (findViewById(R.id.navigation_drawer) != null) {
                drawerLayout = (DrawerLayout) findViewById(R.id.navigation_drawer);
                // The old toggle is detached first, so repeated resumes do not leave several
                // toggles listening to the same drawer.
                if (drawerToggle != null) drawerLayout.removeDrawerListener(drawerToggle);
                drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
                drawerLayout.addDrawerListener(drawerToggle);
                // Matches the toolbar icon to whether the drawer is open right now.
                drawerToggle.syncState();
                TypedValue primaryColorValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, primaryColorValue, true);
                int primaryColor = primaryColorValue.data;
                drawerLayout.setStatusBarBackgroundColor(primaryColor);
            }
            setupMenuList();
            mainPicture = (ImageView) findViewById(R.id.ImageViewMiFotoMenuPrincipal);
            TextView nombre = (TextView) findViewById(R.id.TextViewMiNombreMenuPrincipal);
            TextView stars = (TextView) findViewById(R.id.TextViewMiEstrellasMenuPrincipal);
            TextView isPremiumTxt = (TextView) findViewById(R.id.TextViewMiPremiumMenuPrincipal);
            Typeface fuente = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            nombre.setTypeface(fuente);
            stars.setTypeface(fuente);
            // Loads the user's own picture from local storage off the main thread, and asks for a
            // download when it is missing.
            new LoadPictureTask().execute();
            nombre.setText(userPrefs.getString(getResources().getString(R.string.alojar_nombre), ""));
            nombre.setTextColor(ContextCompat.getColor(this, R.color.Blanco));
            // The star count comes from userPrefs, which UpdateStarsTask refreshes; a missing
            // value shows as 0.
            stars.setText(String.format(getResources().getString(R.string.txt_mis_estrelas_se_asignan), userPrefs.getLong(getResources().getString(R.string.alojar_estrellas), 0)));
            stars.setTextColor(ContextCompat.getColor(this, R.color.Blanco));
            boolean isPremium = userPrefs.getBoolean(getResources().getString(R.string.alojar_es_premium), false);
            if (isPremium)
                isPremiumTxt.setText(getResources().getString(R.string.txt_mis_estrelas_usuario_premium));
            else
                isPremiumTxt.setText("");
            IconicsDrawable iconStar = new IconicsDrawable(this);
            iconStar.icon(GoogleMaterial.Icon.gmd_star);
            iconStar.color(ContextCompat.getColor(this, R.color.Blanco));
            ImageView star = (ImageView) findViewById(R.id.ImageViewIconoEstrellas);
            star.setImageDrawable(iconStar);
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setupNavigationdrawer de Activity_Principal"));
        }
    }

    /**
     * Sets an icon on BackgroundNohayperfiles: 0 after profiles were found, 1 when a search found
     * none, 2 when no position is stored. Any other value changes nothing.
     */
    public final void setupBackground(int kindOfContentToShow) {
        try {
            if (getApplicationContext() != null) {
                RelativeLayout fondo;
                IconicsDrawable drawable;
                switch (kindOfContentToShow) {
                    case 0:
                        // si se encontraron perfiles:
                        drawable = new IconicsDrawable(getApplicationContext());
                        drawable.icon(GoogleMaterial.Icon.gmd_sentiment_very_satisfied);
                        drawable.color(ContextCompat.getColor(getApplicationContext(), R.color.HintBackground));
                        fondo = (RelativeLayout) findViewById(R.id.BackgroundNohayperfiles);
                        fondo.setBackground(drawable);
                        break;
                    case 1:
                        // si no hay nadie
                        drawable = new IconicsDrawable(getApplicationContext());
                        drawable.icon(GoogleMaterial.Icon.gmd_sentiment_neutral);
                        drawable.color(ContextCompat.getColor(getApplicationContext(), R.color.HintBackground));
                        fondo = (RelativeLayout) findViewById(R.id.BackgroundNohayperfiles);
                        fondo.setBackground(drawable);
                        break;
                    case 2:
                        // si el gps no lo autorizo o no esta encendido
                        drawable = new IconicsDrawable(getApplicationContext());
                        drawable.icon(GoogleMaterial.Icon.gmd_gps_off);
                        drawable.color(ContextCompat.getColor(getApplicationContext(), R.color.HintBackground));
                        fondo = (RelativeLayout) findViewById(R.id.BackgroundNohayperfiles);
                        fondo.setBackground(drawable);
                        break;
                }
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_fondo_pantalla  de Activity_Principal"));
        }
    }

    public final void setupMenuList() {
        try {
            // Builds the eleven drawer entries again on each call, each a white icon with the
            // title at the matching index of drawer_options.
            menuRecycler = (RecyclerView) findViewById(R.id.RecyclerViewMenuPrincipal);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            menuRecycler.setLayoutManager(layoutManager);
            ArrayList<DrawerItem> data = new ArrayList<>();
            IconicsDrawable icon_radar = new IconicsDrawable(this);
            icon_radar.icon(GoogleMaterial.Icon.gmd_track_changes);
            icon_radar.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_radar = getResources().getStringArray(R.array.drawer_options)[0];
            data.add(new DrawerItem(icon_radar, title_radar));
            IconicsDrawable icon_busqueda = new IconicsDrawable(this);
            icon_busqueda.icon(GoogleMaterial.Icon.gmd_tune);
            icon_busqueda.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_busqueda = getResources().getStringArray(R.array.drawer_options)[1];
            data.add(new DrawerItem(icon_busqueda, title_busqueda));
            IconicsDrawable icon_mensajes = new IconicsDrawable(this);
            icon_mensajes.icon(GoogleMaterial.Icon.gmd_email);
            icon_mensajes.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_mensajes = getResources().getStringArray(R.array.drawer_options)[2];
            data.add(new DrawerItem(icon_mensajes, title_mensajes));
            IconicsDrawable icon_mi_perfil = new IconicsDrawable(this);
            icon_mi_perfil.icon(GoogleMaterial.Icon.gmd_perm_identity);
            icon_mi_perfil.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_mi_perfil = getResources().getStringArray(R.array.drawer_options)[3];
            data.add(new DrawerItem(icon_mi_perfil, title_mi_perfil));
            IconicsDrawable icon_mis_favoritos = new IconicsDrawable(this);
            icon_mis_favoritos.icon(GoogleMaterial.Icon.gmd_star_border);
            icon_mis_favoritos.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_mis_favoritos = getResources().getStringArray(R.array.drawer_options)[4];
            data.add(new DrawerItem(icon_mis_favoritos, title_mis_favoritos));
            IconicsDrawable icon_compras = new IconicsDrawable(this);
            icon_compras.icon(GoogleMaterial.Icon.gmd_attach_money);
            icon_compras.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_compras = getResources().getStringArray(R.array.drawer_options)[5];
            data.add(new DrawerItem(icon_compras, title_compras));
            IconicsDrawable icon_chat_general = new IconicsDrawable(this);
            icon_chat_general.icon(GoogleMaterial.Icon.gmd_forum);
            icon_chat_general.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_chat_general = getResources().getStringArray(R.array.drawer_options)[6];
            data.add(new DrawerItem(icon_chat_general, title_chat_general));
            IconicsDrawable icon_faq = new IconicsDrawable(this);
            icon_faq.icon(GoogleMaterial.Icon.gmd_help_outline);
            icon_faq.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_faq = getResources().getStringArray(R.array.drawer_options)[7];
            data.add(new DrawerItem(icon_faq, title_faq));
            IconicsDrawable icon_ajustes = new IconicsDrawable(this);
            icon_ajustes.icon(GoogleMaterial.Icon.gmd_settings);
            icon_ajustes.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_ajustes = getResources().getStringArray(R.array.drawer_options)[8];
            data.add(new DrawerItem(icon_ajustes, title_ajustes));
            IconicsDrawable icon_terminos = new IconicsDrawable(this);
            icon_terminos.icon(GoogleMaterial.Icon.gmd_thumbs_up_down);
            icon_terminos.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_terminos = getResources().getStringArray(R.array.drawer_options)[9];
            data.add(new DrawerItem(icon_terminos, title_terminos));
            IconicsDrawable icon_salir = new IconicsDrawable(this);
            icon_salir.icon(GoogleMaterial.Icon.gmd_power_settings_new);
            icon_salir.color(ContextCompat.getColor(this, R.color.Blanco));
            String title_salir = getResources().getStringArray(R.array.drawer_options)[10];
            data.add(new DrawerItem(icon_salir, title_salir));
            DrawerItemAdapter adapter = new DrawerItemAdapter(data);
            menuRecycler.setAdapter(adapter);
            // 144 dp, converted to pixels by IronSource.dpToPx for this context.
            menuRecycler.setMinimumHeight(IronSource.dpToPx(144, this));
            menuRecycler.setHasFixedSize(true);
            // The tapped position is handed to PrincipalDrawerListener, so the order of items
            // above decides what each position means. Items follow indices 0 to 10 of
            // drawer_options.
            // set up again on each resume: the previous listener goes, so a tap opens one screen
            menuRecycler.removeOnItemTouchListener(drawerTouchListener);
            drawerTouchListener = new ItemClickListener(this, menuRecycler, new PrincipalDrawerListener(this));
            menuRecycler.addOnItemTouchListener(drawerTouchListener);
            Typeface fuente_iconos = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            // Only item views already attached at this moment get the font. Views the adapter
            // creates later keep whatever DrawerItemAdapter gives them.
            for (int i = 0; i < menuRecycler.getChildCount(); i++) {
                TextView txt = (TextView) menuRecycler.getChildAt(i).findViewById(R.id.Drawer_item_TextView_title);
                txt.setTypeface(fuente_iconos);
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setupMenuList de Activity_Principal"));
        }
    }

    public final void setupBanner() {
        try {
            // Premium users get no banner and no banner callbacks.
            boolean compro_quitar_anuncios = userPrefs.getBoolean(getString(R.string.alojar_es_premium), false);
            if (!compro_quitar_anuncios) {
                Appodeal.setBannerCallbacks(new BannerCallbacks() {
                    @Override
                    public void onBannerLoaded(int height, boolean isPrecache) {
                        Log.d("Appodeal", "onBannerLoaded");
                    }

                    @Override
                    public void onBannerFailedToLoad() {
                        Log.d("Appodeal", "onBannerFailedToLoad");
                    }

                    @Override
                    public void onBannerShown() {
                        Log.d("Appodeal", "onBannerShown");
                    }

                    @Override
                    public void onBannerClicked() {
                        Log.d("Appodeal", "onBannerClicked");
                    }

                    @Override
                    public void onBannerExpired() {
                        Log.d("Appodeal", "onBannerExpired");
                    }
                });
                // Shown at the top of the screen; the callbacks above only log.
                Appodeal.show(Activity_Principal.this, Appodeal.BANNER_TOP);
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_banner de Activity_Principal"));
        }
    }

    public final void initAds() {
        try {
            // Opens the same user file as userPrefs, by name rather than through the field.
            SharedPreferences settings = getSharedPreferences(getResources().getString(R.string.alojar_datos_usuario_offline), Context.MODE_PRIVATE);
            boolean consent = settings.getBoolean(getString(R.string.consent), false);

            // The consent flag, false when never stored, is passed to Appodeal.initialize. Premium
            // users are initialized too; only the show calls are skipped for them.
            Appodeal.initialize(this, getResources().getString(R.string.key_appodeal), Appodeal.INTERSTITIAL | Appodeal.BANNER, consent);
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "inicializa_anuncios de Activity_Principal"));
        }
    }

    public final void showTipDialog() {
        try {
            // Shown only while the activity is alive and its window has focus; otherwise the tip
            // is skipped for this search.
            if (!(Activity_Principal.this.isFinishing()) && !isDestroyed() && hasWindowFocus()) {

                MaterialDialog.Builder builder = new MaterialDialog.Builder(Activity_Principal.this);
                builder.theme(Theme.LIGHT);
                builder.title(getResources().getString(R.string.titulo_dialogo_tip));
                builder.content(getResources().getString(R.string.mensaje_dialogo_tip));
                builder.typeface("Roboto-Bold.ttf", "Roboto-Regular.ttf");
                builder.positiveText(R.string.ok);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                builder.negativeText(R.string.msg_no_mostrar_tip);
                // The negative button stores false in appPrefs, which the search tasks read before
                // calling this, so the tip stops appearing. The positive button only closes it,
                // and the tip returns after the next successful search.
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        SharedPreferences.Editor prefsEditor = appPrefs.edit();
                        prefsEditor.putBoolean(getResources().getString(R.string.alojar_mostrar_dialogo_instrucciones), false);
                        prefsEditor.apply();
                    }
                });
                // Outside taps and back do not close it, so one of the two buttons must be chosen.
                builder.cancelable(false);
                builder.show();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "lanza_dialogo_tip de Activity_Principal"));
        }
    }

    // ########################################################### Tareas ###########################################################

    public class FetchCouplesTask extends AsyncTask<Void, Void, ArrayList<UserProfile>> {

        /**
         * Built on the first doInBackground of this task object. Each search creates a new task,
         * so every couple search builds its client again. Couple results are never cached, unlike
         * the people search.
         */
        public PerfilApi perfilApi = null;
        public boolean fallo = false;

        @Override
        public ArrayList<UserProfile> doInBackground(Void... values) {
            ArrayList<UserProfile> parejas = null;
            try {
                if (perfilApi == null) { // Only do this once
                    PerfilApi.Builder builder = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                            .setRootUrl("https://backend.example/_ah/api/");
                    perfilApi = builder.build();
                }
                // Runs on the background thread, including buildCoupleSearch, which reads the
                // preferences there.
                parejas = (ArrayList<UserProfile>) perfilApi.buscarParejas(buildCoupleSearch()).execute().getItems();

            } catch (Exception e) {
                // Any failure, network or parsing, leaves parejas null and marks the task failed
                // for onPostExecute.
                fallo = true;
            }
            return parejas;
        }

        @Override
        public void onPostExecute(ArrayList<UserProfile> result) {
            try {
                super.onPostExecute(result);
                // Results that arrive after the activity started finishing are dropped; the
                // progress bar is still hidden in finally.
                if (!Activity_Principal.this.isFinishing()) {
                    // A failed search shows the error, and a null or empty result the empty state,
                    // instead of replacing the list, so profiles keeps its previous value.
                    if (result != null && result.size() > 0) {
                        // Only premium users get the list reordered with PrincipalComparator;
                        // others keep the backend's order.
                        if (userPrefs.getBoolean(getResources().getString(R.string.alojar_es_premium), false)) {
                            Collections.sort(result, new PrincipalComparator(this));
                        }
                        // currentPage is not reset, so the new list is painted at the current page
                        // index.
                        profiles = result;
                        paintProfiles();
                        setupBackground(0);
                        // The tip flag defaults to true, so the tip shows after each successful
                        // search until the user turns it off.
                        boolean importante = appPrefs.getBoolean(getResources().getString(R.string.alojar_mostrar_dialogo_instrucciones), true);
                        if (importante) showTipDialog();
                    } else if (fallo) {
                        // A failure only shows a toast; the list, page and background from before
                        // stay as they were.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.aviso_error_generico), Toast.LENGTH_LONG).show();
                    } else {
                        showNoProfiles();
                        setupBackground(1);
                    }
                }
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "asynctask_buscar_parejas de Activity_Principal"));
            } finally {
                progressBar.setVisibility(View.INVISIBLE);
                progressBar.invalidate();
            }
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.invalidate();
        }
    }

    /**
     * Runs the people search with a file cache. If the cache file exists, its JSON is read back
     * instead of calling the backend; otherwise the backend's answer is written to it. The file
     * lasts until something deletes it, such as SendLocationTask after a move.
     */
    public class FetchPeopleTask extends AsyncTask<Void, Void, ArrayList<UserProfile>> {

        public PerfilApi perfilApi = null;
        public boolean fallo = false;
        /**
         * Computed when the task object is built on the main thread. SendLocationTask reaches the
         * same file through getCacheDir and CACHED_SEARCH.
         */
        public final String cachePath = getApplicationContext().getCacheDir() + "/" + CACHED_SEARCH;

        /**
         * Writes the list with Gson as one JSON string. The file is opened for appending, but it
         * is only written when it did not exist, so it ends up holding just this list.
         */
        public final void JSON_to_File(List<UserProfile> perfiles) {
            try {
                String json = new Gson().toJson(perfiles);
                File file = new File(cachePath);
                FileWriter fileWriter = new FileWriter(file, true);
                BufferedWriter bufferWritter = new BufferedWriter(fileWriter);
                bufferWritter.write(json);
                bufferWritter.close();
            } catch (IOException ignored) {
                // a partial file would not parse on later searches
                new File(cachePath).delete();
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "JSON_to_File de Activity_Principal"));
            }
        }

        /**
         * Joins the file's lines without newlines, which keeps the single-line JSON from Gson
         * intact. On any error it reports and returns null, which makes the Jackson read throw and
         * the task fail.
         */
        public final String File_To_JSON() {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(cachePath));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                bufferedReader.close();
                return stringBuilder.toString();
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "File_To_JSON de Activity_Principal"));
            }
            return null;
        }

        @Override
        public ArrayList<UserProfile> doInBackground(Void... values) {
            List<UserProfile> personas = null;
            try {
                // A cached list is used no matter how old it is; only a deleted file forces a new
                // backend call.
                if (new File(cachePath).exists()) {
                    String stringfromfile = File_To_JSON();
                    ObjectMapper mapper = new ObjectMapper();
                    PrincipalListTypeToken typeToken = new PrincipalListTypeToken(this);
                    // The list type from PrincipalListTypeToken's getType is turned into a Jackson
                    // JavaType for the reader.
                    JavaType valueType = mapper.getTypeFactory().constructType(typeToken.getType());
                    ObjectReader reader = mapper.readerFor(valueType);
                    // whole numbers in the cached JSON are read as Long
                    DeserializationFeature feature = DeserializationFeature.USE_LONG_FOR_INTS;
                    // The feature is added only when it is not already set.
                    // DeserializationConfig.with returns a new config, so the identity test below
                    // either reuses the reader unchanged or builds one with the new config.
                    DeserializationConfig readerConfig = reader.getConfig();
                    int features = readerConfig.getDeserializationFeatures();
                    int newFeatures = features | feature.getMask();
                    if (newFeatures != features) {
                        readerConfig = readerConfig.with(feature);
                    }
                    personas = (readerConfig == reader.getConfig() ? reader : reader.with(readerConfig)).readValue(stringfromfile);
                } else {
                    // Without a cache, a new client is built and queried with the filter from
                    // buildPeopleSearch.
                    PerfilApi.Builder builder = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                            .setRootUrl("https://backend.example/_ah/api/");
                    perfilApi = builder.build();
                    personas = perfilApi.buscarPersonas(buildPeopleSearch()).execute().getItems();
                    // An answer whose item list is null is written as the JSON text null. That
                    // reads back as null, so later searches show the empty state until the file is
                    // deleted.
                    JSON_to_File(personas);
                }
            } catch (Exception e) {
                fallo = true;
            }
            // A network or parse failure returns null, which onPostExecute shows as an error.
            return (ArrayList<UserProfile>) personas;
        }

        @Override
        public void onPostExecute(ArrayList<UserProfile> result) {
            try {
                super.onPostExecute(result);
                if (!Activity_Principal.this.isFinishing()) {
                    if (result != null && result.size() > 0) {
                        if (userPrefs.getBoolean(getResources().getString(R.string.alojar_es_premium), false)) {
                            // Premium users get the list sorted with PrincipalOrderComparator, a
                            // different comparator from the couple search; the sorted order is
                            // what the pages slice.
                            Collections.sort(result, new PrincipalOrderComparator(this));
                        }
                        profiles = result;
                        paintProfiles();
                        setupBackground(0);
                        boolean importante = appPrefs.getBoolean(getResources().getString(R.string.alojar_mostrar_dialogo_instrucciones), true);
                        if (importante) showTipDialog();
                    } else if (fallo) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.aviso_error_generico), Toast.LENGTH_LONG).show();
                    } else {
                        showNoProfiles();
                        setupBackground(1);
                    }
                }
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "asynctask_buscar_personas de Activity_Principal"));
            } finally {
                progressBar.setVisibility(View.INVISIBLE);
                progressBar.invalidate();
            }
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.invalidate();
        }
    }

    /**
     * Refreshes the user's star count and premium flag from the backend at most once every fifteen
     * minutes, then rebuilds the drawer and attaches the people-list tap handler. Only onCreate
     * starts it.
     */
    public class UpdateStarsTask extends AsyncTask<Void, Void, Boolean> {

        public PerfilApi perfilApi = null;

        @Override
        public Boolean doInBackground(Void... params) {
            PerfilApi.Builder builder = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                    .setRootUrl("https://backend.example/_ah/api/");
            perfilApi = builder.build();
            boolean hayUpdate = false;
            try {
                // Time of the last refresh; 0 when never stored, so the first run always
                // refreshes.
                long fechaLong = userPrefs.getLong(getResources().getString(R.string.alojar_fecha_ultima_actualizacion_premium), 0L);
                Calendar calendar = Calendar.getInstance();
                long lastRun = fechaLong;
                long currentRun = calendar.getTimeInMillis();
                long lastlaunchmillis = currentRun - lastRun;
                long lastLaunchsecs = lastlaunchmillis / 1000;
                long lastLaunchMins = lastLaunchsecs / 60;
                // Whole minutes by integer division. A gap of 960,000 ms is 960 s and 16 min,
                // which refreshes; 959,000 ms is 959 s and 15 min, which does not.
                boolean debeActualizar = lastLaunchMins > 15;

                // The time is stored before the backend call, so a failed call also waits fifteen
                // minutes before the next try.
                if (debeActualizar) {
                    SharedPreferences.Editor prefsEditor = userPrefs.edit();
                    prefsEditor.putLong(getResources().getString(R.string.alojar_fecha_ultima_actualizacion_premium), currentRun);
                    prefsEditor.apply();
                }
                // si debe actualizar:
                if (debeActualizar && !userPrefs.getString(getResources().getString(R.string.alojar_token_social_auth), "").equals("")) {
                    // Fetches the main profile for the stored token on this background thread.
                    UserProfile perfilActualizado = perfilApi.getPerfilPrincipal(userPrefs.getString(getResources().getString(R.string.alojar_token_social_auth), "")).execute();
                    // Only losing premium (stored true, now false) makes onPostExecute show the
                    // toast; gaining it updates the stored flag silently.
                    boolean dejodeserpremium = userPrefs.getBoolean(getResources().getString(R.string.alojar_es_premium), false) && !perfilActualizado.getEsPremium();
                    if (dejodeserpremium) {
                        hayUpdate = true;
                    }
                    try {
                        long estrellasactualizadas = perfilActualizado.getEstrellas();
                        // Any change in premium, either way, or in stars rewrites both values
                        // together.
                        boolean sereactivolapremium = userPrefs.getBoolean(getResources().getString(R.string.alojar_es_premium), false) != perfilActualizado.getEsPremium();
                        boolean sehuboCambioesdeciressereactivolapremiumOSubioEstrellas = estrellasactualizadas != userPrefs.getLong(getResources().getString(R.string.alojar_estrellas), 0L) || sereactivolapremium;
                        if (sehuboCambioesdeciressereactivolapremiumOSubioEstrellas) {
                            SharedPreferences.Editor prefsEditor = userPrefs.edit();
                            prefsEditor.putLong(getResources().getString(R.string.alojar_estrellas), estrellasactualizadas);
                            prefsEditor.putBoolean(getResources().getString(R.string.alojar_es_premium), perfilActualizado.getEsPremium());
                            prefsEditor.apply();
                        }
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {

            }
            return hayUpdate;
        }

        @Override
        public void onPostExecute(Boolean result) {
            try {
                // result is never null here, since doInBackground returns a primitive boolean,
                // boxed.
                if (result)
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_cambio_estado_premium), Toast.LENGTH_LONG).show();

                setupNavigationDrawer();
                // Added on each run. Since only onCreate starts this task, the people list gets
                // one tap listener per activity, attached even when the refresh was skipped or
                // failed.
                peopleRecycler.addOnItemTouchListener(new ItemTapListener(getApplicationContext(), peopleRecycler, new PrincipalItemTouchListener(Activity_Principal.this)));
                progressBar.setVisibility(View.INVISIBLE);
                progressBar.invalidate();

            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "Asynctask_actualiza_estrellas_y_premium de Activity_Principal"));
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.invalidate();
        }
    }

    /**
     * Sends a profile update and ignores the outcome: failures are swallowed, with no retry and no
     * report.
     */
    public class SaveProfileTask extends AsyncTask<UserProfile, Void, Void> {

        public PerfilApi perfilApi = null;

        @Override
        public Void doInBackground(UserProfile[] values) {
            try {
                if (perfilApi == null) { // Only do this once
                    PerfilApi.Builder builder = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                            .setRootUrl("https://backend.example/_ah/api/");
                    perfilApi = builder.build();
                }
                // Only the first profile passed is sent.
                perfilApi.actualizarPerfil(values[0]).execute();
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }
    }

    /**
     * Sends the new position to the backend on a background thread, after removing the cached
     * people search.
     */
    public class SendLocationTask extends AsyncTask<Pair<Location, String>, Void, Void> {

        public PerfilApi perfilApi = null;

        @Override
        public Void doInBackground(Pair<Location, String>[] values) {
            // The Location passed keeps full precision, not the rounded values compared in
            // checkLocationChanged.
            Location loc = values[0].first;
            // The cached people search was made for the old position. Tasks run one at a time, so
            // a search started before this one has written its cache and the next one asks again.
            new File(getCacheDir(), CACHED_SEARCH).delete();
            try {
                String token = values[0].second;
                if (perfilApi == null) { // Only do this once
                    PerfilApi.Builder builder = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                            .setRootUrl("https://backend.example/_ah/api/");
                    perfilApi = builder.build();
                }
                // The token from the pair is the one sent. The call is skipped when the token
                // stored now is empty, for example if it was cleared after the task was queued.
                String tokensocialauth = userPrefs.getString(getResources().getString(R.string.alojar_token_social_auth), "");
                if (!tokensocialauth.equals("")) {
                    perfilApi.guardaLocation(token, loc.getLatitude(), loc.getLongitude()).execute();
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }
    }

    /**
     * Shows the user's own picture in the drawer header from the local thumbnail file. When the
     * file is missing, it shows a placeholder and starts a download.
     */
    public class LoadPictureTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                String token = userPrefs.getString(getResources().getString(R.string.alojar_token_social_auth), "");
                // The file name comes from IronSource.getThumbFileName for the token and index 0;
                // DecodeThumbTask writes to this same path.
                File myImageFileDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), IronSource.getThumbFileName(token, 0));
                if (myImageFileDirectory.exists()) {
                    // Decoded by IronSource.decodeSampledBitmapFromFile, with the header picture
                    // size as both the requested width and height.
                    bitmap = IronSource.decodeSampledBitmapFromFile(myImageFileDirectory.getPath(), getResources().getDimensionPixelSize(R.dimen.tamanio_mi_foto_menu_principal), getResources().getDimensionPixelSize(R.dimen.tamanio_mi_foto_menu_principal));
                }
            } catch (Exception ignored) {
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            try {

                // A temporary image view holds the bitmap or placeholder only to produce the
                // drawable that is copied into mainPicture; it is never added to the layout.
                AppCompatImageView iv = new AppCompatImageView(getApplicationContext());
                LinearLayout.LayoutParams params;
                params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.tamanio_mi_foto_menu_principal), getResources().getDimensionPixelSize(R.dimen.tamanio_mi_foto_menu_principal));
                iv.setLayoutParams(params);
                if (result != null) {
                    iv.setImageBitmap(result);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    // The placeholder's color comes from a resource id. The download started next
                    // requests the picture from storage.
                    iv.setImageDrawable(IronSource.getNoPicDrawable(getApplicationContext(), ContextCompat.getColor(getApplicationContext(), 2131099797)));
                    new DownloadPictureTask().execute(userPrefs.getString(getResources().getString(R.string.alojar_token_social_auth), ""));
                }
                // Only the drawable is copied; the center-crop scale type set on the temporary
                // view does not carry over.
                mainPicture.setImageDrawable(iv.getDrawable());
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "asynctask_coloca_picturemain de Activity_Principal"));
            }
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Decodes picture bytes into a bitmap scaled for tamanio_mi_foto, saves the original bytes as
     * the local thumbnail file, and shows the bitmap in mainPicture.
     */
    public class DecodeThumbTask extends AsyncTask<Pair<byte[], String>, Void, Bitmap> {

        @Override
        public Bitmap doInBackground(Pair<byte[], String>[] values) {
            byte[] output = values[0].first;
            String token = values[0].second;
            int reqWidth, reqHeight;
            reqWidth = getResources().getDimensionPixelSize(R.dimen.tamanio_mi_foto);
            reqHeight = getResources().getDimensionPixelSize(R.dimen.tamanio_mi_foto);
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                // First decode with inJustDecodeBounds=true to check dimensions
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this call only fills options with the image size,
                // which IronSource.calculateInSampleSize then uses.
                BitmapFactory.decodeByteArray(output, 0, output.length, options);

                // Calculate inSampleSize
                options.inSampleSize = IronSource.calculateInSampleSize(options, reqWidth, reqHeight);

                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;

            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "decodeSampledBitmapFromBytes"));
            }

            // If the steps above threw, inJustDecodeBounds can still be true. This call then
            // returns no bitmap, and onPostExecute leaves the picture unchanged.
            Bitmap bitmap = BitmapFactory.decodeByteArray(output, 0, output.length, options);
            File picFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), IronSource.getThumbFileName(token, 0));
            // The raw bytes, not the scaled bitmap, go to the file LoadPictureTask reads, so the
            // next drawer rebuild loads the picture from disk.
            boolean result = IronSource.saveBytesToFile(output, picFile.getPath());
            // The toast is posted to the main thread because this code runs in the background.
            if (!result) runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_grabar_archivo), Toast.LENGTH_LONG).show();
                }
            });
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap resultDecode) {
            try {
                if (resultDecode != null && getApplicationContext() != null) {
                    // Only a decoded bitmap replaces the current picture.
                    mainPicture.setImageBitmap(resultDecode);
                }
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "asynctask_decode_mi_thumb de Activity_Principal"));
            }
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Starts the storage download of the user's thumbnail. doInBackground only queues the request
     * and returns; the bytes arrive later in PhotoDownloadSuccessListener and failures in
     * PrincipalFailureListener.
     */
    public class DownloadPictureTask extends AsyncTask<String, Void, Void> {

        /**
         * Exposes the outer activity to code that holds this task, such as the listeners it is
         * passed to.
         */
        public final Activity_Principal activity = Activity_Principal.this;
        @Override
        public Void doInBackground(String... tokens) {
            try {
                final String token = tokens[0];
                // getBytes fails instead of downloading when the file is larger than
                // tamanio_peticion_foto bytes.
                userManager.getReferenceFromUrl(getResources().getString(R.string.carpeta_compartida)).child(IronSource.getThumbPhotoPath(token, 0)).getBytes(getResources().getInteger(R.integer.tamanio_peticion_foto)).a(new PhotoDownloadSuccessListener(this, token)).a(new PrincipalFailureListener(this));
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Turns single taps on a list into ItemClickCallback calls with the tapped item's layout
     * position, while the list keeps scrolling normally.
     */
    public class ItemClickListener implements RecyclerView.OnItemTouchListener {
        public final ItemClickCallback callback;
        public final GestureDetector gestureDetector;

        public ItemClickListener(Context context, RecyclerView recyclerView, ItemClickCallback itemClickCallback) {
            callback = itemClickCallback;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // The child under the finger is found in menuRecycler, and its position is
                    // read from the recyclerView given to the constructor; setupMenuList passes
                    // menuRecycler for both.
                    View view = menuRecycler.findChildViewUnder(e.getX(), e.getY());
                    if (view != null && callback != null) {
                        callback.onItemClick(view, recyclerView.getChildLayoutPosition(view));
                    }
                    return true;
                }
            });
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The event is only observed: returning false leaves scrolling and item touches to the
            // list itself.
            gestureDetector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

    }

    /**
     * Feeds touches on the people list to a GestureDetector driven by RecyclerTapListener, which
     * receives this listener, the activity and the list.
     */
    public class ItemTapListener implements RecyclerView.OnItemTouchListener {

        public final Activity_Principal activity = Activity_Principal.this;

        public final ItemSelectCallback callback;
        public final GestureDetector gestureDetector;

        public ItemTapListener(Context context, RecyclerView recyclerView, ItemSelectCallback itemSelectCallback) {
            this.callback = itemSelectCallback;
            gestureDetector = new GestureDetector(context, new RecyclerTapListener(this, Activity_Principal.this, recyclerView));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            gestureDetector.onTouchEvent(e);

            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Registered only between onResume and onPause, so the sound plays only while this screen is
     * in front.
     */
    public class MessageSoundReceiver extends BroadcastReceiver {

        public MessageSoundReceiver() {
            super();
        }

        @Override
        public void onReceive(Context contexto, Intent intent) {
            try {
                // create returns null when the sound cannot be prepared. Nothing plays then, but
                // the broadcast is still aborted.
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.sanok_ring);
                if (mp != null) {
                    mp.setOnCompletionListener(new SoundCompletionListener());
                    mp.start();
                }
                // Keeps lower-priority receivers of the same ordered broadcast from getting this
                // message.
                this.abortBroadcast();
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "MyReceiver_new_message de principal"));
            }
        }
    }

    /**
     * Stores each general-chat message that arrives while this screen is in front, then stops the
     * ordered broadcast here.
     */
    public class ChatGeneralReceiver extends BroadcastReceiver {

        public ChatGeneralReceiver() {
            super();
        }

        @Override
        public void onReceive(Context contexto, Intent intent) {
            try {
                Bundle data = intent.getExtras();
                // Sender, text and nickname come from string extras. An intent without extras
                // throws and is reported, and nothing is stored.
                String quien_lo_dijo = data.getString("quien_lo_dijo");
                String que_se_dijo = data.getString("que_dijo");
                String nick = data.getString("nick_de_quien_lo_dijo");
                // The stored time is when this screen received the message, not a time carried by
                // the broadcast.
                Long fecha_que_paso = Calendar.getInstance().getTimeInMillis();
                IronSource.storeConversation(getApplicationContext(), quien_lo_dijo, que_se_dijo, fecha_que_paso, nick);
                this.abortBroadcast();
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "MyReceiver_new_message_chat_general de principal"));
            }
        }
    }
}
