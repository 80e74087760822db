/*
 * Shows banner cards as promo cards in a RecyclerView driven by a PromoLayoutManager. Each card
 * carries an image, title, description, call-to-action button and either a domain or a rating.
 * setCards builds a PromoAdapter that shares the carousel's card events and click listener, sets 8
 * dp item spacing on the layout manager and attaches both. A tap on a card's call-to-action button
 * is traced up to the PromoCardView and reported with the card at that view's adapter position.
 */
package com.my.target;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerCard;

import java.util.List;

public final class PromoCarousel extends BaseCarousel {

    /**
     * Kept for the carousel's lifetime, so its side margins and spacing persist across setCards
     * calls.
     */
    public final PromoLayoutManager layoutManager;

    public PromoCarousel(Context context) {
        this(context, (byte) 0);
    }

    public PromoCarousel(Context context, byte ignored) {
        this(context, '\0');
    }

    public PromoCarousel(Context context, char ignored) {
        super(context);

        layoutManager = new PromoLayoutManager(context);
        setHasFixedSize(true);
    }

    public static final class PromoAdapter extends BaseCardAdapter {

        public PromoAdapter(List<BannerCard> cards, Context context) {
            super(cards, context);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PromoViewHolder(new PromoCardView(context));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PromoCardView cardView = ((PromoViewHolder)holder).getCardView();
            BannerCard card = interstitialAdCards.get(position);

            ImageData imageData = card.getImage();
            if (imageData != null) {
                SmartImageView imageView = cardView.getSmartImageView();
                imageView.setPlaceholderWidth(imageData.getWidth());
                imageView.setPlaceholderHeight(imageData.getHeight());
                ImageLoader.load(imageData, imageView);
            }

            cardView.getTitleTextView().setText(card.getTitle());
            cardView.getDescriptionTextView().setText(card.getDescription());
            cardView.getCtaButtonView().setText(card.getCtaText());

            TextView domainView = cardView.getDomainTextView();
            String domain = card.getDomain();
            RatingView ratingView = cardView.getRatingView();
            // Cards with navigation type web show their domain and hide the rating; any other type
            // hides the domain and shows the rating only when it is above 0, so a rating of 0
            // leaves both hidden. Every branch sets both views' visibility because a holder may be
            // reused for a card of the other type.
            if ("web".equals(card.getNavigationType())) {
                ratingView.setVisibility(View.GONE);
                domainView.setVisibility(View.VISIBLE);
                domainView.setText(domain);
            } else {
                domainView.setVisibility(View.GONE);
                float rating = card.getRating();
                if (rating > 0) {
                    ratingView.setVisibility(View.VISIBLE);
                    ratingView.setRating(rating);
                } else {
                    ratingView.setVisibility(View.GONE);
                }
            }
            cardView.setClickArea(cardEvents, card.getClickArea());
            // The carousel's listener is attached on every bind and removed in onViewRecycled, so
            // only bound views report clicks.
            cardView.getCtaButtonView().setOnClickListener(clickListener);
        }

        @Override
        public final void onViewRecycled(RecyclerView.ViewHolder holder) {
            PromoCardView cardView = ((PromoViewHolder)holder).getCardView();
            cardView.setClickArea(null, null);
            cardView.getCtaButtonView().setOnClickListener(null);
        }
    }

    public static final class PromoViewHolder extends RecyclerView.ViewHolder {

        public final PromoCardView cardView;

        public PromoViewHolder(PromoCardView cardView) {
            super(cardView);
            // Both dimensions wrap the card's content, unlike the snap carousel, which stretches
            // its cards to the parent's width.
            int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            cardView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            this.cardView = cardView;
        }

        public final PromoCardView getCardView() {
            return cardView;
        }
    }

    @Override
    public final CarouselLayoutManager getCardLayoutManager() {
        return layoutManager;
    }

    public final void setCards(List<BannerCard> cards) {
        this.cards = cards;
        adapter = new PromoAdapter(cards, getContext());
        adapter.cardEvents = cardEvents;
        adapter.clickListener = clickListener;

        // Recomputed from the current density on each setCards, giving 8 dp between items.
        layoutManager.itemSpacing = DisplayDensity.from(getContext()).dpToPx(8);

        setCardLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    @Override
    public final void setSideSlidesMargins(int margins) {
        // Stored on the layout manager rather than the adapter, so the value does not depend on
        // whether setCards has run yet.
        layoutManager.sideMargins = margins;
    }

    @Override
    public final void scrollToCard(View view) {

    }

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View view) {
            ViewParent current = view.getParent();
            // The button sits inside the card view, so the walk climbs parents until a
            // PromoCardView is found or none remain.
            while (current != null && !(current instanceof PromoCardView)) {
               current = current.getParent();
            }
            if (cardClickListener != null && cards != null && current != null) {
                cardClickListener.onCardClick(cards.get(getCardLayoutManager().getPosition((View) current)));
            }

        }
    };
}
