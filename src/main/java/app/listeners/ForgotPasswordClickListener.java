/*
 * Shows a password-reset dialog for Activity_Inicio. Each click builds a MaterialDialog whose only
 * content is an EditText for an email address. The positive button checks the typed text against
 * Android's email pattern. Only a match makes the activity's FirebaseAuth send a reset email. The
 * outcome appears in a long Toast: a confirmation string, the task's exception message, or an
 * invalid-email string.
 */
package app.listeners;

import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.InputFilter;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Inicio;

import app.reporting.ErrorReportTask;

public class ForgotPasswordClickListener implements View.OnClickListener
{
	public final Activity_Inicio activity;

	public ForgotPasswordClickListener(final Activity_Inicio owner)
	{
		this.activity = owner;
	}

	/***********************************************
	 * FirebaseAuth - Olvidaste tu Password
	 ***********************************************/
	@Override
	public void onClick(final View v)
	{
		// The field is built in code, not inflated, and becomes the dialog's custom view; the
		// positive callback reads it back from the dialog.
		final EditText etEmail = new EditText(activity);
		etEmail.setHint(activity.getResources().getString(R.string.dialog_edttxt_email_hint));
		etEmail.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.color_hint));
		// With the length filter, typing stops at 140 characters, so a longer address cannot be
		// entered.
		etEmail.setFilters(new InputFilter[] {new InputFilter.LengthFilter(140)});

		final MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
		builder.theme(Theme.LIGHT);
		builder.title(activity.getResources().getString(R.string.texto_reestablecer_contrasenia));
		builder.typeface("Roboto-Bold.ttf", "Roboto-Regular.ttf");
		// The true argument wraps the EditText in a scroll view inside the dialog.
		builder.customView(etEmail, true);
		builder.negativeText(R.string.texto_cancel_boton);
		builder.positiveText(R.string.avisar);
		builder.onPositive(new MaterialDialog.SingleButtonCallback()
		{
			@Override
			public void onClick(MaterialDialog dialog, DialogAction which)
			{
				try
				{
					// The custom view is the EditText set above, so this cast holds; the local
					// name shadows the outer etEmail.
					final EditText etEmail = (EditText) dialog.getCustomView();
					final String email = etEmail.getText().toString();

					// Empty or malformed text fails the pattern match and only shows the
					// invalid-email Toast; no reset request is sent.
					if (Patterns.EMAIL_ADDRESS.matcher(email).matches())
					{
						// The reset request runs asynchronously, and the OnCompleteListener passed
						// here receives both successful and failed results.
						activity.firebaseAuth.sendPasswordResetEmail(email).a(new OnCompleteListener<Void>()
						{
							@Override
							public void onComplete(Task<Void> task)
							{
								if (task.isSuccessful())
								{
									Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.dialog_contrasenia_rrestablecida), Toast.LENGTH_LONG).show();
								}
								else
								{
									// On failure the Toast shows the task exception's own message
									// rather than an app string.
									Toast.makeText(activity.getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
								}
							}
						});
					}
					else
					{
						Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.email_no_valido), Toast.LENGTH_LONG).show();
					}
				}
				catch (Exception e)
				{
					// Exceptions while reading the field or starting the request are reported with
					// this tag and are not rethrown.
					new ErrorReportTask().execute(new Pair<>(e.toString(),"setup_forgot_password - MaterialDialog"));
				}
			}
		});
		builder.onNegative(new MaterialDialog.SingleButtonCallback()
		{
			@Override
			public void onClick(final MaterialDialog dialog, final DialogAction action)
			{
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
