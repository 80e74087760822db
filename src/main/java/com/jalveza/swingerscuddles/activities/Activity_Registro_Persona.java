/*
 * Collects one person's profile and registers it. onStart runs checkLocationEnabled, which either
 * opens the location settings, asks for location permission, or caches the last fused location in
 * lastLocation. Permission and settings results come back through onRequestPermissionsResult and
 * onActivityResult, and both repeat that check. The next button validates the form, disables
 * itself and waits for the FCM token; that callback builds the profile from the views,
 * lastLocation and regionCode, stores it in the preferences and starts RegistrationTask. The task
 * inserts the profile and then records an achievement; only a successful insert leads on to
 * Activity_Primeras_fotos, and a failure re-enables the button.
 */
package com.jalveza.swingerscuddles.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.appyvet.rangebar.RangeBar;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;

import app.listeners.PersonaRangeChangeListener;
import app.listeners.RegistroRangeListener;
import app.logros.api.LogrosApi;
import app.logros.model.Logro;
import app.match.model.UserProfile;
import app.perfil.api.PerfilApi;
import app.reporting.ErrorReportTask;
import app.api.ApiServices;

import java.util.Calendar;
import java.util.UUID;

/**
 * Registro de un perfil de persona: nick, sexo, orientación, fecha de nacimiento, altura, peso,
 * raza, si tiene casa, coche o moto, y la aceptación de las condiciones de uso. Al enviar lee el
 * token de FCM y la última ubicación, guarda las preferencias, registra el perfil en el servidor y
 * abre Activity_Primeras_fotos, como Activity_Registro_Pareja hace para una pareja.
 */
public class Activity_Registro_Persona extends AppCompatActivity {

