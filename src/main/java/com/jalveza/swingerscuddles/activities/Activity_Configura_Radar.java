/*
 * Lets the user edit radar search filters on one of two cards, personas and parejas, and writes
 * them into shared preferences before going back to Activity_Principal. onCreate checks
 * connectivity and the stored session string, opens three preference files, binds the views, and
 * fills spinners, range bars, labels, icons and switches from saved values. Only after that are
 * the change listeners attached. A tap on either card's done button, or the back key, runs
 * saveParejas or savePersonas. Each clamps bar values to integer-resource limits, stores a mode
 * value that setupSelectedMode reads next time, clears cached files and restarts the main screen.
 * onResume rebuilds the navigation drawer and registers two ordered-broadcast receivers, and
 * onPause unregisters them. Both cards read and write many of the same settings keys.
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
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appyvet.rangebar.RangeBar;
import com.ironsource.mediationsdk.IronSource;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.Classes.MultiSpinner;

import app.adapters.DrawerItemAdapter;
import app.callbacks.ItemClickCallback;
import app.listeners.RadarPersonasCarClickListener;
import app.listeners.RadarParejasCarClickListener;
import app.listeners.RadarDrawerListener;
import app.listeners.RadarParejasHomeClickListener;
import app.listeners.RadarPersonasLocationClickListener;
import app.listeners.RadarParejasLocationClickListener;
import app.listeners.RadarPersonasHomeClickListener;
import app.listeners.RadarPersonasMotoClickListener;
import app.listeners.RadarParejasMotoClickListener;
import app.listeners.RadarRangeLabelListener;
import app.listeners.RadarRangeListener;
import app.listeners.RadarTipoBusquedaListener;
import app.listeners.SoundCompletionListener;
import app.items.DrawerItem;
import app.reporting.ErrorReportTask;
import com.mikepenz.iconics.IconicsDrawable;
import com.jalveza.swingerscuddles.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Nearly every method here assumes onCreate got past its connectivity and session checks and ran
 * the three bind methods. If onCreate finished early, the view and preference fields stay null.
 * Each method's own catch block then reports the NullPointerException.
 */
public class Activity_Configura_Radar extends AppCompatActivity {

    /**
     * Set once in onCreate: the full integer resource for subscribed sessions and half of it for
     * others, using integer division. It is the distance bar's tick end, the default for the
     * stored distance and the upper clamp in both setup range-bar methods.
     */
    public int maxDistance;
    /**
     * Holds the filter values that both cards share: ages, distance, switches, transport flags,
     * spinner positions and the mode. The save methods write it, and the clamp steps in
     * setupParejasRangeBars and setupPersonasRangeBars rewrite out-of-range entries in it.
     */
    public SharedPreferences settingsPrefs;
    /**
     * Read for the session string (when empty, onCreate finishes at once), the subscription flag
     * that gates icons, switches, label colours and the ad banner, and the nick and star count
     * shown in the drawer header.
     */
    public SharedPreferences sessionPrefs;
    /**
     * Only read for one long, cast to int, that picks branch 0, 1 or 2 when labels are formatted.
     * Any other stored value matches no case and leaves those labels as they were.
     */
    public SharedPreferences radarPrefs;

    /**
     * Gets a RadarTipoBusquedaListener in onCreate. The checked state of radioPersonas also
     * decides which card onBackPressed saves.
     */
    public RadioGroup modeRadioGroup;
    public RadioButton radioPersonas;
    public RadioButton radioParejas;
    public CardView cardParejas;
    public CardView cardPersonas;

    public ImageView parejasFab;
    public RangeBar parejasDistanceBar;
    public RangeBar parejasAgeBar;
    public TextView parejasHomeLabel;
    public TextView parejasCarLabel;
    public TextView parejasMotoLabel;
    public TextView parejasDistanceValue;
    /**
     * The activated state of the three transport icons on each card is what the save methods
     * persist. The setup methods only ever set it to true, and the click listeners attached in
     * onCreate handle later changes.
     */
    public ImageView parejasIconHome;
    public ImageView parejasIconCar;
    public ImageView parejasIconMoto;
    public SwitchCompat parejasSwitchCar;
    public SwitchCompat parejasSwitchHome;
    public ImageView parejasIconAction;
    public TextView parejasAgeMinValue;
    public TextView parejasAgeMaxValue;
    public TextView parejasDistanceTitle;
    public TextView parejasAgeTitle;
    public TextView parejasPremiumTitle;
    public TextView parejasPremiumSubtitle;
    /**
     * Despite being a parejas field, this spinner is bound in bindPersonasViews. That method must
     * run before setupParejasSpinners and saveParejas, or they hit a null field.
     */
    public Spinner parejasSpinner;

    public ImageView personasFab;
    public Spinner personasSpinner;
    /**
     * The selection is saved as a set of index strings ("0", "2", …) in savePersonas and rebuilt
     * from that set in setupPersonasSpinners. With nothing selected, savePersonas refuses to save.
     */
    public MultiSpinner personasMultiSpinner;
    public RangeBar personasDistanceBar;
    public RangeBar personasAgeBar;
    /**
     * Branch 0 of the text formatting shows this bar's pin values divided by 100. Branches 1 and 2
     * pass the raw integer to IronSource.cmToFeetInches. Saving always stores the raw pin integer.
     */
    public RangeBar personasWeightBar;
    public RangeBar personasHeightBar;
    public TextView personasHomeLabel;
    public TextView personasCarLabel;
    public TextView personasMotoLabel;
    public ImageView personasIconHome;
    public ImageView personasIconCar;
    public ImageView personasIconMoto;
    public ImageView personasIconAction;
    public SwitchCompat personasSwitchCar;
    public SwitchCompat personasSwitchHome;
    public TextView personasWeightMinValue;
    public TextView personasWeightMaxValue;
    public TextView personasHeightMinValue;
    public TextView personasHeightMaxValue;
    public TextView personasAgeMinValue;
    public TextView personasAgeMaxValue;
    public TextView personasDistanceValue;
    public TextView personasSummaryLabel;
    public TextView personasSubtitleLabel;
    public TextView personasDistanceLabel;
    public TextView personasDistanceTitle;
    public TextView personasPremiumTitle;
    public TextView personasPremiumSubtitle;
    public TextView personasAgeTitle;

    public Toolbar toolbar;
    /**
     * Recreated on each setupNavigationDrawer call, which runs on every resume. The previous
     * instance is removed from the DrawerLayout first so toggles do not pile up.
     * onConfigurationChanged forwards to whichever instance is current.
     */
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public RecyclerView navigationRecycler;
    /**
     * Kept in a field so the next setupDrawerMenu call can remove the old listener before adding a
     * new one. Without that, each resume would add another listener and one tap would fire several
     * drawer actions.
     */
    public RecyclerView.OnItemTouchListener drawerTouchListener;
    public ImageView profilePicture;

    /**
     * Both receivers are created once per activity instance. onResume registers these same objects
     * and onPause unregisters them, so the instances must stay final and be shared.
     */
    public final BroadcastReceiver soundReceiver = new NewMessageSoundReceiver();
    public final BroadcastReceiver chatReceiver = new ChatMessageReceiver();

