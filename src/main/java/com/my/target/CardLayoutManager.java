/*
 * Lays cards out in a horizontal, non-reversed row and tells a single optional listener each time
 * a layout pass finishes, after the base class has done its own completion work.
 */
package com.my.target;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LayoutManager for easy launching onLayoutCompleted methods
 * */
public class CardLayoutManager extends LinearLayoutManager {

    public OnLayoutCompletedListener listener;
    public int sideMargins;

    public CardLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public interface OnLayoutCompletedListener {

        void onLayoutCompleted();
    }

    /**
     * A new listener replaces the previous one; passing null stops notifications.
     */
    public final void setOnLayoutCompletedListener(final OnLayoutCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLayoutCompleted(final RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (this.listener != null) {
            this.listener.onLayoutCompleted();
        }
    }
}
