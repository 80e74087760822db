/*
 * Checks that the settings screen saves its switches and language both locally and to the backend
 * profile, that a second launch restores them, and that the radar screen and the couple card show
 * distances in miles. A profile with a unique token is put into Backend.perfiles, and that token
 * into the user preferences, before any screen opens, since the screens look it up there. JobWait
 * drives the main looper until the background save reaches the profile.
 */
package com.jalveza.swingerscuddles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.match.model.UserProfile;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionJobsTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void settingsAreSavedSentReadBackAndUsedByRadarAndCards() throws Exception {
        // nanoTime makes the token unique, so profiles that other tests put in the shared backend
        // cannot collide with this one.
        String token = "settings-" + System.nanoTime();
        JsonObject perfil = new JsonObject();
        perfil.addProperty("token_socialauth", token);
        synchronized (Backend.class) {
            Backend.perfiles.put(token, perfil);
        }
        prefs(R.string.share_pref_user).edit().putString(context.getString(R.string.user_preference_id), token).commit();

        Activity_Configuracion settings = Robolectric.buildActivity(Activity_Configuracion.class).setup().get();
        // Notifications start enabled, so one click turns them off; messages are toggled off the
        // same way.
        assertTrue(settings.switchNotifications.isChecked());
        settings.switchNotifications.performClick();
        settings.switchMessages.performClick();
        settings.languageSpinner.setSelection(1);
        // The profile is written by background work, and the key only appears once that save has
        // arrived.
        JobWait.until(() -> {
            synchronized (Backend.class) {
                return perfil.has("recibir_notificaciones");
            }
        });

        SharedPreferences ajustes = prefs(R.string.share_pref_settings);
        assertFalse(ajustes.getBoolean(context.getString(R.string.settings_preference_notifications), true));
        assertFalse(ajustes.getBoolean(context.getString(R.string.settings_preference_messages), true));
        // The language is stored as a long holding the spinner index, here 1.
        assertEquals(1, ajustes.getLong(context.getString(R.string.settings_preference_language), 0));
        assertFalse(perfil.get("recibir_notificaciones").getAsBoolean());

        // A new instance must read its state back from the preferences, and it shows the sound-off
        // status because messages were disabled.
        Activity_Configuracion again = Robolectric.buildActivity(Activity_Configuracion.class).setup().get();
        assertFalse(again.switchNotifications.isChecked());
        assertFalse(again.switchMessages.isChecked());
        assertEquals(context.getString(R.string.configuration_sound_off), again.messagesStatus.getText().toString());
        assertEquals(1, again.languageSpinner.getSelectedItemPosition());

        Activity_Configura_Radar radar = Robolectric.buildActivity(Activity_Configura_Radar.class).setup().get();
        // Moving the pin to 16 km must display that distance converted to miles by the same
        // kmToMiles the app uses.
        radar.personasDistanceBar.setSeekPinByValue(16);
        assertEquals(String.format(context.getString(R.string.distance_mi), IronSource.kmToMiles(16)),
                radar.personasDistanceValue.getText().toString());
        // Given the saved settings, buildCoupleData formats this 16 km couple distance in miles as
        // well.
        UserProfile pareja = new UserProfile().set("distancia", 16.0).setEdadMenor(30L).setEdadMayor(40L)
                .setTieneCasa(false).setTieneCoche(false).setTieneMoto(false);
        assertEquals(String.format(context.getString(R.string.distancia_millas), IronSource.kmToMiles(16)),
                IronSource.buildCoupleData(pareja, ajustes, context).distanceText);

        // The delete-account button leads to the uninstall screen.
        again.findViewById(R.id.btnDeleteAccount).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(Activity_Uninstall.class.getName(), next.getComponent().getClassName());
    }

    private SharedPreferences prefs(int name) {
        return context.getSharedPreferences(context.getString(name), Context.MODE_PRIVATE);
    }
}
