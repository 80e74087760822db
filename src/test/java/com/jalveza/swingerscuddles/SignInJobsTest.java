/*
 * Drives the login screen through each sign-in path: email sign-up and sign-in, password reset,
 * Google and Facebook, a stored session, no network, and the EEA consent screens. Each path is
 * checked by the next activity it starts and by what it leaves in the user preferences. A provider
 * account with no backend profile leads to choosing a profile type; one with a profile goes to the
 * main screen. Many of these jobs answer from a background thread, so the fixtures idle the main
 * looper in a loop until an activity starts or a toast appears. Each test uses unique() emails or
 * ids so accounts made earlier in the run do not interfere.
 */
package com.jalveza.swingerscuddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzf;
import com.jalveza.swingerscuddles.activities.Activity_Condiciones_Uso;
import com.jalveza.swingerscuddles.activities.Activity_GDPR_Consent;
import com.jalveza.swingerscuddles.activities.Activity_GDPR_Result;
import com.jalveza.swingerscuddles.activities.Activity_Inicio;
import com.jalveza.swingerscuddles.activities.Activity_Politica_Privacidad;
import com.jalveza.swingerscuddles.activities.Activity_Principal;
import com.jalveza.swingerscuddles.activities.Activity_Sin_Conexion;
import com.jalveza.swingerscuddles.activities.Activity_Tipo_Perfil;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.match.model.UserProfile;
import app.perfil.api.PerfilApi;
import app.api.ApiServices;
import backend.Backend;

