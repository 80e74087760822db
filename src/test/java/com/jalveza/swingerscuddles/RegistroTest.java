/*
 * Walks the registration flow: choosing a profile type, filling the couple or person form, and
 * opening the first-photos screen. Each form refuses to continue while a required field or the
 * terms checkbox is missing, each with its own toast. Only once everything is complete does it
 * store the profile and a matching entry in Backend.logros on the backend, copy the token, nick
 * and position into the user preferences, and start Activity_Primeras_fotos. If the backend fails,
 * the form shows a generic error and stays open. setUp starts the backend and gives the device a
 * GPS fix, which the forms need before they can register.
 */
package com.jalveza.swingerscuddles;

import static com.jalveza.swingerscuddles.SearchTestSupport.deviceAt;
import static com.jalveza.swingerscuddles.SearchTestSupport.userPrefs;
import static com.jalveza.swingerscuddles.SearchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.jalveza.swingerscuddles.activities.Activity_Primeras_fotos;
import com.jalveza.swingerscuddles.activities.Activity_Principal;
import com.jalveza.swingerscuddles.activities.Activity_Registro_Pareja;
import com.jalveza.swingerscuddles.activities.Activity_Registro_Persona;
import com.jalveza.swingerscuddles.activities.Activity_Tipo_Perfil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RegistroTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // The forms read this fix into lastLocation, and the stored latitud of 40.42 comes from
        // it.
        deviceAt(40.42, -3.70);
    }

    /** Tipo_Perfil sends the chosen type's form the sign-in's extras. */
    private Intent chooseType(String token, int radio) {
        // Sign-in leaves the token as an extra, and the type screen forwards it so the form knows
        // whom it registers.
        Intent signedIn = new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.token), token);
        Activity_Tipo_Perfil tipo = Robolectric.buildActivity(Activity_Tipo_Perfil.class, signedIn).setup().get();
        ((RadioButton) tipo.findViewById(radio)).setChecked(true);
        tipo.findViewById(R.id.boton_crear_perfil).performClick();
        // Returns the intent of the form the type screen started, which the caller builds next.
        return shadowOf(tipo).getNextStartedActivity();
    }

    private String toastAfterClick(Activity form, int button) {
        // Resetting first means a missing toast returns null instead of one left over from an
        // earlier click.
        ShadowToast.reset();
        form.findViewById(button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void coupleFormRefusesUntilCompleteThenRegistersAndOpensFirstPhotos() throws Exception {
        Intent form = chooseType("reg-pareja", R.id.tipo_perfil_pareja);
        assertEquals(Activity_Registro_Pareja.class.getName(), form.getComponent().getClassName());
        Activity_Registro_Pareja pareja = Robolectric.buildActivity(Activity_Registro_Pareja.class, form).setup().get();
        // The location arrives asynchronously, and registering before it is known would have no
        // position to store.
        waitFor(() -> pareja.lastLocation != null);

        // The checks run in a fixed order: name, then type, then terms. Each click reports only
        // the first missing item.
        assertEquals(pareja.getString(R.string.debe_completar_el_nombre), toastAfterClick(pareja, R.id.ir_registro_pareja2));
        ((EditText) pareja.findViewById(R.id.registro_pareja_nombre)).setText("Ana y Luis");
        assertEquals(pareja.getString(R.string.debe_indicar_tipo), toastAfterClick(pareja, R.id.ir_registro_pareja2));
        ((Spinner) pareja.findViewById(R.id.registro_pareja_tipo)).setSelection(1);
        assertEquals(pareja.getString(R.string.error_check_condiciones_uso), toastAfterClick(pareja, R.id.ir_registro_pareja2));
        // None of the refused clicks reached the backend.
        assertNull(Backend.perfiles.get("reg-pareja"));

        pareja.acceptTermsCheckBox.setChecked(true);
        pareja.findViewById(R.id.ir_registro_pareja2).performClick();
        Intent[] next = new Intent[1];
        // Registration answers asynchronously. The lambda both stores and tests the intent so the
        // loop keeps the one it consumed.
        waitFor(() -> (next[0] = shadowOf(pareja).getNextStartedActivity()) != null);
        assertEquals(Activity_Primeras_fotos.class.getName(), next[0].getComponent().getClassName());

        JsonObject stored = Backend.perfiles.get("reg-pareja");
        assertEquals("Ana y Luis", stored.get("nick").getAsString());
        // A couple is stored with tipo_perfil 3, and spinner position 1 becomes orientacion 1.
        assertEquals(3, stored.get("tipo_perfil").getAsInt());
        assertEquals(1, stored.get("orientacion").getAsInt());
        assertEquals(40.42, stored.get("latitud").getAsDouble(), 0.001);
        assertTrue(Backend.logros.stream().anyMatch(l -> "reg-pareja".equals(l.get("token_SocialAuth").getAsString())));
        // The user preferences now hold what a signed-in user needs, so later screens work without
        // signing in again.
        assertEquals("reg-pareja", userPrefs().getString(pareja.getString(R.string.token), ""));
        assertEquals("Ana y Luis", userPrefs().getString(pareja.getString(R.string.nick), ""));
        assertEquals(40.42f, userPrefs().getFloat(pareja.getString(R.string.latitud), 0), 0.001f);
    }

    @Test
    public void aRegistrationTheBackendCannotTakeStaysOnTheFormToTryAgain() throws Exception {
        Activity_Registro_Pareja pareja = Robolectric.buildActivity(Activity_Registro_Pareja.class,
                chooseType("reg-caida", R.id.tipo_perfil_pareja)).setup().get();
        waitFor(() -> pareja.lastLocation != null);
        ((EditText) pareja.findViewById(R.id.registro_pareja_nombre)).setText("Ana y Luis");
        ((Spinner) pareja.findViewById(R.id.registro_pareja_tipo)).setSelection(1);
        pareja.acceptTermsCheckBox.setChecked(true);
        // The backend stays unreachable only inside this block. The click and the wait must both
        // happen inside it.
        TestBackend.offline(() -> {
            pareja.findViewById(R.id.ir_registro_pareja2).performClick();
            // The next button is disabled while the request runs. Its coming back enabled marks
            // the failed attempt as over, and finishing would mean the form left anyway.
            waitFor(() -> pareja.nextButton.isEnabled() || pareja.isFinishing());
        });
        assertEquals(pareja.getString(R.string.aviso_error_generico), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pareja).getNextStartedActivity());
        assertFalse(pareja.isFinishing());
    }

    @Test
    public void personFormRegistersThenTheFirstPhotoOpensTheMainScreen() throws Exception {
        Intent form = chooseType("reg-persona", R.id.tipo_perfil_individual);
        assertEquals(Activity_Registro_Persona.class.getName(), form.getComponent().getClassName());
        Activity_Registro_Persona persona = Robolectric.buildActivity(Activity_Registro_Persona.class, form).setup().get();
        waitFor(() -> persona.lastLocation != null);

        // The name is filled in first, so the first toast is about the missing sex.
        persona.nameInput.setText("Eva");
        assertEquals(persona.getString(R.string.debe_indicar_sexo), toastAfterClick(persona, R.id.ir_registro_persona2));
        ((RadioButton) persona.findViewById(R.id.registro_persona_mujer)).setChecked(true);
        persona.orientationSpinner.setSelection(1);
        assertEquals(persona.getString(R.string.error_check_condiciones_uso), toastAfterClick(persona, R.id.ir_registro_persona2));
        persona.acceptTermsCheckBox.setChecked(true);
        persona.findViewById(R.id.ir_registro_persona2).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(persona).getNextStartedActivity()) != null);
        assertEquals(Activity_Primeras_fotos.class.getName(), next[0].getComponent().getClassName());
        JsonObject stored = Backend.perfiles.get("reg-persona");
        assertEquals("Eva", stored.get("nick").getAsString());
        // The woman radio button is stored as sexo 2. Orientation position 1 is stored as
        // R.integer.LESBIANA.
        assertEquals(2, stored.get("sexo").getAsInt());
        assertEquals(persona.getResources().getInteger(R.integer.LESBIANA), stored.get("orientacion").getAsInt());
        assertEquals("Eva", userPrefs().getString(persona.getString(R.string.nick), ""));

        Activity_Primeras_fotos fotos = Robolectric.buildActivity(Activity_Primeras_fotos.class, next[0]).setup().get();
        fotos.findViewById(R.id.primeras_fotos_elegir).performClick();
        // A real 40×40 PNG in the cache directory gives the picker result a readable file.
        File picture = new File(fotos.getCacheDir(), "eva.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent asked = shadowOf(fotos).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // Answers the GET_CONTENT request as a gallery would, with the file's URI. Once the photo
        // is handled, the main screen starts.
        shadowOf(fotos).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent[] main = new Intent[1];
        waitFor(() -> (main[0] = shadowOf(fotos).getNextStartedActivity()) != null);
        assertEquals(Activity_Principal.class.getName(), main[0].getComponent().getClassName());
    }
}
