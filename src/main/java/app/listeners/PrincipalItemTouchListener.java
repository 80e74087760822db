/*
 * Opens Activity_Principal's interaction dialog for a selected list item. The dialog receives the
 * position and the matching profile's nick and getAceptaPeticiones value.
 */
package app.listeners;

import android.support.v4.util.Pair;
import android.view.View;

import com.jalveza.swingerscuddles.activities.Activity_Principal;

import app.callbacks.ItemSelectCallback;
import app.reporting.ErrorReportTask;

public class PrincipalItemTouchListener implements ItemSelectCallback
{
	public final Activity_Principal activity;

	public PrincipalItemTouchListener(final Activity_Principal owner)
	{
		this.activity = owner;
	}
	
	@Override
	public void onItemSelect(final View view, final int position)
	{
		try
		{
			// The list shows 12 profiles per page, so the index is currentPage * 12 + position;
			// for example, page 2, position 3 reads profiles[27]. An index past the list throws,
			// and the catch reports it.
			activity.showInteractionDialog(position, activity.profiles.get(activity.currentPage * 12 + position).getNick(), activity.profiles.get(activity.currentPage * 12 + position).getAceptaPeticiones());
		}
		catch (Exception e)
		{
			new ErrorReportTask().execute(new Pair<>(e.toString(),"crea_ItemTouchListener de Activity_Principal"));
		}
	}
}
