package com.my.target;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.my.target.core.models.banners.BannerCard;

import java.util.List;

/**
 * Stand-in for the ad SDK's carousel base (the SDK can't be had): a RecyclerView holding the cards,
 * their adapter and layout manager; clicks on a card's click area go to the adapter's click
 * listener, which reports the card to cardClickListener.
 */
public abstract class BaseCarousel extends RecyclerView {

    public List<BannerCard> cards;
    public BaseCardAdapter adapter;
    public CardClickListener cardClickListener;

    public final OnClickListener cardEvents = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.clickListener != null) {
                adapter.clickListener.onClick(view);
            }
        }
    };

    public BaseCarousel(Context context) {
        super(context);
    }

    public abstract CardLayoutManager getCardLayoutManager();

    public abstract void scrollToCard(View view);

    public void setCardLayoutManager(CardLayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void setSideSlidesMargins(int margins) {
        getCardLayoutManager().sideMargins = margins;
    }

    public interface CardClickListener {

        void onCardClick(BannerCard card);
    }
}
