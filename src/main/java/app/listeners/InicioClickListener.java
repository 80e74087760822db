/*
 * Sign-in button handler for Activity_Inicio. It reads the email and password fields as text and
 * calls signInWithEmail only when validateSignInForm returns true. On a rejected form it does
 * nothing more itself.
 */
package app.listeners;

import android.view.View;

import com.jalveza.swingerscuddles.activities.Activity_Inicio;

public class InicioClickListener implements View.OnClickListener {

    public final Activity_Inicio activity;

    public InicioClickListener(Activity_Inicio inicio) {
        activity = inicio;
    }

    @Override
    public void onClick(View view) {
        String email = activity.emailField.getText().toString();
        String password = activity.passwordField.getText().toString();
        if (activity.validateSignInForm(email, password)) {
            activity.signInWithEmail(email, password);
        }
    }

}
