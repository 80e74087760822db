/*
 * Shows banner cards as full-width snap cards in a horizontal RecyclerView, with an attached
 * LinearSnapHelper that settles the list on a card after each fling. setCards builds a
 * CarouselAdapter sharing the carousel's card events and click listener. It then calls resetLayout
 * on the reused layout manager and gives it 6 dp spacing before attaching both. scrollToCard asks
 * the snap helper how far a given card view is from its snapped place and scrolls there. Card
 * binding matches the promo carousel: web cards show a domain, others a positive rating.
 */
package com.my.target;

import android.content.Context;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerCard;

import java.util.List;

public final class SnapCarousel extends BaseCarousel {

    public final CarouselLayoutManager layoutManager;
    /**
     * Attached once in the constructor and kept so scrollToCard can reuse its snap-distance
     * calculation.
     */
    public final LinearSnapHelper snapHelper;

    public SnapCarousel(Context context) {
        this(context, (byte) 0);
    }

    public SnapCarousel(Context context, byte ignored) {
        this(context, '\0');
    }

    public SnapCarousel(Context context, char ignored) {
        super(context);

        layoutManager = new CarouselLayoutManager(context);
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public static final class CarouselAdapter extends BaseCardAdapter {

        public CarouselAdapter(List<BannerCard> cards, Context context) {
            super(cards, context);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CarouselViewHolder(new SnapCardView(context));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SnapCardView cardView = ((CarouselViewHolder)holder).getCardView();
            BannerCard card = interstitialAdCards.get(position);

            ImageData imageData = card.getImage();
            // Loading is skipped for a card with no image data; otherwise the placeholder gets the
            // image's declared size before loading starts.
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
            // Domain and rating are mutually exclusive, and each branch sets both visibilities
            // since a holder may last have shown a card of the other kind; a non-web card with
            // rating 0 shows neither.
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
            cardView.getCtaButtonView().setOnClickListener(clickListener);
        }

        @Override
        public final void onViewRecycled(RecyclerView.ViewHolder holder) {
            SnapCardView cardView = ((CarouselViewHolder)holder).getCardView();
            // Releasing the click area and button listener on recycle leaves a pooled view with no
            // handlers until it is bound again.
            cardView.setClickArea(null, null);
            cardView.getCtaButtonView().setOnClickListener(null);
        }
    }

    public static final class CarouselViewHolder extends RecyclerView.ViewHolder {

        public final SnapCardView cardView;

        public CarouselViewHolder(SnapCardView cardView) {
            super(cardView);
            int width = RelativeLayout.LayoutParams.MATCH_PARENT;
            int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            cardView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            this.cardView = cardView;
        }

        public final SnapCardView getCardView() {
            return cardView;
        }
    }

    @Override
    public final CarouselLayoutManager getCardLayoutManager() {
        return layoutManager;
    }

    public final void setCards(List<BannerCard> cards) {

        adapter = new CarouselAdapter(cards, getContext());
        this.cards = cards;
        adapter.cardEvents = cardEvents;
        adapter.clickListener = clickListener;
        // The same layout manager serves every card set, so resetLayout is called and the spacing
        // set to 6 dp before the new adapter attaches.
        layoutManager.resetLayout();
        layoutManager.setSpacing(DisplayDensity.from(getContext()).dpToPx(6));

        setCardLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    @Override
    public final void scrollToCard(View view) {
        // The helper returns x and y distances from the view to its snap position. Only x is used
        // since the carousel scrolls horizontally, and nothing happens when no distance comes
        // back. For a card 120 px right of its snapped spot, the carousel smooth-scrolls 120 px.
        int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(getCardLayoutManager(), view);
        if (snapDistance != null) {
            smoothScrollBy(snapDistance[0], 0);
        }
    }

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View view) {
            ViewParent current = view.getParent();
            // Climbs from the clicked button through its parents to the SnapCardView that holds
            // it.
            while (current != null && !(current instanceof SnapCardView)) {
               current = current.getParent();
            }
            if (cardClickListener != null && cards != null && current != null) {
                // A click is reported only when a card listener, a card list and an enclosing card
                // view all exist.
                cardClickListener.onCardClick(cards.get(getCardLayoutManager().getPosition((View) current)));
            }

        }
    };
}
