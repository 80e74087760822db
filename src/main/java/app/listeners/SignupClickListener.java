/*
 * Opens the email sign-up form for Activity_Inicio. Each click inflates dialog_registrar into a
 * MaterialDialog. Its positive button reads the email, password and repeated password. It then
 * runs the activity's validateSignUpForm on the email and password. createAccountWithEmail is
 * called only when that check passes and both passwords are equal.
 */
package app.listeners;

import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.activities.Activity_Inicio;

import app.reporting.ErrorReportTask;

public class SignupClickListener implements View.OnClickListener
{
	public final Activity_Inicio activity;

	public SignupClickListener(final Activity_Inicio owner)
	{
		this.activity = owner;
	}

	/***********************************************
	 * Registrarte <FORMULARIO>
	 ***********************************************/
	@Override
	public void onClick(final View v)
	{
		try
		{
			final MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
			builder.theme(Theme.LIGHT);
			builder.title(activity.getResources().getString(R.string.dialog_titulo_registrarte));
			// The layout is inflated with the builder's context and no parent, and true wraps it
			// in a scroll view. The positive callback finds its three fields by id.
			builder.customView(LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_registrar, null), true);
			builder.positiveText(R.string.txt_aceptar);
			builder.negativeText(R.string.texto_cancel_boton);
			builder.typeface("Roboto-Bold.ttf", "Roboto-Regular.ttf");
			builder.onPositive(new MaterialDialog.SingleButtonCallback()
			{
				@Override
				public void onClick(final MaterialDialog dialog, final DialogAction which)
				{
					// This callback runs after onClick has returned, so the surrounding try does
					// not cover exceptions thrown here.
					final View view = dialog.getCustomView();
					final EditText etEmail = (EditText) view.findViewById(R.id.dialog_registrar_edttxt_email);
					final EditText etPass = (EditText) view.findViewById(R.id.dialog_registrar_edttxt_password);
					final EditText etRepPass = (EditText) view.findViewById(R.id.dialog_registrar_edttxt_repetir);

					final String email = etEmail.getText().toString();
					final String pass = etPass.getText().toString();
					// repPass is not passed to validateSignUpForm; it is used only in the equality
					// check below.
					final String repPass = etRepPass.getText().toString();

					// Valida que todos los campos estén llenos, de lo contrario muestra un Toast.
					if (activity.validateSignUpForm(email, pass))
					{
						// Verifica que el campo de Password y Repetir Password sean idénticos.
						if (pass.equals(repPass))
						{
							// Crea la Cuenta. Inicia Main
							activity.createAccountWithEmail(email, pass);
						}
						else
						{
							// La contraseña es diferente. Muestra mensaje de Error
							Toast.makeText(activity, activity.getResources().getString(R.string.texto_registrarte_contsenia_diferente), Toast.LENGTH_LONG).show();
						}
					}
				}
			});
			builder.onNegative(new MaterialDialog.SingleButtonCallback()
			{
				@Override
				public void onClick(final MaterialDialog dialog, final DialogAction which)
				{
					dialog.dismiss();
				}
			});
			builder.show();
		}
		catch (Exception e)
		{
			// Reports failures that happen while building or showing the dialog; errors in the
			// button callbacks are not caught here.
			new ErrorReportTask().execute(new Pair<>(e.toString(),"setup_signup_with_email_y_password"));
		}
	}
}
