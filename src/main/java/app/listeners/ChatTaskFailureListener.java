/*
 * Failure callback built with an Activity_Chat.UploadPhotoTask; the owner is not stored and the
 * exception is ignored.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.jalveza.swingerscuddles.activities.Activity_Chat;

public class ChatTaskFailureListener implements OnFailureListener
{
	public ChatTaskFailureListener(final Activity_Chat.UploadPhotoTask owner)
	{
	}
	
	@Override
	public void onFailure(Exception e)
	{
	}
}
