package com.my.target.core.presenters;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.my.target.CloseButton;
import com.my.target.DisplayDensity;
import com.my.target.ImageUtils;
import com.my.target.PromoCarousel;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.BannerCard;
import com.my.target.core.models.banners.VideoBanner;

/**
 * Stand-in for the ad SDK's video presenter (the SDK can't be had): the banner's video in a
 * VideoView, its cards in a PromoCarousel and a close button; tells its listener of the close, the
 * video's end, card clicks and clicks on the video.
 */
public final class VideoPresenter {

    public final FrameLayout view;
    public final VideoView videoView;
    public final PromoCarousel carousel;
    public final CloseButton closeButton;
    public Listener listener;
    // Shown in a dialog rather than in the activity
    public boolean dialogMode;

    public VideoPresenter(final Banner banner, Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(0xFF000000);
        videoView = new VideoView(context);
        VideoBanner videoBanner = banner.getVideoBanner();
        if (videoBanner != null) {
            videoView.setVideoPath(videoBanner.url);
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onVideoCompleted();
                }
            });
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBannerClick(banner);
                }
            });
            view.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            videoView.start();
        }
        carousel = new PromoCarousel(context);
        carousel.cardClickListener = new PromoCarousel.CardClickListener() {
            @Override
            public void onCardClick(BannerCard card) {
                listener.onItemClick(card);
            }
        };
        carousel.setCards(banner.getCards());
        view.addView(carousel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        closeButton = new CloseButton(context);
        closeButton.setBitmap(ImageUtils.createCloseIcon(DisplayDensity.from(context).dpToPx(28)), false);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseClick();
            }
        });
        view.addView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public static VideoPresenter create(Banner banner, Context context) {
        return new VideoPresenter(banner, context);
    }

    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public void resume() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public void destroy() {
        videoView.stopPlayback();
    }

    public boolean handleBackPressed() {
        return true;
    }

    public interface Listener {

        void onCloseClick();

        void onVideoCompleted();

        void onItemClick(BannerCard card);

        void onBannerClick(Banner banner);
    }
}
