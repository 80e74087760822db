/*
 * Facebook login callback for the uninstall screen. A successful login's access token becomes a
 * credential through ApiServices.buildFacebookCredential, which is stored on the activity before
 * signInWithFirebase runs. Cancelling does nothing, and an error shows a long toast that includes
 * the exception text.
 */
package app.listeners;

import android.support.v4.util.Pair;
import android.widget.Toast;

import app.reporting.ErrorReportTask;
import app.api.ApiServices;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jalveza.swingerscuddles.activities.Activity_Uninstall;

public class UninstallFacebookCallback implements FacebookCallback {

    public final Activity_Uninstall activity;

    public UninstallFacebookCallback(Activity_Uninstall uninstall) {
        activity = uninstall;
    }

    @Override
    public void onSuccess(Object o) {
        // The raw callback type makes this cast necessary, and it sits outside the try, so a
        // non-LoginResult throws ClassCastException.
        LoginResult loginResult = (LoginResult) o;
        String tokenFacebook;
        try {
            tokenFacebook = loginResult.getAccessToken().getToken();
            activity.credential = ApiServices.buildFacebookCredential(tokenFacebook);
            // LoginManager is logged out once the credential is stored, and only then does
            // signInWithFirebase start. Any exception in these steps is reported tagged
            // setup_facebook_sign_in.
            LoginManager.getInstance().logOut();
            activity.signInWithFirebase();
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_facebook_sign_in"));
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(activity, "Error  setup_facebook_sign_in" + error, Toast.LENGTH_LONG).show();
    }

}
