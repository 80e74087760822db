/*
 * Turns a Facebook SDK login result into a sign-in for Activity_Inicio. On success it writes a
 * prefixed user id and a credential into the activity, logs out of LoginManager, then calls the
 * activity's signInWithGoogleCredential. An error shows a long Toast, and a cancel does nothing.
 */
package app.listeners;

import android.support.v4.util.Pair;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jalveza.swingerscuddles.activities.Activity_Inicio;

import app.reporting.ErrorReportTask;

public class FacebookLoginCallback implements FacebookCallback
{
	public final Activity_Inicio activity;

	public FacebookLoginCallback(final Activity_Inicio owner)
	{
		this.activity = owner;
	}

	/***********************************************
	 * Iniciar sesión usando FACEBOOK
	 ***********************************************/

	@Override
	public void onError(FacebookException exception)
	{
		Toast.makeText(activity, "Error " + " setup_facebook_sign_in" + exception, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(Object object)
	{
		// The callback is raw-typed, so the result arrives as Object and is cast here, before the
		// try block.
		final LoginResult loginResult = (LoginResult) object;

		try
		{
			// No fields are written and no sign-in starts when the activity is finishing or
			// already destroyed.
			if (!activity.isFinishing() && !activity.isDestroyed())
			{
				// The Facebook user id gets a "facebook_" prefix; for example, user 123 becomes
				// "facebook_123".
				activity.userId = "facebook_" + loginResult.getAccessToken().getUserId();
				activity.credential = app.api.ApiServices.buildFacebookCredential(loginResult.getAccessToken().getToken());
				// The token was already read into the credential, so the Facebook session is ended
				// before the activity signs in with that credential.
				LoginManager.getInstance().logOut();
				activity.signInWithGoogleCredential();
			}
		}
		catch (Exception e)
		{
			// Any exception from this block goes to ErrorReportTask with a tag and is not passed
			// on to the SDK.
			new ErrorReportTask().execute(new Pair<>(e.toString(),"setup_google_sign_in"));
		}
	}

	@Override
	public void onCancel()
	{

	}
}
