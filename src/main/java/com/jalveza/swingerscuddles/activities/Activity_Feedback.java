/*
 * Runs the feedback screen: after the shared toolbar and drawer setup, it fills the reason spinner
 * from a resource array and wires the send button. A send builds a FeedbackInfo from the form, the
 * package name, the current time and the stored account token, then hands it to SendFeedbackTask.
 * That task calls the backend off the main thread and reports the result with a toast.
 */
package com.jalveza.swingerscuddles.activities;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.jalveza.swingerscuddles.R;

import app.api.ApiServices;

import app.feedback.FeedbackApi;
import app.feedback.model.FeedbackInfo;
import app.listeners.FeedbackDrawerListener;
import app.reporting.ErrorReportTask;

/**
 * Danos tu opinion (opcion 9 del drawer): el usuario elige un motivo, escribe su opinion y la envia
 * al backend con FeedbackApi (bean_feedback).
 */
public class Activity_Feedback extends Activity_Drawer_Base {

    public Spinner reasonSpinner;
    public EditText feedbackField;
    public EditText emailField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_feedback);
            setupToolbar(R.string.drawer_opinion);
            setupNavigationDrawer(new FeedbackDrawerListener(this));
            reasonSpinner = findViewById(R.id.feedback_motivo);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.feedback_motivos, R.layout.spinner_item);
            // The closed spinner uses spinner_item, and the open list uses the platform dropdown
            // layout.
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            reasonSpinner.setAdapter(adapter);
            feedbackField = findViewById(R.id.feedback_texto);
            emailField = findViewById(R.id.feedback_email);
            findViewById(R.id.feedback_enviar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = feedbackField.getText().toString();
                    // Whitespace-only text counts as empty: an error is shown on the field and
                    // nothing is sent. The email is not checked.
                    if (text.trim().isEmpty()) {
                        feedbackField.setError(getResources().getString(R.string.feedback_vacio));
                    } else {
                        // The token comes from share_pref_user under account_token_key and is
                        // empty when absent.
                        SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.share_pref_user), MODE_PRIVATE);
                        FeedbackInfo info = new FeedbackInfo();
                        info.setApp(getPackageName());
                        // Every report carries this fixed version label.
                        info.setVersion("v1.71");
                        info.setFecha(System.currentTimeMillis());
                        info.setTokenSocialauth(prefs.getString(getResources().getString(R.string.account_token_key), ""));
                        // The reason sent is the text of the selected spinner item.
                        info.setMotivo(reasonSpinner.getSelectedItem().toString());
                        // The text is sent as typed, without trimming.
                        info.setFeedback(text);
                        info.setEmail(emailField.getText().toString());
                        new SendFeedbackTask().execute(info);
                    }
                }
            });
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreate de Activity_Feedback"));
        }
    }

    /**
     * Envia la opinion al backend y avisa al usuario del resultado
     */
    public class SendFeedbackTask extends AsyncTask<FeedbackInfo, Void, Boolean> {

        @Override
        public Boolean doInBackground(FeedbackInfo... params) {
            try {
                FeedbackApi service = new FeedbackApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://backend.example/_ah/api/").build();
                // Success means execute returned without throwing; any exception turns into false.
                service.sendFeedback(params[0]).execute();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean sent) {
            if (sent) {
                // Only the text field is cleared on success; the reason and email stay for another
                // send.
                feedbackField.getText().clear();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.feedback_enviado), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.aviso_error_generico), Toast.LENGTH_LONG).show();
            }
        }
    }
}
