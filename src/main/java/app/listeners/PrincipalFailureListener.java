/*
 * Failure callback built with an Activity_Principal.DownloadPictureTask; it keeps no reference to
 * the task and ignores the exception.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.jalveza.swingerscuddles.activities.Activity_Principal;

public class PrincipalFailureListener implements OnFailureListener
{
	public PrincipalFailureListener(final Activity_Principal.DownloadPictureTask owner)
	{
	}
	
	@Override
	public void onFailure(final Exception exception)
	{
	}
}
