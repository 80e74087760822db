/*
 * Turns gestures on a recycler list into item selection: each single tap is resolved to the child
 * view under the finger and sent, with its layout position, to the owner's callback.
 */
package app.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalveza.swingerscuddles.activities.Activity_Principal;

public class RecyclerTapListener extends GestureDetector.SimpleOnGestureListener
{
    public final Activity_Principal.ItemTapListener owner;
    public final RecyclerView recyclerView;

    public RecyclerTapListener(Activity_Principal.ItemTapListener owner, Activity_Principal activity, RecyclerView recyclerView)
    {
        super();
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        final View child;
        // The hit test uses the activity's people list, while the position comes from the stored
        // recyclerView; taps on empty space, or with no callback set, do nothing.
        if ((child = owner.activity.peopleRecycler.findChildViewUnder(e.getX(),e.getY())) != null)
        {
            if (owner.callback != null)
            {
                owner.callback.onItemSelect(child,recyclerView.getChildLayoutPosition(child));
            }
        }
        // Returns true even when nothing was selected.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    /**
     * Double taps, like flings, return true without any other action.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return true;
    }
}
