/*
 * Click handler set on a thumbnail after its download URI arrives. It opens the profile through
 * Activity_Chat_General.showProfile, using the activity, URL and name held by the
 * ThumbSuccessListener that created it.
 */
package app.listeners;

import android.support.v4.util.Pair;
import android.view.View;

import com.jalveza.swingerscuddles.activities.Activity_Chat_General;

import app.reporting.ErrorReportTask;

public class ThumbClickListener implements View.OnClickListener
{
	public final ThumbSuccessListener owner;

	public ThumbClickListener(final ThumbSuccessListener pOwner)
	{
		this.owner = pOwner;
	}

	@Override
	public void onClick(final View v)
	{
		try
		{
			// The activity is reached through the success listener's DownloadThumbTask owner;
			// exceptions go to ErrorReportTask with a success-path tag.
			Activity_Chat_General.showProfile(owner.owner.activity, owner.thumbUrl, owner.thumbName, true);
		}
		catch (Exception e)
		{
			new ErrorReportTask().execute(new Pair<>(e.toString(), "AsyncTask_descarga_Thumb_de_la_otra_persona (onSuccess) de chat_general"));
		}
	}
}