    /**
     * Resolved from the submitted coordinates when the user submits, and empty until then. Both
     * setPais and the region_code preference copy it, so it must be set before
     * collectRegistrationInfo and saveProfilePreferences run.
     */
    public String regionCode = "";
    // Código de país del dispositivo: decide las unidades de altura y peso
    public String country = "";
    /**
     * Set to the same value as country in onCreate.
     */
    public String measurementSystem = "";
    /**
     * Written asynchronously by the success callback in requestLastLocation and read by
     * buildLastKnownLocation. It stays null until a fix arrives, and a last-location request can
     * itself succeed with null.
     */
    public Location lastLocation;
    /**
     * Created in onCreate, and only when the network check there passes.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public TextView heightLabel, weightLabel, termsLink;
    public RangeBar heightRangeBar, weightRangeBar;
    public EditText nameInput, bioInput;
    public RadioGroup sexGroup;
    public DatePicker birthDatePicker;
    public Spinner raceSpinner, orientationSpinner;
    public CheckBox homeCheckBox, carCheckBox, motorcycleCheckBox, acceptTermsCheckBox;
    public Button nextButton;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the slide animation used for this activity's entrance.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);

        try {
            // Without network the layout is never inflated and none of the views or listeners
            // below are set up; only the no-connection screen is opened on top of this one.
            if (IronSource.isNetworkConnected((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))) {
                setContentView(R.layout.activity_registro_persona);
                // Must follow setContentView, because every lookup is made against the inflated
                // layout.
                bindViews();
                country = IronSource.getCountryCode(Activity_Registro_Persona.this);
                measurementSystem = country;
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

                // Solo mayores de edad
                Calendar adulto = Calendar.getInstance();
                // Moves today back by the configured minimum age in years, so the newest
                // selectable birth date is exactly that many years ago; a date one day later
                // cannot be picked.
                adulto.add(Calendar.YEAR, -getResources().getInteger(R.integer.edadminima));
                birthDatePicker.setMaxDate(adulto.getTimeInMillis());

                // The height and weight bars get different listener types, and both listeners
                // receive this activity.
                heightRangeBar.setOnRangeBarChangeListener(new PersonaRangeChangeListener(this));
                weightRangeBar.setOnRangeBarChangeListener(new RegistroRangeListener(this));
                // Places each bar's pin at its configured starting value; collectRegistrationInfo
                // later reads the right pin value of each bar.
                heightRangeBar.setSeekPinByValue(getResources().getInteger(R.integer.altura_inicial));
                weightRangeBar.setSeekPinByValue(getResources().getInteger(R.integer.peso_inicial));

                termsLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Activity_Registro_Persona.this, Activity_Condiciones_Uso.class));
                    }
                });

                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checks run in order and stop at the first failure: no network, empty
                        // nick, no sex chosen (-1 is the RadioGroup id for no selection), then
                        // terms not accepted. Only one message appears per tap, and connectivity
                        // is checked again here because it may have dropped since onCreate.
                        if (!IronSource.isNetworkConnected((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))) {
                            startActivity(new Intent(Activity_Registro_Persona.this, Activity_Sin_Conexion.class));
                        } else if (nameInput.getText().toString().isEmpty()) {
                            Toast.makeText(Activity_Registro_Persona.this, R.string.debe_completar_el_nombre, Toast.LENGTH_LONG).show();
                        } else if (sexGroup.getCheckedRadioButtonId() == -1) {
                            Toast.makeText(Activity_Registro_Persona.this, R.string.debe_indicar_sexo, Toast.LENGTH_LONG).show();
                        } else if (!acceptTermsCheckBox.isChecked()) {
                            Toast.makeText(Activity_Registro_Persona.this, R.string.error_check_condiciones_uso, Toast.LENGTH_LONG).show();
                        } else {
                            // Disabled so repeated taps cannot start a second registration while
                            // the token request and the task are running. The token-failure path
                            // and a failed insert are the only places that enable it again, and on
                            // success the activity finishes.
                            nextButton.setEnabled(false);
                            // The social-auth token must arrive as an extra of the intent that
                            // opened this screen, under the key given by the token_social_auth
                            // string.
                            final String token_social_auth = getIntent().getExtras().getString(getResources().getString(R.string.token_social_auth));

                            FirebaseInstanceId.getInstance().getInstanceId().a(Activity_Registro_Persona.this, new OnSuccessListener() {
                                @Override
                                public void onSuccess(Object o) {
                                    String token_fcm = ((InstanceIdResult) o).getToken();
                                    // If no fix has arrived yet this is the 0.0, 0.0 location, and
                                    // regionCode is then derived from those coordinates.
                                    Location ubicacion = buildLastKnownLocation();
                                    // Must run before collectRegistrationInfo and
                                    // saveProfilePreferences, because both copy regionCode.
                                    regionCode = IronSource.detectCountryCode(getApplicationContext(), ubicacion.getLatitude(), ubicacion.getLongitude());

                                    UserProfile profileBean = collectRegistrationInfo(token_social_auth, ubicacion);
                                    // collectRegistrationInfo does not set the FCM token, so it is
                                    // added here, before saveProfilePreferences stores it.
                                    profileBean.setTokenFCM(token_fcm);
                                    saveProfilePreferences(profileBean);
                                    // Stores the device country read in onCreate, not the
                                    // location-derived regionCode.
                                    IronSource.saveCountryCode(getApplicationContext(), country);
                                    IronSource.initDefaultSettings(getApplicationContext());
                                    // The server calls run in the AsyncTask's background thread,
                                    // off this callback.
                                    new RegistrationTask().execute(profileBean);
                                }
                            }).addOnFailureListener(Activity_Registro_Persona.this, new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // A failed token request only re-enables the button, with no
                                    // message, so the user can simply tap again.
                                    nextButton.setEnabled(true);
                                }
                            });
                        }
                    }
                });
            } else {
                startActivity(new Intent(Activity_Registro_Persona.this, Activity_Sin_Conexion.class));
            }
        } catch (Exception e) {
            // Any exception during setup is only reported, and the screen keeps whatever was set
            // up before it.
            new ErrorReportTask().execute(new Pair(e.toString(), "onCreate de registro_persona"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inicio, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, whatever its id, goes to IronSource.openLegalPage and is reported as
        // handled.
        IronSource.openLegalPage(menuItem.getItemId(), Activity_Registro_Persona.this);
        return true;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity as the default back action. The start screen is then opened
        // with CLEAR_TOP, which removes the activities stacked above an existing instance of it.
        super.onBackPressed();
        Intent intent = new Intent(Activity_Registro_Persona.this, Activity_Inicio.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the location settings screen that
        // checkLocationEnabled opened checks the providers again and fetches the location.
        checkLocationEnabled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1, a RESULT_OK result fetches the last location directly; any other
        // result only repeats the reminder to turn location on.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                requestLastLocation();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_encrender_gps), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 2 is the one requestLastLocation uses. grantResults follows that request's array
        // order, coarse at index 0 and fine at index 1, and either grant counts as success. When
        // both are refused, the user goes back to the start screen and this activity closes.
        if (requestCode == 2) {
            if (((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) || ((grantResults.length > 1) && (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                checkLocationEnabled();
            } else {
                Intent intent = new Intent(Activity_Registro_Persona.this, Activity_Inicio.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Binds every view the form reads; all ids belong to activity_registro_persona.
     */
    public final void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress_reg_persona);
        nameInput = (EditText) findViewById(R.id.registro_persona_nombre);
        sexGroup = (RadioGroup) findViewById(R.id.registro_persona_sexo);
        birthDatePicker = (DatePicker) findViewById(R.id.registro_persona_fecha_nacimiento);
        heightRangeBar = (RangeBar) findViewById(R.id.registro_persona_rangebar_altura);
        heightLabel = (TextView) findViewById(R.id.registro_persona_altura);
        weightRangeBar = (RangeBar) findViewById(R.id.registro_persona_rangebar_peso);
        weightLabel = (TextView) findViewById(R.id.registro_persona_peso);
        raceSpinner = (Spinner) findViewById(R.id.registro_persona_raza);
        orientationSpinner = (Spinner) findViewById(R.id.registro_persona_orientacion);
        homeCheckBox = (CheckBox) findViewById(R.id.registro_persona_casa);
        carCheckBox = (CheckBox) findViewById(R.id.registro_persona_coche);
        motorcycleCheckBox = (CheckBox) findViewById(R.id.registro_persona_moto);
        bioInput = (EditText) findViewById(R.id.registro_persona_bio);
        acceptTermsCheckBox = (CheckBox) findViewById(R.id.registro_persona_acepto);
        termsLink = (TextView) findViewById(R.id.registro_persona_condiciones);
        nextButton = (Button) findViewById(R.id.ir_registro_persona2);
    }

    public final void checkLocationEnabled() {
        try {
            LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // The user is sent to the system location settings only when both the GPS and the
            // network providers are off; with either one on, the location is requested.
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_encrender_gps), Toast.LENGTH_LONG).show();
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else {
                requestLastLocation();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair(e.toString(), "check_location_enabled de registro_persona"));
        }
    }

    public final void requestLastLocation() {
        try {
            // Only the fine permission is checked, but both coarse and fine are requested, under
            // request code 2, which onRequestPermissionsResult handles.
            if (ContextCompat.checkSelfPermission(Activity_Registro_Persona.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Activity_Registro_Persona.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            } else {
                // The cached last location lands in lastLocation later, so it may still be missing
                // when the user submits.
                fusedLocationClient.getLastLocation().a(this, new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        lastLocation = (Location) o;
                    }
                });
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair(e.toString(), "getLastLocation de registro_persona"));
        }
    }

    /**
     * La última ubicación conocida, o 0.0, 0.0 si aún no hay ninguna.
     */
    public final Location buildLastKnownLocation() {
        // A new object with an empty provider name, so the result never shares an instance with
        // lastLocation; without a fix its coordinates keep their default of 0.0.
        Location lastLocationBean = new Location("");
        if (lastLocation != null) {
            lastLocationBean.setLatitude(lastLocation.getLatitude());
            lastLocationBean.setLongitude(lastLocation.getLongitude());
        }
        return lastLocationBean;
    }

    /**
     * El perfil que se envía al registrar; altura en cm y peso en kg, como los dan las barras.
     */
    public final UserProfile collectRegistrationInfo(String token_social_auth, Location ubicacion) {
        UserProfile myRegistrationInfo = new UserProfile();
        try {
            Calendar nacimiento = Calendar.getInstance();
            // DatePicker months are 0-based like Calendar's, so they pass straight through. The
            // time of day is left as the current one, so the stored millis carry the current clock
            // time on the chosen date.
            nacimiento.set(birthDatePicker.getYear(), birthDatePicker.getMonth(), birthDatePicker.getDayOfMonth());
            // Picks which integer resource to read. Any checked button other than
            // registro_persona_mujer counts as hombre, and some button is always checked because
            // the click handler rejected -1.
            int sexo = sexGroup.getCheckedRadioButtonId() == R.id.registro_persona_mujer ? R.integer.mujer : R.integer.hombre;

            myRegistrationInfo.setTokenSocialauth(token_social_auth);
            myRegistrationInfo.setNick(nameInput.getText().toString());
            // Resolves the chosen resource id to its configured integer value.
            myRegistrationInfo.setSexo(Long.valueOf(getResources().getInteger(sexo)));
            myRegistrationInfo.setTipoPerfil(Long.valueOf(getResources().getInteger(R.integer.persona)));
            // the orientation spinner lists the values from 1 (array_orientacion_persona)
            myRegistrationInfo.setOrientacion(Long.valueOf(orientationSpinner.getSelectedItemPosition() + 1));
            myRegistrationInfo.setFechaNacimiento(nacimiento.getTimeInMillis());
            // Long.valueOf parses each bar's right-pin value as a whole number.
            myRegistrationInfo.setAltura(Long.valueOf(heightRangeBar.getRightPinValue()));
            myRegistrationInfo.setPeso(Long.valueOf(weightRangeBar.getRightPinValue()));
            // Unlike orientation, race is stored as the raw 0-based spinner position.
            myRegistrationInfo.setRaza(Long.valueOf(raceSpinner.getSelectedItemPosition()));
            myRegistrationInfo.setLatitud(ubicacion.getLatitude());
            myRegistrationInfo.setLongitud(ubicacion.getLongitude());
            myRegistrationInfo.setTieneCasa(homeCheckBox.isChecked());
            myRegistrationInfo.setTieneCoche(carCheckBox.isChecked());
            myRegistrationInfo.setTieneMoto(motorcycleCheckBox.isChecked());
            myRegistrationInfo.setPais(regionCode);
            myRegistrationInfo.setQuieroDejarClaroQue(bioInput.getText().toString());
            myRegistrationInfo.setBajaVoluntaria(Long.valueOf(0));
            // A new random UUID on every call, so each registration attempt sends a different
            // device id.
            myRegistrationInfo.setDeviceID(UUID.randomUUID().toString());
            myRegistrationInfo.setApp(IronSource.getAppIdForPackage(getApplicationContext().getPackageName()));
        } catch (Exception e) {
            // On any exception the error is reported and the profile comes back holding only the
            // fields set before the failure; the caller still sends it.
            new ErrorReportTask().execute(new Pair(e.toString(), "recopila_info de registro_persona"));
        }
        return myRegistrationInfo;
    }

    /**
     * Guarda en las preferencias del usuario lo que el inicio de sesión guarda para una persona.
     */
    public final void saveProfilePreferences(UserProfile registeredProfile) {
        try {
            // Every key comes from a string resource. The single apply at the end writes them all
            // together and saves to disk asynchronously.
            SharedPreferences.Editor sharedEditor = getSharedPreferences(getResources().getString(R.string.my_preferences), Context.MODE_PRIVATE).edit();
            sharedEditor.putString(getResources().getString(R.string.token_fcm), registeredProfile.getTokenFCM());
            sharedEditor.putString(getResources().getString(R.string.token_social_auth), registeredProfile.getTokenSocialauth());
            sharedEditor.putString(getResources().getString(R.string.nick), registeredProfile.getNick());
            // tipo_perfil is written with putInt while the other numbers use putLong. Readers must
            // use the matching getter, because SharedPreferences throws ClassCastException on a
            // type mismatch.
            sharedEditor.putInt(getResources().getString(R.string.tipo_perfil), getResources().getInteger(R.integer.persona));
            sharedEditor.putLong(getResources().getString(R.string.sexo), registeredProfile.getSexo());
            sharedEditor.putLong(getResources().getString(R.string.orientacion), registeredProfile.getOrientacion());
            sharedEditor.putLong(getResources().getString(R.string.fecha_nacimiento), registeredProfile.getFechaNacimiento());
            sharedEditor.putLong(getResources().getString(R.string.altura), registeredProfile.getAltura());
            sharedEditor.putLong(getResources().getString(R.string.peso), registeredProfile.getPeso());
            sharedEditor.putLong(getResources().getString(R.string.raza), registeredProfile.getRaza());
            sharedEditor.putBoolean(getResources().getString(R.string.home_key), registeredProfile.getTieneCasa());
            sharedEditor.putBoolean(getResources().getString(R.string.car_key), registeredProfile.getTieneCoche());
            sharedEditor.putBoolean(getResources().getString(R.string.motorcycle_key), registeredProfile.getTieneMoto());
            sharedEditor.putString(getResources().getString(R.string.region_code), regionCode);
            // Latitude and longitude are narrowed from Double to float, keeping only about seven
            // significant digits.
            sharedEditor.putFloat(getResources().getString(R.string.lat_key), registeredProfile.getLatitud().floatValue());
            sharedEditor.putFloat(getResources().getString(R.string.long_key), registeredProfile.getLongitud().floatValue());
            // Records the moment of registration as the last refresh-or-like time.
            sharedEditor.putLong(getResources().getString(R.string.lastrefreshorlike), Calendar.getInstance().getTimeInMillis());
            sharedEditor.apply();
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair(e.toString(), "inicializa_sharedpreferences_perfil_persona de Activity_Registro_Persona"));
        }
    }

    ////////////////////////////////////////////////////////
    //TAREA ASÍNCRONA QUE SE ENCARGA DE REGISTRAR la persona
    ////////////////////////////////////////////////////////

    public class RegistrationTask extends AsyncTask<UserProfile, Void, Void> {

        /**
         * Becomes true only after insertarPersona returns without throwing. onPostExecute reads it
         * on the main thread to choose between moving on and re-enabling the button.
         */
        public boolean registrado = false;

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before doInBackground starts; onPostExecute hides it again
            // whatever the outcome.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(UserProfile... params) {
            try {
                PerfilApi registrationApi = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://backend.example/_ah/api/").build();
                LogrosApi logrosApi = new LogrosApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://backend.example/_ah/api/").build();

                // The insert comes first and sets the flag. If the achievement call after it
                // fails, the exception is reported but the registration still counts as done.
                registrationApi.insertarPersona(params[0]).execute();
                registrado = true;
                Logro bean_logro = new Logro();
                bean_logro.setTokenSocialAuth(params[0].getTokenSocialauth());
                // The achievement's reason and its number of stars both come from integer
                // resources.
                bean_logro.setMotivo(Long.valueOf(getResources().getInteger(R.integer.perfil_completo)));
                bean_logro.setEstrellasLogradas(Long.valueOf(getResources().getInteger(R.integer.perfil_completo_estrellas)));
                logrosApi.setLogro(bean_logro).execute();
            } catch (Exception e) {
                // Failures are reported and never rethrown; the outcome reaches onPostExecute only
                // through registrado.
                new ErrorReportTask().execute(new Pair(e.toString(), "registro de Activity_Registro_Persona"));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressBar.setVisibility(View.INVISIBLE);
            if (!registrado) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.aviso_error_generico), Toast.LENGTH_LONG).show();
                nextButton.setEnabled(true);
                return;
            }
            Intent intent = new Intent(Activity_Registro_Persona.this, Activity_Primeras_fotos.class);
            // Together with finish, this keeps the registration screen out of the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
