/*
 * Exercises the screens reached from the drawer: free stars from a rewarded video, editing and
 * saving the couple profile, a save the server refuses, sending feedback, and the help and legal
 * pages with their back navigation. The setup puts a profile with a unique token and 3 stars into
 * Backend.perfiles and writes the same token and count into the user preferences the screens read.
 * Background results are awaited with JobWait, and the backend state is read through helpers that
 * hold the Backend class lock.
 */
package com.jalveza.swingerscuddles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.google.gson.JsonObject;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.profile.form.ProfileFormFragment;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensJobsTest {

    private Context context;
    private String token;
    private JsonObject perfil;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        token = "drawer-" + System.nanoTime();
        perfil = new JsonObject();
        perfil.addProperty("token_socialauth", token);
        // The backend keeps the count as the string "3"; backendStars still reads it back as a
        // long through getAsLong.
        perfil.addProperty("estrellas", "3");
        synchronized (Backend.class) {
            Backend.perfiles.put(token, perfil);
        }
        userPrefs().edit().putString(context.getString(R.string.account_token_key), token)
                .putLong(context.getString(R.string.account_stars_key), 3).commit();
    }

    @Test
    public void freeStarsAreShownAndAWatchedVideoAddsThem() throws Exception {
        Activity_estrellas_gratis screen = Robolectric.buildActivity(Activity_estrellas_gratis.class).setup().get();
        assertEquals("Tienes 3 estrellas", screen.starsLabel.getText().toString());

        // With no video available, the click hides the progress bar again and shows the no-video
        // toast.
        screen.findViewById(R.id.estrellas_gratis_ver_video).performClick();
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
        assertEquals(context.getString(R.string.estrellas_gratis_sin_video), ShadowToast.getTextOfLatestToast());

        // After the reward callback the count goes from 3 to 4 on the server, in the preferences
        // and in the label; the server is awaited because it is updated in the background.
        Appodeal.finishRewardedVideo(1, "estrellas");
        JobWait.until(() -> backendStars() == 4);
        assertEquals(4, backendStars());
        assertEquals(4, userPrefs().getLong(context.getString(R.string.account_stars_key), 0));
        assertEquals("Tienes 4 estrellas", screen.starsLabel.getText().toString());
    }

    @Test
    public void myProfileShowsEditsAndSavesTheCoupleData() throws Exception {
        // Ages 10 and 120 lie outside the bar's range, so the form shows them clamped to 18 and
        // 99; orientation 1 shows as "Pareja hetero".
        userPrefs().edit().putString(context.getString(R.string.config_nick_key), "Ana y Luis")
                .putLong(context.getString(R.string.orientacion), 1)
                .putLong(context.getString(R.string.edad_minima), 10)
                .putLong(context.getString(R.string.edad_maxima), 120)
                .putString(context.getString(R.string.quiero_dejar_claro_que), "Hola").commit();
        Activity_Mi_Perfil screen = Robolectric.buildActivity(Activity_Mi_Perfil.class).setup().get();
        ProfileFormFragment form = (ProfileFormFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mi_perfil_contenedor);
        assertEquals("Ana y Luis", form.nameText.getText().toString());
        assertEquals("Pareja hetero", form.relationshipLabel.getText().toString());
        assertEquals("Hola", form.commentsField.getText().toString());
        assertEquals("18", form.ageRangeBar.getLeftPinValue());
        assertEquals("99", form.ageRangeBar.getRightPinValue());

        form.commentsField.setText("Buscamos amigos");
        form.carToggle.performClick();
        form.ageRangeBar.setRangePinsByValue(25, 40);
        form.rootView.findViewById(R.id.action_Button_DatosParejiles).performClick();
        // edad_mayor is written only by the save, so its presence shows that the background save
        // finished.
        JobWait.until(() -> has("edad_mayor"));

        synchronized (Backend.class) {
            // The saved profile holds the edited comment, the new age range, the toggled car flag
            // and the nick taken from the preferences.
            assertEquals("Buscamos amigos", perfil.get("quiero_Dejar_claro_que").getAsString());
            assertEquals(25, perfil.get("edad_menor").getAsLong());
            assertEquals(40, perfil.get("edad_mayor").getAsLong());
            assertTrue(perfil.get("tiene_coche").getAsBoolean());
            assertEquals("Ana y Luis", perfil.get("nick").getAsString());
        }
        assertEquals(25, userPrefs().getLong(context.getString(R.string.edad_minima), 0));
        // A successful save opens the main screen and finishes this one.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Principal.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aProfileSaveTheServerRefusesIsReported() throws Exception {
        // Without a profile on the server the save is refused, and the app reports the failure
        // into Backend.errores under the task's name.
        synchronized (Backend.class) {
            Backend.perfiles.remove(token);
        }
        Activity_Mi_Perfil screen = Robolectric.buildActivity(Activity_Mi_Perfil.class).setup().get();
        ProfileFormFragment form = (ProfileFormFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mi_perfil_contenedor);
        form.rootView.findViewById(R.id.action_Button_DatosParejiles).performClick();
        JobWait.until(() -> errorsHave("SaveProfileTask"));
        assertTrue(errorsHave("SaveProfileTask"));
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsAWrittenOne() throws Exception {
        Activity_Feedback screen = Robolectric.buildActivity(Activity_Feedback.class).setup().get();
        // An empty text only sets an error on the field and sends nothing.
        screen.findViewById(R.id.feedback_enviar).performClick();
        assertNotNull(screen.feedbackField.getError());

        // Including the token makes the text unique within the feedback list shared by all tests.
        String text = "Me gusta mucho " + token;
        screen.feedbackField.setText(text);
        screen.findViewById(R.id.feedback_enviar).performClick();
        JobWait.until(() -> feedbackHas(text));
        assertTrue(feedbackHas(text));
        assertEquals(context.getString(R.string.feedback_enviado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpAndLegalPagesOpenWithTheirTextAndBackReturns() throws Exception {
        Activity_Ayuda help = Robolectric.buildActivity(Activity_Ayuda.class).setup().get();
        assertEquals(context.getString(R.string.ayuda_texto), ((TextView) help.findViewById(R.id.ayuda_texto)).getText().toString());
        // Back from help explicitly starts the main screen.
        help.onBackPressed();
        assertEquals(Activity_Principal.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        // The settings screen looks up its profile through user_preference_id, so the token must
        // be stored under that key before it opens.
        userPrefs().edit().putString(context.getString(R.string.user_preference_id), token).commit();
        Activity_Configuracion settings = Robolectric.buildActivity(Activity_Configuracion.class).setup().get();
        shadowOf(settings).clickMenuItem(R.id.menu_options_politica_privacidad);
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Activity_Politica_Privacidad.class.getName(), privacy.getComponent().getClassName());
        // Opening a legal page from the menu leaves the settings screen running.
        assertFalse(settings.isFinishing());
        shadowOf(settings).clickMenuItem(R.id.menu_options_condiciones_de_uso);
        assertEquals(Activity_Condiciones_Uso.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The page is built with the very intent the settings screen sent, and back finishes it.
        Activity_Politica_Privacidad page = Robolectric.buildActivity(Activity_Politica_Privacidad.class, privacy).setup().get();
        assertTrue(shownText(page.getWindow().getDecorView()).contains(context.getString(R.string.texto_politica_privacidad)));
        page.onBackPressed();
        assertTrue(page.isFinishing());
        Activity_Condiciones_Uso terms = Robolectric.buildActivity(Activity_Condiciones_Uso.class).setup().get();
        assertTrue(shownText(terms.getWindow().getDecorView()).contains(context.getString(R.string.texto_condiciones_uso)));
    }

    private static String shownText(View view) {
        // Collects the text of every TextView depth-first, with a view before its children; views
        // that are not TextViews contribute an empty string.
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                text.append(shownText(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private long backendStars() {
        synchronized (Backend.class) {
            return perfil.get("estrellas").getAsLong();
        }
    }

    private boolean has(String key) {
        synchronized (Backend.class) {
            return perfil.has(key);
        }
    }

    private static boolean errorsHave(String text) {
        synchronized (Backend.class) {
            // Searches the whole list's string form, so a match can fall anywhere in any entry.
            return Backend.errores.toString().contains(text);
        }
    }

    private static boolean feedbackHas(String text) {
        synchronized (Backend.class) {
            return Backend.feedback.toString().contains(text);
        }
    }

    private SharedPreferences userPrefs() {
        return context.getSharedPreferences(context.getString(R.string.my_preferences), Context.MODE_PRIVATE);
    }
}
