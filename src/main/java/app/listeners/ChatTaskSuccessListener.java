/*
 * Success callback typed for Firebase Storage UploadTask snapshots and built with an
 * Activity_Chat.UploadPhotoTask; it ignores both the owner and the snapshot.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.jalveza.swingerscuddles.activities.Activity_Chat;

public class ChatTaskSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot>
{
	public ChatTaskSuccessListener(final Activity_Chat.UploadPhotoTask owner)
	{
	}
	
	@Override
	public void onSuccess(final UploadTask.TaskSnapshot task)
	{
	}
}
