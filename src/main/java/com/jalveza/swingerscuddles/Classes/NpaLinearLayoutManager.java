/*
 * Supplies a LinearLayoutManager that keeps its parent's layout and turns predictive item
 * animations off.
 */
package com.jalveza.swingerscuddles.Classes;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager with no predictive item animations (Npa), so that rows inserted one
 * by one while a page fills are laid out without predicting positions that are not there yet.
 */
public class NpaLinearLayoutManager extends LinearLayoutManager {

    public NpaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip predictive animations for inserted or removed
        // rows.
        return false;
    }
}
