/*
 * Collects a couple's sign-up form, checks it, and registers the profile with a backend before
 * moving on to the first-photos screen. onCreate inflates and binds the views, styles them, fills
 * the profile-type spinner and wires the buttons. onStart checks the location providers and
 * permission, and requestLastLocation stores the last known fix in lastLocation for later use.
 * Tapping next checks the name, type and terms, fetches the FCM token, builds a UserProfile from
 * the form and lastLocation, writes it to shared preferences and hands it to RegistrationTask. The
 * toggle flags, regionCode and lastLocation are activity fields shared between these callbacks, so
 * the order of those steps matters.
 */
package com.jalveza.swingerscuddles.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appyvet.rangebar.RangeBar;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ironsource.mediationsdk.IronSource;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.jalveza.swingerscuddles.R;

import app.logros.api.LogrosApi;
import app.logros.model.Logro;
import app.perfil.api.PerfilApi;
import app.match.model.UserProfile;
import app.listeners.ParejaRangeChangeListener;
import app.reporting.ErrorReportTask;

import java.util.Calendar;
import java.util.UUID;

public class Activity_Registro_Pareja extends AppCompatActivity {


    /**
     * Filled from the location just before the profile is built in the next-button callback. Both
     * collectRegistrationInfo and saveProfilePreferences read it, so it must be set before either
     * of them runs.
     */
    public String regionCode = "";
    /**
     * Written asynchronously by the callback in requestLastLocation. It stays null if no fix is
     * known or that callback has not fired yet, and buildLastKnownLocation then falls back to 0.0,
     * 0.0.
     */
    public Location lastLocation;
    /**
     * Toggled by the three option views set up in setupSwitches and copied into the profile as
     * tieneCasa, tieneCoche and tieneMoto.
     */
    public boolean homeSelected = false, carSelected = false, motorcycleSelected = false;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Read in onCreate and saved back through IronSource.saveCountryCode once the FCM token has
     * arrived.
     */
    public String countryCode = "";
    public LinearLayout homeOption,carOption,motorcycleOption;
    public AppCompatImageView homeIcon,carIcon,motorcycleIcon;
    public TextView minAgeLabel,maxAgeLabel,switchLabel,termsLink,titleText,subtitleText,labelOne,labelTwo,sectionLabel,labelThree,labelFour,labelFive;
    public RangeBar ageRangeBar;
    public EditText bioInput;
    public CheckBox acceptTermsCheckBox;
    public EditText nameInput;
    public ImageView nextButton;
    public Spinner typeSpinner;
    public CardView infoCard;
    public ProgressBar progressBar;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the slide animation used for this screen's entry.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);

        try {
            // Without a connection the form is never inflated. The else branch opens the
            // no-connection screen, and this activity is not finished and has no content view.
            if(IronSource.isNetworkConnected((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE))) {
                setContentView(R.layout.activity_registro_pareja);
                progressBar = (ProgressBar) findViewById(R.id.progress_reg_pareja);

                // bindViews must run after setContentView and before applyTypeface and setupTexts,
                // which use the fields it fills. A missing view throws here and is only reported
                // by the outer catch.
                bindViews();
                countryCode = IronSource.getCountryCode(Activity_Registro_Pareja.this);
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);


                applyTypeface();setupTexts();

                try {
                    // For one specific package name the info card is hidden and the spinner is set
                    // straight to position 2 without the type adapter being attached. Every other
                    // package gets the adapter built from the profile-type array. Any exception
                    // here is ignored, so the rest of onCreate still runs.
                    if (getPackageName().equals("com.example.lesbiancuddles")) {
                        infoCard.setVisibility(View.GONE);
                        typeSpinner.setSelection(2);
                    } else {
                        ArrayAdapter<CharSequence> tipo_perfil_adapter = ArrayAdapter.createFromResource(this, R.array.array_tipo_de_perfil, R.layout.spinner_item_mod);
                        tipo_perfil_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        typeSpinner.setAdapter(tipo_perfil_adapter);
                        tipo_perfil_adapter.notifyDataSetChanged();

                    }
                } catch(Exception e){
                }

                // Range changes are handled by ParejaRangeChangeListener, which is handed this
                // activity.
                ageRangeBar.setOnRangeBarChangeListener(new ParejaRangeChangeListener(this));
                // Resets the three toggle flags and draws their icons before any click can arrive.
                setupSwitches();
                // initAds runs before Appodeal.show below, so the SDK is initialised with the
                // stored consent flag first. A failure in show is reported rather than ending
                // onCreate.
                initAds();


                //seteo anuncios
                try {
                    Appodeal.show(this, Appodeal.BANNER_TOP);
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair(e.toString(), "setup_banner de Activity_Ayuda"));
                }

