/*
 * Builds the settings screen: it checks for a stored user id, binds the views, restores two
 * switches and a language spinner from settings preferences, and writes every later change back to
 * them. Turning the notifications switch also sends the new value to the backend through
 * SendDataTask, while the delete button hands over to Activity_Uninstall. Each onResume rebuilds
 * the navigation drawer, starts PictureMainTask for the profile picture, and registers two chat
 * broadcast receivers that onPause unregisters again. userPrefs and settingsPrefs are assigned in
 * onCreate and read by nearly every later method, so they must be set before anything else runs.
 */
package com.jalveza.swingerscuddles.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import app.adapters.DrawerItemAdapter;
import app.callbacks.ItemClickCallback;
import app.items.DrawerItem;
import app.listeners.ConfiguracionDrawerListener;
import app.listeners.SoundCompletionListener;
import app.reporting.ErrorReportTask;
import app.perfil.api.PerfilApi;
import app.match.model.UserProfile;
import com.ironsource.mediationsdk.IronSource;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.R;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.mikepenz.iconics.IconicsDrawable;
import app.api.ApiServices;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * All fields are public and mutable; views are bound in onCreate (bindViews, setupSpinner,
 * setupToolbar) or on every onResume (drawer, options list, profile picture), so code that runs
 * earlier sees null.
 */
public class Activity_Configuracion extends AppCompatActivity {

    //region Componentes

    public DrawerLayout drawerLayout;
    /**
     * Stays null until the first onResume calls setupNavigationDrawer, and stays null if the
     * layout has no drawer_configuracion view, which is why onConfigurationChanged checks it.
     */
    public ActionBarDrawerToggle drawerToggle;
    public RecyclerView optionsList;
    /**
     * Kept as a field so the next call to setupOptionsList can remove exactly this instance before
     * it adds a new one.
     */
    public RecyclerView.OnItemTouchListener drawerTouchListener;
    public Toolbar toolbar;
    /**
     * Looked up again on every setupNavigationDrawer call and written later by
     * PictureMainTask.onPostExecute on the main thread.
     */
    public ImageView profilePicture;
    public SwitchCompat switchNotifications;
    public SwitchCompat switchMessages;
    public TextView messagesStatus;
    public TextView notificationsStatus;
    public TextView titleText;
    public Spinner languageSpinner;
    /**
     * Holds the session and profile values (id, nick, age, premium and minor flags); assigned in
     * onCreate before any other method reads it.
     */
    public SharedPreferences userPrefs;
    /**
     * Holds only this screen's choices: the notifications and messages switches and the language
     * position.
     */
    public SharedPreferences settingsPrefs;
    //broadcast para atender las llegadas de nuevos mensajes
    public final BroadcastReceiver newMessageReceiver = new NewMessageReceiver();
    /**
     * Both receivers are created once per activity instance and reused across every
     * onResume/onPause registration cycle.
     */
    public final BroadcastReceiver messageReceiver = new MessageReceiver();

    //endregion

