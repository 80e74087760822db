/*
 * Lets a user who already has a stored account code sign in again with the provider recorded in
 * preferences, then confirm and delete the account. onCreate checks the network and the stored
 * code, then binds the views, sets up ads, Google sign-in, the Facebook callback and the email
 * button. A successful Google or email sign-in stores a credential and the current user, then
 * opens the confirmation dialog. Its positive button starts DeleteAccountTask, which removes
 * cached thumbnails and calls five backend APIs in the background. On success it clears four local
 * preference files and finishes. The tasks and callbacks share the progress bar, preferences,
 * credential and currentUser fields.
 */
package com.jalveza.swingerscuddles.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiServices;

import android.support.v7.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.internal.zzl;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;

import app.chat.ChatApi;
import app.denuncia.DenunciaApi;
import app.logros.api.LogrosApi;
import app.perfil.api.PerfilApi;
import app.relaciones.RelacionesApi;
import app.listeners.UninstallClickListener;
import app.listeners.UninstallFacebookCallback;
import app.listeners.UninstallSignOutListener;
import app.reporting.ErrorReportTask;

import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.facebook.CallbackManager;

import java.io.File;

/**
 * Implements the connection-failure listener because setupGoogleSignIn passes this activity to
 * enableAutoManage, so Google API client failures arrive in onConnectionFailed.
 */
