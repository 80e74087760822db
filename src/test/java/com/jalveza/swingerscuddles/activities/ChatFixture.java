/*
 * Shared helpers that create users on the backend, store the signed-in user as sign-in does, build
 * the chat intent, tap views and poll until asynchronous work finishes. user always starts the
 * backend first, so backend.url is set before any API client is built. Tests usually call user,
 * then signIn, then open the activity with chatWith, and then waitFor the effect. waitFor keeps
 * Robolectric's paused main looper moving so results posted from background threads are delivered.
 */
package com.jalveza.swingerscuddles.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.match.model.UserProfile;
import app.perfil.api.PerfilApi;
import app.api.ApiServices;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.TestBackend;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/**
 * For the chat, messages, general chat, push and purchase tests: users of the backend stand-in, the signed-in user's
 * preferences, taps, and waiting for the app's background work.
 */
public final class ChatFixture {

    private ChatFixture() {
    }

    /** A new person in the backend stand-in with these stars; returns its token. */
    public static String user(String nick, int stars) throws Exception {
        // Makes sure the backend is up and backend.url is set before the request goes through the
        // app's transport.
        TestBackend.start();
        // The random suffix keeps tokens unique across tests, since every test in the JVM shares
        // one backend and its stored people.
        String token = nick + "-" + UUID.randomUUID();
        PerfilApi api = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                .setRootUrl("https://api-backend.example/_ah/api/").build();
        api.insertarPersona(new UserProfile().setTokenSocialauth(token).setNick(nick)).execute();
        // Stars are set with a second call after the insert; the profile sent to insertarPersona
        // carries only token and nick.
        api.actualizarEstrellas(token, stars).execute();
        return token;
    }

    /** Signs the user in on this device, as sign-in stores it. */
    public static void signIn(String token, String nick, long stars, boolean premium) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so an activity built right after this reads the new
        // account values.
        app.getSharedPreferences(app.getString(R.string.my_preferences), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.account_token_key), token)
                .putString(app.getString(R.string.config_nick_key), nick)
                .putLong(app.getString(R.string.account_stars_key), stars)
                .putBoolean(app.getString(R.string.account_pro_), premium).commit();
    }

    /** The intent that opens the chat with another user, as the messages list builds it. */
    public static Intent chatWith(String otherId, String otherNick) {
        Context app = RuntimeEnvironment.getApplication();
        return new Intent(app, Activity_Chat.class).putExtra(app.getString(R.string.other_id), otherId)
                .putExtra(app.getString(R.string.clave_nick_clickeado), otherNick)
                .putExtra(app.getString(R.string.source_activity), app.getResources().getInteger(R.integer.val_message))
                .putExtra(app.getString(R.string.calling_tab), 0);
    }

    /** A finger's tap on the middle of a shown view. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates, which is the space the root view hit-tests touch
        // events in.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The touch goes to the root rather than to the view, so it is routed and hit-tested like
        // a real finger. The down and the up at the same point 50 ms apart make a click, not a
        // long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Lets the clock run (AsyncTasks, storage tasks and Picasso post their results, some delayed) until the condition
     * holds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The ten-second limit is wall-clock time, while the looper is advanced in simulated time;
        // this bounds real background threads that never finish.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any idling, so one that already holds returns without
        // running the looper.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs everything posted to the main looper within the next 100 ms of simulated time,
            // including delayed posts. The short real sleep then gives background threads time to
            // post their next results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