    @Override
    public void onBackPressed() {
        // Returning goes explicitly to Activity_Principal rather than to whatever screen is below
        // in the back stack.
        Intent intent = new Intent(this, Activity_Principal.class);
        // With CLEAR_TOP, an Activity_Principal already in the task has every activity above it
        // removed instead of gaining a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public final void initAds() {
        try {
            //inicializacion de la publicidad
            SharedPreferences userPrefs = getSharedPreferences(getResources().getString(R.string.share_pref_user), MODE_PRIVATE);
            // A missing minor flag counts as false, so users without the preference are
            // initialized as not minor.
            boolean COPPA = userPrefs.getBoolean(getString(R.string.preference_user_is_minor), false);
            // Only the BANNER ad type is initialized here; onCreate later shows it at the top and
            // onResume resumes the same type.
            Appodeal.initialize(this, getResources().getString(R.string.APPODEAL_API_KEY), Appodeal.BANNER, COPPA);
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "inicializa_anuncios de Activity_Ayuda"));
        }
    }

    //region Configuraciones Generales

    //
    //  Configura el NaivedrawerList
    //

    public final void setupNavigationDrawer() {
        // Any exception below aborts the rest of the drawer setup, so later steps such as the
        // header texts or the star icon can be skipped, and the error is reported.
        try {
            // Without a drawer_configuracion view the toggle and status bar steps are skipped, but
            // the options list and header views are still filled in.
            if (findViewById(R.id.drawer_configuracion) != null) {//La activity tiene un navigation drawer
                drawerLayout = findViewById(R.id.drawer_configuracion);
                // This method runs on every onResume, so the previous toggle is detached first;
                // otherwise each resume would add one more drawer listener.
                if (drawerToggle != null) drawerLayout.removeDrawerListener(drawerToggle);
                // Uses the toolbar field, which setupToolbar assigned at the end of onCreate;
                // onResume always follows onCreate, so the toggle gets a bound toolbar.
                drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawerOpen, R.string.drawerClose);
                drawerLayout.addDrawerListener(drawerToggle);
                // Aligns the toggle's indicator with the drawer's current open or closed state
                // right after it is attached.
                drawerToggle.syncState();
                //color del statusbar
                TypedValue typedValue = new TypedValue();
                // With resolveRefs true, a theme reference is followed down to the final value, so
                // typedValue.data holds the color itself rather than a resource id.
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
                int color = typedValue.data;
                // The drawer draws its own status bar background, so the theme's dark primary
                // color is applied here.
                drawerLayout.setStatusBarBackgroundColor(color);
            }
            //carga en el drawer la lista de opciones
            setupOptionsList();
            //recupera la foto de perfil del usuario
            profilePicture = findViewById(R.id.drawer_profile_picture);
            //nick de usuario
            TextView nick = findViewById(R.id.drawer_nick);
            //edad de usuario
            TextView edad = findViewById(R.id.drawer_age);
            //si esta o no premium el usuario
            TextView premium = findViewById(R.id.drawer_premium_text);
            //tipo de tipografia del texto
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            //coloca la tipografia al nick
            nick.setTypeface(typeFace);
            //coloca la tipografia a la edad
            edad.setTypeface(typeFace);
            //coloca la foto de perfil
            new PictureMainTask().execute();
            //coloca el nick
            nick.setText(userPrefs.getString(getResources().getString(R.string.user_preference_nick), ""));
            // An unset nick falls back to an empty string, so the header shows only white empty
            // text rather than failing.
            nick.setTextColor(ContextCompat.getColor(this, R.color.white));
            //coloca la edad del usuario
            edad.setText(String.format(getResources().getString(R.string.age_template), userPrefs.getLong(getResources().getString(R.string.user_preference_age), 0)));
            // The age is read as a long with default 0, so a user without a stored age sees the
            // template filled with 0.
            edad.setTextColor(ContextCompat.getColor(this, R.color.white));
            //si es usuario premium visualiza el texto correspondiente
            if (userPrefs.getBoolean(getResources().getString(R.string.user_preference_is_premium), false))
                premium.setText(getResources().getString(R.string.drawer_premium));
            // The star icon is drawn for every user; only the premium text above depends on the
            // premium flag, and a non-premium user keeps whatever text the layout declares.
            IconicsDrawable starIcon = new IconicsDrawable(this);
            starIcon.icon(GoogleMaterial.Icon.gmd_star);
            //adjunta el icono de la estrella
            starIcon.color(ContextCompat.getColor(this, R.color.white));
            ((ImageView) findViewById(R.id.drawer_star)).setImageDrawable(starIcon);
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setupNavigationDrawer de Activity_Configuracion"));
        }
    }

    /**
     * Configura la lista con las opciones del navigation drawer
     */
    public final void setupOptionsList() {
        try {
            // Rebuilt from scratch on each call; the layout manager and adapter are replaced every
            // time onResume runs.
            optionsList = findViewById(R.id.drawer_configuracion_options);
            optionsList.setLayoutManager(new LinearLayoutManager(this));
            //contenedor de opciones para el drawer
            ArrayList<DrawerItem> navigationDrawerOptions = new ArrayList<>();
            // Each entry pairs a white icon with the string at the same index of drawer_options;
            // this insertion order fixes the positions that ConfiguracionDrawerListener later
            // receives from getChildLayoutPosition.
            IconicsDrawable iconSwipe = new IconicsDrawable(this);
            iconSwipe.icon(GoogleMaterial.Icon.gmd_track_changes);
            iconSwipe.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar junto a la opcion
            //primera opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconSwipe, getResources().getStringArray(R.array.drawer_options)[0]));
            IconicsDrawable iconConfiguracion = new IconicsDrawable(this);
            iconConfiguracion.icon(GoogleMaterial.Icon.gmd_tune);
            iconConfiguracion.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar junto a la opcion
            //segunda opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconConfiguracion, getResources().getStringArray(R.array.drawer_options)[1]));
            IconicsDrawable iconChats = new IconicsDrawable(this);
            iconChats.icon(GoogleMaterial.Icon.gmd_email);
            iconChats.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar junto a la opcion
            //tercera opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconChats, getResources().getStringArray(R.array.drawer_options)[2]));
            IconicsDrawable iconPerfil = new IconicsDrawable(this);
            iconPerfil.icon(GoogleMaterial.Icon.gmd_perm_identity);
            iconPerfil.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar junto a la opcion
            //cuarta opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconPerfil, getResources().getStringArray(R.array.drawer_options)[3]));
            IconicsDrawable iconEstrellas = new IconicsDrawable(this);
            iconEstrellas.icon(GoogleMaterial.Icon.gmd_star_border);
            iconEstrellas.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar ajunto a la opcion
            //quinta opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconEstrellas, getResources().getStringArray(R.array.drawer_options)[4]));
            IconicsDrawable iconSuscripciones = new IconicsDrawable(this);
            iconSuscripciones.icon(GoogleMaterial.Icon.gmd_attach_money);
            iconSuscripciones.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar ajunto a la opcion
            //sexta opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconSuscripciones, getResources().getStringArray(R.array.drawer_options)[5]));
            IconicsDrawable iconForo = new IconicsDrawable(this);
            iconForo.icon(GoogleMaterial.Icon.gmd_forum);
            iconForo.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar ajunto a la opcion
            //septima opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconForo, getResources().getStringArray(R.array.drawer_options)[6]));
            IconicsDrawable iconAyuda = new IconicsDrawable(this);
            iconAyuda.icon(GoogleMaterial.Icon.gmd_help_outline);
            iconAyuda.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar ajunto a la opcion
            //octava opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconAyuda, getResources().getStringArray(R.array.drawer_options)[7]));
            IconicsDrawable iconConfig = new IconicsDrawable(this);
            iconConfig.icon(GoogleMaterial.Icon.gmd_settings);
            iconConfig.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar ajunto a la opcion
            //novena opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconConfig, getResources().getStringArray(R.array.drawer_options)[8]));
            IconicsDrawable iconOpinion = new IconicsDrawable(this);
            iconOpinion.icon(GoogleMaterial.Icon.gmd_thumbs_up_down);
            iconOpinion.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar ajunto a la opcion
            //decima opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconOpinion, getResources().getStringArray(R.array.drawer_options)[9]));
            // The last entry reads index 10, so drawer_options needs at least eleven strings;
            // fewer throws ArrayIndexOutOfBoundsException before setAdapter, leaving the list
            // without an adapter and sending the catch below its report.
            IconicsDrawable iconSalir = new IconicsDrawable(this);
            iconSalir.icon(GoogleMaterial.Icon.gmd_power_settings_new);
            iconSalir.color(ContextCompat.getColor(this, R.color.white));
            //icono a mostrar ajunto a la opcion
            //undecima opcion de menu
            navigationDrawerOptions.add(new DrawerItem(iconSalir, getResources().getStringArray(R.array.drawer_options)[10]));
            //adaptador para las opciones del navigation drawer
            DrawerItemAdapter adapter = new DrawerItemAdapter(navigationDrawerOptions);
            // DrawerItemAdapter receives the eleven items built above, in that order.
            optionsList.setAdapter(adapter);
            //establece el tamano minimo de cada item
            optionsList.setMinimumHeight(IronSource.dpToPx(144, this));
            //tamano fijo
            optionsList.setHasFixedSize(true);
            //establece el listener para cada opcion
            // set up again on each resume: the previous listener goes, so a tap opens one screen
            optionsList.removeOnItemTouchListener(drawerTouchListener);
            // Taps are detected by RecyclerTouchListener and passed to a new
            // ConfiguracionDrawerListener that receives this activity.
            drawerTouchListener = new RecyclerTouchListener(this, optionsList, new ConfiguracionDrawerListener(this));
            optionsList.addOnItemTouchListener(drawerTouchListener);
            // The loop only touches rows already attached as children at this moment; rows bound
            // later keep whatever typeface the adapter gives them.
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            //coloca la fuente a las letras
            for (int i = 0; i < optionsList.getChildCount(); i++) {
                ((TextView) optionsList.getChildAt(i).findViewById(R.id.Drawer_item_TextView_title)).setTypeface(typeFace);
            }
        } catch (Exception e) {
            // Failures end the list setup but not the activity; setupNavigationDrawer continues
            // with the header after this returns.
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setupOptionsList de Activity_Configuracion"));
        }
    }

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate so that it applies to this activity's
        // entrance.
        overridePendingTransition(R.anim.deslizar_hacia_afuera, R.anim.deslizar_hacia_adentro);
        super.onCreate(savedInstanceState);
        try {
            //inicializa referencias a SharedPreferences
            settingsPrefs = getSharedPreferences(getResources().getString(R.string.share_pref_settings), MODE_PRIVATE);
            // Both preference files must be assigned before anything else in this class reads
            // them, including the switch listeners and PictureMainTask.
            userPrefs = getSharedPreferences(getResources().getString(R.string.share_pref_user), MODE_PRIVATE);
            //valida la sesion
            String currentUserId = userPrefs.getString(getString(R.string.user_preference_id), "");
            // An empty user id means no session; the activity finishes without setting a layout,
            // so none of the view fields are bound.
            if (currentUserId.isEmpty()) {
                finish();
            } else {
                //coloca el layout para la activity
                setContentView(R.layout.activity_configuracion);
                //inicializa todos los elementos de la interfaz
                bindViews();
                // selecciona el tipo de fuente principal por cada componente
                Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
                // These views come from bindViews on the line above; calling it later would make
                // each of these calls throw a NullPointerException.
                switchNotifications.setTypeface(typeFace);
                titleText.setTypeface(typeFace);
                notificationsStatus.setTypeface(typeFace);
                messagesStatus.setTypeface(typeFace);
                //coloca el titulo
                titleText.setText(getResources().getString(R.string.configuration_title));
                //inicializa la publicidad
                initAds();
                //coloca banner si es usuario no premium
                try {
                    // si el usuario no es premium coloca publicidad
                    if (!userPrefs.getBoolean(getString(R.string.user_preference_is_premium), false))
                        Appodeal.show(this, Appodeal.BANNER_TOP);
                } catch (Exception e) {
                    // Enviar informe de error
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_banner de Activity_Ayuda"));
                }
                // The spinner and switches get their stored values before any listener is
                // attached, so restoring them does not write preferences or send a profile update.
                setupSpinner();
                //metodo para cargar el estado de las notificaciones
                loadSettingsState();
                //listener para seleccion de lenguaje
                languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        //posicion que eligio el usuario
                        //SharedPreferences editor
                        SharedPreferences.Editor editor = settingsPrefs.edit();
                        // The position is stored as a long and cast back to int in setupSpinner;
                        // for example, picking the third language stores 2L and the next visit
                        // calls setSelection(2).
                        editor.putLong(getResources().getString(R.string.settings_preference_language), position);
                        editor.apply();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }
                });
                //notifications state
                switchNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Runs on every change of the notifications switch, including later
                    // programmatic setChecked calls, since the listener stays attached.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // creando la referencia al modelo
                        UserProfile profile = new UserProfile();
                        // asignando atributos al modelo
                        profile.setTokenSocialauth(userPrefs.getString(getResources().getString(R.string.user_preference_id), ""));
                        // Only the token and this flag are set on the profile, so the update sent
                        // to actualizarPerfil carries just these two values.
                        profile.setNotificationsEnabled(isChecked);
                        // transmitiendo cambios al perfil
                        new SendDataTask().execute(profile);
                        //editor saving prefs
                        SharedPreferences.Editor editor = settingsPrefs.edit();
                        // The local value is written at once without waiting for SendDataTask, so
                        // it is kept even when the server update fails; such failures are only
                        // reported.
                        editor.putBoolean(getResources().getString(R.string.settings_preference_notifications), isChecked);
                        editor.apply();
                        //guardo las preferencias
                        if (isChecked) {
                            //si quiere recibir notificaciones de nuevos mensajes
                            notificationsStatus.setText(getResources().getString(R.string.configuration_notifications_on));
                        } else {
                            //si no quiere recibir notificaciones de nuevos mensajes
                            notificationsStatus.setText(getResources().getString(R.string.configuration_notifications_off));
                        }
                    }
                });
                //messages state
                switchMessages.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        //editor saving prefs
                        SharedPreferences.Editor editor = settingsPrefs.edit();
                        // The messages switch is local only: it updates its preference and label
                        // but never reaches the backend.
                        editor.putBoolean(getResources().getString(R.string.settings_preference_messages), isChecked);
                        editor.apply();
                        //guardo las preferencias
                        if (isChecked) {
                            //si quiere el sonido de notificacion
                            messagesStatus.setText(getResources().getString(R.string.configuration_sound_on));
                        } else {
                            //si no queire el sonido
                            messagesStatus.setText(getResources().getString(R.string.configuration_sound_off));
                        }
                    }
                });
                // The button label is set from resources here, overriding any text in the layout.
                AppCompatButton deleteButton = findViewById(R.id.btnDeleteAccount);
                deleteButton.setText(getResources().getString(R.string.title_delete_account));
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // redirect to uninstall activity
                        Intent intent = new Intent(Activity_Configuracion.this, Activity_Uninstall.class);
                        // CLEAR_TOP removes any activities above an existing Activity_Uninstall,
                        // and finish then closes this settings screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        //cerrar
                        finish();
                    }
                });
                //configuracion del toolbar
                setupToolbar();
            }
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreate de configuracion"));
        }
    }

    /**
     * Configura el spinner para la seleccion del idioma
     */
    public final void setupSpinner() {
        //Obtener referencia al spinner
        languageSpinner = findViewById(R.id.idiomaApp);
        // Both branches below build the same adapter from languages_options with spinner_item
        // rows.
        ArrayAdapter<CharSequence> adapter;
        if (IronSource.isTablet(this))
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.languages_options, R.layout.spinner_item);
        else
            adapter = ArrayAdapter.createFromResource(this,
                    R.array.languages_options, R.layout.spinner_item);
        //spinner dropdown elements
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //apply adapter to our spinner
        languageSpinner.setAdapter(adapter);
        //set stored value
        languageSpinner.setSelection((int) settingsPrefs.getLong(getResources().getString(R.string.settings_preference_language), 0));
    }

    /**
     * Missing preferences default to true, so both switches start on for a user who has never
     * changed them.
     */
    public final void loadSettingsState() {
        //load notifications prefs
        switchNotifications.setChecked(settingsPrefs.getBoolean(getResources().getString(R.string.settings_preference_notifications), true));
        //load messages prefs
        switchMessages.setChecked(settingsPrefs.getBoolean(getResources().getString(R.string.settings_preference_messages), true));
        // The labels are set from isChecked because no switch listener is attached yet when
        // onCreate calls this method.
        if (switchNotifications.isChecked()) {
            //si quiere recibir notificaciones de nuevos mensajes
            notificationsStatus.setText(getResources().getString(R.string.configuration_notifications_on));
        } else {
            //si no quiere recibir notificaciones de nuevos mensajes
            notificationsStatus.setText(getResources().getString(R.string.configuration_notifications_off));
        }
        if (switchMessages.isChecked()) {
            //si quiere el sonido de notificacion
            messagesStatus.setText(getResources().getString(R.string.configuration_sound_on));
        } else {
            //si no queire el sonido
            messagesStatus.setText(getResources().getString(R.string.configuration_sound_off));
        }
    }

    /**
     * Runs last in onCreate; setupNavigationDrawer, called later from onResume, depends on the
     * toolbar assigned here.
     */
    public final void setupToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // getSupportActionBar is called right after setSupportActionBar; if it were null the
            // exception would be reported by the catch below.
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_configuration));
            // The up arrow is shown only when IronSource.isTablet returns false.
            getSupportActionBar().setDisplayHomeAsUpEnabled(!IronSource.isTablet(this));
            getSupportActionBar().setHomeButtonEnabled(true);
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_toolbar de Activity_Configuracion"));
        }
    }

    /**
     * drawerToggle is still null before the first onResume, or when the layout has no drawer,
     * hence the check below.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //notifica el cambio al toggle del drawer
        if (drawerToggle != null)
            drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Must run after setContentView, since findViewById returns null before the layout exists.
     */
    public final void bindViews() {
        messagesStatus = findViewById(R.id.messages_status);
        notificationsStatus = findViewById(R.id.notifications_status);
        titleText = findViewById(R.id.configuracion_titulo);
        switchNotifications = findViewById(R.id.switch_notifications);
        switchMessages = findViewById(R.id.switch_messages);
    }

    /**
     * Inflates menu_principal, the same menu resource name used elsewhere, and returns true so it
     * is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflar el contenido
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    /**
     * Every selected item id is passed to IronSource.openLegalPage, and returning true marks it
     * handled, so no selection reaches the superclass handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        IronSource.openLegalPage(item.getItemId(), this);
        return true;
    }

    /**
     * The two unregister calls pair with the registrations made in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            unregisterReceiver(newMessageReceiver);
            unregisterReceiver(messageReceiver);
            // Cleared here and set back to true only at the end of a successful onResume, so the
            // flag tracks whether this screen is in front.
            IronSource.appInForeground = false;
        } catch (Exception e) {
            //sin errores
        }
    }

    /**
     * Everything here repeats on each return to the screen: ads resume, the drawer and profile
     * picture are rebuilt, and both receivers are registered again.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            //publicidad
            Appodeal.onResume(this, Appodeal.BANNER);
            //configurar el Navigation Drawer
            setupNavigationDrawer();
            // Priority 2 places this receiver ahead of lower-priority receivers of the same
            // ordered broadcast.
            final IntentFilter intentFilter = new IntentFilter(getResources().getString(R.string.intent_new_message));
            intentFilter.setPriority(2);
            // Passing the permission string means only senders holding that permission can deliver
            // this broadcast to the receiver.
            registerReceiver(newMessageReceiver, intentFilter, getString(R.string.permission_chat_messages), null);
            final IntentFilter messagesIntent = new IntentFilter(getResources().getString(R.string.intent_message_received));
            messagesIntent.setPriority(2);
            registerReceiver(messageReceiver, messagesIntent, getString(R.string.permission_chat_messages), null);
            // Set only if both registrations above succeeded; an exception before this line leaves
            // the flag as onPause last set it.
            IronSource.appInForeground = true;
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onResume de Activity_Configuracion"));
        }
    }


    /**
     * Controla cada evento de touch en la lista de opciones del Drawer
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Receives the view and its layout position for each single tap on a row.
         */
        public final ItemClickCallback clickListener;

        /**
         * Turns the raw touch stream into gestures; only single tap up is handled.
         */
        public final GestureDetector gestureDetector;

        /**
         * Created anew by each setupOptionsList call, which holds on to the instance so it can be
         * removed on the next call.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, ItemClickCallback clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    //hubo un click
                    View child = optionsList.findChildViewUnder(e.getX(), e.getY());
                    // A tap on empty space below the last row finds no child and is ignored.
                    if (child != null && RecyclerTouchListener.this.clickListener != null) {
                        // The position comes from the passed recyclerView, while the tapped child
                        // is looked up in the optionsList field.
                        RecyclerTouchListener.this.clickListener.onItemClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                    // The return value only affects the gesture detector, not whether the
                    // RecyclerView sees the touch.
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every event is fed to the detector so it can recognize taps, but returning false
            // never intercepts, leaving scrolling and row handling to the RecyclerView.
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

    //region BroadCast Receivers

    //receptor de nuevo mensaje
    public class NewMessageReceiver extends BroadcastReceiver {

        /**
         * When a broadcast matches intent_new_message while this screen is registered, a short
         * sound plays and the broadcast goes no further.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                //recupera la notificacion
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.go);
                //validar si logro crea la instancia
                if (mp != null) {
                    // MediaPlayer.create returns null when the sound cannot be prepared; then
                    // nothing plays but the broadcast is still aborted.
                    mp.setOnCompletionListener(new SoundCompletionListener());
                    //reproduce el sonido de nuevo mensaje
                    mp.start();
                }
                //detiene la propagacion
                abortBroadcast();
            } catch (Exception e) {
                // Enviar informe de error
                new ErrorReportTask().execute(new Pair<>(e.toString(), "MyReceiver_new_message de comp"));
            }
        }
    }

    //receptor de mensajes
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extras bundle throws a NullPointerException, which the empty catch
            // swallows, so the message is neither stored nor aborted.
            try {
                //recibe el intento
                Bundle bundle = intent.getExtras();
                //recupera quien envio el mensaje
                String quien_lo_dijo = bundle.getString("quien_lo_dijo");
                //obtengo la instancia del calendario
                Calendar calendar = Calendar.getInstance();
                //agrega los segundos
                Long tiempo = calendar.getTimeInMillis();
                //recupera el mensaje recibido
                String que_dijo = bundle.getString("que_dijo");
                //obtengo el nick del usuario
                String nick = bundle.getString("nick_de_quien_lo_dijo");
                //guarda el mensaje enviado
                IronSource.storeConversation(getApplicationContext(), quien_lo_dijo, que_dijo, tiempo, nick);
                //detiene la propagacion
                abortBroadcast();
            } catch (Exception e) {
                //no hago nada
            }
        }
    }

    //endregion

    /**
     * Task for talking with remote server
     */
    public static class SendDataTask extends AsyncTask<UserProfile, Void, Void> {

        /**
         * Starts null for every new task; the update path creates a new SendDataTask per switch
         * change, so each one builds its own client.
         */
        public PerfilApi apiService = null;

        public SendDataTask() {

        }

        @Override
        public Void doInBackground(UserProfile... params) {
            // The client uses the transport from ApiServices, an Android JSON factory and no
            // request initializer.
            if (apiService == null) {
                // Only do this once
                PerfilApi.Builder builder = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://api.backend.example/_ah/api/");
                apiService = builder.build();
            }

            try {
                // Only params[0] is sent; extra profiles passed to execute are ignored, and
                // calling it with none throws ArrayIndexOutOfBoundsException.
                apiService.actualizarPerfil(params[0]).execute();
            } catch (Exception e) {
                // A failed update is reported and nothing else happens: no retry and no change to
                // the local preference or the switch.
                new ErrorReportTask().execute(new Pair<>(e.toString(), "SendDataTask de Activity_Configuracion"));
            }
            // Returns null because callers need no result; there is no onPostExecute.
            return null;
        }
    }

    /**
     * Loads the profile thumbnail off the main thread and shows it in the drawer header; it is
     * started on every setupNavigationDrawer call.
     */
    public class PictureMainTask extends AsyncTask {
        @Override
        public void onPreExecute() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object doInBackground(Object[] objects) {
            // Stays null when the file does not exist or any step throws, which makes
            // onPostExecute show the placeholder drawable.
            Bitmap bitmap = null;
            try {
                //obtiene el id del usuario
                String cuId = userPrefs.getString(getResources().getString(R.string.user_preference_id), "");
                //obtengo el id unico de la imagen
                String imageIndex = IronSource.getThumbFileName(cuId, 0);
                //ruta al directorio privado para imagenes de la aplicacion primaria
                File privateImagesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                //archivo de imagen a recuperar
                File fileProfile = new File(privateImagesDir, imageIndex);
                //valida si existe la foto
                if (fileProfile.exists()) {
                    //recupera la ruta de la imagen
                    String imagePath = fileProfile.getPath();
                    //convierte la imagen a bitmap
                    bitmap = IronSource.decodeSampledBitmapFromFile(imagePath, getResources().getDimensionPixelSize(R.dimen.item_profile_picture), getResources().getDimensionPixelSize(R.dimen.item_profile_picture));
                }
            } catch (Exception e) {
                //se captura el error pero no se hace nada
            }
            // The bitmap is decoded to roughly the item_profile_picture size in both dimensions,
            // so a large stored file is not loaded at full size.
            return bitmap;
        }

        @Override
        public void onPostExecute(Object o) {
            // The cast matches doInBackground, which returns either a Bitmap or null.
            Bitmap bitmap = (Bitmap) o;
            try {
                //contenedor de la imagen
                AppCompatImageView tagImageView = new AppCompatImageView(getApplicationContext());
                //coloca el tamano
                tagImageView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.item_profile_picture), getResources().getDimensionPixelSize(R.dimen.item_profile_picture)));
                //valida el bitmap y el tipo de colocacion
                if (bitmap != null) {
                    //carga el recurso de imagen en el contenedor
                    tagImageView.setImageBitmap(bitmap);
                    //establece el tipo de grafico
                    tagImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else
                    tagImageView.setImageDrawable(IronSource.getNoPicDrawable(getApplicationContext(), ContextCompat.getColor(getApplicationContext(), R.color.generic_profile_avatar)));
                // The temporary image view serves only to hold the drawable; only its drawable is
                // copied into profilePicture, and the view itself is never added to a layout.
                profilePicture.setImageDrawable(tagImageView.getDrawable());
            } catch (Exception e) {
                // Enviar informe de error
                new ErrorReportTask().execute(new Pair<>(e.toString(), "AsyncTask_Coloca_PictureMain de Activity_Configuracion"));
            }
        }
    }
}
