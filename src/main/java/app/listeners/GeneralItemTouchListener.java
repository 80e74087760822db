/*
 * Opens a chat when an item of Activity_Chat_General's list is selected. The id at that position
 * in the activity's itemIds is passed to a new OpenChatTask created on the activity.
 */
package app.listeners;

import android.support.v4.util.Pair;
import android.view.View;

import com.jalveza.swingerscuddles.activities.Activity_Chat_General;

import app.callbacks.ItemSelectCallback;
import app.reporting.ErrorReportTask;

public class GeneralItemTouchListener implements ItemSelectCallback
{
	public final Activity_Chat_General activity;

	public GeneralItemTouchListener(final Activity_Chat_General owner)
	{
		this.activity = owner;
	}

	@Override
	public void onItemSelect(final View view, final int position)
	{
		try
		{
			// A position outside itemIds throws here, and the exception goes to ErrorReportTask
			// rather than reaching the caller.
			activity.new OpenChatTask(null).execute(activity.itemIds.get(position));
		}
		catch (Exception e)
		{
			new ErrorReportTask().execute(new Pair<>(e.toString(),"crea_ItemTouchListener de chat_general"));
		}
	}
}
