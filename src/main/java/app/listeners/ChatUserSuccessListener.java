package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.jalveza.swingerscuddles.activities.Activity_Chat;

/**
 * Success listener for the upload task; it stores nothing and ignores the result.
 */
public class ChatUserSuccessListener implements OnSuccessListener<d.g.e.m.j_2.b_2>
{
	public ChatUserSuccessListener(final Activity_Chat.UploadPhotoTask owner)
	{
	}
	
	@Override
	public void onSuccess(final d.g.e.m.j_2.b_2 task)
	{
	}
}
