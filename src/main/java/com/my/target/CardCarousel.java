/*
 * Shows banner cards in a horizontally scrolling RecyclerView where each card is sized so that
 * about two and a half fit across the screen width. setCards stores the list, builds a CardAdapter
 * with the current side margins and the shared listeners, then attaches the layout manager and
 * adapter. A card tap is resolved back to its BannerCard by walking up to the enclosing
 * ImageCardView and asking the layout manager for that view's position.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerCard;

import java.util.List;

public final class CardCarousel extends BaseCarousel {

    public final CardLayoutManager cardLayoutManager;
    public int sideMargins;

    public CardCarousel(Context context) {
        this(context, (byte) 0);
    }

    /**
     * Both shorter constructors end in the char overload; the extra argument is never read.
     */
    public CardCarousel(Context context, byte ignored) {
        this(context, '\0');
    }

    public CardCarousel(Context context, char ignored) {
        super(context);

        cardLayoutManager = new CardLayoutManager(context);
        setHasFixedSize(true);

    }

    public static final class CardAdapter extends BaseCardAdapter {

        /**
         * Copied once from the carousel when the adapter is built, so it applies to every card
         * view this adapter creates.
         */
        public final int sideMargins;


        public CardAdapter(List<BannerCard> cards, int sideMargins, Context context) {
            super(cards, context);
            this.sideMargins = sideMargins;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
            Point screenSize = new Point();
            // If the window manager is unavailable, the size stays 0 by 0 before the width is
            // computed below.
            if (wm != null) {
                wm.getDefaultDisplay().getSize(screenSize);
            }

            ImageCardView imageCardView = new ImageCardView(context);
            // Width is the screen width divided by 2.5, less both side margins, so each card plus
            // its margins takes exactly that fraction; for a 1080 px screen and 10 px margins, 432
            // - 20 gives 412 px of card and 432 px with margins.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    (int) (screenSize.x / 2.5f) - 2 * sideMargins,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(sideMargins, 0, sideMargins, 0);

            imageCardView.setLayoutParams(lp);
            return new CardViewHolder(imageCardView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageCardView cardView = ((CardViewHolder)holder).getCardView();
            BannerCard card = interstitialAdCards.get(position);

            ImageData imageData = card.getImage();
            // Loading is skipped for a card with no image data; otherwise the placeholder gets the
            // image's declared size before loading starts.
            if (imageData != null) {
                SmartImageView imageView = cardView.getImageView();
                imageView.setPlaceholderWidth(imageData.getWidth());
                imageView.setPlaceholderHeight(imageData.getHeight());
                ImageLoader.load(imageData, imageView);
            }

            cardView.getTitleTextView().setText(card.getTitle());
            cardView.setClickArea(cardEvents, card.getClickArea());
        }

        @Override
        public final void onViewRecycled(RecyclerView.ViewHolder holder) {
            // Clearing the click area when a view goes back to the pool drops its card events
            // until the view is bound again.
            ImageCardView cardView = ((CardViewHolder)holder).getCardView();
            cardView.setClickArea(null, null);
        }
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {

        public final ImageCardView cardView;

        public CardViewHolder(ImageCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }

        public final ImageCardView getCardView() {
            return cardView;
        }
    }

    @Override
    public final CardLayoutManager getCardLayoutManager() {
        return cardLayoutManager;
    }

    public final void setCards(List<BannerCard> cards) {
        this.cards = cards;

        // The adapter copies sideMargins here, so setSideSlidesMargins must be called before
        // setCards for a new value to reach the card widths.
        adapter = new CardAdapter(cards, sideMargins, getContext());
        adapter.cardEvents = cardEvents;
        adapter.clickListener = clickListener;
        setCardLayoutManager(cardLayoutManager);
        setAdapter(adapter);
    }

    @Override
    public final void setSideSlidesMargins(int margins) {
        this.sideMargins = margins;
    }

    @Override
    public final void scrollToCard(View view) {

    }

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View view) {
            ViewParent current = view.getParent();
            // Climbs from the clicked view until it reaches the enclosing ImageCardView or runs
            // out of parents.
            while (current != null && !(current instanceof ImageCardView)) {
               current = current.getParent();
            }
            if (cardClickListener != null && cards != null && current != null) {
                // The layout manager maps the card view back to its adapter position, which
                // indexes the same list the adapter was built from.
                cardClickListener.onCardClick(cards.get(getCardLayoutManager().getPosition((View) current)));
            }

        }
    };
}
