/*
 * Robolectric tests of Activity_Uninstall, the screen that makes a stored user sign in again
 * before deleting their account. Each test seeds the shared static Backend collections with one
 * record per collection that carries a unique code. It then stores that code and a provider in the
 * user's preferences and opens the screen, which shows only the sign-in button for that provider.
 * The test signs in and answers the confirmation dialog, or cuts the backend off first.
 * JobWait.until polls because sign-in and deletion finish asynchronously. The assertions check
 * whether the screen finished, whether the preferences and Backend records are gone, and what
 * Firebase still holds for that user.
 */
package com.jalveza.swingerscuddles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.internal.zzl;
import com.google.gson.JsonObject;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UninstallJobsTest {

    /**
     * Application context, used both for preference files and for resolving the string resources
     * that name preference keys.
     */
    private Context context;
    /**
     * Unique per test from System.nanoTime(), so records left by other tests in the static Backend
     * collections never match the toString().contains(code) checks below.
     */
    private String code;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        code = "uninstall-" + System.nanoTime();
        // Backend's collections are static and shared, so seeding and every later check lock the
        // same monitor, Backend.class.
        synchronized (Backend.class) {
            // Each record has a single property whose key names the field that holds the user's
            // code; the profile map is also keyed by the code itself.
            Backend.perfiles.put(code, json("token_socialauth", code));
            Backend.mensajes.add(json("token_socialauth_De_quien", code));
            Backend.relaciones.add(json("token_SocialAuth_Solicitante", code));
            Backend.logros.add(json("token_SocialAuth", code));
            Backend.denuncias.add(json("token_socialauth_denunciante", code));
        }
    }

    @Test
    public void passwordUserSignsInAgainAndDeletesEverything() throws Exception {
        String email = code + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secreto1");
        // Signing out leaves no current user, so the screen has to authenticate from scratch.
        FirebaseAuth.getInstance().signOut();
        Activity_Uninstall screen = open("password");
        assertEquals(View.INVISIBLE, screen.googleSignInButton.getVisibility());
        assertEquals(View.INVISIBLE, screen.facebookLoginButton.getVisibility());
        assertEquals(View.VISIBLE, screen.emailSignInButton.getVisibility());

        // A malformed address must produce the "Required." field error before any password is
        // checked.
        screen.emailField.setText("no-es-un-correo");
        screen.passwordField.setText("secreto1");
        screen.emailSignInButton.performClick();
        assertEquals("Required.", screen.emailField.getError().toString());

        // With a wrong password the toast carries Firebase's message, and no confirmation dialog
        // may open, because the dialog only follows a successful sign-in.
        screen.emailField.setText(email);
        screen.passwordField.setText("otra-clave");
        screen.emailSignInButton.performClick();
        JobWait.until(() -> "The password is invalid.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The password is invalid.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        screen.passwordField.setText("secreto1");
        screen.emailSignInButton.performClick();
        // The correct password opens the dialog; pressing its positive button starts the delete,
        // and the test waits until the activity is finishing.
        JobWait.until(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        JobWait.until(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // The whole preference file must be emptied, not just the code key.
        assertTrue(userPrefs().getAll().isEmpty());
        synchronized (Backend.class) {
            assertFalse(Backend.perfiles.containsKey(code));
            assertFalse(Backend.mensajes.toString().contains(code));
            assertFalse(Backend.relaciones.toString().contains(code));
            assertFalse(Backend.logros.toString().contains(code));
            assertFalse(Backend.denuncias.toString().contains(code));
        }
        // Signing in with the same credentials must now fail, which shows that the Firebase
        // account was deleted and not just signed out.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secreto1").isSuccessful());
    }

    @Test
    public void googleUserSignsInAgainAndTheFirebaseUserIsDeleted() throws Exception {
        Activity_Uninstall screen = open("google.com");
        assertEquals(View.INVISIBLE, screen.facebookLoginButton.getVisibility());
        assertEquals(View.INVISIBLE, screen.emailField.getVisibility());
        assertEquals(View.VISIBLE, screen.googleSignInButton.getVisibility());

        screen.googleSignInButton.performClick();
        // The Google button starts an activity. The test answers it with RESULT_OK and a result
        // Intent carrying id and id_token extras, with the token built as "google-" + code.
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("id", code).putExtra("id_token", "google-" + code));
        JobWait.until(() -> ShadowDialog.getLatestDialog() != null);
        // The value read through d() is captured before the delete, so it can be compared with the
        // one seen after signing in again.
        String uid = ((zzl) FirebaseAuth.getInstance().getCurrentUser()).d();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // A null current user marks the end of the delete, since the account removal also signs
        // the user out.
        JobWait.until(() -> FirebaseAuth.getInstance().getCurrentUser() == null);

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        synchronized (Backend.class) {
            assertFalse(Backend.perfiles.containsKey(code));
        }
        // Signing in again with the same Google token must give a different d() value, so Firebase
        // created a new user rather than restoring the deleted one.
        FirebaseAuth.getInstance().signInWithCredential(new GoogleAuthCredential("google-" + code, null));
        assertNotEquals(uid, ((zzl) FirebaseAuth.getInstance().getCurrentUser()).d());
    }

    @Test
    public void facebookUserCancellingKeepsEverything() throws Exception {
        Activity_Uninstall screen = open("facebook.com");
        assertEquals(View.VISIBLE, screen.facebookLoginButton.getVisibility());
        assertEquals(View.INVISIBLE, screen.googleSignInButton.getVisibility());
        screen.facebookLoginButton.performClick();
        // The Facebook login result carries access_token and user_id extras in the same way the
        // Google result carries its id and token.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("access_token", "facebook-" + code).putExtra("user_id", code));
        JobWait.until(() -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Idling the main looper lets the dismissal and anything the negative button posted run
        // before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Cancelling must leave everything in place: the dialog is closed, the screen stays open,
        // the code stays stored and the profile stays on the backend.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertEquals(code, userPrefs().getString(context.getString(R.string.key_codigo), ""));
        synchronized (Backend.class) {
            assertTrue(Backend.perfiles.containsKey(code));
        }
    }

    @Test
    public void aDeleteTheBackendCannotDoKeepsTheAccountAndTheScreen() throws Exception {
        Activity_Uninstall screen = open("google.com");
        screen.googleSignInButton.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", code).putExtra("id_token", "google-" + code));
        JobWait.until(() -> ShadowDialog.getLatestDialog() != null);
        // Both the confirm click and the wait run inside offline, so the delete requests fail. The
        // wait ends when the progress bar is hidden again.
        TestBackend.offline(() -> {
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            JobWait.until(() -> screen.progressBar.getVisibility() == View.INVISIBLE);
        });

        // A failed delete shows the generic error toast and keeps the screen, the stored code and
        // the profile.
        assertEquals(context.getString(R.string.aviso_error_generico), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(code, userPrefs().getString(context.getString(R.string.key_codigo), ""));
        assertTrue(Backend.perfiles.containsKey(code));
    }

    @Test
    public void settingsAndDeleteScreensCloseWithoutAStoredUser() {
        // No user is stored here, so both screens must finish during setup.
        assertTrue(Robolectric.buildActivity(Activity_Configuracion.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(Activity_Uninstall.class).setup().get().isFinishing());
    }

    private Activity_Uninstall open(String provider) {
        // commit writes synchronously, so the code and provider are in place before setup runs;
        // the provider decides which sign-in button the screen shows.
        userPrefs().edit().putString(context.getString(R.string.key_codigo), code)
                .putString(context.getString(R.string.key_provider), provider).commit();
        return Robolectric.buildActivity(Activity_Uninstall.class).setup().get();
    }

    private SharedPreferences userPrefs() {
        // The same preference file the screen reads, named by a string resource and opened in
        // private mode.
        return context.getSharedPreferences(context.getString(R.string.nombre_base_datos_configuracion), Context.MODE_PRIVATE);
    }

    /**
     * Builds a one-property Gson object, for example json("token_SocialAuth", code) gives
     * {"token_SocialAuth": code}.
     */
    private static JsonObject json(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
