package com.my.target;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.my.target.core.models.banners.BannerCard;

import java.util.List;

/**
 * Stand-in for the ad SDK's card adapter base (the SDK can't be had): holds the cards and the
 * click listeners that the carousels' adapters bind.
 */
public abstract class BaseCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<BannerCard> interstitialAdCards;
    public final Context context;
    public View.OnClickListener cardEvents;
    public View.OnClickListener clickListener;

    public BaseCardAdapter(List<BannerCard> cards, Context context) {
        this.interstitialAdCards = cards;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return interstitialAdCards.size();
    }
}
