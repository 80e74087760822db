/*
 * Turns single taps on Activity_Mensajes' list into item selections. A tap finds the child view
 * under the touch point in the activity's recyclerView. That view and its layout position in the
 * given RecyclerView go to the holder's callback. Double taps and flings are consumed with no
 * action, and long presses are ignored.
 */
package app.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalveza.swingerscuddles.activities.Activity_Mensajes;

public class MessagesGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final public RecyclerView recycler;
	final public Activity_Mensajes.RecyclerTouchListener holder;

	/**
	 * pActivity is not kept; the activity is reached through the holder's activity field.
	 */
	public MessagesGestureListener(final Activity_Mensajes.RecyclerTouchListener owner, final Activity_Mensajes pActivity, final RecyclerView pRecycler)
	{
		super();

		this.holder = owner;
		this.recycler = pRecycler;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		// The child is found in the activity's recyclerView, but its position is read from the
		// recycler field; both must refer to the same list for the position to fit.
		final View child = holder.activity.recyclerView.findChildViewUnder(e.getX(), e.getY());

		// A tap on empty space, or one made before a callback is set, selects nothing but is still
		// consumed.
		if (child != null && holder.callback != null)
		{
			holder.callback.onItemSelect(child, recycler.getChildLayoutPosition(child));
		}

		return true;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent motionEvent)
	{
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return true;
	}
}
