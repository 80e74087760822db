/*
 * Submit handler for the uninstall screen. It reads the email and password fields and calls
 * signInWithEmailAndPassword only when validateSignInForm accepts them. Otherwise the click ends
 * there.
 */
package app.listeners;

import android.view.View;

import com.jalveza.swingerscuddles.activities.Activity_Uninstall;

public class UninstallClickListener implements View.OnClickListener {

    public final Activity_Uninstall activity;

    public UninstallClickListener(Activity_Uninstall uninstall) {
        activity = uninstall;
    }

    @Override
    public void onClick(View v) {
        String email = activity.emailField.getText().toString();
        String password = activity.passwordField.getText().toString();
        if (activity.validateSignInForm(email, password)) {
            activity.signInWithEmailAndPassword(email, password);
        }
    }

}
