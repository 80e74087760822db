/*
 * Asks for a yes or no on personalised ads and records the answer in two preference files: the
 * user preferences under the consent key and the consent_preferences file under consentScreenKey.
 * Both buttons lead into saveConsent. It compares the answer with the value stored before it and
 * only then overwrites it. It then opens Activity_GDPR_Result with that comparison and finishes
 * this screen, so going back does not return here.
 */
package com.jalveza.swingerscuddles.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.Button;

import android.support.v7.app.AppCompatActivity;

import com.jalveza.swingerscuddles.R;

import app.reporting.ErrorReportTask;

/**
 * Pide al usuario del EEE su consentimiento para los anuncios personalizados. La respuesta se
 * guarda donde la leen Activity_Inicio (consent_preferences) y los anuncios (la clave consent de las
 * preferencias del usuario); después se abre Activity_GDPR_Result diciendo si algo cambió.
 */
public class Activity_GDPR_Consent extends AppCompatActivity {

    public Button acceptButton;
    public Button rejectButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdpr_consent);

        acceptButton = (Button) findViewById(R.id.gdpr_consent_aceptar);
        rejectButton = (Button) findViewById(R.id.gdpr_consent_rechazar);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveConsent(true);
            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveConsent(false);
            }
        });
    }

    /**
     * Guarda la respuesta y abre el resultado, que dice si el consentimiento guardado cambió.
     */
    public final void saveConsent(boolean consent) {
        try {
            SharedPreferences userPrefs = getSharedPreferences(getResources().getString(R.string.my_preferences), Context.MODE_PRIVATE);
            // A missing key reads as false. So on a first run a reject counts as unchanged and an
            // accept counts as changed.
            boolean changed = userPrefs.getBoolean(getString(R.string.consent), false) != consent;
            userPrefs.edit().putBoolean(getString(R.string.consent), consent).apply();
            // Both files get the same value, so the two readers of consent never disagree after a
            // successful save.
            getSharedPreferences(getResources().getString(R.string.consent_preferences), Context.MODE_PRIVATE).edit()
                    .putBoolean(getString(R.string.consentScreenKey), consent).apply();

            startActivity(Activity_GDPR_Result.createIntent(this, changed));
            finish();
        } catch (Exception e) {
            // Any failure is only reported. If the failure comes before startActivity, this screen
            // stays open with no result shown, and the user can press a button again.
            new ErrorReportTask().execute(new Pair<>(e.toString(), "saveConsent de Activity_GDPR_Consent"));
        }
    }
}
