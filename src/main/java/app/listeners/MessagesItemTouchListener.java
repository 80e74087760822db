/*
 * Opens the conversation at the selected position through the static
 * Activity_Mensajes.openConversation, which receives the activity.
 */
package app.listeners;

import android.support.v4.util.Pair;
import android.view.View;

import com.jalveza.swingerscuddles.activities.Activity_Mensajes;

import app.callbacks.ItemSelectCallback;
import app.reporting.ErrorReportTask;

public class MessagesItemTouchListener implements ItemSelectCallback
{
	public final Activity_Mensajes activity;

	public MessagesItemTouchListener(final Activity_Mensajes owner)
	{
		this.activity = owner;
	}

	@Override
	public void onItemSelect(final View view, final int position)
	{
		try
		{
			// Any exception from openConversation goes to ErrorReportTask with a tag instead of
			// propagating to the touch handling.
			Activity_Mensajes.openConversation(activity, position);
		}
		catch (Exception e)
		{
			new ErrorReportTask().execute(new Pair<>(e.toString(),"crea_ItemTouchListener"));
		}
	}
}
