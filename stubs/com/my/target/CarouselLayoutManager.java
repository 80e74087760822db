package com.my.target;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's carousel layout manager (the SDK can't be had): the horizontal card
 * layout, with the side margins and the spacing given on each card.
 */
public class CarouselLayoutManager extends CardLayoutManager {

    public int itemSpacing;

    public CarouselLayoutManager(Context context) {
        super(context);
    }

    public void resetLayout() {
        scrollToPosition(0);
    }

    public void setSpacing(int spacing) {
        itemSpacing = spacing;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
        params.setMargins(sideMargins + itemSpacing / 2, 0, sideMargins + itemSpacing / 2, 0);
        return params;
    }
}
