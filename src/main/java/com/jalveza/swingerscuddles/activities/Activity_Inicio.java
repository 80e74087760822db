/*
 * Runs the login screen. On start it checks for a connection, initialises Firebase, binds the
 * views, disables the login buttons and asks for ad consent if that was never asked. It then
 * either jumps straight to Activity_Principal when a session token is stored, or wires up Google,
 * Facebook and email sign-in. Each sign-in path ends by setting userId (and credential) and
 * starting ProfileSyncTask. That task asks the profile API, on a background thread, whether the id
 * is registered, copies the profile into the shared preferences and returns a numeric code, which
 * onPostExecute turns into the next screen or an error message. Almost every step catches its own
 * exceptions and hands their text to ErrorReportTask, so a failure leaves this screen open instead
 * of crashing.
 */
package com.jalveza.swingerscuddles.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiServices;

import android.support.v7.app.AppCompatActivity;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.widget.LoginButton;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.internal.zzf;
import com.google.firebase.auth.internal.zzl;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;

import app.perfil.api.PerfilApi;
import app.match.model.UserProfile;
import app.listeners.FacebookLoginCallback;
import app.listeners.ForgotPasswordClickListener;
import app.listeners.InicioClickListener;
import app.listeners.SignupClickListener;
import app.reporting.ErrorReportTask;

import com.facebook.CallbackManager;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;

import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

/**
 * The main login activity of the app
 */

