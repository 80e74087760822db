package app.listeners;

import android.support.v4.util.Pair;
import android.widget.Toast;

import app.reporting.ErrorReportTask;
import app.api.ApiServices;
import com.facebook.FacebookException;
import com.facebook.login.k_2;
import com.facebook.login.m;
import com.jalveza.swingerscuddles.activities.Activity_Uninstall;

public class UninstallFacebookCallback implements d.e.i_2 {

    public final Activity_Uninstall activity;

    public UninstallFacebookCallback(Activity_Uninstall uninstall) {
        activity = uninstall;
    }

    @Override
    public void onSuccess(Object o) {
        m loginResult = (m) o;
        String tokenFacebook;
        try {
            tokenFacebook = loginResult.a.e;
            activity.credential = ApiServices.buildFacebookCredential(tokenFacebook);
            k_2.getInstance().a();
            activity.signInWithFirebase();
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setup_facebook_sign_in"));
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void a(FacebookException error) {
        Toast.makeText(activity, "Error  setup_facebook_sign_in" + error, Toast.LENGTH_LONG).show();
    }

}