                //seteo word clickeable
                termsLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Activity_Registro_Pareja.this, Activity_Condiciones_Uso.class);
                        startActivity(intent);
                    }
                });


                ImageView right_arrow = (ImageView) findViewById(R.id.right_arrow_2);
                IconicsDrawable right_icon;
                // In any direction other than left-to-right this back control gets the
                // forward-arrow glyph, and it gets the back-arrow glyph otherwise. The next button
                // below uses the opposite pairing.
                if (getResources().getConfiguration().getLayoutDirection() != View.LAYOUT_DIRECTION_LTR){
                    right_icon = new IconicsDrawable(this)
                            .icon(GoogleMaterial.Icon.gmd_arrow_forward)
                            .color(ContextCompat.getColor(this, R.color.colorPrimary))
                            .sizeDp(getResources().getInteger(R.integer.arrow_icon_size));}
                else{
                    right_icon = new IconicsDrawable(this)
                            .icon(GoogleMaterial.Icon.gmd_arrow_back)
                            .color(ContextCompat.getColor(this, R.color.colorPrimary))
                            .sizeDp(getResources().getInteger(R.integer.arrow_icon_size));

                }
                right_arrow.setImageDrawable(right_icon);

                right_arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Going back to the profile-type screen forwards this activity's own
                        // extras, including the social-auth token the next button reads, with
                        // CLEAR_TOP set, then finishes this screen.
                        Intent intent = new Intent(Activity_Registro_Pareja.this, Activity_Tipo_Perfil.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(Activity_Registro_Pareja.this.getIntent().getExtras());
                        startActivity(intent);
                        finish();
                    }
                });



                nextButton = (ImageView) findViewById(R.id.ir_registro_pareja2);
                IconicsDrawable nextIcon;
                // Mirror of the back arrow: the forward glyph in left-to-right layouts, the back
                // glyph otherwise.
                if (getResources().getConfiguration().getLayoutDirection() != View.LAYOUT_DIRECTION_LTR){
                    nextIcon = new IconicsDrawable(this)
                            .icon(GoogleMaterial.Icon.gmd_arrow_back)
                            .color(ContextCompat.getColor(this, R.color.colorPrimary))
                            .sizeDp(getResources().getInteger(R.integer.arrow_icon_size));}
                else{
                    nextIcon = new IconicsDrawable(this)
                            .icon(GoogleMaterial.Icon.gmd_arrow_forward)
                            .color(ContextCompat.getColor(this, R.color.colorPrimary))
                            .sizeDp(getResources().getInteger(R.integer.arrow_icon_size));

                }
                nextButton.setImageDrawable(nextIcon);

                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Connectivity is checked again at tap time, since it may have dropped
                        // after onCreate. An offline tap opens the no-connection screen and leaves
                        // the form as it is.
                        if(IronSource.isNetworkConnected((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE))) {

                            // The checks run in the order name, type, terms, and each later check
                            // runs only if the earlier ones passed, so at most one toast appears
                            // per tap. For example, an empty name with no type selected shows only
                            // the name message.
                            boolean check = true;
                            String nombre = nameInput.getText().toString();

                            // A name made only of spaces is not empty and passes this check.
                            if(nombre == null || nombre.isEmpty()){
                                Toast.makeText(Activity_Registro_Pareja.this, R.string.debe_completar_el_nombre,Toast.LENGTH_LONG).show();
                                check = false;
                            }

                            if(check){
                                check = false;
                                // Spinner position 0 counts as no type chosen; any other position
                                // is accepted.
                                if(typeSpinner.getSelectedItemPosition()!=0){
                                    check = true;
                                }else{

                                    Toast.makeText(Activity_Registro_Pareja.this, R.string.debe_indicar_tipo,Toast.LENGTH_LONG).show();

                                }

                                if(check){
                                    if(acceptTermsCheckBox.isChecked() == true){
                                        check = true;
                                    }else{

                                        Toast.makeText(Activity_Registro_Pareja.this, R.string.error_check_condiciones_uso,Toast.LENGTH_LONG).show();
                                        check=false;

                                    }

                                    if(check){
                                        // Disabled before the asynchronous token request so a
                                        // second tap can't start a second registration. It is
                                        // re-enabled only when the token request or the
                                        // registration fails.
                                        nextButton.setEnabled(false);
                                        //obtengo token
                                        final String token_social_auth = getIntent().getExtras().getString(getResources().getString(R.string.token_social_auth));

                                        // The success callback does all of the remaining work in a
                                        // fixed order: token, location, region code, profile,
                                        // preferences, then the background registration. The
                                        // failure callback only re-enables the button so the user
                                        // can tap again.
                                        FirebaseInstanceId.getInstance().getInstanceId().a(Activity_Registro_Pareja.this, new OnSuccessListener() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                //OBTENGO EL TOKEN
                                                String token_fcm = ((InstanceIdResult) o).getToken();
                                                // Uses whatever lastLocation holds at this moment.
                                                // If the fix from requestLastLocation has not
                                                // arrived, the profile is sent with 0.0, 0.0 and the
                                                // region code is derived from that point.
                                                final Location ubicacion = buildLastKnownLocation();

                                                //obtengo el nombre de la region
                                                regionCode = IronSource.detectCountryCode(getApplicationContext(), ubicacion.getLatitude(), ubicacion.getLongitude());

                                                //creo informacion de los edittexts y siwtches(sin las imagenes)
                                                final UserProfile profileBean = collectRegistrationInfo(token_social_auth,ubicacion);
                                                // The token is set on the bean before
                                                // saveProfilePreferences, which stores getTokenFCM
                                                // in preferences.
                                                profileBean.setTokenFCM(token_fcm);
                                                // saveProfilePreferences reads regionCode and the
                                                // bean fields set above, so it must come after both.
                                                saveProfilePreferences(profileBean);
                                                IronSource.saveCountryCode(getApplicationContext(), countryCode);
                                                IronSource.initDefaultSettings(getApplicationContext());
                                                // A new task is created on each successful tap,
                                                // because an AsyncTask instance can execute only
                                                // once. Its onPostExecute decides whether this
                                                // screen is left.
                                                RegistrationTask registro = new RegistrationTask();
                                                registro.execute(profileBean);
                                            }

                                        }).addOnFailureListener(Activity_Registro_Pareja.this, new OnFailureListener() {
                                            @Override
                                            public void onFailure(Exception e) {
                                                nextButton.setEnabled(true);
                                            }
                                        });

                                    }

                                }
                            }

                        }else{

                            Intent intent = new Intent(Activity_Registro_Pareja.this,Activity_Sin_Conexion.class);
                            startActivity(intent);


                        }
                    }
                });
            }else{

                Intent intent = new Intent(Activity_Registro_Pareja.this,Activity_Sin_Conexion.class);
                startActivity(intent);

            }






        }catch (Exception e){

            // Any exception while building the screen ends onCreate early and is only reported, so
            // whatever was set up so far stays on screen.
            new ErrorReportTask().execute(new Pair(e.toString(), "onCreate de registro_pareja"));

        }





    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inicio, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Every item, whatever its id, is passed to IronSource.openLegalPage together with this
        // activity, and the event is always reported as consumed.
        IronSource.openLegalPage(menuItem.getItemId(), Activity_Registro_Pareja.this);
        return true;
    }


    ////////////////////////////////////////////////////////
    //TAREA ASÍNCRONA QUE SE ENCARGA DE REGISTRAR la persona
    ////////////////////////////////////////////////////////

    public class RegistrationTask extends AsyncTask<UserProfile, Void, Void> {

        /**
         * Both API clients are built lazily inside doInBackground. Each tap creates a fresh task,
         * so the clients are built anew for each registration attempt.
         */
        public PerfilApi registrationApi = null;
        public LogrosApi logrosApi = null;
        /**
         * Set only after insertarPareja returns without an exception. onPostExecute reads it on
         * the UI thread to choose between the error toast and moving on.
         */
        public boolean registrado = false;

        @Override
        protected void onPreExecute() {

            // Shows progress on the UI thread before the background calls start; onPostExecute
            // hides it again in both outcomes.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.invalidate();
        }

        @Override
        protected Void doInBackground(UserProfile... params) {

            //PASOS PARA REGISTRARLO

            try {

                if(registrationApi == null){
                    PerfilApi.Builder builder = new PerfilApi.Builder(app.api.ApiServices.getTransport(),
                            new AndroidJsonFactory(), null)
                            .setRootUrl("https://backend.example/_ah/api/");
                    registrationApi = builder.build();
                }

                if(logrosApi == null){
                    LogrosApi.Builder builder = new LogrosApi.Builder(app.api.ApiServices.getTransport(),
                            new AndroidJsonFactory(), null)
                            .setRootUrl("https://backend.example/_ah/api/");
                    logrosApi = builder.build();
                }

                // Only the first element of params is used, and the caller passes exactly one
                // profile.
                registrationApi.insertarPareja(params[0]).execute();
                registrado = true;
                // After a successful insert, an achievement is recorded for the same social-auth
                // token, with the reason and star count taken from integer resources. A failure at
                // this step leaves registrado true, so the user still moves on.
                Logro bean_logro = new Logro();
                bean_logro.setTokenSocialAuth(params[0].getTokenSocialauth());
                bean_logro.setMotivo(Long.valueOf(getResources().getInteger(R.integer.perfil_completo)));
                bean_logro.setEstrellasLogradas(Long.valueOf(getResources().getInteger(R.integer.perfil_completo_estrellas)));
                logrosApi.setLogro(bean_logro).execute();



            } catch (Exception e) {

            }
            // Exceptions are swallowed above; onPostExecute stays on the form when insertarPareja
            // failed, and goes on the same way whether or not the achievement was sent.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            // INVISIBLE keeps the bar's layout space, unlike GONE.
            progressBar.setVisibility(View.INVISIBLE);
            progressBar.invalidate();
            // On failure the button that was disabled in the next-button handler is re-enabled and
            // the form stays, so the user can retry. The preferences written before the task
            // started are left as they are.
            if (!registrado) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.aviso_error_generico), Toast.LENGTH_LONG).show();
                nextButton.setEnabled(true);
                return;
            }
            // On success the first-photos screen opens with CLEAR_TOP and this activity finishes,
            // so back does not return to the form.
            Intent intent = new Intent(Activity_Registro_Pareja.this, Activity_Primeras_fotos.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the start screen is always opened with CLEAR_TOP and
        // this activity is finished, so back leads there rather than to the previous screen.
        super.onBackPressed();
        Intent intent = new Intent(Activity_Registro_Pareja.this, Activity_Inicio.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void onStart(){
        super.onStart();

        // Runs on every start, so coming back from the location settings screen re-checks the
        // providers and, if one is now on, fetches the location.
        checkLocationEnabled();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. RESULT_OK fetches the last location, while
        // RESULT_CANCELED just shows the location-required message and does not retry.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Todo is good, continue workflow
                    requestLastLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_encrender_gps), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner placement with the ad SDK each time the screen returns to the
        // foreground.
        Appodeal.onResume(this, Appodeal.BANNER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 2 is the one used in requestLastLocation, and the arrays follow the order
            // requested there, coarse then fine. Granting either one is enough to go on. Denying
            // both, or a cancelled request with empty arrays, sends the user to the start screen
            // and closes this one.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) || ((grantResults.length > 1) && (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                    // permission was granted, continue activity
                    checkLocationEnabled();
                } else {
                    // Permission denied, go to main activity
                    Intent intent = new Intent(Activity_Registro_Pareja.this, Activity_Inicio.class);
                    startActivity(intent);
                    finish();
                }
                return;
            }
        }
    }




    /**
     * Needs at least one of the GPS or network providers to be on. With neither, the user is sent
     * to the system location settings and nothing is fetched; onStart runs again on return and
     * repeats this check.
     */
    public final void checkLocationEnabled() {


        try {

            LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;

            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


            // For example, GPS off with network on skips this branch and goes on to
            // requestLastLocation.
            if (!gps_enabled && !network_enabled) {

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_encrender_gps), Toast.LENGTH_LONG).show();
                Intent callGPSSettingIntent = new Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(callGPSSettingIntent);
            } else {
                requestLastLocation();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair(e.toString(), "check_location_enabled de registro_persona"));
        }


    }







    /**
     * Builds the UserProfile sent to the backend from the form widgets, the given token and
     * location, the toggle flags and regionCode. On any exception the error is reported and the
     * partly filled bean is still returned, so fields after the failing step stay unset.
     */
    public final UserProfile collectRegistrationInfo(final String token_social_auth,Location ubicacion){

        UserProfile myRegistrationInfo = new UserProfile();

        try {

            String nombre = nameInput.getText().toString();
            int index_tipo = typeSpinner.getSelectedItemPosition();

            // Only position 3 is remapped, to the mujer_trans resource value; positions 1 and 2
            // are stored unchanged. Position 0 cannot reach here from the next button, which
            // rejects it.
            if(index_tipo == 3){
                index_tipo = getResources().getInteger(R.integer.mujer_trans);
            }

            String bio = bioInput.getText().toString();

            //datos por defecto, datos de la app, datos del registro_rapido

            myRegistrationInfo.setTokenSocialauth(token_social_auth);
            myRegistrationInfo.setNick(nombre);




            // The pin values are strings parsed with Long.valueOf, so a non-numeric value would
            // throw and be caught below. The upper pin is capped at edadmaxima. For instance, with
            // a cap of 60 a pin at 65 is stored as 60, while a pin at 50 is stored as 50.
            if(Long.valueOf(ageRangeBar.getRightPinValue()) > getResources().getInteger(R.integer.edadmaxima)){
                myRegistrationInfo.setEdadMayor(Long.valueOf(getResources().getInteger(R.integer.edadmaxima)));
            }else{
                myRegistrationInfo.setEdadMayor(Long.valueOf(ageRangeBar.getRightPinValue()));
            }

            // The lower bound mirrors the cap above: values below edadminima are raised to it.
            if(Long.valueOf(ageRangeBar.getLeftPinValue()) < getResources().getInteger(R.integer.edadminima)){
                myRegistrationInfo.setEdadMenor(Long.valueOf(getResources().getInteger(R.integer.edadminima)));
            }else{
                myRegistrationInfo.setEdadMenor(Long.valueOf(ageRangeBar.getLeftPinValue()));
            }
            // Sex is always the hombre resource value for this form, and saveProfilePreferences
            // tests it before choosing search defaults.
            myRegistrationInfo.setSexo(Long.valueOf(getResources().getInteger(R.integer.hombre)));
            myRegistrationInfo.setTipoPerfil(Long.valueOf(index_tipo));
            // The chosen type is the couple's orientation (1, 2, or 5 for position 3), read back
            // as orientacion by the sign-in, the profile form and the profile cards.
            myRegistrationInfo.setOrientacion(Long.valueOf(index_tipo));
            // Coordinates come from the Location built by buildLastKnownLocation, so they are 0.0,
            // 0.0 when no fix was known.
            myRegistrationInfo.setLatitud(ubicacion.getLatitude());
            myRegistrationInfo.setLongitud(ubicacion.getLongitude());


            myRegistrationInfo.setTieneCasa(homeSelected);
            myRegistrationInfo.setTieneCoche(carSelected);
            myRegistrationInfo.setTieneMoto(motorcycleSelected);
            // regionCode must already hold the detected code; the next-button callback sets it
            // just before calling this method.
            myRegistrationInfo.setPais(regionCode);
            myRegistrationInfo.setQuieroDejarClaroQue(bio);
            myRegistrationInfo.setBajaVoluntaria(Long.valueOf(0));
            // A fresh random UUID is drawn on each call, so every registration attempt sends a
            // different device id.
            myRegistrationInfo.setDeviceID(UUID.randomUUID().toString());
            myRegistrationInfo.setApp(IronSource.getAppIdForPackage(getApplicationContext().getPackageName()));



        }catch (Exception e){

            new ErrorReportTask().execute(new Pair(e.toString(), "recopila_info de registro_pareja"));

        }

        return myRegistrationInfo;


    }


    /**
     * When the fine permission is missing, asks for both location permissions with request code 2,
     * and onRequestPermissionsResult resumes the flow. Otherwise it asks the fused client for the
     * last known fix. The success callback runs later and stores the fix in lastLocation, so a
     * caller that reads lastLocation right away still sees the old value.
     */
    public final void requestLastLocation(){

        try {
            if (ContextCompat.checkSelfPermission(Activity_Registro_Pareja.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Activity_Registro_Pareja.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            } else {

                fusedLocationClient.getLastLocation().a(this, new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // Got last known location. In some rare situations this can be null.
                        lastLocation = (Location) o;
                    }
                });

            }
        }catch (Exception e){

            new ErrorReportTask().execute(new Pair(e.toString(), "getLastLocation"));


        }


    }

    /**
     * Copies only latitude and longitude from lastLocation into a new Location, so the result does
     * not share the instance the location callback writes to. With no fix yet, both coordinates
     * are 0.0.
     */
    public final Location buildLastKnownLocation(){

        Location lastLocationBean = new Location("");
        try {
            if(lastLocation != null){
                lastLocationBean.setLatitude(lastLocation.getLatitude());
                lastLocationBean.setLongitude(lastLocation.getLongitude());
            }else{
                lastLocationBean.setLatitude(0.0);
                lastLocationBean.setLongitude(0.0);


            }
        }catch(SecurityException e){

            new ErrorReportTask().execute(new Pair(e.toString(), "get_location_inicial"));

        }


        return lastLocationBean;

    }

    /**
     * Reads the consent flag from the app's preferences, which is false when never saved, and
     * passes it to Appodeal.initialize for banner ads.
     */
    public final void initAds(){
        try {
            SharedPreferences pref = getSharedPreferences(getResources().getString(R.string.my_preferences), Context.MODE_PRIVATE);
            boolean val = pref.getBoolean(getString(R.string.consented), false);
            Appodeal.initialize(Activity_Registro_Pareja.this, getResources().getString(R.string.id_app_appodeal), Appodeal.BANNER, val);

        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair(e.toString(), "inicializa_anuncios de Activity_Ayuda"));
        }
    }

    /**
     * Starts with all three flags false and all three icons in the icon_border color, so the drawn
     * state matches the flags. Each option's click flips its flag and redraws its icon, in
     * colorPrimary when selected and icon_border when not. For example, two taps on the car option
     * set carSelected to true and then back to false.
     */
    public final void setupSwitches(){

        try {
            homeSelected = false;
            carSelected = false;
            motorcycleSelected = false;
            IconicsDrawable homeicon = new IconicsDrawable(Activity_Registro_Pareja.this)
                    .icon(GoogleMaterial.Icon.gmd_home)
                    .color(ContextCompat.getColor(this, R.color.icon_border))
                    .sizeDp(getResources().getInteger(R.integer.icon_size));

            IconicsDrawable caricon = new IconicsDrawable(Activity_Registro_Pareja.this)
                    .icon(GoogleMaterial.Icon.gmd_directions_car)
                    .color(ContextCompat.getColor(this, R.color.icon_border))
                    .sizeDp(getResources().getInteger(R.integer.icon_size));

            IconicsDrawable motoricon = new IconicsDrawable(Activity_Registro_Pareja.this)
                    .icon(GoogleMaterial.Icon.gmd_motorcycle)
                    .color(ContextCompat.getColor(this, R.color.icon_border))
                    .sizeDp(getResources().getInteger(R.integer.icon_size));

            homeIcon.setImageDrawable(homeicon);
            carIcon.setImageDrawable(caricon);
            motorcycleIcon.setImageDrawable(motoricon);

            motorcycleOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    motorcycleSelected = !motorcycleSelected;

                    if (motorcycleSelected) {
                        IconicsDrawable motoricon = new IconicsDrawable(getApplicationContext())
                                .icon(GoogleMaterial.Icon.gmd_motorcycle)
                                .color(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                                .sizeDp(getResources().getInteger(R.integer.icon_size));

                        motorcycleIcon.setImageDrawable(motoricon);
                    } else {
                        IconicsDrawable motoricon = new IconicsDrawable(getApplicationContext())
                                .icon(GoogleMaterial.Icon.gmd_motorcycle)
                                .color(ContextCompat.getColor(getApplicationContext(), R.color.icon_border))
                                .sizeDp(getResources().getInteger(R.integer.icon_size));

                        motorcycleIcon.setImageDrawable(motoricon);

                    }
                }
            });

            carOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    carSelected = !carSelected;

                    if (carSelected) {
                        IconicsDrawable caricon = new IconicsDrawable(getApplicationContext())
                                .icon(GoogleMaterial.Icon.gmd_directions_car)
                                .color(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                                .sizeDp(getResources().getInteger(R.integer.icon_size));
                        carIcon.setImageDrawable(caricon);


                    } else {
                        IconicsDrawable caricon = new IconicsDrawable(getApplicationContext())
                                .icon(GoogleMaterial.Icon.gmd_directions_car)
                                .color(ContextCompat.getColor(getApplicationContext(), R.color.icon_border))
                                .sizeDp(getResources().getInteger(R.integer.icon_size));
                        carIcon.setImageDrawable(caricon);

                    }
                }
            });


            homeOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    homeSelected = !homeSelected;

                    if (homeSelected) {

                        IconicsDrawable homeicon = new IconicsDrawable(getApplicationContext())
                                .icon(GoogleMaterial.Icon.gmd_home)
                                .color(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                                .sizeDp(getResources().getInteger(R.integer.icon_size));
                        homeIcon.setImageDrawable(homeicon);

                    } else {

                        IconicsDrawable homeicon = new IconicsDrawable(getApplicationContext())
                                .icon(GoogleMaterial.Icon.gmd_home)
                                .color(ContextCompat.getColor(getApplicationContext(), R.color.icon_border))
                                .sizeDp(getResources().getInteger(R.integer.icon_size));
                        homeIcon.setImageDrawable(homeicon);

                    }

                }
            });
        }catch(Exception e){

            new ErrorReportTask().execute(new Pair(e.toString(), "setup_SwitchCompats de registro_pareja"));


        }


    }

    /**
     * Both age labels use the same mi_edad format string, filled with the edadminima and
     * edadmaxima resources. These are the same bounds that collectRegistrationInfo clamps the
     * range bar to.
     */
    public final void setupTexts(){

        titleText.setText(getResources().getString(R.string.recomendacion_perfil));
        subtitleText.setText(getString(R.string.la_pareja_ve));
        minAgeLabel.setText(String.format(getResources().getString(R.string.mi_edad),getResources().getInteger(R.integer.edadminima)));
        maxAgeLabel.setText(String.format(getResources().getString(R.string.mi_edad),getResources().getInteger(R.integer.edadmaxima)));
        sectionLabel.setText(getResources().getString(R.string.provincia));
    }

    /**
     * Loads Roboto-Light from assets once and applies the same Typeface to the labels, the terms
     * link and the checkbox. It reads the fields bindViews fills, so it must run after bindViews.
     */
    public final void applyTypeface(){
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        switchLabel.setTypeface(type);
        subtitleText.setTypeface(type);
        acceptTermsCheckBox.setTypeface(type);
        titleText.setTypeface(type);
        labelOne.setTypeface(type);
        labelTwo.setTypeface(type);
        minAgeLabel.setTypeface(type);
        maxAgeLabel.setTypeface(type);
        sectionLabel.setTypeface(type);
        termsLink.setTypeface(type);
        labelThree.setTypeface(type);
        labelFour.setTypeface(type);
        labelFive.setTypeface(type);
    }

    /**
     * Fills every view field from the inflated layout. It must run after setContentView, otherwise
     * findViewById returns null for each view.
     */
    public final void bindViews(){
        acceptTermsCheckBox = (CheckBox) findViewById(R.id.registro_pareja_acepto);
        titleText = (TextView) findViewById(R.id.registro_pareja_titulo);
        nameInput = (EditText) findViewById(R.id.registro_pareja_nombre);
        typeSpinner = (Spinner) findViewById(R.id.registro_pareja_tipo);
        labelOne = (TextView) findViewById(R.id.registro_pareja_label_uno);
        labelTwo = (TextView) findViewById(R.id.registro_pareja_label_dos);
        bioInput = (EditText) findViewById(R.id.registro_pareja_bio);
        subtitleText = (TextView) findViewById(R.id.registro_pareja_subtitulo);
        sectionLabel = (TextView) findViewById(R.id.registro_pareja_provincia);
        termsLink = (TextView) findViewById(R.id.registro_pareja_condiciones);
        infoCard = (CardView) findViewById(R.id.registro_pareja_card);
        minAgeLabel = (TextView) findViewById(R.id.registro_pareja_edad_minima);
        maxAgeLabel = (TextView) findViewById(R.id.registro_pareja_edad_maxima);
        ageRangeBar = (RangeBar) findViewById(R.id.registro_pareja_rangebar);
        homeIcon = (AppCompatImageView) findViewById(R.id.home_icon);
        carIcon = (AppCompatImageView) findViewById(R.id.car_icon);
        motorcycleIcon = (AppCompatImageView) findViewById(R.id.motorcycle_icon);
        labelThree = (TextView) findViewById(R.id.label_tres);
        labelFour = (TextView) findViewById(R.id.label_cuatro);
        labelFive = (TextView) findViewById(R.id.label_cinco);
        switchLabel = (TextView) findViewById(R.id.registro_pareja_switch_label);
        homeOption = (LinearLayout) findViewById(R.id.home_layout);
        carOption = (LinearLayout) findViewById(R.id.car_layout);
        motorcycleOption = (LinearLayout) findViewById(R.id.motorcycle_layout);
    }

    /**
     * Writes two preference files. The main file gets the tokens, nick, type, ages, region code,
     * toggles, coordinates and the current time in milliseconds; the profile file gets starting
     * search values picked by type. This runs before RegistrationTask, so these values are stored
     * even if the registration then fails.
     */
    public final void saveProfilePreferences(final UserProfile registeredProfile){

        try {
            Calendar ahora = Calendar.getInstance();
            //inicializo sharedpreferences
            SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.my_preferences), Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedEditor = sharedPref.edit();
            // The version key is filled with the hombre integer resource, the same resource the
            // sex key below uses.
            sharedEditor.putInt(getResources().getString(R.string.version_app_key), getResources().getInteger(R.integer.hombre));
            sharedEditor.putString(getResources().getString(R.string.token_fcm), registeredProfile.getTokenFCM());
            sharedEditor.putString(getResources().getString(R.string.token_social_auth), registeredProfile.getTokenSocialauth());
            sharedEditor.putString(getResources().getString(R.string.nick), registeredProfile.getNick());
            sharedEditor.putLong(getResources().getString(R.string.tipo_perfil), registeredProfile.getTipoPerfil());
            sharedEditor.putLong(getResources().getString(R.string.sexo), getResources().getInteger(R.integer.hombre));
            sharedEditor.putLong(getResources().getString(R.string.edad_minima), registeredProfile.getEdadMenor());
            sharedEditor.putLong(getResources().getString(R.string.edad_maxima), registeredProfile.getEdadMayor());
            sharedEditor.putString(getResources().getString(R.string.region_code), regionCode);
            sharedEditor.putBoolean(getResources().getString(R.string.car_key), registeredProfile.getTieneCoche());
            sharedEditor.putBoolean(getResources().getString(R.string.home_key), registeredProfile.getTieneCasa());
            sharedEditor.putBoolean(getResources().getString(R.string.motorcycle_key), registeredProfile.getTieneMoto());
            sharedEditor.putLong(getResources().getString(R.string.baja_voluntaria), registeredProfile.getBajaVoluntaria());
            sharedEditor.putString(getResources().getString(R.string.usuario_eliminado), registeredProfile.getUsuarioEliminado());

            // Latitude and longitude are narrowed from the bean's doubles to floats here, so some
            // precision is lost.
            sharedEditor.putFloat(getResources().getString(R.string.lat_key), registeredProfile.getLatitud().floatValue());
            sharedEditor.putFloat(getResources().getString(R.string.long_key), registeredProfile.getLongitud().floatValue());
            sharedEditor.putLong(getResources().getString(R.string.lastrefreshorlike), ahora.getTimeInMillis());
            sharedEditor.apply();

            SharedPreferences sharedPrefPerfil = getSharedPreferences(getResources().getString(R.string.my_preferences_profile), Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedEditorPerfil = sharedPrefPerfil.edit();

            // valores iniciales de busquedas segun el tipo de perfil
            if ((registeredProfile.getSexo() == getResources().getInteger(R.integer.hombre)) && (registeredProfile.getTipoPerfil().intValue() == (getResources().getInteger(R.integer.perfil_gay)))) {
                sharedEditorPerfil.putLong(getResources().getString(R.string.limite_busquedas), getResources().getInteger(R.integer.limite_busquedas_diarias_premium));
                sharedEditorPerfil.putLong(getResources().getString(R.string.heart_counter), getResources().getInteger(R.integer.perfil_gay));
                sharedEditorPerfil.putLong(getResources().getString(R.string.busquedas_realizadas), 0);
                sharedEditorPerfil.putLong(getResources().getString(R.string.activity_to_show),0);
            } else if(registeredProfile.getSexo() == getResources().getInteger(R.integer.hombre) &&  registeredProfile.getTipoPerfil().intValue() == getResources().getInteger(R.integer.perfil_mixto_hombre)) {
                sharedEditorPerfil.putLong(getResources().getString(R.string.limite_busquedas), getResources().getInteger(R.integer.limite_busquedas_diarias_premium));
                sharedEditorPerfil.putLong(getResources().getString(R.string.heart_counter), getResources().getInteger(R.integer.perfil_mixto_hombre));
                sharedEditorPerfil.putLong(getResources().getString(R.string.busquedas_realizadas), 5);
                sharedEditorPerfil.putLong(getResources().getString(R.string.activity_to_show),2);
            } else if(registeredProfile.getSexo() == getResources().getInteger(R.integer.hombre) &&  registeredProfile.getTipoPerfil().intValue() == getResources().getInteger(R.integer.mujer_trans)){
                sharedEditorPerfil.putLong(getResources().getString(R.string.limite_busquedas), getResources().getInteger(R.integer.limite_busquedas_diarias_transex));
                sharedEditorPerfil.putLong(getResources().getString(R.string.heart_counter), getResources().getInteger(R.integer.mujer_trans));
                sharedEditorPerfil.putLong(getResources().getString(R.string.busquedas_realizadas), 4);
                sharedEditorPerfil.putLong(getResources().getString(R.string.activity_to_show),1);
            }
            sharedEditorPerfil.apply();


        }catch(Exception e){

            new ErrorReportTask().execute(new Pair(e.toString(), "inicializa_sharedpreferences_perfil_pareja de Activity_Registro_PAreja"));
        }
    }
}