public class Activity_Inicio extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    // UI references
    public Button forgotPasswordButton;
    public Button emailSignInButton;
    public Button signUpButton;
    public EditText emailField;
    public EditText passwordField;
    public LoginButton facebookLoginButton;
    public SignInButton googleSignInButton;
    public ProgressBar progressBar;
    public TextView headerText;
    /**
     * Preferences file named by R.string.my_preferences. onCreate sets it before
     * checkSessionAndSetup reads the session token from it, and the sign-in callbacks and
     * ProfileSyncTask write to it later. If it stays null, every later use throws and ends in the
     * caller's catch block.
     */
    public SharedPreferences prefs;

    // Firebase authentication and sign in with credentials
    public GoogleApiClient googleApiClient = null;
    public FirebaseAuth firebaseAuth;
    /**
     * Assigned by the Google branch of onActivityResult before signInWithGoogleCredential reads
     * it, and by the email path only after a successful sign-in; the latest sign-in always
     * overwrites the earlier value.
     */
    public AuthCredential credential;

    // Authentication.
    public String userId;
    /**
     * Created in onCreate before checkSessionAndSetup registers the Facebook button against it.
     * onActivityResult forwards every result to it whenever it is not null, which is how the
     * Facebook login result reaches FacebookLoginCallback.
     */
    public CallbackManager callbackManager;

    /**
     * Order matters here: the callback manager and Firebase must exist before checkSessionAndSetup
     * uses them, setContentView must precede bindViews, and the buttons are disabled before
     * checkSessionAndSetup decides whether to enable them or leave for Activity_Principal. Without
     * a connection the activity hands over to Activity_Sin_Conexion and finishes, leaving every
     * field null.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Applied before super.onCreate, so the two stay_in_place animations are the ones used
        // when this screen opens.
        overridePendingTransition(R.anim.stay_in_place, R.anim.stay_in_place_exit);
        super.onCreate(savedInstanceState);

        // Any exception that escapes the inner blocks is reported under the onCreate label, and
        // the activity stays open with whatever had been set up so far.
        try {
            //Comprobamos si existe configuración de red
            if (IronSource.isNetworkConnected((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {

                //Configuración del callback de Facebook
                try {
                    // A failure here only leaves callbackManager null, which onActivityResult
                    // checks before forwarding results.
                    callbackManager = ApiServices.createFacebookCallback();
                } catch (Exception e) {
                    new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "configura_facebook_login de Activity_Inicio"));
                }

                // Initialised before getInstance so that the auth instance belongs to an
                // initialised default app.
                FirebaseApp.initializeApp(this);

                // Obtains the Firebase auth instance
                firebaseAuth = FirebaseAuth.getInstance();

                // The layout must be set before bindViews, or every findViewById lookup finds
                // nothing.
                setContentView(R.layout.activity_inicio);

                // If the preferences cannot be opened, prefs stays null; checkSessionAndSetup then
                // fails inside its own catch and the buttons stay disabled.
                try {
                    // Shared preferences of this user
                    prefs = getSharedPreferences(getResources().getString(R.string.my_preferences), Context.MODE_PRIVATE);
                } catch (Exception e) {
                    new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "setup_sharedPreferences de Acitivity_Inicio"));
                }

                // bind views
                bindViews();

                // setting typefaces to views
                applyTypefaces();

                //Lo desabilitamos mientras identificamos del todo al usuario
                disableControls();

                // The consent request is asynchronous, so its callback may open the consent screen
                // on top of whatever checkSessionAndSetup does next.
                launchGdprConsent();

                //Comprobamos si tenemos un token-> si lo tenemos
                //lanzamos Activity_Principal. Si no lanzamos el listener
                //y mostramos los botones para loguearse
                checkSessionAndSetup();

                // getInstance is called only to start analytics; the returned object is not kept.
                try {
                    // init the firebase analytics stuff
                    FirebaseAnalytics.getInstance(this);
                } catch (Exception e) {
                    new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "setup_analytics"));
                }

                // Cleared on every start that finds a connection; the disconnected branch leaves
                // it unchanged.
                IronSource.appInForeground = false;
            } else {
                // None of the setup above runs without a connection. CLEAR_TOP removes any
                // activities above an existing Activity_Sin_Conexion in the task, and this
                // activity finishes so back does not return to a half-built login screen.
                Intent intent = new Intent(this, Activity_Sin_Conexion.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //Y lanzamos la activity
                startActivity(intent);
                //Finalizamos esta activity
                finish();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "onCreate de inicio"));


        }

    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inicio, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item id is passed unchanged together with this activity, and true is returned
        // for all of them, so no item reaches the default handling.
        IronSource.openLegalPage(item.getItemId(), this);

        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly; the default back handling is not called.
        finish();
    }

    /**
     * Receives both the Facebook and Google sign-in results. Request code 3 is the one
     * setupGoogleSignIn passes to startActivityForResult; results with any other code go only to
     * the Facebook manager.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {

            super.onActivityResult(requestCode, resultCode, data);

            //Facebook login result
            if (callbackManager != null) {
                // Runs for every result, whatever its request code, so the Facebook flow completes
                // even though this method never checks for it.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
            //If login attempt is for Google
            if (requestCode == 3 && Auth.GoogleSignInApi != null) {
                final GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                if (result != null) {
                    // A null result, an unsuccessful result and a success without an account all
                    // end in the same error_login toast. None of them starts a profile sync, and
                    // the buttons keep their current state.
                    if (result.isSuccess()) {
                        final GoogleSignInAccount acct = result.getSignInAccount();
                        if (acct != null) {
                            // Example: a Google account id 1234 gives userId googleplus_1234,
                            // which is the id ProfileSyncTask looks up on the server.
                            userId = "googleplus" + "_" + acct.getId();
                            String idToken = acct.getIdToken();
                            // Se usa el id token para crear las credenciales
                            credential = new GoogleAuthCredential(idToken, null);
                            signInWithGoogleCredential();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_login), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_login), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_login), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "onActivityResult de Acitivity_Inicio"));

        }
    }

    /**
     * Builds an intent to launch this activity with the given consent flag
     */
    public static Intent createIntent(Context context, boolean consent) {
        // The flag is stored as a boolean extra under the key consent.
        Intent intent = new Intent(context, Activity_Inicio.class);
        intent.putExtra("consent", consent);
        return intent;
    }

    /**
     * Disables the login controls
     */
    public final void disableControls() {
        // Only the five login buttons are switched off; the email and password fields stay
        // editable. onCreate calls this before the session check, and ProfileSyncTask calls it in
        // onPreExecute.
        facebookLoginButton.setEnabled(false);
        googleSignInButton.setEnabled(false);
        emailSignInButton.setEnabled(false);
        forgotPasswordButton.setEnabled(false);
        signUpButton.setEnabled(false);

    }

    /**
     * Enables the login controls
     */
    public final void enableControls() {

        // Reverses disableControls for the same five buttons. It is called once the listeners are
        // wired and again in onPostExecute, whatever code the task returned.
        facebookLoginButton.setEnabled(true);
        googleSignInButton.setEnabled(true);
        emailSignInButton.setEnabled(true);
        forgotPasswordButton.setEnabled(true);
        signUpButton.setEnabled(true);

    }

    /**
     * If user has token-> start Activity_Principal
     * If not-> execute listeners for login buttons and show them
     */
    public final void checkSessionAndSetup() {
        // The token read here is the one savePrimaryProfile writes after a successful profile
        // lookup, so a returning user skips this screen. The empty-string default means a missing
        // key and an empty stored token are treated the same.
        try {
            String token = prefs.getString(getResources().getString(R.string.token), "");

            // Sign-in handlers are attached only when no token is stored, so on the token path the
            // buttons never get listeners.
            if (token.isEmpty()) {

                //Se configura LOGIN Google
                setupGoogleSignIn();

                //Configuramos Login con Facebook
                AppEventsLogger.activateApp(getApplication());

                // Asks Facebook for the email and public_profile permissions. The login result
                // reaches FacebookLoginCallback through callbackManager, which onActivityResult
                // feeds.
                facebookLoginButton.setReadPermissions("email", "public_profile");
                facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));

                // If user hits the sign email and password button
                try {
                    // Failures while wiring this listener and the forgot-password one are reported
                    // but do not stop the rest of the setup. The sign-up listener below has no
                    // guard of its own, so a failure there jumps to the outer catch and skips
                    // enableControls.
                    emailSignInButton.setOnClickListener(new InicioClickListener(this));
                } catch (Exception e) {
                    new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "setup_signin_with_email_y_password"));

                }

                // If user hits the sign up button
                signUpButton.setOnClickListener(new SignupClickListener(this));

                // If user hits forgotten password button
                try {
                    forgotPasswordButton.setOnClickListener(new ForgotPasswordClickListener(this));
                } catch (Exception e) {
                    new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "setup_forgot_password"));

                }

                //If we have no token we enable controls so the user can log in
                enableControls();
            } else {
                // A stored token sends the user straight to Activity_Principal, and this activity
                // finishes without ever enabling its buttons.
                Intent intent = new Intent(this, Activity_Principal.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            // Any failure here, for example a null prefs, leaves every button disabled from
            // onCreate.
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "acceder de Acitivity_Inicio"));

        }
    }

    /**
     * If the consent screen has not been shown yet, requests the consent info
     * and launches the consent activity when needed
     */
    public final void launchGdprConsent() {

        try {
            // Tests only whether the key exists in the consent preferences, not its value. Once
            // anything writes that key, later starts skip the consent request entirely.
            if (!getSharedPreferences(getResources().getString(R.string.consent_preferences), Context.MODE_PRIVATE).contains(getString(R.string.consentScreenKey))) {
                // The request uses the app id from resources. Its answer arrives later on the
                // listener, so this method returns before consent is known.
                ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{getResources().getString(R.string.admob_app_id)}, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // The consent screen opens only when the consent SDK places the request in
                        // the EEA or cannot tell where it comes from; the consentStatus argument
                        // itself is not read.
                        if (ConsentInformation.getInstance(Activity_Inicio.this).isRequestLocationInEeaOrUnknown()) {
                            startActivity(new Intent(Activity_Inicio.this, Activity_GDPR_Consent.class));
                        }
                    }

                    // A failed update is ignored, so no consent screen appears and login goes on
                    // as normal.
                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                    }
                });
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "lanza_GDPR de Activity_Inicio"));

        }
    }

    /**
     * Applies custom typeface for texts
     */
    public final void applyTypefaces() {

        // Fonts are loaded from assets on every call. A missing file throws before any view is
        // styled, leaving every text in its default font.
        try {
            Typeface roboto = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            Typeface robotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            Typeface robotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

            // The header uses the regular face, the two input fields the light face and the three
            // text buttons the bold face; the Facebook and Google buttons keep their own styling.
            headerText.setTypeface(roboto);
            emailField.setTypeface(robotoLight);
            passwordField.setTypeface(robotoLight);
            emailSignInButton.setTypeface(robotoBold);
            signUpButton.setTypeface(robotoBold);
            forgotPasswordButton.setTypeface(robotoBold);
        } catch (Exception e) {
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "setTypeFace_TextViews de Activity_Inicio"));

        }
    }

    /**
     * Find views from the UI
     */
    public final void bindViews() {
        // An exception stops the remaining lookups, so later fields stay null and each later use
        // of them throws inside its caller's catch block.
        try {
            progressBar = findViewById(R.id.feedbackLogin);
            headerText = findViewById(R.id.header_text);
            facebookLoginButton = findViewById(R.id.btnFacebookLogin);
            googleSignInButton = findViewById(R.id.btnGoogleLogin);
            emailSignInButton = findViewById(R.id.sign_in);
            signUpButton = findViewById(R.id.sign_up);
            forgotPasswordButton = findViewById(R.id.password_forgotten);
            emailField = findViewById(R.id.email);
            passwordField = findViewById(R.id.password);
        } catch (Exception e) {
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "setup_Views de inicio"));

        }
    }

    /**
     * Se configura el inicio de sesión con Google y se crea el cliente de esta activity con las opciones elegidas
     */
    public final void setupGoogleSignIn() {
        try {
            // The client is built only once per activity instance; later calls to this method just
            // attach the click listener again.
            if (googleApiClient == null) {
                // Se configura el inicio de sesión con Google y se crea el cliente de esta activity con las opciones elegidas
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();

                //Se elige la opción de login del cliente con las opciones hechas
                googleApiClient = new GoogleApiClient.Builder(this)
                        .enableAutoManage(this, 200, this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
            }

            // Listener para cuando el usuario hace un click en el botón de Google
            // Se pasa la API de google como argumento y el botón lanza un intent
            googleSignInButton.setOnClickListener(new View.OnClickListener() {

                // Opens the Google account picker with request code 3, which onActivityResult
                // matches in order to read the result.
                @Override
                public void onClick(View v) {
                    // get the sign in intent for the client
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);

                    // Lanzamos el intent y esperamos a que vuelva con el resultado
                    startActivityForResult(signInIntent, 3);
                }
            });
        } catch (IllegalArgumentException ignored) {
        } catch (AndroidRuntimeException ignored) {
        } catch (Exception e) {
            // IllegalArgumentException and AndroidRuntimeException are swallowed without a report,
            // while any other exception is reported. In every case the Google button may be left
            // without a listener.
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "setup_google_sign_in"));

        }
    }

    // SIGN IN WITH GOOGLE CREDENTIAL (There is no need for a created account)

    /**
     * Signs in the user using the Firebase method that applies plus onCompleteListeners so we can catch the result and act accordingly
     */
    public final void signInWithGoogleCredential() {

        // Sign in with credential if we have firebaseAuth
        if (firebaseAuth != null) {
            //Firebase method to sign in with Google credential
            //First we activate the loading feedback
            try {
                // The progress bar shown here is not hidden on success; ProfileSyncTask hides it
                // in onPostExecute once the profile lookup ends.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.invalidate();

                // Both listeners are scoped to the activity, so the Tasks library drops them when
                // the activity stops and a late result never reaches a stopped screen.
                firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(final Task<AuthResult> task) {
                                //In case of successful sign in get the provider of Firebase
                                try {
                                    // Skips all UI and preference work when the result arrives
                                    // while the activity is finishing or destroyed; in that case
                                    // the progress bar is left as it is.
                                    if (!isFinishing() && !isDestroyed()) {

                                        if (task.isSuccessful()) {

                                            // The provider id comes from the entry at index 1 of e
                                            // on the current user, cast to zzl. It is stored under
                                            // ID_Provider before the profile sync starts.
                                            String provider = ((UserInfo) ((zzl) FirebaseAuth.getInstance().getCurrentUser()).e.get(1)).getProviderId();

                                            SharedPreferences.Editor edit = prefs.edit();
                                            edit.putString(getResources().getString(R.string.ID_Provider), provider);
                                            edit.apply();
                                            // Starts the server lookup with the userId that
                                            // onActivityResult set before calling this method.
                                            new ProfileSyncTask().execute();
                                        }
                                        //If sign in is not succesful tell user
                                        else {
                                            // Only the failure branch hides the progress bar here.
                                            progressBar.setVisibility(View.INVISIBLE);
                                            progressBar.invalidate();
                                            Toast.makeText(getApplicationContext(), "Error: " + task.getException().getMessage(), Toast.LENGTH_LONG).show();
                                        }

                                    }
                                } catch (Exception e) {
                                    new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "signin_with_firebaseAuth"));
                                }
                            }
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // Runs alongside onComplete for a failed task, so a failure shows
                                // this toast as well as the one above.
                                Toast.makeText(getApplicationContext(), "Error: " + e.toString(), Toast.LENGTH_LONG).show();
                            }
                        });
            } catch (Exception e) {
                new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "signInWithCredential 1"));
            }
        } else {
            try {
                // Without an auth instance this attempt is dropped: the user sees a generic error,
                // and Firebase is initialised again so that a retry can proceed.
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                FirebaseApp.initializeApp(this);
                firebaseAuth = FirebaseAuth.getInstance();
            } catch (Exception e) {
                new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "signInWithCredential 2"));

            }
        }

    }

    /**
     * Signs in the user with email and password
     *
     * @param email    of the user to sign in
     * @param password of the user to sign in
     */
    public final void signInWithEmail(final String email, final String password) {

        // Follows the same pattern as signInWithGoogleCredential, except that the progress bar is
        // hidden as soon as Firebase answers, and userId and credential are derived only after a
        // successful sign-in.
        try {
            // Sign in with credential if we have firebaseAuth
            if (firebaseAuth != null) {
                //Firebase method to sign in with email and password
                //First we activate the loading feedback
                progressBar.setVisibility(View.VISIBLE);
                progressBar.invalidate();

                firebaseAuth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(Task<AuthResult> task) {
                                // Stays unassigned unless the task succeeded. Both other paths
                                // return early, so the code after this try only runs with a
                                // result.
                                AuthResult authResult;

                                try {
                                    //Quitamos el feedback de "fragment loading..."
                                    progressBar.setVisibility(View.INVISIBLE);
                                    progressBar.invalidate();

                                    //In case of successful sign in get the provider of Firebase
                                    if (task.isSuccessful()) {
                                        // Same provider lookup as the Google path, stored under
                                        // the same ID_Provider key.
                                        String provider = ((UserInfo) ((zzl) FirebaseAuth.getInstance().getCurrentUser()).e.get(1)).getProviderId();
                                        SharedPreferences.Editor edit = prefs.edit();
                                        edit.putString(getResources().getString(R.string.ID_Provider), provider);
                                        edit.apply();

                                        authResult = task.getResult();
                                    }
                                    //If sign in is not succesful tell user
                                    else {
                                        Toast.makeText(getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
                                        // Returning here skips the userId derivation, so a failed
                                        // sign-in never starts a profile sync.
                                        return;
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "Error: " + task.getException().getMessage(), Toast.LENGTH_LONG).show();
                                    // Any exception in the success branch also ends the callback
                                    // here, without a profile sync.
                                    return;
                                }

                                // The result is cast to zzf, and the string from a.d() becomes the
                                // part of userId after the underscore.
                                zzf signInResult = (zzf) authResult;
                                try {
                                    String check = signInResult.a.d();
                                    // The email credential replaces any earlier credential, such
                                    // as one left by a Google attempt on the same screen.
                                    credential = ApiServices.createEmailCredential(email, password);
                                    userId = email.substring(email.indexOf('@') + 1) + "_" + check;

                                    new ProfileSyncTask().execute();
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "Error: " + task.getException().getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Toast.makeText(getApplicationContext(), "Error: " + e.toString(), Toast.LENGTH_LONG).show();
                            }
                        });
            } else {

                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                FirebaseApp.initializeApp(this);
                firebaseAuth = FirebaseAuth.getInstance();

            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "signin_with_email_y_password"));
        }

    }

    /**
     * Creates an account with email and password and then signs in the user
     *
     * @param email    of the user to log in
     * @param password of the user to sign in
     */
    public final void createAccountWithEmail(final String email, final String password) {
        // CREATE ACCOUNT
        try {
            // Sign in with credential if we have firebaseAuth
            if (firebaseAuth != null) {
                //First we activate the loading feedback
                progressBar.setVisibility(View.VISIBLE);
                // Both listeners below hide the bar again. On success, signInWithEmail shows it at
                // once for the sign-in step.
                progressBar.invalidate();

                //Firebase method to create an account with email and password
                firebaseAuth.createUserWithEmailAndPassword(email, password)
                        .addOnFailureListener(this, new OnFailureListener() {
                            // For a failed creation, this listener and the else branch of
                            // onComplete both run, so two messages appear and the bar is hidden
                            // twice.
                            @Override
                            public void onFailure(Exception e) {
                                //If fails tell user
                                Toast.makeText(getApplicationContext(), "Error: " + e.toString(), Toast.LENGTH_LONG).show();
                                //Quitamos el feedback de "fragment loading..."
                                progressBar.setVisibility(View.INVISIBLE);
                                progressBar.invalidate();

                            }
                        })
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(Task<AuthResult> task) {
                                //Quitamos el feedback de "fragment loading..."
                                progressBar.setVisibility(View.INVISIBLE);
                                progressBar.invalidate();

                                //If account creation is successull sign in
                                if (task.isSuccessful()) {
                                    // Signs the new account in with the same email and password,
                                    // which derives userId and starts ProfileSyncTask just as a
                                    // normal email sign-in does.
                                    signInWithEmail(email, password);
                                }
                                //If sign in is not succesful tell user
                                else {
                                    Toast.makeText(getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            } else {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                FirebaseApp.initializeApp(this);
                firebaseAuth = FirebaseAuth.getInstance();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "createAccount_with_email_y_password"));

        }
    }

    /**
     * Validation of sing in form
     *
     * @param email    of the user to sign in
     * @param password of the user to sign in
     * @return boolean to allow "sign in" to proceed
     */
    public final boolean validateSignInForm(String email, String password) {
        boolean valid = false;

        try {
            boolean emailValid = true;

            // Correct Email
            if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // Both checks always run, so one call can flag both fields.
                emailField.setError("Required.");
                Toast.makeText(getApplicationContext(), getString(R.string.email_invalido), Toast.LENGTH_LONG).show();
                emailValid = false;
            }

            // Password not empty.
            if (TextUtils.isEmpty(password)) {
                passwordField.setError("Required.");
            } else {
                valid = emailValid;
            }
        } catch (Exception e) {
            // An exception here leaves valid false, which blocks sign-in.
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "validate_SignIn_Form"));
        }

        return valid;
    }

    /**
     * Applies the same rules as validateSignInForm but sets no field errors. Only an invalid email
     * produces a toast; an empty password just returns false with no message.
     */
    public final boolean validateSignUpForm(final String email, final String password) {
        boolean valid = false;

        try {
            boolean emailValid = true;

            if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(getApplicationContext(), getString(R.string.email_invalido), Toast.LENGTH_LONG).show();
                emailValid = false;
            }

            if (!TextUtils.isEmpty(password)) {
                valid = emailValid;
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "validate_SignUp_Form"));

        }

        return valid;
    }

    /**
     * Only a connected client is disconnected. super.onStop has already run, so a failure here is
     * reported without affecting the rest of stopping.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (googleApiClient != null && googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "onStop de Acitivity_Inicio"));

        }
    }

    /**
     * Called for the auto-managed Google client built in setupGoogleSignIn. Missing, outdated and
     * disabled services each get their own message, and any other code gets the generic connection
     * error.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        try {
            switch (connectionResult.getErrorCode()) {
                case ConnectionResult.SERVICE_MISSING:
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_connection_service_missing), Toast.LENGTH_LONG).show();
                    break;
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_connection_service_update), Toast.LENGTH_LONG).show();
                    break;
                case ConnectionResult.SERVICE_DISABLED:
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_connection_service_disabled), Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_connection), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "onConnectionFailed de Acitivity_Inicio"));

        }
    }

    /**
     * Comprueba en el servidor si existe un perfil para el usuario, guarda sus datos
     * en las shared preferences y lanza la activity correspondiente según el resultado
     */
    public class ProfileSyncTask extends AsyncTask<Void, Void, Pair<Integer, Exception>> {

        // Instance of the endpoints builder class for the API
        public PerfilApi apiService;

        /**
         * Returns a code with an optional exception: 1 means the profile was found and stored, 3
         * means the profile type is still to be chosen, and 2 means neither check passed. 5 means
         * an IOException from a network call, and 4 means any other exception, which is also
         * returned so it can be reported. The IOException catch comes first, so I/O failures are
         * never counted as 4.
         */
        @Override
        public Pair<Integer, Exception> doInBackground(Void... params) {
            Exception ex = null;
            // Starts at 3, but every path below assigns it before the return.
            int valor = 3;

            // A new client is built on each run, on the background thread, from
            // ApiServices.getTransport and an Android JSON factory.
            apiService = (PerfilApi) new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                    .setApplicationName("https://api.example/_ah/api/")
                    .build();

            // The first call asks whether userId is already registered. It relies on userId having
            // been set by whichever sign-in path started this task.
            try {
                //Comprobamos un ID único de usuario si éste ya está registrado le logueamos. Si no está registrado le mandamos a
                //seleccionar el tipo de perfil con el activity correspondiente
                if (apiService.existeTokenSocialAuth(userId).execute().getComprobacion()) {
                    //Se recoge el perfil desde el servidor y se guarda en el dispositivo junto al token de sesión
                    UserProfile res = apiService.getPerfil(userId).execute();

                    //Antes de iniciar sesión actualizamos el token de FCM
                    updateFcmToken();

                    //Guarda las variables en el shared preferences
                    savePrimaryProfile(res);

                    //Guarda los parametros de búsqueda según el tipo de perfil
                    switch (res.getTipoPerfil().intValue()) {
                        // Type 1 stores the person fields and type 3 the couple fields. Any other
                        // value stores neither and still gives code 1, and a null type throws and
                        // ends as code 4.
                        case 1:
                            //Perfil PERSONA: inicializa los shared preferencias con los parametros de perfil
                            savePersonProfile(res);
                            break;
                        case 3:
                            //Perfil PAREJA: inicializa los shared preferencias con los parametros de perfil
                            savePartnerProfile(res);
                            break;
                    }

                    //Código 1: el perfil existe
                    valor = 1;

                }
                //Si no existe el perfil, comprobamos con un id de dispositivo aleatorio
                else if (apiService.comprobarDeviceId(UUID.randomUUID().toString()).execute().getComprobacion()) {
                    //Código 3: el usuario debe elegir el tipo de perfil
                    valor = 3;
                } else {
                    //Código 2
                    valor = 2;
                }
            } catch (IOException e) {
                // A network failure gives code 5, which onPostExecute shows as a login error
                // without sending a report.
                valor = 5;
            } catch (final Exception e) {
                ex = e;
                // Any other failure, including a null latitude or too short a photo list in
                // savePrimaryProfile, keeps the exception so onPostExecute can report it under
                // code 4.
                valor = 4;
            }

            // The support-library Pair is read back through first and second in onPostExecute.
            return new Pair<>(valor, ex);
        }

        /**
         * Método que guarda los parametros de perfil principal
         * para la plataforma sea pareja o persona
         */
        public final void savePrimaryProfile(UserProfile res) {
            // Recupero las preferencias de sesion para escribir los datos de perfil
            SharedPreferences.Editor edit = prefs.edit();

            // Escribo el código de país para este usuario
            edit.putString(getResources().getString(R.string.codigo_pais), res.getPais());

            // Escribo el nick
            edit.putString(getResources().getString(R.string.nick), res.getNick());

            //Escribimos el ID en el preferences
            edit.putString(getResources().getString(R.string.token), res.getTokenSocialauth());

            // Escribo la orientación
            edit.putLong(getResources().getString(R.string.orientacion), res.getOrientacion());

            // Si el usuario no tiene estrellas le asignaremos valor cero
            if (res.getEstrellas() == null) {
                // Only the stars get a default. A null latitude or longitude below throws instead,
                // and because apply is called last, such a throw discards every key written in
                // this method.
                res.setEstrellas(Long.valueOf(0));
            }
            edit.putLong(getResources().getString(R.string.estrellas), res.getEstrellas());

            // Guardo el campo QuieroDejarClaroQue
            edit.putString(getResources().getString(R.string.quiero_dejar_claro_que), res.getQuieroDejarClaroQue());

            //Se guarda la latitud y longitud
            edit.putFloat(getResources().getString(R.string.latitud), res.getLatitud().floatValue());
            edit.putFloat(getResources().getString(R.string.longitud), res.getLongitud().floatValue());

            //Indicamos si el usuario es premium o no
            edit.putBoolean(getResources().getString(R.string.premium), res.getEsPremium());
            // The photo list must hold at least twelve entries, one per quien_ve_fotos_perfil key
            // in order. Fewer entries throw IndexOutOfBoundsException, which doInBackground turns
            // into code 4.
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil1), res.getFotosPrivadas().get(0));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil2), res.getFotosPrivadas().get(1));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil3), res.getFotosPrivadas().get(2));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil4), res.getFotosPrivadas().get(3));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil5), res.getFotosPrivadas().get(4));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil6), res.getFotosPrivadas().get(5));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil7), res.getFotosPrivadas().get(6));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil8), res.getFotosPrivadas().get(7));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil9), res.getFotosPrivadas().get(8));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil10), res.getFotosPrivadas().get(9));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil11), res.getFotosPrivadas().get(10));
            edit.putBoolean(getResources().getString(R.string.quien_ve_fotos_perfil12), res.getFotosPrivadas().get(11));

            // Guardo la fecha actual en el preferences
            Calendar c = Calendar.getInstance();
            // Stores the login moment as milliseconds since the epoch.
            edit.putLong(getResources().getString(R.string.fecha_login), c.getTimeInMillis());

            // Commits every key at once. The token written above is what checkSessionAndSetup
            // finds on the next start to skip login.
            edit.apply();
        }

        /**
         * Guarda los parametros de perfil de la pareja
         */
        public final void savePartnerProfile(UserProfile res) {
            // Has its own catch, so a failure here is reported while doInBackground still returns
            // code 1, with the primary profile already saved.
            try {
                // Recupero las preferencias de sesion para escribir los datos de perfil
                SharedPreferences.Editor edit = prefs.edit();
                // Tipo de perfil: pareja
                edit.putInt(getResources().getString(R.string.tipo_perfil), getResources().getInteger(R.integer.pareja));

                //Cogemos el campo del sexo
                edit.putLong(getResources().getString(R.string.sexo_elegido), res.getSexo());

                //Rango de edad
                edit.putLong(getResources().getString(R.string.edad_minima), res.getEdadMenor());
                // Stores both bounds of the wanted age range; the person branch stores a birth
                // date instead.
                edit.putLong(getResources().getString(R.string.edad_maxima), res.getEdadMayor());

                //Cogemos el campo sobre si tienen moto o no
                edit.putBoolean(getResources().getString(R.string.tiene_moto), res.getTieneMoto());

                //Cogemos el campo sobre si tienen coche o no
                edit.putBoolean(getResources().getString(R.string.tiene_coche), res.getTieneCoche());

                //Cogemos el campo sobre si tienen casa o no
                edit.putBoolean(getResources().getString(R.string.tiene_casa), res.getTieneCasa());

                edit.apply();
            } catch (Exception e) {
                new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "inicializa_sharedpreferences_perfil_pareja"));
            }
        }

        /**
         * Guarda los parametros de perfil de tipo persona
         */
        public final void savePersonProfile(UserProfile res) {
            // Writes the same tipo_perfil key as the couple branch but with the persona integer,
            // plus the body and birth-date fields. Like that branch, it catches its own failure so
            // the result code stays 1.
            try {
                // Recupero las preferencias de sesion para escribir los datos de perfil
                SharedPreferences.Editor edit = prefs.edit();

                //Cogemos el campo del sexo
                edit.putLong(getResources().getString(R.string.sexo_elegido), res.getSexo());

                // Tipo de perfil: persona
                edit.putInt(getResources().getString(R.string.tipo_perfil), getResources().getInteger(R.integer.persona));

                //Cogemos el campo para la fecha de nacimiento
                edit.putLong(getResources().getString(R.string.fecha_nacimiento), res.getFechaNacimiento());

                //Cogemos el campo sobre el número de peso indicado
                edit.putLong(getResources().getString(R.string.peso), res.getPeso());

                //Cogemos el campo sobre la altura indicada
                edit.putLong(getResources().getString(R.string.altura), res.getAltura());

                //Cogemos el campo sobre si tienen moto o no
                edit.putBoolean(getResources().getString(R.string.tiene_moto), res.getTieneMoto());

                //Cogemos el campo sobre si tienen coche o no
                edit.putBoolean(getResources().getString(R.string.tiene_coche), res.getTieneCoche());

                //Cogemos el campo sobre si tienen casa o no
                edit.putBoolean(getResources().getString(R.string.tiene_casa), res.getTieneCasa());

                // Stored last before apply; a throw on any earlier line discards every write from
                // this method.
                edit.putLong(getResources().getString(R.string.raza), res.getRaza());

                //Se guardan los cambios
                edit.apply();

            } catch (Exception e) {
                // The report appends the stored session token, or nada when the key is missing.
                new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "inicializa_sharedpreferences_perfil_persona" + prefs.getString(getResources().getString(R.string.token), "nada")));
            }
        }

        /**
         * Actualiza el perfil en el servidor si hay un token de FCM guardado
         */
        public final void updateFcmToken() {
            // Called from doInBackground, so its blocking execute runs off the main thread. It
            // runs before the profile is saved locally, and any failure is reported without
            // changing the task's result code.
            try {
                // An empty default means no FCM token is stored, and then no request is sent.
                String tokenFCM = prefs.getString(getResources().getString(R.string.token_fcm), "");

                // Si hay token de FCM guardado actualizamos el perfil
                if (!tokenFCM.isEmpty()) {

                    //Construimos el cliente de la API
                    PerfilApi apiService = (PerfilApi) new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                            .setApplicationName("https://api.example/_ah/api/")
                            .build();

                    // Only the social auth token and the FCM token are set on this new profile;
                    // every other field is sent unset.
                    UserProfile perfil = new UserProfile();

                    //Le seteamos el token propio del usuario
                    perfil.setTokenSocialauth(userId);

                    perfil.setTokenFCM(tokenFCM);

                    //Enviamos el perfil al servidor
                    apiService.actualizarPerfil(perfil).execute();
                }
            } catch (Exception e) {
                new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString(), "actualiza_token_FCM"));

            }
        }

        //Preparo la barra de progreso y deshabilito los botones
        @Override
        public void onPreExecute() {
            //Hacemos visible el progresbar
            progressBar.setVisibility(View.VISIBLE);
            // Runs on the main thread before doInBackground, so the buttons stay disabled for the
            // whole lookup until onPostExecute re-enables them.
            progressBar.invalidate();
            //Deshabilitamos los botones
            disableControls();
        }

        //En función del código devuelto actuamos
        @Override
        public void onPostExecute(Pair<Integer, Exception> exceptionPair) {
            // The bar is hidden and the buttons re-enabled before the switch, even for codes that
            // then finish the activity.
            try {
                int returnCode = exceptionPair.first;
                Exception ex = exceptionPair.second;

                //Hacemos invisible el progresbar
                progressBar.setVisibility(View.INVISIBLE);
                progressBar.invalidate();
                //Habilitamos los botones
                enableControls();

                switch (returnCode) {
                    //En caso de todo sea correcto.
                    case 1:
                        //Como existe perfil. Le redirijimos a la activity principal
                        Intent intent = new Intent(Activity_Inicio.this, Activity_Principal.class);
                        // Code 1: the profile and token are stored, so the user moves on to
                        // Activity_Principal and this screen finishes.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //Y lanzamos la activity
                        startActivity(intent);
                        //Finalizamos esta activity
                        finish();
                        break;
                    // Code 2 counts down an attempt counter stored under BLOQUEO_ANTI_DDOS, which
                    // starts at 5. Example: the first failure reads 5, computes 4 and stores it;
                    // after four failures it holds 1; the fifth computes 0 and finishes the
                    // activity without storing, so the stored value stays 1.
                    case 2:
                        //Se indica el error al usuario mediante un toast
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.socialauth_err), Toast.LENGTH_LONG).show();
                        // Controlamos la cantidad de intentos que quedan
                        int signInCounter = prefs.getInt("BLOQUEO_ANTI_DDOS", 5) - 1;

                        // Si no quedan intentos, cerramos la activity
                        if (signInCounter == 0) {
                            finish();
                        } else {
                            // Escribo el contador de intentos restantes
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putInt("BLOQUEO_ANTI_DDOS", signInCounter);
                            edit.apply();
                        }

                        // The buttons were already enabled before the switch, so this call changes
                        // nothing on its own.
                        enableControls();

                        break;
                    //En caso de que no exista el token
                    case 3:
                        // Se lanza la activity para seleccionar el tipo de perfil
                        Intent goToTipoPerfil = new Intent(Activity_Inicio.this, Activity_Tipo_Perfil.class);
                        // Code 3: userId goes to Activity_Tipo_Perfil as an extra named by the
                        // token resource, and this activity finishes.
                        goToTipoPerfil.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Se le pasa el token como extra
                        Bundle extras = new Bundle();
                        extras.putString(getResources().getString(R.string.token), userId);
                        goToTipoPerfil.putExtras(extras);

                        //Y lanzamos la activity y finalizamos esta
                        startActivity(goToTipoPerfil);
                        finish();
                        break;
                    // Code 4 is the only case that reports the exception, with userId appended to
                    // its text.
                    case 4:
                        // HA OCURRIDO UN ERROR
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_login), Toast.LENGTH_LONG).show();
                        new ErrorReportTask().execute(new android.support.v4.util.Pair<>(ex.toString() + "TOKEN: " + userId, "AsyncTask_login"));
                        break;
                    case 5:
                        // Como no hay conexión se indica al usuario mediante un toast
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_login), Toast.LENGTH_LONG).show();
                        break;
                    // Any other code gets the same generic login toast.
                    default:
                        // HA OCURRIDO UN ERROR
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_login), Toast.LENGTH_LONG).show();
                        break;
                }
            } catch (Exception e) {
                // A failure while switching screens is reported with userId appended, under the
                // same label as code 4.
                new ErrorReportTask().execute(new android.support.v4.util.Pair<>(e.toString() + "TOKEN: " + userId, "AsyncTask_login"));

            }
        }
    }
}