public class Activity_Uninstall extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Used only as the log tag for the interstitial callbacks.
     */
    private static final String TAG = "Appodeal";
    /**
     * Request code for the Google sign-in intent; onActivityResult runs the Google branch only for
     * this value.
     */
    private static final int RC_SIGN_IN = 3;

    /**
     * Set in setupViews and set again after each successful sign-in; doInBackground uses it only
     * when credential is non-null.
     */
    public FirebaseUser currentUser;
    /**
     * Managed by this instance. setupGoogleSignIn builds it only while it is null, so it is
     * built at most once per instance.
     */
    public GoogleApiClient googleApiClient;
    /**
     * Null until a sign-in path stores one: the Google path builds it from the ID token, the email
     * path from the typed email and password. DeleteAccountTask skips its credential step while
     * this is null.
     */
    public AuthCredential credential = null;
    /**
     * Configuration preferences holding the account code, provider and remove-ads flag; assigned
     * in onCreate only when the network check passes.
     */
    public SharedPreferences preferences;

    /**
     * The view fields below are assigned by setupViews with findViewById, so they stay null until
     * it runs after setContentView.
     */
    public ProgressBar progressBar;
    public TextView titleView;
    public LoginButton facebookLoginButton;
    public SignInButton googleSignInButton;
    public Button emailSignInButton;
    public EditText emailField, passwordField;
    /**
     * Created in onCreate; stays null if creation throws, which is why onActivityResult checks it
     * before forwarding results.
     */
    public CallbackManager facebookCallbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate so the slide animation applies to this
        // activity's entry.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);
        try {
            // With no connection the activity redirects to Activity_Sin_Conexion and finishes,
            // leaving preferences, views and sign-in setup unassigned.
            if (IronSource.isNetworkConnected((ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE))) {
                try {
                    // A failure here is reported and swallowed, so the activity keeps loading with
                    // a null callback manager.
                    facebookCallbackManager = ApiServices.createFacebookCallback();
                } catch (Exception e) {
                    new ErrorReportTask().execute(
                            new Pair<String, String>(e.toString(), "configura_facebook_login"));
                }
                preferences = getSharedPreferences(getResources().
                                getString(R.string.nombre_base_datos_configuracion),
                        MODE_PRIVATE);
                // An empty code means no registered account. For example, a missing key returns
                // the default "", isEmpty is true, and the activity finishes without ever
                // inflating a layout.
                if (preferences.getString(getResources().
                        getString(R.string.key_codigo), "").isEmpty()) {
                    exitActivity();
                } else {
                    // setContentView must precede setupViews, and setupViews must precede the
                    // steps below, because they all use the view fields it assigns.
                    setContentView(R.layout.content_uninstall);
                    setupViews();
                    initAppodeal();
                    try {
                        // The banner is shown unless the remove-ads flag is true; a missing flag
                        // defaults to false, so the banner shows.
                        if (!preferences.getBoolean(getString(R.string.remove_ads),
                                false)) {
                            Appodeal.show(this, Appodeal.BANNER_TOP);
                        }
                    } catch (Exception e) {
                        new ErrorReportTask().execute(
                                new Pair<String, String>(e.toString(), "setup_banner de Activity_Ayuda"));
                    }
                    showInterstitialAd();
                    // Runs after setupViews because it attaches its click listener to
                    // googleSignInButton.
                    setupGoogleSignIn();
                    AppEventsLogger.activateApp(getApplication());

                    // Requests email and public profile access before registering the callback
                    // that receives the login result.
                    facebookLoginButton.setReadPermissions("email", "public_profile");
                    facebookLoginButton.registerCallback(facebookCallbackManager,
                            new UninstallFacebookCallback(Activity_Uninstall.this));

                    try {
                        // The email button's behaviour lives in UninstallClickListener, which
                        // receives this activity.
                        emailSignInButton.setOnClickListener(
                                new UninstallClickListener(Activity_Uninstall.this));
                    } catch (Exception e) {
                        new ErrorReportTask().execute(
                                new Pair<String, String>(e.toString(),
                                        "setup_signin_with_email_y_password de uninstall"));
                    }
                    setTypefaces();
                }
            } else {
                Intent dialogo = new Intent(Activity_Uninstall.this, Activity_Sin_Conexion.class);
                dialogo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dialogo);
                finish();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(), "onCreate de Uninstall"));
        }
    }


    /**
     * Binds the views and hides sign-in options that do not match the stored provider, so the user
     * signs in again the same way. The match is a lower-cased substring test in the order
     * facebook, google, twitter, password, and the first hit wins. For example, "Google.com"
     * becomes "google.com", contains "google", and hides the Facebook and email controls. Twitter
     * hides every option; an empty or unknown provider hides nothing.
     */
    public final void setupViews() {
        try {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            currentUser = auth.getCurrentUser();

            String provider = preferences.getString(getString(R.string.key_provider), "");

            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            titleView = (TextView) findViewById(R.id.first_sign_in_pass);
            facebookLoginButton = (LoginButton) findViewById(R.id.button_facebook_login);
            googleSignInButton = (SignInButton) findViewById(R.id.button_google_signin);
            emailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
            emailField = (EditText) findViewById(R.id.field_email);
            passwordField = (EditText) findViewById(R.id.field_password);


            if (provider.toLowerCase().contains("facebook")) {
                googleSignInButton.setVisibility(View.INVISIBLE);
                emailSignInButton.setVisibility(View.INVISIBLE);
                emailField.setVisibility(View.INVISIBLE);
                passwordField.setVisibility(View.INVISIBLE);
            } else if (provider.toLowerCase().contains("google")) {
                facebookLoginButton.setVisibility(View.INVISIBLE);
                emailSignInButton.setVisibility(View.INVISIBLE);
                emailField.setVisibility(View.INVISIBLE);
                passwordField.setVisibility(View.INVISIBLE);
            } else if (provider.toLowerCase().contains("twitter")) {
                facebookLoginButton.setVisibility(View.INVISIBLE);
                googleSignInButton.setVisibility(View.INVISIBLE);
                emailSignInButton.setVisibility(View.INVISIBLE);
                emailField.setVisibility(View.INVISIBLE);
                passwordField.setVisibility(View.INVISIBLE);
            } else if (provider.toLowerCase().contains("password")) {
                facebookLoginButton.setVisibility(View.INVISIBLE);
                googleSignInButton.setVisibility(View.INVISIBLE);
                // When a user is already signed in, the email field is prefilled from it.
                // Otherwise currentUser is fetched again and the field stays empty.
                if (currentUser != null) {
                    emailField.setText(((zzl) currentUser).b.getEmail());
                } else {
                    currentUser = FirebaseAuth.getInstance().getCurrentUser();
                }
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(), "setup_views de uninstall"));
        }
    }

    /**
     * Opens the same configuration file as the preferences field to read the test-ads flag, which
     * defaults to false, and initializes only the banner ad type with it.
     */
    public final void initAppodeal() {
        try {
            boolean testingAds = getSharedPreferences(getResources().
                            getString(R.string.nombre_base_datos_configuracion), MODE_PRIVATE)
                    .getBoolean(getString(R.string.key_anuncios_test), false);
            String appKey = getResources().getString(R.string.appodeal_app_key);
            Appodeal.initialize(this, appKey, Appodeal.BANNER,
                    testingAds);
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(), "inicializa_anuncios de Activity_Ayuda"));
        }
    }

    /**
     * Reads the view counter from the separate ad preferences file but the remove-ads flag from
     * the configuration file. An interstitial is shown only when the counter is a multiple of 4
     * (0, 4, 8…). The counter is incremented and saved only inside that branch: a stored 0 shows
     * the ad and stores 1.
     */
    public final void showInterstitialAd() {
        try {
            SharedPreferences prefAds =
                    getSharedPreferences(getResources().getString(R.string.nombre_base_datos_anuncios_configuracion),
                            MODE_PRIVATE);
            if (!preferences.getBoolean(getResources().
                    getString(R.string.remove_ads), false)) {
                int visto_el_anuncio =
                        prefAds.getInt("veces_visto_el_anuncio", 0);
                if ((visto_el_anuncio % 4) == 0) {
                    // These callbacks only log each interstitial event; none changes state.
                    Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                        @Override
                        public void onInterstitialLoaded(boolean isPrecache) {
                            Log.d(TAG, "onInterstitialLoaded");
                        }

                        @Override
                        public void onInterstitialFailedToLoad() {
                            Log.d(TAG, "onInterstitialFailedToLoad");
                        }

                        @Override
                        public void onInterstitialShown() {
                            Log.d(TAG, "onInterstitialShown");
                        }

                        @Override
                        public void onInterstitialClicked() {
                            Log.d(TAG, "onInterstitialClicked");
                        }

                        @Override
                        public void onInterstitialClosed() {
                            Log.d(TAG, "onInterstitialClosed");
                        }

                        @Override
                        public void onInterstitialExpired() {
                            Log.d(TAG, "onInterstitialExpired");
                        }
                    });
                    Appodeal.show(Activity_Uninstall.this,
                            Appodeal.INTERSTITIAL);
                    visto_el_anuncio++;
                    SharedPreferences.Editor editorAds = prefAds.edit();
                    editorAds.putInt("veces_visto_el_anuncio",
                            visto_el_anuncio);
                    // apply writes the new count asynchronously, so a failure to persist is not
                    // reported here.
                    editorAds.apply();
                }
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(), "lanza_interstitial de Activity_principal"));
        }
    }

    public final boolean validateSignInForm(String email, String password) {
        boolean valid = false;
        try {
            boolean emailValid;
            if (!TextUtils.isEmpty(email) &&
                    Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailValid = true;
            } else {
                emailField.setError("Required.");
                Toast.makeText(getApplicationContext(),
                        getString(R.string.error_invalid_email), Toast.LENGTH_LONG).show();
                emailValid = false;
            }
            if (TextUtils.isEmpty(password)) {
                passwordField.setError("Required.");
            } else {
                valid = emailValid;
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(), "validate_SignIn_Form"));
        }
        return valid;
    }

    /**
     * Loads two Roboto fonts from assets and applies them to the title and email controls only;
     * the Facebook and Google buttons keep their own fonts. A missing asset throws, is reported,
     * and leaves the default typefaces.
     */
    public final void setTypefaces() {
        try {
            Typeface type_regular_roboto = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-Regular.ttf");
            Typeface type_light_roboto = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-Light.ttf");
            titleView.setTypeface(type_regular_roboto);
            emailField.setTypeface(type_light_roboto);
            passwordField.setTypeface(type_light_roboto);
            emailSignInButton.setTypeface(type_light_roboto);
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(), "setTypeFace_TextViews de uninstall"));
        }
    }

    /**
     * The ID token is requested with the web client id because onActivityResult builds the
     * Firebase credential from acct.getIdToken(). enableAutoManage ties the client's lifecycle to
     * this activity and routes failures to onConnectionFailed. The click listener is attached on
     * every call, even when the client already exists.
     */
    public final void setupGoogleSignIn(){
        try {
            if (googleApiClient == null) {
                GoogleSignInOptions options = new GoogleSignInOptions.
                        Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();
                googleApiClient = new GoogleApiClient.Builder(Activity_Uninstall.this)
                        .enableAutoManage(Activity_Uninstall.this, 200, Activity_Uninstall.this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                        .build();
            }

            googleSignInButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent signIn = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                    startActivityForResult(signIn, RC_SIGN_IN);
                }
            });
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(), "setup_google_sign_in"));
        }
    }

    /**
     * Signs in with the credential field, which must already be set; onActivityResult sets it
     * before calling. The progress bar stays visible until the completion callback runs. Success
     * leads to the dialog, and failure shows the exception message in a toast.
     */
    public final void signInWithFirebase() {
        try {
            FirebaseApp.initializeApp(this);
            FirebaseAuth auth = FirebaseAuth.getInstance();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.invalidate();

            auth.signInWithCredential(credential)
                    .a(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            progressBar.setVisibility(View.INVISIBLE);
                            progressBar.invalidate();
                            if (task.isSuccessful()) {
                                // the user signed in again is the one DeleteAccountTask deletes
                                currentUser = auth.getCurrentUser();
                                showUninstallDialog();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error: " + task.getException().
                                        getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(), "signin_with_firebaseAuth de uninstall"));
        }
    }

    /**
     * After a successful sign-in, it builds an email credential from the same email and password.
     * It stores that credential before opening the dialog, so DeleteAccountTask's credential step
     * runs for this path as well. On failure it toasts the exception message and no dialog
     * appears.
     */
    public final void signInWithEmailAndPassword(final String email, final String password) {
        try {
            FirebaseApp.initializeApp(this);

            FirebaseAuth auth = FirebaseAuth.getInstance();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.invalidate();

            auth.signInWithEmailAndPassword(email, password)
                    .a(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            progressBar.setVisibility(View.INVISIBLE);
                            progressBar.invalidate();
                            if (task.isSuccessful()) {
                                currentUser = auth.getCurrentUser();
                                credential = ApiServices.createEmailCredential(email, password);
                                showUninstallDialog();
                            } else {
                                Toast.makeText(getApplicationContext(), task.getException().
                                        getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(),
                            "signIn_with_email_y_password de uninstall"));
        }
    }

    /**
     * Re-checks the stored code on every resume, so a code cleared while the activity was in the
     * background closes it on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        Appodeal.onResume(this, Appodeal.INTERSTITIAL | Appodeal.BANNER);
        if (preferences.getString(getResources().getString(R.string.key_codigo), "").isEmpty()) {
            exitActivity();
        }
    }

    /**
     * After the default back handling, Activity_Configuracion is started explicitly with
     * CLEAR_TOP, and this activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent configuracion = new Intent(Activity_Uninstall.this, Activity_Configuracion.class);
        configuracion.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(configuracion);
        finish();
    }

    /**
     * Wraps finish so that onCreate and onResume can close the activity with any exception
     * reported instead of thrown.
     */
    public final void exitActivity() {
        try {
            finish();
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(), "salir de activity-uninstall"));
        }
    }

    /**
     * Builds a confirmation dialog that cannot be cancelled by back or an outside tap, so the user
     * must pick one of the two buttons. The negative button only dismisses it, leaving the
     * activity open for another attempt.
     */
    public final void showUninstallDialog() {
        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(Activity_Uninstall.this);
            builder.theme(Theme.LIGHT);
            builder.title(builder.getContext().getText(R.string.message_uninstall));
            builder.content(getResources().getString(R.string.aviso_uninstall));
            builder.typeface("Roboto-Bold.ttf", "Roboto-Regular.ttf");
            builder.positiveText(R.string.aviso_positive_text_uninstall);
            builder.negativeText(R.string.aviso_negative_text_uninstall);
            MaterialDialog.SingleButtonCallback onPositive = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // A new task is created on each positive click because an AsyncTask instance
                    // can be executed only once. The code defaults to "_" if the key has been
                    // removed.
                    DeleteAccountTask deleteTask = new DeleteAccountTask();
                    deleteTask.execute(preferences.getString(getResources().
                            getString(R.string.key_codigo), "_"));
                }
            };
            builder.onPositive(onPositive);
            MaterialDialog.SingleButtonCallback onNegative = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            };
            builder.onNegative(onNegative);
            builder.cancelable(false);
            builder.show();
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<String, String>(e.toString(), "uninstall"));
        }
    }


    /**
     * Runs the deletion in the background. onPostExecute then clears the local preferences and
     * closes the activity, unless a delete call failed.
     */
    public class DeleteAccountTask extends AsyncTask<String, Void, Void> {

        /**
         * The enclosing activity, held as a field of the task.
         */
        public final Activity_Uninstall activity = Activity_Uninstall.this;

        /**
         * The five API clients are rebuilt on every run inside doInBackground with the shared
         * transport and a JSON factory.
         */
        public PerfilApi userApi;
        public ChatApi chatApi;
        public RelacionesApi relacionesApi;
        public LogrosApi logrosApi;
        public DenunciaApi denunciaApi;
        /**
         * Set by any exception in doInBackground and read in onPostExecute; AsyncTask makes
         * background writes visible to onPostExecute.
         */
        public boolean failed;


        public DeleteAccountTask() {
        }

        /**
         * Shows the progress bar on the UI thread before the background work starts.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.invalidate();
        }

        /**
         * Uses only codigo[0] as the account code. It first deletes cached thumbnails for indices
         * 0 to numeros_fotos − 1, then calls the backends one after another, since each execute()
         * blocks. The account itself is deleted last.
         */
        @Override
        public Void doInBackground(String... codigo) {
            try {
                if (getApplicationContext() != null) {
                    String code = codigo[0];
                    for (int i = 0; i < getResources().
                            getInteger(R.integer.numeros_fotos); i++) {
                        deleteCachedFile(code, i);
                    }

                    userApi =
                            new PerfilApi.Builder(ApiServices.getTransport(),
                                    new AndroidJsonFactory
                                            (), null)
                                    .setRootUrl("https://backend.example/_ah/api/")
                                    .build();

                    chatApi =
                            new ChatApi.Builder(ApiServices.getTransport(),
                                    new AndroidJsonFactory
                                            (), null)
                                    .setRootUrl("https://backend.example/_ah/api/")
                                    .build();

                    relacionesApi =
                            new RelacionesApi.Builder(ApiServices.getTransport(),
                                    new AndroidJsonFactory
                                            (), null)
                                    .setRootUrl("https://backend.example/_ah/api/")
                                    .build();

                    logrosApi =
                            new LogrosApi.Builder(ApiServices.getTransport(),
                                    new AndroidJsonFactory
                                            (), null)
                                    .setRootUrl("https://backend.example/_ah/api/")
                                    .build();

                    denunciaApi =
                            new DenunciaApi.Builder(ApiServices.getTransport(),
                                    new AndroidJsonFactory
                                            (), null)
                                    .setRootUrl("https://backend.example/_ah/api/")
                                    .build();

                    // Any exception stops the remaining calls and sets failed, and earlier
                    // deletions are not undone. For example, if eliminarAmistades throws, the
                    // conversations are already gone, while the achievements, reports and account
                    // are left in place.
                    chatApi.borrarTodasConversaciones(code).execute();
                    relacionesApi.eliminarAmistades(code).execute();
                    logrosApi.borrarLogros(code).execute();
                    denunciaApi.deleteReport(code).execute();
                    userApi.borrarCuenta(code).execute();

                    // Runs only when a sign-in path stored a credential. The Google and email
                    // callbacks set currentUser before the dialog opens, and the task itself is
                    // passed to UninstallSignOutListener.
                    if (credential != null) {
                        currentUser.b(credential)
                                .a(new UninstallSignOutListener(this));
                    }
                }
            } catch (Exception e) {
                failed = true;
            }
            return null;
        }

        /**
         * Resolves the thumbnail name from the code and image index inside the app's external
         * Pictures folder and skips files that do not exist. A failed delete shows a toast via
         * runOnUiThread, because this runs on the background thread. Every exception is swallowed
         * here, so a file problem never sets failed.
         */
        public final void deleteCachedFile(String userCode, int posicion_imagen) {
            try {
                String nombre_imagen = IronSource.getThumbFileName(userCode, posicion_imagen);
                File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File fichero;
                fichero = new File(folder, nombre_imagen);
                if (fichero.exists()) {
                    if (!fichero.delete()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.aviso_borrar_fichero), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * On failure it hides the progress bar, shows a generic error and returns, leaving every
         * preference intact. On success it clears the local data, confirms with a toast and
         * finishes the activity.
         */
        @Override
        public void onPostExecute(Void result) {
            try {
                if (getApplicationContext() != null) {
                    super.onPostExecute(result);
                    if (failed) {
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.aviso_error_generico),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    clearSharedPreferences();
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.aviso_uninstall_ok),
                            Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.INVISIBLE);
                    progressBar.invalidate();
                    finish();
                }
            } catch (Exception e) {
                new ErrorReportTask().execute(
                        new Pair<String, String>(e.toString(),
                                "AsyncTask_eliminar_cuenta"));
            }
        }

        /**
         * Clears four files: configuration, which holds the code, provider and remove-ads flag,
         * plus chat, filters and ads, which holds the interstitial counter. The local preferences
         * variable shadows the field but opens the same configuration file. With the code gone,
         * onCreate and onResume would exit immediately on a later launch.
         */
        public final void clearSharedPreferences() {
            try {
                SharedPreferences preferences =
                        getSharedPreferences(getString(R.string.nombre_base_datos_configuracion),
                                MODE_PRIVATE);
                SharedPreferences preferencesChat =
                        getSharedPreferences(getString(R.string.nombre_base_datos_configuracion_chat),
                                MODE_PRIVATE);
                SharedPreferences preferencesFiltros =
                        getSharedPreferences(getResources().
                                getString(R.string.nombre_base_datos_filtros_configuracion),
                                MODE_PRIVATE);
                SharedPreferences preferencesAnuncios =
                        getSharedPreferences(getResources().
                                getString(R.string.nombre_base_datos_anuncios_configuracion),
                                MODE_PRIVATE);
                SharedPreferences.Editor editorPerfil = preferences.edit();
                editorPerfil.clear();
                editorPerfil.apply();
                SharedPreferences.Editor editorFiltros = preferencesFiltros.edit();
                editorFiltros.clear();
                editorFiltros.apply();
                SharedPreferences.Editor editorChat = preferencesChat.edit();
                editorChat.clear();
                editorChat.apply();
                SharedPreferences.Editor editorAnuncios = preferencesAnuncios.edit();
                editorAnuncios.clear();
                editorAnuncios.apply();
            } catch (Exception e) {
                new ErrorReportTask().execute(
                        new Pair<String, String>(e.toString(),
                                "elimina_SharedPreferencies"));
            }
        }
    }

    /**
     * Maps three specific Play services error codes to their own messages; every other code falls
     * back to a generic Google service error.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        int errorCode = connectionResult.getErrorCode();
        switch (errorCode) {
            case ConnectionResult.SERVICE_DISABLED:
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.google_service_disabled),
                        Toast.LENGTH_LONG).show();
                break;
            case ConnectionResult.SERVICE_MISSING:
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.google_service_missing),
                        Toast.LENGTH_LONG).show();
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.google_service_update_required),
                        Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.google_service_error),
                        Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Every result is first forwarded to the Facebook callback manager, when present, so a
     * Facebook login result reaches the callback registered in onCreate. Only RC_SIGN_IN then
     * takes the Google branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (facebookCallbackManager != null) {
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
            switch (requestCode) {
                case RC_SIGN_IN: {
                    // A successful Google result turns into a credential and a Firebase sign-in; a
                    // failed or cancelled one shows the generic error toast.
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    if (result.isSuccess()) {
                        // Google Sign In was successful, authenticate with Firebase
                        GoogleSignInAccount acct = result.getSignInAccount();
                        //Tengo credenciales del user y me autentico en Firebase
                        credential = new GoogleAuthCredential(acct.getIdToken(), null);
                        // The credential must be stored before this call, because
                        // signInWithFirebase reads it from the field.
                        signInWithFirebase();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.aviso_error_generico),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (IllegalStateException ignored) {
        } catch (Exception e) {
            new ErrorReportTask().execute(
                    new Pair<String, String>(e.toString(),
                            "onActivityResult de Uninstall"));
        }
    }


}