/** The sign-in jobs of the login screen, run as a new or returning user would, through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * Application context, used for preference keys and the user preferences file.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The backend must run before any test inserts a profile or signs in.
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartWithoutSessionEnablesLoginButtons() {
        // With no stored token and a network, the screen waits for the user: every button is
        // enabled and nothing is started.
        Activity_Inicio inicio = startInicio();

        assertTrue(inicio.emailSignInButton.isEnabled());
        assertTrue(inicio.signUpButton.isEnabled());
        assertTrue(inicio.forgotPasswordButton.isEnabled());
        assertTrue(inicio.facebookLoginButton.isEnabled());
        assertTrue(inicio.googleSignInButton.isEnabled());
        assertNull(shadowOf(inicio).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "es-rES")
    public void firstStartInTheEeaAsksConsentThenShowsItsResult() {
        Activity_Inicio inicio = startInicio();
        Intent consent = shadowOf(inicio).getNextStartedActivity();
        assertEquals(Activity_GDPR_Consent.class.getName(), consent.getComponent().getClassName());

        Activity_GDPR_Consent consentScreen = Robolectric.buildActivity(Activity_GDPR_Consent.class, consent).setup().get();
        consentScreen.acceptButton.performClick();
        // Accepting is stored under R.string.consent; that stored flag is what stops the question
        // on the next start.
        assertTrue(userPrefs().getBoolean(context.getString(R.string.consent), false));
        Intent result = shadowOf(consentScreen).getNextStartedActivity();
        assertEquals(Activity_GDPR_Result.class.getName(), result.getComponent().getClassName());

        Activity_GDPR_Result resultScreen = Robolectric.buildActivity(Activity_GDPR_Result.class, result).setup().get();
        assertEquals(context.getString(R.string.changes), resultScreen.textPolicy.getText().toString());
        resultScreen.layoutPolicyLink.performClick();
        Intent back = shadowOf(resultScreen).getNextStartedActivity();
        assertEquals(Activity_Inicio.class.getName(), back.getComponent().getClassName());
        // The login screen underneath is replaced, not stacked under a second one
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(resultScreen.isFinishing());

        // Back at the login screen the consent is not asked again
        Activity_Inicio again = Robolectric.buildActivity(Activity_Inicio.class, back).setup().get();
        // The start-up jobs must run before checking that nothing was started.
        idle();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.emailSignInButton.isEnabled());
    }

    @Test
    public void signUpInTheDialogCreatesTheAccountAndANewUserChoosesAProfileType() {
        Activity_Inicio inicio = startInicio();
        String email = unique() + "@example.com";

        MaterialDialog dialog = openSignUp(inicio, email, "secreto1", "secreto1");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // Creating the account answers from a background thread, so this waits for the started
        // activity.
        Intent next = awaitStarted(inicio);
        assertEquals(Activity_Tipo_Perfil.class.getName(), next.getComponent().getClassName());
        String token = next.getStringExtra(context.getString(R.string.token));
        // Email accounts get the "example.com_" prefix on the uid. No profile exists yet, which is
        // why the profile type screen opens.
        assertTrue(token.startsWith("example.com_"));
        assertFalse(Backend.perfiles.containsKey(token));
        assertEquals("password", userPrefs().getString(context.getString(R.string.ID_Provider), ""));
    }

    @Test
    public void signUpRefusesMismatchedPasswordsAnInvalidEmailAndATakenOne() {
        String taken = unique() + "@example.com";
        signUp(taken, "secreto1");
        // Creating the account signs it in. Signing out lets the null current-user check below see
        // only what the refused sign-up did.
        FirebaseAuth.getInstance().signOut();
        Activity_Inicio inicio = startInicio();

        // Mismatched passwords and a malformed email are refused before any account call, so their
        // toasts are already there without idling.
        openSignUp(inicio, unique() + "@example.com", "secreto1", "secreto2").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(context.getString(R.string.texto_registrarte_contsenia_diferente), ShadowToast.getTextOfLatestToast());

        openSignUp(inicio, "no-es-un-correo", "secreto1", "secreto1").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(context.getString(R.string.email_invalido), ShadowToast.getTextOfLatestToast());

        openSignUp(inicio, taken, "secreto1", "secreto1").getActionButton(DialogAction.POSITIVE).performClick();
        // The taken email is refused by the auth call, which answers later. The toast is its error
        // message shown as is.
        idle();
        assertTrue(ShadowToast.showedToast("The email address is already in use by another account."));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(inicio).getNextStartedActivity());
    }

    @Test
    public void emailSignInTakesAKnownUserToTheMainScreen() throws Exception {
        String email = unique() + "@example.com";
        // The same prefix the sign-in builds, so the profile registered here is the one it finds.
        String token = "example.com_" + signUp(email, "secreto1");
        registerProfile(token, "Ana");
        // A stored device FCM token, which the sign-in must copy to the profile.
        userPrefs().edit().putString(context.getString(R.string.token_fcm), "fcm-" + token).commit();
        Activity_Inicio inicio = startInicio();

        inicio.emailField.setText(email);
        inicio.passwordField.setText("secreto1");
        inicio.emailSignInButton.performClick();

        Intent next = awaitStarted(inicio);
        assertEquals(Activity_Principal.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = userPrefs();
        assertEquals(token, prefs.getString(context.getString(R.string.token), ""));
        assertEquals("Ana", prefs.getString(context.getString(R.string.nick), ""));
        // A person profile is stored as tipo_perfil 1.
        assertEquals(1, prefs.getInt(context.getString(R.string.tipo_perfil), 0));
        assertTrue(inicio.isFinishing());
        // The FCM token stored on this device is sent to the profile before entering
        assertEquals("fcm-" + token, Backend.perfiles.get(token).get("token_FCM").getAsString());
    }

    @Test
    public void signInWhileTheBackendIsUnreachableIsRefused() throws Exception {
        String email = unique() + "@example.com";
        signUp(email, "secreto1");
        Activity_Inicio inicio = startInicio();
        int port;
        // Binding port 0 gets a free port, and closing it leaves nothing listening there, so every
        // request is refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        String url = System.getProperty("backend.url");
        // Points the API at the dead port. The finally block restores the old URL so later tests
        // reach the backend again.
        System.setProperty("backend.url", "http://127.0.0.1:" + port + "/_ah/api/");
        try {
            inicio.emailField.setText(email);
            inicio.passwordField.setText("secreto1");
            inicio.emailSignInButton.performClick();
            awaitToast(context.getString(R.string.error_login));
        } finally {
            System.setProperty("backend.url", url);
        }
        assertNull(shadowOf(inicio).getNextStartedActivity());
        // After the failed sign-in the button is enabled again, so the user can retry without
        // reopening the screen.
        assertTrue(inicio.emailSignInButton.isEnabled());
        assertFalse(inicio.isFinishing());
    }

    @Test
    public void emailSignInRefusesAWrongPasswordAndAnInvalidEmail() throws Exception {
        String email = unique() + "@example.com";
        signUp(email, "secreto1");
        Activity_Inicio inicio = startInicio();

        inicio.emailField.setText(email);
        inicio.passwordField.setText("otra-clave");
        inicio.emailSignInButton.performClick();
        // The wrong-password error comes back asynchronously; the invalid email below is refused
        // at once.
        idle();
        assertTrue(ShadowToast.showedToast("The password is invalid."));

        inicio.emailField.setText("no-es-un-correo");
        inicio.emailSignInButton.performClick();
        assertEquals(context.getString(R.string.email_invalido), ShadowToast.getTextOfLatestToast());

        idle();
        assertNull(shadowOf(inicio).getNextStartedActivity());
        // Neither attempt stored a token.
        assertEquals("", userPrefs().getString(context.getString(R.string.token), ""));
    }

    @Test
    public void forgotPasswordSendsTheResetToAKnownEmailOnly() throws Exception {
        String email = unique() + "@example.com";
        signUp(email, "secreto1");
        Activity_Inicio inicio = startInicio();

        // Each call opens the dialog anew, submits it and idles, so the latest toast belongs to
        // that call.
        forgotPassword(inicio, email);
        assertEquals(context.getString(R.string.dialog_contrasenia_rrestablecida), ShadowToast.getTextOfLatestToast());

        // An unknown but well-formed email gets the auth error text, not an app string.
        forgotPassword(inicio, "otro" + email);
        assertEquals("There is no user record corresponding to this identifier.", ShadowToast.getTextOfLatestToast());

        forgotPassword(inicio, "no-es-un-correo");
        assertEquals(context.getString(R.string.email_no_valido), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInTakesANewUserToTheProfileType() {
        Activity_Inicio inicio = startInicio();
        String id = unique();

        inicio.googleSignInButton.performClick();
        Intent signIn = shadowOf(inicio).getNextStartedActivity();
        // A result with an id and an id token stands for a successful Google choice. The backend
        // token becomes "googleplus_" plus that id.
        shadowOf(inicio).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("id", id).putExtra("id_token", "tok-" + id));

        Intent next = awaitStarted(inicio);
        assertEquals(Activity_Tipo_Perfil.class.getName(), next.getComponent().getClassName());
        assertEquals("googleplus_" + id, next.getStringExtra(context.getString(R.string.token)));
        assertEquals("google.com", userPrefs().getString(context.getString(R.string.ID_Provider), ""));
    }

    @Test
    public void googleAndFacebookSignInsWithoutAnAccountAreRefused() {
        Activity_Inicio inicio = startInicio();

        inicio.facebookLoginButton.performClick();
        // An empty result has no access token, so the Facebook sign-in fails with its own message.
        shadowOf(inicio).receiveResult(shadowOf(inicio).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Facebook login failed"));

        inicio.googleSignInButton.performClick();
        Intent signIn = shadowOf(inicio).getNextStartedActivity();
        // A cancelled Google choice ends with the app's generic login error.
        shadowOf(inicio).receiveResult(signIn, Activity.RESULT_CANCELED, null);

        assertEquals(context.getString(R.string.error_login), ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(shadowOf(inicio).getNextStartedActivity());
    }

    @Test
    public void facebookSignInTakesAKnownUserToTheMainScreen() throws Exception {
        String id = unique();
        // Registering the profile first makes this a returning user, so the main screen opens
        // instead of the type choice.
        registerProfile("facebook_" + id, "Luis");
        Activity_Inicio inicio = startInicio();

        inicio.facebookLoginButton.performClick();
        Intent login = shadowOf(inicio).getNextStartedActivity();
        shadowOf(inicio).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "fb-" + id).putExtra("user_id", id));

        Intent next = awaitStarted(inicio);
        assertEquals(Activity_Principal.class.getName(), next.getComponent().getClassName());
        assertEquals("facebook_" + id, userPrefs().getString(context.getString(R.string.token), ""));
        assertEquals("facebook.com", userPrefs().getString(context.getString(R.string.ID_Provider), ""));
    }

    @Test
    public void aSecondStartWithAStoredSessionGoesStraightToTheMainScreen() {
        // Only a stored token is needed. The start goes to the main screen at once, without
        // signing in.
        userPrefs().edit().putString(context.getString(R.string.token), "example.com_" + unique()).commit();

        Activity_Inicio inicio = startInicio();

        Intent next = shadowOf(inicio).getNextStartedActivity();
        assertEquals(Activity_Principal.class.getName(), next.getComponent().getClassName());
        assertTrue(inicio.isFinishing());
    }

    @Test
    public void aStartWithoutNetworkOpensTheNoConnectionScreen() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means the connection check fails before any sign-in is tried.
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity_Inicio inicio = startInicio();

        Intent next = shadowOf(inicio).getNextStartedActivity();
        assertEquals(Activity_Sin_Conexion.class.getName(), next.getComponent().getClassName());
        assertTrue(inicio.isFinishing());
    }

    @Test
    public void theLegalMenuItemsOpenTheirScreens() {
        Activity_Inicio inicio = startInicio();
        // The menu shows in the login screen's action bar
        assertNotNull(inicio.getSupportActionBar());
        assertTrue(shadowOf(inicio).clickMenuItem(R.id.menu_options_politica_privacidad));
        assertEquals(Activity_Politica_Privacidad.class.getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());

        // A new screen, because the first one has already consumed its started intent.
        inicio = startInicio();
        assertTrue(shadowOf(inicio).clickMenuItem(R.id.menu_options_condiciones_de_uso));
        assertEquals(Activity_Condiciones_Uso.class.getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoginScreenOpenedAgainAfterTheFirstIsGoneHasItsOwnGoogleClient() {
        // The first screen is taken through the whole lifecycle, down to destroy, before the
        // second is built.
        Activity_Inicio first = Robolectric.buildActivity(Activity_Inicio.class).setup().pause().stop().destroy().get();
        Activity_Inicio again = startInicio();

        // The new screen builds its own client, and it is connected, not left over from the
        // destroyed one.
        assertNotSame(first.googleApiClient, again.googleApiClient);
        assertTrue(again.googleApiClient.isConnected());
    }

    // ----- fixtures

    private Activity_Inicio startInicio() {
        // Idling once lets the start-up checks (session, network, consent) run before the test
        // looks at the screen.
        Activity_Inicio inicio = Robolectric.buildActivity(Activity_Inicio.class).setup().get();
        idle();
        return inicio;
    }

    /**
     * Fills the three sign-up fields without submitting, so each test chooses when to press the
     * positive button.
     */
    private MaterialDialog openSignUp(Activity_Inicio inicio, String email, String password, String repeated) {
        inicio.signUpButton.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.dialog_registrar_edttxt_email)).setText(email);
        ((EditText) dialog.getCustomView().findViewById(R.id.dialog_registrar_edttxt_password)).setText(password);
        ((EditText) dialog.getCustomView().findViewById(R.id.dialog_registrar_edttxt_repetir)).setText(repeated);
        return dialog;
    }

    private void forgotPassword(Activity_Inicio inicio, String email) {
        inicio.forgotPasswordButton.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView()).setText(email);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** A Firebase account made beforehand; returns its uid. */
    private static String signUp(String email, String password) {
        // createUserWithEmailAndPassword signs the new account in; callers sign out when they need
        // it gone.
        return ((zzf) FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).getResult()).a.d();
    }

    /** A person's profile on the backend, as the registration screens leave it. */
    private static void registerProfile(String token, String nick) throws Exception {
        UserProfile profile = new UserProfile();
        profile.setTokenSocialauth(token);
        profile.setNick(nick);
        profile.setPais("ES");
        profile.setOrientacion(1L);
        profile.setSexo(1L);
        profile.setQuieroDejarClaroQue("");
        profile.setLatitud(40.4);
        profile.setLongitud(-3.7);
        // The fields the backend's person insert expects, set the same way the registration
        // screens set them.
        profile.setFechaNacimiento(0L);
        profile.setPeso(70L);
        profile.setAltura(175L);
        profile.setRaza(1L);
        profile.setTieneCasa(true);
        profile.setTieneCoche(false);
        profile.setTieneMoto(false);
        new PerfilApi.Builder(ApiServices.getTransport(), new com.google.api.client.extensions.android.json.AndroidJsonFactory(), null)
                .build().insertarPersona(profile).execute();
    }

    private SharedPreferences userPrefs() {
        return context.getSharedPreferences(context.getString(R.string.my_preferences), Context.MODE_PRIVATE);
    }

    private static String unique() {
        // Eight characters of a random UUID, so each test's emails and provider ids differ from
        // any created earlier in the run.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) {
        // Polls for up to ten seconds, then asserts, so a missing toast fails with an assertion
        // instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!ShadowToast.showedToast(text) && System.currentTimeMillis() < end) {
            pause();
        }
        assertTrue(ShadowToast.showedToast(text));
    }

    private static void pause() {
        idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the activity starts another (the sign-in tasks answer from a background thread). */
    private static Intent awaitStarted(Activity activity) {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            pause();
        }
        if (next == null) {
            // The last toast usually tells why the sign-in stopped, which is why the failure
            // message includes it.
            throw new AssertionError("nothing started; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return next;
    }
}