    // Boton de actualiza el servicio del radar con los nuevos valores
    public final void setupParejasFab() {
        // Draws a "done" icon in the given colour and integer-resource size on the parejas action
        // view. Tapping it runs saveParejas, which on success leaves this screen.
        IconicsDrawable radarButton = new IconicsDrawable(this);
        radarButton.icon(GoogleMaterial.Icon.gmd_done);
        radarButton.color(ContextCompat.getColor(this, 2131099672));
        radarButton.sizeDp(this.getResources().getInteger(2131361836));

        this.parejasFab.setImageDrawable(radarButton);
        this.parejasFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Configura_Radar.this.saveParejas();
            }
        });

    }


    // Boton de actualiza el servicio del radar con los nuevos valores
    public final void setupPersonasFab() {
        // Same icon and colour as the parejas button. Tapping it runs savePersonas, which leaves
        // the screen only when the multi-spinner has at least one entry selected, and otherwise
        // shows a Toast.
        IconicsDrawable radarButton = new IconicsDrawable(this);
        radarButton.icon(GoogleMaterial.Icon.gmd_done);
        radarButton.color(ContextCompat.getColor(this, 2131099672));
        radarButton.sizeDp(this.getResources().getInteger(2131361836));

        this.personasFab.setImageDrawable(radarButton);
        this.personasFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Configura_Radar.this.savePersonas();
            }
        });

    }

    // Se muestra el radio correspondiente al último valor seleccionado en esta modalidad
    public final void setupSelectedMode() {


        // Defaults to 1 when nothing is stored, so a first visit shows the personas card. The
        // stored value comes from the integer resources that saveParejas and savePersonas write
        // under this key.
        int modo = this.settingsPrefs.getInt(
                this.getResources().getString(2131689606),
                1
        );

        // Only 1 and 3 are handled. Any other stored mode leaves card visibility and radio states
        // exactly as the layout inflated them.
        switch (modo) {
            case 1:

                // INVISIBLE keeps the hidden card's space in the layout, unlike GONE. Both radio
                // buttons are set explicitly so the group's state matches the visible card.
                this.cardParejas.setVisibility(View.INVISIBLE);
                this.cardPersonas.setVisibility(View.VISIBLE);
                this.radioPersonas.setChecked(true);
                this.radioParejas.setChecked(false);
                break;
            case 3:

                this.cardPersonas.setVisibility(View.INVISIBLE);
                this.cardParejas.setVisibility(View.VISIBLE);
                this.radioPersonas.setChecked(false);
                this.radioParejas.setChecked(true);
                break;
            default:
                break;
        }
    }

    // Iconos de tipo de vehículo segun hayamos activado o no cada opcion
    public final void setupParejasImageButtons() {
        try {
            // The three drawables are always assigned in one of the two branches below and applied
            // together after the if/else. Any exception on the way leaves the icons as the layout
            // drew them and is reported with this method's tag.
            IconicsDrawable iconHome;
            IconicsDrawable iconCar;
            IconicsDrawable iconMoto;
            // Solo si el usuario ya tiene suscripcion, se pueden pulsar estos botones
            if (sessionPrefs.getBoolean(getResources().getString(2131689708), false)) {

                // Dependiendo de si estan o no activados se pintan de un color u otro
                if (this.settingsPrefs.getBoolean(this.getResources().getString(2131689598), false)) {
                    // Reads the same three transport keys as setupPersonasImageButtons, so both
                    // cards start with identical transport choices. A stored true marks the icon
                    // activated and paints it in the first colour, and false paints it in the
                    // second colour.
                    this.parejasIconHome.setActivated(true);
                    iconHome = new IconicsDrawable(this);
                    iconHome.icon(GoogleMaterial.Icon.gmd_home);
                    iconHome.color(ContextCompat.getColor(this, 2131099672));
                    iconHome.sizeDp(this.getResources().getInteger(2131361839));
                } else {
                    iconHome = new IconicsDrawable(this);
                    iconHome.icon(GoogleMaterial.Icon.gmd_home);
                    iconHome.color(ContextCompat.getColor(this, 2131099745));
                    iconHome.sizeDp(this.getResources().getInteger(2131361839));
                }

                if (this.settingsPrefs.getBoolean(this.getResources().getString(2131689599), false)) {
                    this.parejasIconCar.setActivated(true);
                    iconCar = new IconicsDrawable(this);
                    iconCar.icon(GoogleMaterial.Icon.gmd_directions_car);
                    iconCar.color(ContextCompat.getColor(this, 2131099672));
                    iconCar.sizeDp(this.getResources().getInteger(2131361839));
                } else {
                    iconCar = new IconicsDrawable(this);
                    iconCar.icon(GoogleMaterial.Icon.gmd_directions_car);
                    iconCar.color(ContextCompat.getColor(this, 2131099745));
                    iconCar.sizeDp(this.getResources().getInteger(2131361839));
                }
                if (this.settingsPrefs.getBoolean(this.getResources().getString(2131689600), false)) {
                    this.parejasIconMoto.setActivated(true);
                    iconMoto = new IconicsDrawable(this);
                    iconMoto.icon(GoogleMaterial.Icon.gmd_motorcycle);
                    iconMoto.color(ContextCompat.getColor(this, 2131099672));
                    iconMoto.sizeDp(this.getResources().getInteger(2131361839));
                } else {
                    iconMoto = new IconicsDrawable(this);
                    iconMoto.icon(GoogleMaterial.Icon.gmd_motorcycle);
                    iconMoto.color(ContextCompat.getColor(this, 2131099745));
                    iconMoto.sizeDp(this.getResources().getInteger(2131361839));
                }

            } else {
                // Si no tiene suscripcion todos desactivados
                this.parejasIconHome.setEnabled(false);
                // Without a subscription all three icons are disabled. A disabled view does not
                // deliver clicks, so the listeners attached in onCreate never fire here, and the
                // icons keep their unactivated state, which saveParejas stores as false.
                this.parejasIconCar.setEnabled(false);
                this.parejasIconMoto.setEnabled(false);

                iconHome = new IconicsDrawable(this);
                iconHome.icon(GoogleMaterial.Icon.gmd_home);
                iconHome.color(ContextCompat.getColor(this, 2131099745));
                iconHome.sizeDp(this.getResources().getInteger(2131361839));

                iconCar = new IconicsDrawable(this);
                iconCar.icon(GoogleMaterial.Icon.gmd_directions_car);
                iconCar.color(ContextCompat.getColor(this, 2131099745));
                iconCar.sizeDp(this.getResources().getInteger(2131361839));

                iconMoto = new IconicsDrawable(this);
                iconMoto.icon(GoogleMaterial.Icon.gmd_motorcycle);
                iconMoto.color(ContextCompat.getColor(this, 2131099745));
                iconMoto.sizeDp(this.getResources().getInteger(2131361839));

            }
            // Setting the drawables after the branch means each icon is drawn exactly once,
            // whichever subscription path ran.
            this.parejasIconHome.setImageDrawable(iconHome);
            this.parejasIconCar.setImageDrawable(iconCar);
            this.parejasIconMoto.setImageDrawable(iconMoto);


        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_ImageButtons_parejas de configura_radar"));
        }


    }

    // Configuramos botones de transporte activos o no segun hayamos activado en el radar de personas
    public final void setupPersonasImageButtons() {
        // Mirrors setupParejasImageButtons for the personas icons, reading the same three stored
        // flags. Subscribed users get icons activated and coloured from those flags, and other
        // users get disabled icons in the inactive colour.
        try {
            IconicsDrawable iconHome;
            IconicsDrawable iconCar;
            IconicsDrawable iconMoto;
            // Solo si el usuario ya tiene suscripcion, se pueden pulsar estos botones
            if (sessionPrefs.getBoolean(getResources().getString(2131689708), false)) {

                // Dependiendo de si estan o no activados se pintan de un color u otro
                if (this.settingsPrefs.getBoolean(this.getResources().getString(2131689598), false)) {
                    // setActivated(true) is only called when the stored flag is true. A false flag
                    // leaves whatever activated state the view already had.
                    this.personasIconHome.setActivated(true);
                    iconHome = new IconicsDrawable(this);
                    iconHome.icon(GoogleMaterial.Icon.gmd_home);
                    iconHome.color(ContextCompat.getColor(this, 2131099672));
                    iconHome.sizeDp(this.getResources().getInteger(2131361839));
                } else {
                    iconHome = new IconicsDrawable(this);
                    iconHome.icon(GoogleMaterial.Icon.gmd_home);
                    iconHome.color(ContextCompat.getColor(this, 2131099745));
                    iconHome.sizeDp(this.getResources().getInteger(2131361839));
                }


                if (this.settingsPrefs.getBoolean(this.getResources().getString(2131689599), false)) {
                    this.personasIconCar.setActivated(true);
                    iconCar = new IconicsDrawable(this);
                    iconCar.icon(GoogleMaterial.Icon.gmd_directions_car);
                    iconCar.color(ContextCompat.getColor(this, 2131099672));
                    iconCar.sizeDp(this.getResources().getInteger(2131361839));
                } else {
                    iconCar = new IconicsDrawable(this);
                    iconCar.icon(GoogleMaterial.Icon.gmd_directions_car);
                    iconCar.color(ContextCompat.getColor(this, 2131099745));
                    iconCar.sizeDp(this.getResources().getInteger(2131361839));
                }
                if (this.settingsPrefs.getBoolean(this.getResources().getString(2131689600), false)) {
                    this.personasIconMoto.setActivated(true);
                    iconMoto = new IconicsDrawable(this);
                    iconMoto.icon(GoogleMaterial.Icon.gmd_motorcycle);
                    iconMoto.color(ContextCompat.getColor(this, 2131099672));
                    iconMoto.sizeDp(this.getResources().getInteger(2131361839));
                } else {
                    iconMoto = new IconicsDrawable(this);
                    iconMoto.icon(GoogleMaterial.Icon.gmd_motorcycle);
                    iconMoto.color(ContextCompat.getColor(this, 2131099745));
                    iconMoto.sizeDp(this.getResources().getInteger(2131361839));
                }

            } else {
                // Disabling blocks clicks, so savePersonas will store false for all three
                // transport flags for a user without a subscription.
                this.personasIconHome.setEnabled(false);
                this.personasIconCar.setEnabled(false);
                this.personasIconMoto.setEnabled(false);

                iconHome = new IconicsDrawable(this);
                iconHome.icon(GoogleMaterial.Icon.gmd_home);
                iconHome.color(ContextCompat.getColor(this, 2131099745));
                iconHome.sizeDp(this.getResources().getInteger(2131361839));

                iconCar = new IconicsDrawable(this);
                iconCar.icon(GoogleMaterial.Icon.gmd_directions_car);
                iconCar.color(ContextCompat.getColor(this, 2131099745));
                iconCar.sizeDp(this.getResources().getInteger(2131361839));

                iconMoto = new IconicsDrawable(this);
                iconMoto.icon(GoogleMaterial.Icon.gmd_motorcycle);
                iconMoto.color(ContextCompat.getColor(this, 2131099745));
                iconMoto.sizeDp(this.getResources().getInteger(2131361839));

            }

            // Applied after both branches so each icon receives its drawable whichever path was
            // taken.
            this.personasIconHome.setImageDrawable(iconHome);
            this.personasIconCar.setImageDrawable(iconCar);
            this.personasIconMoto.setImageDrawable(iconMoto);


        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_ImageButtons_personas de configura_radar"));
        }


    }

    // Controlamos cambios en las RangeBar de personas
    public final void setupRangeBarListeners() {
        // The four personas bars get inline listeners. The parejas age and distance bars get
        // separate listener classes in onCreate. These are attached only after
        // setupPersonasRangeBars has placed the pins, so the initial placement does not rewrite
        // the labels that setPersonasTexts produced.
        this.personasDistanceBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex,
                                              String leftPinValue, String rightPinValue) {
                try {

                    // radarPrefs is read on every drag event, not cached. A format choice changed
                    // elsewhere therefore takes effect on the next movement. A missing value gives
                    // 0, which is branch 0.
                    int campoBuscaEn = (int) Activity_Configura_Radar.this.radarPrefs.getLong(
                            Activity_Configura_Radar.this.
                                    getResources().getString(2131689756),
                            0L
                    );

                    switch (campoBuscaEn) {
                        case 0:
                            // Branch 0 formats the right pin value directly. Branches 1 and 2
                            // first pass it through IronSource.kmToMiles as a float.
                            Activity_Configura_Radar.this.personasDistanceValue.setText(
                                    String.format(
                                            Activity_Configura_Radar.this.getResources().getString(2131689486),
                                            Integer.valueOf(Activity_Configura_Radar.this.personasDistanceBar.getRightPinValue())

                                    )

                            );
                            break;
                        case 1:

                            // Branches 1 and 2 use a different format string from branch 0, and
                            // both pass the converted value from IronSource.kmToMiles instead of
                            // the raw integer.
                            Activity_Configura_Radar.this.personasDistanceValue.setText(
                                    String.format(
                                            Activity_Configura_Radar.this.getResources().getString(2131689487),
                                            IronSource.kmToMiles(Integer.valueOf(Activity_Configura_Radar.this.personasDistanceBar.getRightPinValue()).intValue())
                                    )

                            );

                            break;
                        case 2:
                            Activity_Configura_Radar.this.personasDistanceValue.setText(
                                    String.format(
                                            Activity_Configura_Radar.this.getResources().getString(2131689487),
                                            IronSource.kmToMiles(Integer.valueOf(Activity_Configura_Radar.this.personasDistanceBar.getRightPinValue()).intValue())
                                    )

                            );
                            break;

                        default:
                            break;
                    }


                } catch (Exception error) {
                    // Integer.valueOf throws NumberFormatException for a non-numeric pin string.
                    // It lands here and is reported, and the distance label keeps its previous
                    // text.
                    new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_RangeBar_listeners_Personas"));
                }


            }
        });


        // Both labels are rebuilt from the bar's getters on each change, not from the
        // rightPinValue and leftPinValue arguments. The two sources hold the same pins, so either
        // would do.
        this.personasHeightBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex,
                                              String leftPinValue, String rightPinValue) {
                try {

                    int campoBuscaEn = (int) Activity_Configura_Radar.this.radarPrefs.getLong(
                            Activity_Configura_Radar.this.
                                    getResources().getString(2131689756),
                            0L
                    );

                    switch (campoBuscaEn) {
                        case 0:

                            // Example for branch 0: a left pin of "170" is parsed to 170 and
                            // substituted into the resource format string, with no conversion.
                            Activity_Configura_Radar.this.personasHeightMinValue.setText(
                                    String.format(
                                            Activity_Configura_Radar.this.getResources().getString(2131689893),
                                            Integer.valueOf(Activity_Configura_Radar.this.personasHeightBar.getLeftPinValue())

                                    )
                            );
                            Activity_Configura_Radar.this.personasHeightMaxValue.setText(
                                    String.format(
                                            Activity_Configura_Radar.this.getResources().getString(2131689893),
                                            Integer.valueOf(Activity_Configura_Radar.this.personasHeightBar.getRightPinValue())

                                    )
                            );

                            break;
                        case 1:
                            // Branch 1 shows height as two parts, taken from the Pair returned by
                            // IronSource.kgToStonesAndPounds and filled into one formatted resource string.
                            Pair<Integer, Float> izquierda = IronSource.kgToStonesAndPounds(Integer.valueOf(Activity_Configura_Radar.this.personasHeightBar.getLeftPinValue()).intValue());
                            Activity_Configura_Radar.this.personasHeightMinValue.setText(
                                    Activity_Configura_Radar.this.getResources()
                                            .getString(2131689938,
                                                    izquierda.first, izquierda.second)
                            );
                            Pair<Integer, Float> derecha = IronSource.kgToStonesAndPounds(Integer.valueOf(Activity_Configura_Radar.this.personasHeightBar.getRightPinValue()).intValue());
                            Activity_Configura_Radar.this.personasHeightMaxValue.setText(
                                    Activity_Configura_Radar.this.getResources()
                                            .getString(2131689938, derecha.first,
                                                    derecha.second)
                            );
                            break;
                        case 2:
                            // Branch 2 formats both pins through IronSource.kgToPounds, while branch 1 uses
                            // the two-part string above.
                            Activity_Configura_Radar.this.personasHeightMinValue.setText(IronSource.kgToPounds(Integer.valueOf(Activity_Configura_Radar.this.personasHeightBar.getLeftPinValue()).intValue()));
                            Activity_Configura_Radar.this.personasHeightMaxValue.setText(IronSource.kgToPounds(Integer.valueOf(Activity_Configura_Radar.this.personasHeightBar.getRightPinValue()).intValue()));
                            break;

                        default:
                            break;
                    }


                } catch (Exception error) {
                    new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_RangeBar_listeners_Personas"));
                }


            }
        });
        // Weight labels follow the same three-way choice on radarPrefs as the other personas bars,
        // re-read at each change.
        this.personasWeightBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex,
                                              String leftPinValue, String rightPinValue) {
                try {

                    int campoBuscaEn = (int) Activity_Configura_Radar.this.radarPrefs.getLong(
                            Activity_Configura_Radar.this.
                                    getResources().getString(2131689756),
                            0L
                    );

                    switch (campoBuscaEn) {
                        case 0:
                            // Float.valueOf parses the pin string, and the division unboxes and
                            // reboxes it. A pin of "6200" becomes 62.0f before it goes into the
                            // format string.
                            Float izquierda = Float.valueOf(
                                    Activity_Configura_Radar.this.personasWeightBar.getLeftPinValue()
                            ) / 100.0F;

                            Float derecha = Float.valueOf(
                                    Activity_Configura_Radar.this.personasWeightBar.getRightPinValue()
                            ) / 100.0F;
                            // Both labels use the same format resource, so minimum and maximum are
                            // shown alike.
                            Activity_Configura_Radar.this.personasWeightMinValue.setText(
                                    String.format(
                                            Activity_Configura_Radar.this.getResources().getString(2131689906),
                                            izquierda

                                    )
                            );
                            Activity_Configura_Radar.this.personasWeightMaxValue.setText(String.format(
                                    Activity_Configura_Radar.this.getResources().getString(2131689906),
                                    derecha

                            )
                            );
                            break;
                        case 1:
                            // Branches 1 and 2 both pass the raw pin value to IronSource.cmToFeetInches.
                            Activity_Configura_Radar.this.personasWeightMinValue.setText(IronSource.cmToFeetInches(Integer.valueOf(Activity_Configura_Radar.this.personasWeightBar.getLeftPinValue()).intValue()));
                            Activity_Configura_Radar.this.personasWeightMaxValue.setText(IronSource.cmToFeetInches(Integer.valueOf(Activity_Configura_Radar.this.personasWeightBar.getRightPinValue()).intValue()));
                            break;
                        case 2:
                            Activity_Configura_Radar.this.personasWeightMinValue.setText(IronSource.cmToFeetInches(Integer.valueOf(Activity_Configura_Radar.this.personasWeightBar.getLeftPinValue()).intValue()));
                            Activity_Configura_Radar.this.personasWeightMaxValue.setText(IronSource.cmToFeetInches(Integer.valueOf(Activity_Configura_Radar.this.personasWeightBar.getRightPinValue()).intValue()));
                            break;

                        default:
                            break;
                    }


                } catch (Exception error) {
                    new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_RangeBar_listeners_Personas"));
                }

            }
        });
        // The age labels are clamped to 18–99 for display only. A left pin of 16 shows 18, and a
        // right pin of 105 shows 99. Saving clamps separately against the integer resources, so
        // what is stored can differ from these fixed bounds.
        this.personasAgeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex,
                                              String leftPinValue, String rightPinValue) {
                try {


                    // Integer.valueOf returns an Integer, auto-unboxed for the comparison. The
                    // same parse is repeated inside the branch to get the value to format.
                    if (Integer.valueOf(Activity_Configura_Radar.this.personasAgeBar.getLeftPinValue()) >= 18) {
                        Activity_Configura_Radar.this.personasAgeMinValue.setText(
                                String.format(
                                        Activity_Configura_Radar.this.getResources().getString(2131689802),
                                        Integer.valueOf(Activity_Configura_Radar.this.personasAgeBar.getLeftPinValue())

                                )
                        );
                    } else {
                        Activity_Configura_Radar.this.personasAgeMinValue.setText(
                                String.format(
                                        Activity_Configura_Radar.this.getResources().getString(2131689802),
                                        18

                                )
                        );

                    }

                    // Same clamp on the upper pin. A value of exactly 99 takes the first branch
                    // and is shown as is.
                    if (Integer.valueOf(Activity_Configura_Radar.this.personasAgeBar.getRightPinValue()) <= 99) {
                        Activity_Configura_Radar.this.personasAgeMaxValue.setText(
                                String.format(
                                        Activity_Configura_Radar.this.getResources().getString(2131689802),
                                        Integer.valueOf(Activity_Configura_Radar.this.personasAgeBar.getRightPinValue())

                                )
                        );
                    } else {
                        Activity_Configura_Radar.this.personasAgeMaxValue.setText(
                                String.format(
                                        Activity_Configura_Radar.this.getResources().getString(2131689802),
                                        99

                                )
                        );

                    }


                } catch (Exception error) {
                    new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_RangeBar_listeners_Personas"));
                }

            }
        });

    }


    public final void setupCommonTypeface() {
        try {
            // Typeface.createFromAsset throws if the asset is missing. That is reported, and both
            // radios keep their default font.
            Typeface typeLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

            this.radioPersonas.setTypeface(typeLight);
            this.radioParejas.setTypeface(typeLight);
        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_Typeface_comunes de configura_radar"));
        }
    }

    /**
     * Loads two asset fonts, light and bold. It relies on parejasPremiumTitle and
     * parejasPremiumSubtitle, which are assigned in bindPersonasViews, not bindParejasViews.
     */
    public final void setupParejasTypeface() {
        try {

            Typeface typeLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            Typeface typeBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            this.parejasAgeMinValue.setTypeface(typeLight);
            this.parejasAgeMaxValue.setTypeface(typeLight);
            this.parejasDistanceValue.setTypeface(typeBold);
            this.parejasDistanceTitle.setTypeface(typeBold);
            this.parejasHomeLabel.setTypeface(typeBold);
            this.parejasCarLabel.setTypeface(typeBold);
            this.parejasMotoLabel.setTypeface(typeBold);
            this.parejasPremiumSubtitle.setTypeface(typeBold);
            this.parejasPremiumTitle.setTypeface(typeBold);

            this.parejasAgeTitle.setTypeface(typeBold);
        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_Typeface_parejas de configura_radar"));
        }
    }

    /**
     * Value labels get the light font and titles and labels get bold. A missing asset or an
     * unbound view stops the assignments at that point and is reported, so some labels may keep
     * the default font.
     */
    public final void setupPersonasTypeface() {
        try {
            Typeface typeLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            Typeface typeBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            this.personasWeightMinValue.setTypeface(typeLight);
            this.personasWeightMaxValue.setTypeface(typeLight);
            this.personasHeightMinValue.setTypeface(typeLight);
            this.personasHeightMaxValue.setTypeface(typeLight);
            this.personasAgeMinValue.setTypeface(typeLight);
            this.personasAgeMaxValue.setTypeface(typeLight);

            this.personasDistanceValue.setTypeface(typeBold);
            this.personasSummaryLabel.setTypeface(typeBold);
            this.personasSubtitleLabel.setTypeface(typeBold);
            this.personasDistanceLabel.setTypeface(typeBold);
            this.personasDistanceTitle.setTypeface(typeBold);
            this.personasMultiSpinner.setTypeface(typeLight);
            this.personasHomeLabel.setTypeface(typeBold);

            this.personasCarLabel.setTypeface(typeBold);
            this.personasMotoLabel.setTypeface(typeBold);
            this.personasPremiumSubtitle.setTypeface(typeBold);
            this.personasPremiumTitle.setTypeface(typeBold);
            this.personasAgeTitle.setTypeface(typeBold);

        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_Typeface_personas de configura_radar"));
        }
    }

    // Textos comunes del 2 modos
    public final void setCommonTexts() {

        DecimalFormat formatter = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(dfs);

        try {


            // The two radio labels come from string resources instead of the layout, so both
            // radios are relabelled on every onCreate.
            this.radioPersonas.setText(this.getResources().getString(2131689484));


            this.radioParejas.setText(this.getResources().getString(2131689483));


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "set_texts_comunes de configura_radar"));
        }
    }

    // Textos del modo parejas
    public final void setParejasTexts() {

        DecimalFormat formatter = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(dfs);

        try {

            // Cast from long to int. A missing value gives 0, which picks branch 0, the
            // unconverted format.
            int campoBuscaEn = (int) this.radarPrefs.getLong(
                    this.getResources().getString(2131689756),
                    0L
            );

            switch (campoBuscaEn) {
                case 0:
                    // The stored distance is read as long and cast to int, with maxDistance as the
                    // default. By this point setupParejasRangeBars has clamped it, because
                    // onCreate calls that method first.
                    this.parejasDistanceValue.setText(
                            String.format(
                                    this.getResources().getString(2131689486),
                                    Integer.valueOf((int) this.settingsPrefs.getLong(this.getResources().getString(2131689604),
                                            this.maxDistance))
                            )

                    );
                    break;
                case 1:
                    this.parejasDistanceValue.setText(
                            String.format(
                                    this.getResources().getString(2131689487),

                                    IronSource.kmToMiles((int) this.settingsPrefs.getLong(
                                            this.getResources().getString(2131689604),
                                            this.maxDistance)
                                    )
                            )

                    );
                    break;
                case 2:
                    this.parejasDistanceValue.setText(
                            String.format(
                                    this.getResources().getString(2131689487),

                                    IronSource.kmToMiles((int) this.settingsPrefs.getLong(
                                            this.getResources().getString(2131689604),
                                            this.maxDistance)
                                    )
                            )

                    );
                    break;

                default:
                    break;
            }

            // The age longs are passed boxed as Long to String.format. The defaults are the same
            // integer resources that the save methods clamp against.
            this.parejasAgeMinValue.setText(
                    String.format(
                            this.getResources().getString(2131689802),
                            this.settingsPrefs.getLong(this.getResources().getString(2131689590),
                                    this.getResources().getInteger(2131361798))

                    )

            );

            this.parejasAgeMaxValue.setText(
                    String.format(
                            this.getResources().getString(2131689802),
                            this.settingsPrefs.getLong(this.getResources().getString(2131689589),
                                    this.getResources().getInteger(2131361797))

                    )

            );


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "set_texts_parejas de configura_radar"));
        }
    }

    // Textos del modo personas
    public final void setPersonasTexts() {

        try {

            // The same branch selector as the distance listener. Here it also decides how the
            // stored height and weight values are presented.
            int campoBuscaEn = (int) this.radarPrefs.getLong(
                    this.getResources().getString(2131689756),
                    0L
            );

            switch (campoBuscaEn) {
                case 0:

                    this.personasDistanceValue.setText(
                            String.format(
                                    this.getResources().getString(2131689486),
                                    Integer.valueOf((int) this.settingsPrefs.getLong(this.getResources().getString(2131689604),
                                            this.maxDistance))

                            )
                    );
                    // Reads the stored height range with integer-resource defaults, the same keys
                    // setupPersonasRangeBars clamps and savePersonas writes.
                    this.personasHeightMinValue.setText(
                            String.format(
                                    this.getResources().getString(2131689893),
                                    this.settingsPrefs.getLong(this.getResources().getString(2131689596),
                                            this.getResources().getInteger(2131361800))

                            )
                    );
                    this.personasHeightMaxValue.setText(
                            String.format(
                                    this.getResources().getString(2131689893),
                                    this.settingsPrefs.getLong(this.getResources().getString(2131689595),
                                            this.getResources().getInteger(2131361799))

                            )
                    );
                    // Same scaling as in the weight bar listener: a stored 7550 is passed to the
                    // format as 75.5. The other branches pass the raw stored integer to
                    // IronSource.cmToFeetInches.
                    Float izquierda = this.settingsPrefs.getLong(this.getResources().getString(2131689594), this.getResources().getInteger(2131361796)) / 100.0F;
                    Float derecha = this.settingsPrefs.getLong(this.getResources().getString(2131689593), this.getResources().getInteger(2131361795)) / 100.0F;
                    this.personasWeightMinValue.setText(
                            String.format(
                                    this.getResources().getString(2131689906),
                                    izquierda
                            )

                    );
                    this.personasWeightMaxValue.setText(
                            String.format(
                                    this.getResources().getString(2131689906),
                                    derecha
                            )

                    );
                    break;
                case 1:
                    // Branch 1 converts distance through IronSource.kmToMiles. Height uses the
                    // two-part Pair form and weight uses IronSource.cmToFeetInches.
                    this.personasDistanceValue.setText(
                            String.format(
                                    this.getResources().getString(2131689487),

                                    IronSource.kmToMiles((int) this.settingsPrefs.getLong(
                                            this.getResources().getString(2131689604),
                                            this.maxDistance)
                                    )
                            )

                    );
                    // The Pair's first and second members fill the two placeholders of one format
                    // resource. Example: if the call returns (11, 3.5f), both values go into that
                    // string in that order.
                    Pair<Integer, Float> alturaMinima = IronSource.kgToStonesAndPounds((int) this.settingsPrefs.getLong(this.getResources().getString(2131689596), this.getResources().getInteger(2131361800)));
                    this.personasHeightMinValue.setText(
                            this.getResources().getString(2131689938, alturaMinima.first, alturaMinima.second)
                    );
                    Pair<Integer, Float> alturaMaxima = IronSource.kgToStonesAndPounds((int) this.settingsPrefs.getLong(this.getResources().getString(2131689595), this.getResources().getInteger(2131361799)));
                    this.personasHeightMaxValue.setText(
                            this.getResources().getString(2131689938, alturaMaxima.first, alturaMaxima.second)
                    );
                    this.personasWeightMinValue.setText(IronSource.cmToFeetInches((int) this.settingsPrefs.getLong(this.getResources().getString(2131689594), this.getResources().getInteger(2131361796))));
                    this.personasWeightMaxValue.setText(IronSource.cmToFeetInches((int) this.settingsPrefs.getLong(this.getResources().getString(2131689593), this.getResources().getInteger(2131361795))));

                    break;
                case 2:

                    this.personasDistanceValue.setText(
                            String.format(
                                    this.getResources().getString(2131689487),

                                    IronSource.kmToMiles((int) this.settingsPrefs.getLong(
                                            this.getResources().getString(2131689604),
                                            this.maxDistance)
                                    )
                            )

                    );
                    // Branch 2 gives height as a single string from IronSource.kgToPounds, while
                    // weight is built the same way as in branch 1.
                    this.personasHeightMinValue.setText(IronSource.kgToPounds((int) this.settingsPrefs.getLong(this.getResources().getString(2131689596), this.getResources().getInteger(2131361800))));
                    this.personasHeightMaxValue.setText(IronSource.kgToPounds((int) this.settingsPrefs.getLong(this.getResources().getString(2131689595), this.getResources().getInteger(2131361799))));
                    this.personasWeightMinValue.setText(IronSource.cmToFeetInches((int) this.settingsPrefs.getLong(this.getResources().getString(2131689594), this.getResources().getInteger(2131361796))));
                    this.personasWeightMaxValue.setText(IronSource.cmToFeetInches((int) this.settingsPrefs.getLong(this.getResources().getString(2131689593), this.getResources().getInteger(2131361795))));

                    break;

                default:
                    break;
            }

            // The age labels are formatted after the switch, so they are set even when the
            // selector matches no case.
            this.personasAgeMinValue.setText(
                    String.format(
                            this.getResources().getString(2131689802),
                            this.settingsPrefs.getLong(this.getResources().getString(2131689590),
                                    this.getResources().getInteger(2131361798))

                    )

            );

            this.personasAgeMaxValue.setText(
                    String.format(
                            this.getResources().getString(2131689802),
                            this.settingsPrefs.getLong(this.getResources().getString(2131689589),
                                    this.getResources().getInteger(2131361797))

                    )

            );


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "set_texts_personas de configura_radar"));
        }


    }


    /**
     * Asociamos todos los elementos comunes de ambas pestañas del radar correspondientes con el XML
     */
    public final void bindCommonViews() {
        try {
            // Each findViewById result is cast to its widget type. A layout without one of these
            // IDs leaves a null field, and a view of another type throws ClassCastException, which
            // is reported while the remaining fields stay unset.
            this.modeRadioGroup = (RadioGroup) this.findViewById(2131296407);
            this.radioPersonas = (RadioButton) this.findViewById(2131296406);
            this.radioParejas = (RadioButton) this.findViewById(2131296405);

            this.cardParejas = (CardView) this.findViewById(2131296403);
            this.cardPersonas = (CardView) this.findViewById(2131296404);


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_Views_comunes de configura_radar"));
        }


    }

    public final void bindParejasViews() {
        try {
            // Binds the parejas card's views. parejasSpinner and the two premium labels are bound
            // in bindPersonasViews, not here.
            this.parejasFab = (ImageView) this.findViewById(2131296410);
            this.parejasDistanceBar = (RangeBar) this.findViewById(2131296416);
            this.parejasAgeBar = (RangeBar) this.findViewById(2131296415);

            this.parejasHomeLabel = (TextView) this.findViewById(2131296425);
            this.parejasCarLabel = (TextView) this.findViewById(2131296426);
            this.parejasMotoLabel = (TextView) this.findViewById(2131296427);

            this.parejasDistanceValue = (TextView) this.findViewById(2131296428);
            this.parejasIconHome = (ImageView) this.findViewById(2131296412);
            this.parejasIconCar = (ImageView) this.findViewById(2131296413);
            this.parejasIconMoto = (ImageView) this.findViewById(2131296414);
            this.parejasSwitchCar = (SwitchCompat) this.findViewById(2131296417);
            this.parejasSwitchHome = (SwitchCompat) this.findViewById(2131296418);

            this.parejasIconAction = (ImageView) this.findViewById(2131296411);

            this.parejasAgeMinValue = (TextView) this.findViewById(2131296421);
            this.parejasAgeMaxValue = (TextView) this.findViewById(2131296420);
            this.parejasDistanceTitle = (TextView) this.findViewById(2131296419);
            this.parejasAgeTitle = (TextView) this.findViewById(2131296422);


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_Views_parejas de configura_radar"));
        }


    }

    public final void bindPersonasViews() {
        try {
            this.personasFab = (ImageView) this.findViewById(2131296429);
            this.personasSpinner = (Spinner) this.findViewById(2131296458);
            // The parejas spinner is bound here, in the personas binder. Moving this line means
            // setupParejasSpinners and saveParejas must still find it set before they run.
            this.parejasSpinner = (Spinner) this.findViewById(2131296409);
            this.personasMultiSpinner = (MultiSpinner) this.findViewById(2131296438);
            this.personasDistanceBar = (RangeBar) this.findViewById(2131296437);
            this.personasAgeBar = (RangeBar) this.findViewById(2131296435);
            this.personasWeightBar = (RangeBar) this.findViewById(2131296434);
            this.personasHeightBar = (RangeBar) this.findViewById(2131296436);

            this.personasHomeLabel = (TextView) this.findViewById(2131296453);
            this.personasCarLabel = (TextView) this.findViewById(2131296454);
            this.personasMotoLabel = (TextView) this.findViewById(2131296455);


            this.personasIconHome = (ImageView) this.findViewById(2131296431);
            this.personasIconCar = (ImageView) this.findViewById(2131296432);
            this.personasIconMoto = (ImageView) this.findViewById(2131296433);

            this.personasIconAction = (ImageView) this.findViewById(2131296430);

            this.personasSwitchCar = (SwitchCompat) this.findViewById(2131296439);

            this.personasSwitchHome = (SwitchCompat) this.findViewById(2131296440);


            this.personasWeightMinValue = (TextView) this.findViewById(2131296446);
            this.personasWeightMaxValue = (TextView) this.findViewById(2131296443);
            this.personasHeightMinValue = (TextView) this.findViewById(2131296448);
            this.personasHeightMaxValue = (TextView) this.findViewById(2131296445);
            this.personasAgeMinValue = (TextView) this.findViewById(2131296447);
            this.personasAgeMaxValue = (TextView) this.findViewById(2131296444);
            this.personasDistanceValue = (TextView) this.findViewById(2131296456);
            this.personasSummaryLabel = (TextView) this.findViewById(2131296457);
            this.personasSubtitleLabel = (TextView) this.findViewById(2131296441);
            this.personasDistanceLabel = (TextView) this.findViewById(2131296442);
            this.personasDistanceTitle = (TextView) this.findViewById(2131296450);
            // The parejas premium title and subtitle are also assigned here. setupParejasTypeface
            // and setParejasTextColors read them later in onCreate.
            this.parejasPremiumTitle = (TextView) this.findViewById(2131296423);
            this.personasPremiumTitle = (TextView) this.findViewById(2131296451);
            this.parejasPremiumSubtitle = (TextView) this.findViewById(2131296424);
            this.personasPremiumSubtitle = (TextView) this.findViewById(2131296452);
            this.personasAgeTitle = (TextView) this.findViewById(2131296449);


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_Views_personas de configura_radar"));
        }

    }

    // Configuramos los rangeBar de la pestaña de parejas con los valores guardados
    public final void setupParejasRangeBars() {

        try {

            // One editor collects every correction and applies them together.
            // SharedPreferences.apply updates the in-memory map at once, so the reads after it see
            // the corrected values.
            SharedPreferences.Editor editorPrefs = this.settingsPrefs.edit();

            // A stored minimum age below the integer-resource minimum is replaced by that minimum.
            // An in-range value is not rewritten.
            int edadMin = (int) this.settingsPrefs.getLong(this.getResources().getString(2131689590), this.getResources().getInteger(2131361798));
            if (edadMin < this.getResources().getInteger(2131361798)) {
                editorPrefs.putLong(this.getResources().getString(2131689590), this.getResources().getInteger(2131361798));


            }


            // A stored maximum age above the resource maximum is capped. Example: if the stored
            // value is 120 and the resource maximum is 99, then 99 is written.
            int edadMax = (int) this.settingsPrefs.getLong(this.getResources().getString(2131689589), this.getResources().getInteger(2131361797));
            if (edadMax > this.getResources().getInteger(2131361797)) {
                editorPrefs.putLong(this.getResources().getString(2131689589), this.getResources().getInteger(2131361797));


            }

            // Distance is capped at maxDistance, which matters when a session loses its
            // subscription and the limit halves. Example: a stored 70 with maxDistance 50 is
            // rewritten as 50. In-range values are written back unchanged, so the key always
            // exists afterwards.
            int personasMaxDist = (int) this.settingsPrefs.getLong(this.getResources().getString(2131689604), this.maxDistance);
            if (personasMaxDist > this.maxDistance) {
                editorPrefs.putLong(this.getResources().getString(2131689604), this.maxDistance);


            } else {
                editorPrefs.putLong(this.getResources().getString(2131689604),
                        (int) this.settingsPrefs.getLong(this.getResources().getString(2131689604),
                                this.maxDistance)
                );

            }

            // Must run before the reads below, which rely on the corrected values being visible in
            // memory.
            editorPrefs.apply();


            // The tick end is set before the pin is placed, so a stored distance up to maxDistance
            // falls inside the bar's range.
            this.parejasDistanceBar.setTickEnd(this.maxDistance);

            // Ages are read again from preferences rather than reusing the locals. Thanks to
            // apply, the read returns the clamped values. The double cast turns long into int into
            // float for the RangeBar API.
            this.parejasAgeBar.setRangePinsByValue((float) (int) this.settingsPrefs.getLong(this.getResources().getString(2131689590),
                            this.getResources().getInteger(2131361798)),
                    (float) (int) this.settingsPrefs.getLong(this.getResources().getString(2131689589),
                            this.getResources().getInteger(2131361797))
            );


            this.parejasDistanceBar.setSeekPinByValue(
                    (int) this.settingsPrefs.getLong(this.getResources().getString(2131689604), this.maxDistance)
            );


        } catch (IllegalArgumentException error) {
        } catch (Exception error) {
            // An IllegalArgumentException from the RangeBar calls goes to the empty catch above
            // and is not reported. Any other exception is reported here, and the bars keep
            // whatever state they had reached.
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_rangebars_parejas de configura_radar"));
        }

    }

    // Configuramos los rangeBar de la pestaña de personas con los valores guardados
    public final void setupPersonasRangeBars() {
        // Every bound starts at its integer-resource default and is replaced by the stored value
        // only when that value is in range. When it is out of range, the default is written back
        // and the local already equals it, so the pins below match preferences.
        try {

            SharedPreferences.Editor editorPrefs = this.settingsPrefs.edit();
            //Inicializamos con valores por defecto
            int pesoMin = this.getResources().getInteger(2131361796);
            // The four other defaults come from integer resources paired with the same keys that
            // savePersonas clamps against.
            int pesoMax = this.getResources().getInteger(2131361795);
            int edadMin = this.getResources().getInteger(2131361798);
            int edadMax = this.getResources().getInteger(2131361797);
            int estaturaMin = this.getResources().getInteger(2131361800);
            int estaturaMax = this.getResources().getInteger(2131361799);

            // Example: if the stored minimum weight is below the resource minimum, the minimum is
            // written and pesoMin keeps its default. Otherwise pesoMin takes the stored value and
            // nothing is written.
            if ((int) this.settingsPrefs.getLong(this.getResources().getString(2131689594), this.getResources().getInteger(2131361796)) < this.getResources().getInteger(2131361796)) {
                editorPrefs.putLong(this.getResources().getString(2131689594), this.getResources().getInteger(2131361796));

            } else {
                pesoMin = (int) this.settingsPrefs.getLong(this.getResources().getString(2131689594), this.getResources().getInteger(2131361796));
            }


            // An upper bound above the resource maximum is replaced and pesoMax stays at the
            // resource value. A lower or equal stored value is kept.
            if ((int) this.settingsPrefs.getLong(this.getResources().getString(2131689593), this.getResources().getInteger(2131361795)) > this.getResources().getInteger(2131361795)) {
                editorPrefs.putLong(this.getResources().getString(2131689593), this.getResources().getInteger(2131361795));

            } else {
                pesoMax = (int) this.settingsPrefs.getLong(this.getResources().getString(2131689593), this.getResources().getInteger(2131361795));
            }

            if ((int) this.settingsPrefs.getLong(this.getResources().getString(2131689596), this.getResources().getInteger(2131361800)) < this.getResources().getInteger(2131361800)) {
                editorPrefs.putLong(this.getResources().getString(2131689596), this.getResources().getInteger(2131361800));

            } else {
                estaturaMin = (int) this.settingsPrefs.getLong(this.getResources().getString(2131689596), this.getResources().getInteger(2131361800));
            }

            if ((int) this.settingsPrefs.getLong(this.getResources().getString(2131689595), this.getResources().getInteger(2131361799)) > this.getResources().getInteger(2131361799)) {
                editorPrefs.putLong(this.getResources().getString(2131689595), this.getResources().getInteger(2131361799));

            } else {
                estaturaMax = (int) this.settingsPrefs.getLong(this.getResources().getString(2131689595), this.getResources().getInteger(2131361799));
            }

            // The age bounds use the same keys as the parejas card, so clamping here also fixes
            // what setupParejasRangeBars reads next.
            if ((int) this.settingsPrefs.getLong(this.getResources().getString(2131689590), this.getResources().getInteger(2131361798)) < this.getResources().getInteger(2131361798)) {
                editorPrefs.putLong(this.getResources().getString(2131689590), this.getResources().getInteger(2131361798));

            } else {
                edadMin = (int) this.settingsPrefs.getLong(this.getResources().getString(2131689590), this.getResources().getInteger(2131361798));

            }


            if ((int) this.settingsPrefs.getLong(this.getResources().getString(2131689589), this.getResources().getInteger(2131361797)) > this.getResources().getInteger(2131361797)) {
                editorPrefs.putLong(this.getResources().getString(2131689589), this.getResources().getInteger(2131361797));

            } else {
                edadMax = (int) this.settingsPrefs.getLong(this.getResources().getString(2131689589), this.getResources().getInteger(2131361797));
            }

            // The same distance clamp as in setupParejasRangeBars. Whichever of the two runs first
            // writes the corrected value.
            int personasMaxDist = (int) this.settingsPrefs.getLong(this.getResources().getString(2131689604), this.maxDistance);
            if (personasMaxDist > this.maxDistance) {
                editorPrefs.putLong(this.getResources().getString(2131689604), this.maxDistance);


            } else {
                editorPrefs.putLong(this.getResources().getString(2131689604),
                        (int) this.settingsPrefs.getLong(this.getResources().getString(2131689604),
                                this.maxDistance)
                );

            }

            // Corrections are applied before the pins are placed, although the pins use the locals
            // and the read on the next line.
            editorPrefs.apply();


            // The tick end must be set before setSeekPinByValue, or a valid stored distance could
            // fall outside the old range.
            this.personasDistanceBar.setTickEnd(this.maxDistance);


            this.personasDistanceBar.setSeekPinByValue(
                    (int) this.settingsPrefs.getLong(
                            this.getResources().getString(2131689604), this.maxDistance
                    )
            );

            // The age, weight and height pins come from the locals computed above, which equal
            // what preferences now hold.
            this.personasAgeBar.setRangePinsByValue(edadMin, edadMax);


            this.personasWeightBar.setRangePinsByValue(pesoMin, pesoMax);
            this.personasHeightBar.setRangePinsByValue(estaturaMin, estaturaMax);


        } catch (IllegalArgumentException error) {
        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_rangebars_personas de configura_radar"));
        }


    }

    // Comprobamos las preferencias guardadas y configuramos los switches de la pestaña de personas con estos valores
    public final void setupPersonasSwitches() {
        // Usuario con suscripcion activa
        if (sessionPrefs.getBoolean(this.getResources().getString(2131689708), false)) {

            // Subscribed users get enabled switches showing the stored flags. These are the same
            // two keys that setupParejasSwitches reads, so both cards show the same switch states.
            this.personasSwitchHome.setEnabled(true);
            this.personasSwitchCar.setEnabled(true);

            this.personasSwitchHome
                    .setChecked(this.settingsPrefs.getBoolean(this.getResources().getString(2131689603), false));

            this.personasSwitchCar
                    .setChecked(this.settingsPrefs.getBoolean(this.getResources().getString(2131689602), false));

        }
        // Sino estas apagados y no se puede pulsar
        else {
            // Without a subscription both switches are forced off and disabled, so savePersonas
            // will persist false for both keys.
            this.personasSwitchHome
                    .setChecked(false);

            this.personasSwitchCar
                    .setChecked(false);
            this.personasSwitchHome.setEnabled(false);
            this.personasSwitchCar.setEnabled(false);


        }

    }

    // Comprobamos las preferencias guardadas y configuramos los switches de la pestaña de parejas con estos valores
    public final void setupParejasSwitches() {

        // Usuario con suscripcion activa
        if (this.sessionPrefs.getBoolean(this.getResources().getString(2131689708), false)) {


            // Mirrors the personas switches and shares their stored keys. A change saved from
            // either card shows on both the next time.
            this.parejasSwitchHome.setEnabled(true);
            this.parejasSwitchCar.setEnabled(true);

            this.parejasSwitchHome
                    .setChecked(this.settingsPrefs.getBoolean(this.getResources().getString(2131689603), false));

            this.parejasSwitchCar
                    .setChecked(this.settingsPrefs.getBoolean(this.getResources().getString(2131689602), false));

        }
        // Sino estas apagados y no se puede pulsar
        else {
            // Forced off and disabled for users without a subscription. saveParejas then stores
            // false for both flags.
            this.parejasSwitchHome
                    .setChecked(false);

            this.parejasSwitchCar
                    .setChecked(false);
            this.parejasSwitchHome.setEnabled(false);
            this.parejasSwitchCar.setEnabled(false);


        }

    }

    // Toolbar con nuestro aspecto
    public final void setupToolbar() {

        try {


            // Called last in onCreate. setupNavigationDrawer, which first runs in onResume, passes
            // this.toolbar to the ActionBarDrawerToggle and so relies on it being set here.
            this.toolbar = (Toolbar) this.findViewById(2131296740);

            this.setSupportActionBar(this.toolbar);

            // setSupportActionBar on the line above is what makes getSupportActionBar return this
            // toolbar's action bar. If that step fails, this call throws and the exception is
            // reported.
            this.getSupportActionBar().setTitle(this.getResources().getString(2131689804));

            // The toolbar call receives the negation of IronSource.isTablet(this).
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(!IronSource.isTablet(this));

            // The home button is enabled in every case, while the up indicator depends on the
            // tablet check above.
            this.getSupportActionBar().setHomeButtonEnabled(true);
        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_toolbar"));
        }

    }

    // Guardamos los parámetros elegidos Parejas
    public final void saveParejas() {

        try {

            // All writes go into one editor and are applied together. If any parse throws before
            // apply, nothing is saved, the exception is reported and the screen stays open.
            SharedPreferences.Editor editor = this.settingsPrefs.edit();

            // Long.valueOf parses the pin string. Example: with a resource maximum of 99, a right
            // pin "105" stores 99 and a pin "40" stores 40.
            if (Long.valueOf(this.parejasAgeBar.getRightPinValue()) > this.getResources().getInteger(2131361797)) {
                editor.putLong(this.getResources().getString(2131689589), this.getResources().getInteger(2131361797));

            } else {
                editor.putLong(this.getResources().getString(2131689589), Long.valueOf(this.parejasAgeBar.getRightPinValue()));

            }

            // The lower age pin is clamped up to the resource minimum before it is stored.
            if (Long.valueOf(this.parejasAgeBar.getLeftPinValue()) < this.getResources().getInteger(2131361798)) {
                editor.putLong(this.getResources().getString(2131689590), this.getResources().getInteger(2131361798));

            } else {
                editor.putLong(this.getResources().getString(2131689590), Long.valueOf(this.parejasAgeBar.getLeftPinValue()));

            }


            // Switch states are stored under the keys that both cards' setup methods read.
            editor.putBoolean(this.getResources().getString(2131689602), this.parejasSwitchCar.isChecked());


            editor.putBoolean(this.getResources().getString(2131689603), this.parejasSwitchHome.isChecked());

            // The parejas save always stores one fixed integer resource under this key, while
            // savePersonas picks one of two values from its spinner position.
            editor.putLong(this.getResources().getString(2131689605), this.getResources().getInteger(2131361832));

            // Positions 0–2 map to three integer resources. Any other position writes nothing
            // under this key, though the raw position is still stored below.
            switch (this.parejasSpinner.getSelectedItemPosition()) {
                case 0:
                    editor.putLong(this.getResources().getString(2131689591),
                            this.getResources().getInteger(2131361805));

                    break;
                case 1:
                    editor.putLong(this.getResources().getString(2131689591),
                            this.getResources().getInteger(2131361802));
                    break;
                case 2:
                    editor.putLong(this.getResources().getString(2131689591),
                            this.getResources().getInteger(2131361807));

                    break;
                default:
                    break;

            }
            // The raw position is what setupParejasSpinners restores on the next visit.
            editor.putLong(this.getResources().getString(2131689592),
                    this.parejasSpinner.getSelectedItemPosition());

            // The distance is stored from the right pin without clamping. The setup range-bar
            // methods cap it at maxDistance on the next load.
            editor.putLong(this.getResources().getString(2131689604), Long.valueOf(this.parejasDistanceBar.getRightPinValue()));
            // This integer is what setupSelectedMode reads to decide which card to show next time.
            editor.putInt(this.getString(2131689606), this.getResources().getInteger(2131361832));

            // Transport flags are taken from each icon's activated state, which the click
            // listeners attached in onCreate toggle.
            editor.putBoolean(this.getResources().getString(2131689598), this.parejasIconHome.isActivated());
            editor.putBoolean(this.getResources().getString(2131689599), this.parejasIconCar.isActivated());
            editor.putBoolean(this.getResources().getString(2131689600), this.parejasIconMoto.isActivated());


            editor.apply();

            // Only files are deleted. deleteRecursively keeps the directories and ignores failed
            // deletions.
            deleteRecursively(getCacheDir());
            //Ahora ya podemos ir a la pantalla principal
            Intent mainIntent = new Intent(Activity_Configura_Radar.this, Activity_Principal.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing Activity_Principal instance to the front
            // and drops the activities above it. finish() then closes this screen.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Activity_Configura_Radar.this.startActivity(mainIntent);

            Activity_Configura_Radar.this.finish();


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "actualizar_radar_parejas"));
        }


    }

    // Guardamos los parámetros elegidos personas y volvemos a mainActivity
    public final void savePersonas() {

        try {

            // Nothing is saved unless at least one multi-spinner entry is selected. Otherwise a
            // Toast is shown and the screen stays, which also applies when leaving with the back
            // key.
            if (this.personasMultiSpinner.hasSelection()) {
                SharedPreferences.Editor editor = this.settingsPrefs.edit();


                // Each bound is clamped to its integer-resource limit before it is stored. Weight
                // and height use their own keys, and age uses the keys shared with the parejas
                // card.
                if (Long.valueOf(this.personasWeightBar.getRightPinValue()) > this.getResources().getInteger(2131361795)) {
                    editor.putLong(this.getResources().getString(2131689593), this.getResources().getInteger(2131361795));

                } else {
                    editor.putLong(this.getResources().getString(2131689593), Long.valueOf(this.personasWeightBar.getRightPinValue()));

                }

                if (Long.valueOf(this.personasWeightBar.getLeftPinValue()) < this.getResources().getInteger(2131361796)) {
                    editor.putLong(this.getResources().getString(2131689594), this.getResources().getInteger(2131361796));

                } else {
                    editor.putLong(this.getResources().getString(2131689594), Long.valueOf(this.personasWeightBar.getLeftPinValue()));

                }


                if (Long.valueOf(this.personasHeightBar.getRightPinValue()) > this.getResources().getInteger(2131361799)) {
                    editor.putLong(this.getResources().getString(2131689595), this.getResources().getInteger(2131361799));

                } else {
                    editor.putLong(this.getResources().getString(2131689595), Long.valueOf(this.personasHeightBar.getRightPinValue()));

                }

                if (Long.valueOf(this.personasHeightBar.getLeftPinValue()) < this.getResources().getInteger(2131361800)) {
                    editor.putLong(this.getResources().getString(2131689596), this.getResources().getInteger(2131361800));

                } else {
                    editor.putLong(this.getResources().getString(2131689596), Long.valueOf(this.personasHeightBar.getLeftPinValue()));

                }

                if (Long.valueOf(this.personasAgeBar.getRightPinValue()) > this.getResources().getInteger(2131361797)) {
                    editor.putLong(this.getResources().getString(2131689589), this.getResources().getInteger(2131361797));

                } else {
                    editor.putLong(this.getResources().getString(2131689589), Long.valueOf(this.personasAgeBar.getRightPinValue()));

                }

                if (Long.valueOf(this.personasAgeBar.getLeftPinValue()) < this.getResources().getInteger(2131361798)) {
                    editor.putLong(this.getResources().getString(2131689590), this.getResources().getInteger(2131361798));

                } else {
                    editor.putLong(this.getResources().getString(2131689590), Long.valueOf(this.personasAgeBar.getLeftPinValue()));

                }

                // Stores the indexes of the selected entries as strings. Example: a selection of
                // [true, false, true] stores {"0", "2"}, which setupPersonasSpinners turns back
                // into those checks.
                Set set = new HashSet<>();
                // The loop runs over the resource array's length, so the array returned by
                // getSelected must have at least that many entries. The string array is loaded
                // again on every pass.
                for (int i = 0; i < this.getResources().getStringArray(2130903050).length; i++) {
                    if (this.personasMultiSpinner.getSelected()[i]) {
                        set.add(String.valueOf(i));
                    }
                }

                editor.putStringSet(this.getResources().getString(2131689601), set);


                // The distance is stored uncapped, as in saveParejas. Clamping happens on the next
                // load.
                editor.putLong(this.getResources().getString(2131689604), Long.valueOf(this.personasDistanceBar.getRightPinValue()));


                editor.putBoolean(this.getResources().getString(2131689598), this.personasIconHome.isActivated());
                editor.putBoolean(this.getResources().getString(2131689599), this.personasIconCar.isActivated());
                editor.putBoolean(this.getResources().getString(2131689600), this.personasIconMoto.isActivated());

                editor.putBoolean(this.getResources().getString(2131689602), this.personasSwitchCar.isChecked());
                editor.putBoolean(this.getResources().getString(2131689603), this.personasSwitchHome.isChecked());

                // Each of the eight positions writes a pair of integer resources under two keys.
                // Positions 1–4 and 7 share one value for the first key and 0, 5 and 6 share
                // another. A position outside 0–7 writes neither key.
                switch (this.personasSpinner.getSelectedItemPosition()) {
                    case 0:
                        editor.putLong(this.getResources().getString(2131689605),
                                this.getResources().getInteger(2131361829));
                        editor.putLong(this.getResources().getString(2131689591),
                                this.getResources().getInteger(2131361805));
                        break;
                    case 1:
                        editor.putLong(this.getResources().getString(2131689605),
                                this.getResources().getInteger(2131361806));
                        editor.putLong(this.getResources().getString(2131689591),
                                this.getResources().getInteger(2131361805));
                        break;
                    case 2:
                        editor.putLong(this.getResources().getString(2131689605),
                                this.getResources().getInteger(2131361806));
                        editor.putLong(this.getResources().getString(2131689591),
                                this.getResources().getInteger(2131361804));
                        break;
                    case 3:
                        editor.putLong(this.getResources().getString(2131689605),
                                this.getResources().getInteger(2131361806));
                        editor.putLong(this.getResources().getString(2131689591),
                                this.getResources().getInteger(2131361803));
                        break;
                    case 4:
                        editor.putLong(this.getResources().getString(2131689605),
                                this.getResources().getInteger(2131361806));
                        editor.putLong(this.getResources().getString(2131689591),
                                this.getResources().getInteger(2131361802));
                        break;
                    case 5:
                        editor.putLong(this.getResources().getString(2131689605),
                                this.getResources().getInteger(2131361829));
                        editor.putLong(this.getResources().getString(2131689591),
                                this.getResources().getInteger(2131361807));
                        break;
                    case 6:
                        editor.putLong(this.getResources().getString(2131689605),
                                this.getResources().getInteger(2131361829));
                        editor.putLong(this.getResources().getString(2131689591),
                                this.getResources().getInteger(2131361793));
                        break;
                    case 7:
                        editor.putLong(this.getResources().getString(2131689605),
                                this.getResources().getInteger(2131361806));
                        editor.putLong(this.getResources().getString(2131689591),
                                this.getResources().getInteger(2131361793));
                        break;
                    default:
                        break;

                }
                // The raw position is stored so setupPersonasSpinners can reselect it.
                editor.putLong(this.getResources().getString(2131689597),
                        this.personasSpinner.getSelectedItemPosition());

                // Records the personas mode value that setupSelectedMode maps to the visible card.
                editor.putInt(this.getString(2131689606), this.getResources().getInteger(2131361833));

                editor.apply();
                this.deleteRecursively(this.getCacheDir());
                //Ahora ya podemos ir a la pantalla principal
                Intent mainIntent = new Intent(Activity_Configura_Radar.this, Activity_Principal.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Activity_Configura_Radar.this.startActivity(mainIntent);

                Activity_Configura_Radar.this.finish();

            } else {

                // The application context is used for the Toast. The user stays on this screen
                // with nothing written.
                Toast.makeText(getApplicationContext(), this.getResources().getString(2131689482), Toast.LENGTH_LONG).show();

            }
        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "actualizar_radar_personas"));
        }


    }

    // Inicializa los anuncios segun el consentimiento guardado en la sesion
    public final void initAds() {
        try {
            // The consent flag is read from the same preference file that onCreate opens as
            // sessionPrefs, defaulting to false, and passed to Appodeal.initialize for banner ads.
            boolean consent = this.getSharedPreferences(this.getResources().getString(2131689763), Context.MODE_PRIVATE)
                    .getBoolean(this.getString(2131689754), false);
            Appodeal.initialize(this, this.getResources().getString(2131689588), Appodeal.BANNER, consent);
        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "inicializa_anuncios de Activity_Ayuda"));
        }
    }

    // Funciones para gestionar el navigation drawer
    public final void setupNavigationDrawer() {

        try {
            // The drawer is optional. When the layout has no DrawerLayout, no toggle is built, but
            // the menu list and header below are still filled.
            if (this.findViewById(2131296737) != null) {
                this.drawerLayout = (DrawerLayout) this.findViewById(2131296737);
                // This runs on every resume, so the previous toggle is detached before a new one
                // is attached. Otherwise the old toggle would keep receiving drawer events.
                if (this.drawerToggle != null) this.drawerLayout.removeDrawerListener(this.drawerToggle);
                this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, 2131689854, 2131689853);
                this.drawerLayout.addDrawerListener(this.drawerToggle);
                // syncState matches the toolbar's indicator to the drawer's current open or closed
                // state.
                this.drawerToggle.syncState();

                TypedValue typedValue = new TypedValue();
                // Resolves colorPrimaryDark from the current theme. typedValue.data holds the
                // colour value when the attribute is a direct colour.
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
                int color = typedValue.data;
                this.drawerLayout.setStatusBarBackgroundColor(color);
            }

            // The drawer list is rebuilt before the header, so a failure in the header does not
            // prevent the menu entries from being set.
            this.setupDrawerMenu();
            this.profilePicture = (ImageView) this.findViewById(2131296738);
            TextView navigationDraweTextUser = (TextView) this.findViewById(2131296299);
            TextView starsText = (TextView) this.findViewById(2131296300);
            TextView subscriptionBadge = (TextView) this.findViewById(2131296301);

            Typeface typeLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            navigationDraweTextUser.setTypeface(typeLight);
            starsText.setTypeface(typeLight);
            // The picture loads on a background thread. profilePicture is assigned on the line
            // above execute, which onPostExecute requires.
            new ProfilePictureLoader().execute();

            // Shows the stored nick, or an empty string when none is stored.
            navigationDraweTextUser.setText(this.sessionPrefs.getString(this.getResources().getString(2131689724), ""));

            navigationDraweTextUser.setTextColor(ContextCompat.getColor(this, 2131099822));

            // The stored long fills the star format string, with 0 when nothing is stored.
            starsText.setText(String.format(this.getResources().getString(2131689916),
                    this.sessionPrefs.getLong(this.getResources().getString(2131689707), 0)));

            starsText.setTextColor(ContextCompat.getColor(this, 2131099822));

            // Only subscribed sessions set the badge text. Otherwise it keeps the layout's text.
            if (!sessionPrefs.getBoolean(this.getResources().getString(2131689708), false)) {
                //No tiene suscripcion
            } else {

                subscriptionBadge.setText(this.getResources().getString(2131689923));
            }

            // The star icon has no explicit size, unlike the icons elsewhere in this class.
            IconicsDrawable starDrawable = new IconicsDrawable(this);
            // Setting icon
            starDrawable.icon(GoogleMaterial.Icon.gmd_star);
            // Setting color
            starDrawable.color(ContextCompat.getColor(this, 2131099822));

            ((ImageView) this.findViewById(2131296298)).setImageDrawable(starDrawable);

        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setupNavigationDrawer de Activity_Configura_Radar"));

        }

    }

    public final void setupDrawerMenu() {

        try {
            // Rebuilt on every resume. Items are added in a fixed order, and that order is the
            // position the touch listener reports to RadarDrawerListener.
            this.navigationRecycler = (RecyclerView) this.findViewById(2131296865);
            this.navigationRecycler.setLayoutManager(new LinearLayoutManager(this));
            ArrayList<DrawerItem> listItem = new ArrayList<>();


            IconicsDrawable home = new IconicsDrawable(this);
            home.icon(GoogleMaterial.Icon.gmd_track_changes);
            home.color(ContextCompat.getColor(this, 2131099822));
            // The eleven items read indexes 0 to 10 of one string array. A shorter array throws
            // ArrayIndexOutOfBoundsException, which is reported and leaves the list without an
            // adapter.
            String homeString = this.getResources().getStringArray(2130903046)[0];
            listItem.add(new DrawerItem(home, homeString));

            IconicsDrawable filtros = new IconicsDrawable(this);
            filtros.icon(GoogleMaterial.Icon.gmd_tune);
            filtros.color(ContextCompat.getColor(this, 2131099822));
            String filtrosString = this.getResources().getStringArray(2130903046)[1];
            listItem.add(new DrawerItem(filtros, filtrosString));

            IconicsDrawable mensajes = new IconicsDrawable(this);
            mensajes.icon(GoogleMaterial.Icon.gmd_email);
            mensajes.color(ContextCompat.getColor(this, 2131099822));
            String mensajesString = this.getResources().getStringArray(2130903046)[2];
            listItem.add(new DrawerItem(mensajes, mensajesString));

            IconicsDrawable perfil = new IconicsDrawable(this);
            perfil.icon(GoogleMaterial.Icon.gmd_perm_identity);
            perfil.color(ContextCompat.getColor(this, 2131099822));
            String perfilString = this.getResources().getStringArray(2130903046)[3];
            listItem.add(new DrawerItem(perfil, perfilString));

            IconicsDrawable suscripcion = new IconicsDrawable(this);
            suscripcion.icon(GoogleMaterial.Icon.gmd_star_border);
            suscripcion.color(ContextCompat.getColor(this, 2131099822));
            String suscripcionString = this.getResources().getStringArray(2130903046)[4];
            listItem.add(new DrawerItem(suscripcion, suscripcionString));
            IconicsDrawable comprar = new IconicsDrawable(this);
            comprar.icon(GoogleMaterial.Icon.gmd_attach_money);
            comprar.color(ContextCompat.getColor(this, 2131099822));
            String comprarString = this.getResources().getStringArray(2130903046)[5];
            listItem.add(new DrawerItem(comprar, comprarString));
            IconicsDrawable foro = new IconicsDrawable(this);
            foro.icon(GoogleMaterial.Icon.gmd_forum);
            foro.color(ContextCompat.getColor(this, 2131099822));
            String foroString = this.getResources().getStringArray(2130903046)[6];
            listItem.add(new DrawerItem(foro, foroString));

            IconicsDrawable ayuda = new IconicsDrawable(this);
            ayuda.icon(GoogleMaterial.Icon.gmd_help_outline);
            ayuda.color(ContextCompat.getColor(this, 2131099822));
            String ayudaString = this.getResources().getStringArray(2130903046)[7];
            listItem.add(new DrawerItem(ayuda, ayudaString));

            IconicsDrawable configuracion = new IconicsDrawable(this);
            configuracion.icon(GoogleMaterial.Icon.gmd_settings);
            configuracion.color(ContextCompat.getColor(this, 2131099822));
            String configuracionString = this.getResources().getStringArray(2130903046)[8];
            listItem.add(new DrawerItem(configuracion, configuracionString));

            IconicsDrawable feedback = new IconicsDrawable(this);
            feedback.icon(GoogleMaterial.Icon.gmd_thumbs_up_down);
            feedback.color(ContextCompat.getColor(this, 2131099822));
            String feedbackString = this.getResources().getStringArray(2130903046)[9];
            listItem.add(new DrawerItem(feedback, feedbackString));
            IconicsDrawable exit = new IconicsDrawable(this);
            exit.icon(GoogleMaterial.Icon.gmd_power_settings_new);
            exit.color(ContextCompat.getColor(this, 2131099822));
            String exitString = this.getResources().getStringArray(2130903046)[10];
            listItem.add(new DrawerItem(exit, exitString));
            // Each DrawerItem pairs an icon with the label at the same index.
            DrawerItemAdapter drawerItemAdapter = new DrawerItemAdapter(listItem);
            this.navigationRecycler.setAdapter(drawerItemAdapter);
            // The minimum height comes from IronSource.dpToPx applied to 144.
            this.navigationRecycler.setMinimumHeight(IronSource.dpToPx(144, this));
            // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size.
            this.navigationRecycler.setHasFixedSize(true);
            //Add OnTouchListener so we can be notified when pressed
            // set up again on each resume: the previous listener goes, so a tap opens one screen
            this.navigationRecycler.removeOnItemTouchListener(drawerTouchListener);
            drawerTouchListener = new Activity_Configura_Radar.RecyclerTouchListener(this, this.navigationRecycler, new RadarDrawerListener(this));
            this.navigationRecycler.addOnItemTouchListener(drawerTouchListener);
            //Change the font used
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

            // Only rows already attached as children are restyled. Right after setAdapter there
            // may be none yet.
            for (int i = 0; i < this.navigationRecycler.getChildCount(); i++) {
                View child = this.navigationRecycler.getChildAt(i);
                TextView textView = (TextView) child.findViewById(2131296303);
                textView.setTypeface(typeFace);
            }
        } catch (Exception error) {

            new ErrorReportTask().execute(new Pair<>(error.toString(), "setupDrawerMenu de configura_radar"));

        }

    }

    @Override
    public void onBackPressed() {

        // Back never calls super. It always saves the card whose radio is checked, so leaving by
        // back goes through the save path. When personas is checked with no selection, the Toast
        // shows and the user stays.
        if (this.radioPersonas.isChecked())
            this.savePersonas();
        else
            this.saveParejas();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The framework is updated first, then the toggle when one exists, so the drawer indicator
        // follows configuration changes.
        super.onConfigurationChanged(newConfig);

        if (this.drawerToggle != null)
            this.drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition animation is set before super.onCreate and before any check decides
        // whether this screen stays open.
        this.overridePendingTransition(R.anim.anim_end_activity,
                R.anim.anim_start_activity_reverse);
        super.onCreate(savedInstanceState);

        try {
            // When IronSource.isNetworkConnected(cm) reports no connection, Activity_Sin_Conexion
            // is started and this activity finishes before any layout is set.
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            // When IronSource.isNetworkConnected(cm) reports no connectivity, the user is sent to
            // Activity_Sin_Conexion and none of the views below are set up.
            if (!IronSource.isNetworkConnected(cm)) {
                // Sin conexion: se deriva al usuario a la pantalla correspondiente
                Intent mainIntent = new Intent(this, Activity_Sin_Conexion.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(mainIntent);
                this.finish();

            } else {
                // The session preference file is opened before the layout. An empty session string
                // finishes the activity without inflating anything.
                this.sessionPrefs = this.getSharedPreferences(this.getResources().getString(2131689763), Context.MODE_PRIVATE);
                if (this.sessionPrefs.getString(this.getString(2131689737), "").isEmpty()) {
                    this.finish();
                } else {
                    this.setContentView(2131427395);

                    // settingsPrefs and radarPrefs are opened only after the session check. Every
                    // setup method below needs them.
                    this.settingsPrefs = this.getSharedPreferences(this.getResources().getString(2131689762), Context.MODE_PRIVATE);

                    this.radarPrefs = this.getSharedPreferences(
                            this.getResources().getString(2131689764),
                            Context.MODE_PRIVATE
                    );

                    // Example: if the integer resource is 101, subscribed sessions get 101 and
                    // others get 50, because of integer division.
                    if (this.sessionPrefs.getBoolean(this.getResources().getString(2131689708), false)) {
                        this.maxDistance = this.getResources().getInteger(2131361801);
                    } else {
                        this.maxDistance = this.getResources().getInteger(2131361801) / 2;
                    }
                    // Binding must come first, since every following setup step reads these
                    // fields. bindPersonasViews also binds views that the parejas steps use.
                    this.bindCommonViews();
                    this.bindPersonasViews();
                    this.bindParejasViews();
                    // Spinners come before range bars and texts. Each setup method catches and
                    // reports its own failure, so a later step still runs when an earlier one
                    // fails.
                    this.setupPersonasSpinners();
                    this.setupParejasSpinners();
                    // Pins are placed before any range-bar listener is attached, so that placement
                    // does not overwrite the labels set by the text methods.
                    this.setupPersonasRangeBars();
                    this.setupParejasRangeBars();
                    this.setupPersonasTypeface();
                    this.setupCommonTypeface();
                    this.setupParejasTypeface();
                    // The radio group listener is attached after binding and before
                    // setupSelectedMode checks a radio. Whether that check reaches the listener
                    // depends on the listener class.
                    this.modeRadioGroup.setOnCheckedChangeListener(new RadarTipoBusquedaListener(this));
                    this.setCommonTexts();
                    this.setPersonasTexts();
                    this.setParejasTexts();
                    this.setupParejasImageButtons();
                    this.setupPersonasImageButtons();
                    // Text colours come after the texts, and only sessions without a subscription
                    // get the alternate colour.
                    this.setPersonasTextColors();
                    this.setParejasTextColors();
                    // The saved mode is applied after all cards are filled, so the card made
                    // visible is already complete.
                    this.setupSelectedMode();
                    this.setupPersonasSwitches();
                    this.setupParejasSwitches();
                    //Se establece el mismo icono en ambos tipos de busqueda
                    IconicsDrawable radarButton = new IconicsDrawable(this);
                    // One drawable instance is set on both action icons.
                    radarButton.icon(GoogleMaterial.Icon.gmd_adjust);
                    radarButton.color(ContextCompat.getColor(this, 2131099672));
                    radarButton.sizeDp(this.getResources().getInteger(2131361839));
                    this.personasIconAction.setImageDrawable(radarButton);
                    this.parejasIconAction.setImageDrawable(radarButton);

                    this.personasIconAction.setOnClickListener(new RadarPersonasLocationClickListener(this));

                    this.parejasIconAction.setOnClickListener(new RadarParejasLocationClickListener(this));

                    // Listeners are attached only now, after pins and labels hold their stored
                    // values.
                    this.setupRangeBarListeners();

                    // The two parejas bars get separate listener classes instead of the inline
                    // ones the personas bars use.
                    this.parejasAgeBar.setOnRangeBarChangeListener(new RadarRangeLabelListener(this));

                    this.parejasDistanceBar.setOnRangeBarChangeListener(new RadarRangeListener(this));
                    this.parejasIconHome.setOnClickListener(new RadarParejasHomeClickListener(this));
                    this.parejasIconCar.setOnClickListener(new RadarParejasCarClickListener(this));
                    this.parejasIconMoto.setOnClickListener(new RadarParejasMotoClickListener(this));

                    this.personasIconHome.setOnClickListener(new RadarPersonasHomeClickListener(this));
                    this.personasIconCar.setOnClickListener(new RadarPersonasCarClickListener(this));
                    this.personasIconMoto.setOnClickListener(new RadarPersonasMotoClickListener(this));


                    this.setupPersonasFab();
                    this.setupParejasFab();
                    // Appodeal is initialised before the banner call below. Both only happen after
                    // the layout is set.
                    this.initAds();

                    try {
                        // Solo mostramos el banner si no se tiene suscripcion activa
                        if (!sessionPrefs.getBoolean(this.getString(2131689708), false)) {
                            // The banner is requested only for sessions without a subscription. A
                            // failure here is reported without stopping the toolbar setup.
                            Appodeal.show(this, Appodeal.BANNER_TOP);
                        }


                    } catch (Exception error) {
                        new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_banner de Activity_Ayuda"));
                    }

                    // The toolbar is set up last, but still before the first onResume builds the
                    // drawer toggle around it.
                    this.setupToolbar();


                }
            }
        } catch (
                Exception error)

        {
            // Any exception not caught by a setup method's own handler lands here. The screen then
            // stays open with whatever state was reached.
            new ErrorReportTask().execute(new Pair<>(error.toString(), "onCreate de configura_radar"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(2131492864, menu);
        // Returning true makes the inflated menu visible.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is handed to IronSource.openLegalPage and reported as handled.
        IronSource.openLegalPage(item.getItemId(), this);
        return true;
    }

    @Override
    public void onPause() {
        // super.onPause runs before unregistering, as required by the activity lifecycle.
        super.onPause();

        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException. The
            // empty catch swallows it, and in that case appInForeground is not reset.
            this.unregisterReceiver(this.soundReceiver);
            this.unregisterReceiver(this.chatReceiver);

            // The shared flag is cleared only when both unregister calls succeed.
            IronSource.appInForeground = false;


        } catch (Exception error) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        try {


            // Appodeal is told about the resume for banner ads, whether or not a banner was shown.
            Appodeal.onResume(this, Appodeal.BANNER);

            //Carga la foto de usuario en el Navigation Drawer
            this.setupNavigationDrawer();

            // Each receiver is registered with priority 2 and a permission string, so only senders
            // holding that permission reach it. Both filters use action names from string
            // resources.
            IntentFilter filter = new IntentFilter(this.getResources().getString(2131689684));
            filter.setPriority(2);
            this.registerReceiver(this.soundReceiver, filter, getString(R.string.permission_chat_messages), null);
            IntentFilter filter2 = new IntentFilter(this.getResources().getString(2131689685));
            filter2.setPriority(2);
            // The chat receiver uses its own action string and the same priority and permission as
            // the sound receiver.
            this.registerReceiver(this.chatReceiver, filter2, getString(R.string.permission_chat_messages), null);
            // IronSource.appInForeground stays true from here until onPause sets it back to false.
            IronSource.appInForeground = true;


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "onResume de Configura Radar"));

        }
    }

    /**
     * Sessions without a subscription get one alternate colour on the five personas transport and
     * premium labels. Subscribed sessions keep the layout colours.
     */
    public final void setPersonasTextColors() {

        try {
            if (!this.sessionPrefs.getBoolean(this.getResources().getString(2131689708), false)) {
                this.personasHomeLabel.setTextColor(ContextCompat.getColor(this.getApplicationContext(), 2131099746));
                this.personasCarLabel.setTextColor(ContextCompat.getColor(this.getApplicationContext(), 2131099746));
                this.personasMotoLabel.setTextColor(ContextCompat.getColor(this.getApplicationContext(), 2131099746));
                this.personasPremiumTitle.setTextColor(ContextCompat.getColor(this.getApplicationContext(), 2131099746));
                this.personasPremiumSubtitle.setTextColor(ContextCompat.getColor(this.getApplicationContext(), 2131099746));

            }


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "set_texts_colors_personas"));

        }


    }

    /**
     * Same recolouring for the parejas labels, including the premium labels bound in
     * bindPersonasViews.
     */
    public final void setParejasTextColors() {

        try {
            if (!this.sessionPrefs.getBoolean(this.getResources().getString(2131689708), false)) {
                this.parejasHomeLabel.setTextColor(ContextCompat.getColor(this.getApplicationContext(), 2131099746));
                this.parejasCarLabel.setTextColor(ContextCompat.getColor(this.getApplicationContext(), 2131099746));
                this.parejasMotoLabel.setTextColor(ContextCompat.getColor(this.getApplicationContext(), 2131099746));
                this.parejasPremiumTitle.setTextColor(ContextCompat.getColor(this.getApplicationContext(), 2131099746));
                this.parejasPremiumSubtitle.setTextColor(ContextCompat.getColor(this.getApplicationContext(), 2131099746));

            }


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "set_texts_colors_parejas"));

        }


    }

    public final void setupParejasSpinners() {
        try {


            // The adapter is built from a string array resource with a custom row layout, and uses
            // the platform's standard dropdown row.
            ArrayAdapter<CharSequence> adapterParejas = ArrayAdapter.createFromResource(this,
                    2130903041, 2131427478);


            adapterParejas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.parejasSpinner.setAdapter(adapterParejas);
            adapterParejas.notifyDataSetChanged();

            // Restores the position saveParejas stored, cast from long, defaulting to the first
            // entry.
            this.parejasSpinner.setSelection((int) this.settingsPrefs.getLong(this.getString(2131689592), 0));


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_spinners_parejas de configura_radar"));
        }

    }

    //CONFIGURAMOS LOS SPINNERS
    public final void setupPersonasSpinners() {
        try {


            // The multi-spinner's "all" text comes from a string resource.
            this.personasMultiSpinner.setAllText(this.getResources()
                    .getString(2131689485));


            ArrayAdapter adapterMulti;
            if (IronSource.isTablet(this))
                adapterMulti = new ArrayAdapter(this, 2131427478);
            else
                adapterMulti = new ArrayAdapter(this, 2131427478);

            // The entries come from the same string array that savePersonas uses to size its index
            // loop.
            adapterMulti.addAll(getResources().getStringArray(2130903050));
            this.personasMultiSpinner.setItemsAdapter(adapterMulti, false, null);
            // The default set holds every index, so when nothing is stored every entry starts
            // selected.
            Set defaultValues = new HashSet<>();
            for (int i = 0; i < this.getResources().getStringArray(2130903050).length; i++) {
                defaultValues.add(String.valueOf(i));
            }
            // Sized from the adapter count, which equals the string array length because the
            // adapter was filled from that array.
            boolean[] selected = new boolean[adapterMulti.getCount()];
            Set<String> foundedValues = this.settingsPrefs.getStringSet(this.getResources().getString(2131689601), defaultValues);

            for (int i = 0; i < this.getResources().getStringArray(2130903050).length; i++) {
                // Indexes are matched as strings, the same form that savePersonas stores. A stored
                // index beyond the array is simply ignored.
                selected[i] = foundedValues.contains(String.valueOf(i));
            }

            this.personasMultiSpinner.setSelected(selected);


            ArrayAdapter<CharSequence> adapter;
            if (IronSource.isTablet(this))
                adapter = ArrayAdapter.createFromResource(this,
                        2130903042, 2131427478);
            else
                adapter = ArrayAdapter.createFromResource(this,
                        2130903042, 2131427478);


            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.personasSpinner.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Restores the position savePersonas stored under its own key, defaulting to 0.
            this.personasSpinner.setSelection((int) this.settingsPrefs.getLong(this.getString(2131689597), 0));


        } catch (Exception error) {
            new ErrorReportTask().execute(new Pair<>(error.toString(), "setup_spinners_personas de configura_radar"));
        }

    }

    // Borra recursivamente los ficheros contenidos en el directorio
    public final void deleteRecursively(File file) {

        // Does nothing unless given a directory. Files at every depth are deleted, but the
        // directories themselves remain. A null from listFiles, such as on an I/O error, skips
        // that level. Failed deletions are ignored.
        if (file.isDirectory()) {
            File[] contents = file.listFiles();
            if (contents != null) {
                for (File f : contents) {
                    if (f.isDirectory()) {
                        deleteRecursively(f);
                    } else {
                        f.delete();
                    }
                }
            }
        }

    }


    /***********************************************************************************************
     * CLASES
     **********************************************************************************************/

    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * The callback may be null. The tap handler then finds the row but reports nothing.
         */
        public final ItemClickCallback clickListener;
        public final GestureDetector gestureDetector;

        /**
         * A GestureDetector turns raw touch events into single taps, so only a finished tap, not a
         * scroll, triggers an item click.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recycler, final ItemClickCallback clickListener) {
            this.clickListener = clickListener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // The row is looked up in the activity's navigationRecycler field, while the
                    // position comes from the recycler passed in. In setupDrawerMenu both are the
                    // same view.
                    View child = Activity_Configura_Radar.this.navigationRecycler.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && Activity_Configura_Radar.RecyclerTouchListener.this.clickListener != null) {
                        Activity_Configura_Radar.RecyclerTouchListener.this.clickListener.onItemClick(child, recycler.getChildLayoutPosition(child));
                    }
                    // Returning true tells the GestureDetector the tap was handled. It does not
                    // consume the touch for RecyclerView.
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every event passes through the detector. Returning false lets the RecyclerView keep
            // scrolling and its children keep receiving touches.
            this.gestureDetector.onTouchEvent(e);
            return false;
        }

        /**
         * Intercept never returns true, so the RecyclerView never routes events here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    //****************** Clases necesarias para cargar la imagen de usuario en el navigation drawer ***

    public class ProfilePictureLoader extends AsyncTask<Void, Void, Bitmap> {


        /**
         * Runs on a background thread. It returns the decoded picture, or null when the file is
         * missing or any step throws.
         */
        @Override
        public Bitmap doInBackground(Void... empty) {

            String archivo;
            Bitmap bImagen = null;

            try {
                // The file name comes from IronSource.getThumbFileName applied to the session string. A missing
                // file or any exception yields null, and onPostExecute then shows the placeholder.
                archivo = IronSource.getThumbFileName(sessionPrefs.getString(
                        getResources().getString(2131689737), ""
                ), 0);


                // The picture is looked up in the app's external pictures directory under the name
                // built above.
                File path = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                File mypath = new File(path, archivo);

                // Decoding uses the same dimension resource for both width and height, the size of
                // the header picture.
                if (mypath.exists())
                    bImagen = IronSource.decodeSampledBitmapFromFile(mypath.getPath(), getResources().getDimensionPixelSize(2131165400), getResources().getDimensionPixelSize(2131165400));
            } catch (Exception e) {


            }

            return bImagen;


        }


        @Override
        public void onPreExecute() {


        }


        @Override
        public void onPostExecute(Bitmap bImagen) {


            try {
                // A temporary image view holds the result. Only its drawable is copied to
                // profilePicture, and that copy runs on the main thread.
                AppCompatImageView img = new AppCompatImageView(getApplicationContext());
                img.setLayoutParams(new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelSize(2131165400),
                        getResources().getDimensionPixelSize(2131165400)
                ));


                if (bImagen != null) {

                    img.setImageBitmap(bImagen);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);


                } else {

                    // Without a stored picture, the placeholder drawable from IronSource.getNoPicDrawable is
                    // shown in the given colour.
                    Drawable userDrawable = IronSource.getNoPicDrawable(getApplicationContext(), ContextCompat.getColor(getApplicationContext(), 2131099797));
                    img.setImageDrawable(userDrawable);
                }

                // Only the drawable is copied. Layout parameters and scale type set on the
                // temporary view stay on that view.
                profilePicture.setImageDrawable(img.getDrawable());

            } catch (Exception e) {

                new ErrorReportTask().execute(new Pair<>(e.toString(), "AsyncTask_Coloca_PictureMain"));
            }


        }


    }

    public class NewMessageSoundReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {


            try {


                // MediaPlayer.create returns null when the sound cannot be prepared. No sound then
                // plays, but the broadcast is still aborted.
                MediaPlayer mpintro = MediaPlayer.create(Activity_Configura_Radar.this.getApplicationContext(), 2131623938);
                if (mpintro != null) {


                    // The player is started and not kept in any field; it releases itself when done.
                    mpintro.setOnCompletionListener(new SoundCompletionListener());
                    mpintro.start();
                }

                // Aborting an ordered broadcast stops receivers of lower priority from getting it.
                this.abortBroadcast();


            } catch (Exception error) {


                new ErrorReportTask().execute(new Pair<>(error.toString(), "MyReceiver_new_message  de Activity_Configura_Radar"));


            }


        }
    }

    public class ChatMessageReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {


            try {


                // getExtras returns null for an intent without extras. The getString call then
                // throws, the error is reported and the broadcast is not aborted.
                Bundle data = intent.getExtras();


                String quienLoDijo = data.getString("quien_lo_dijo");

                // The timestamp is the time of receipt on this device, not a time sent with the
                // message.
                Long timeMessage = Calendar.getInstance().getTimeInMillis();
                // Sender ID, text and nick come from three fixed extra keys. A missing key gives
                // null for that field.
                IronSource.storeConversation(Activity_Configura_Radar.this.getApplicationContext(), quienLoDijo, data.getString("que_dijo"), timeMessage, data.getString("nick_de_quien_lo_dijo"));

                // Aborting stops lower-priority receivers, so they do not get the message that was
                // just stored.
                this.abortBroadcast();


            } catch (Exception error) {


                new ErrorReportTask().execute(new Pair<>(error.toString(), "MyReceiver_new_message_chat_general de Activity_Configura_Radar"));


            }


        }
    }
}
