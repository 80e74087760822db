/*
 * Declares a RecyclerView subclass that adds no behaviour; its only constructor takes attributes,
 * so it is built by layout inflation.
 */
package com.jalveza.swingerscuddles.RecyclersViews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The main screen's list of profile cards, declared in its layout; the screen gives it its layout
 * manager and adapter.
 */
public class RecyclerView_AutoFit extends RecyclerView {

    public RecyclerView_AutoFit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
