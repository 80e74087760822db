/*
 * Shows a single image banner full-screen, in either an AdDialog or MyTargetActivity, and builds
 * its view only after the superclass has handled that host. Both paths make the same view. Tapping
 * the image counts as a click and then dismisses the ad; the close button only dismisses. The
 * playbackStarted stat is reported each time a view is built.
 */
package com.my.target.core.engines;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.target.ads.InterstitialAd;
import com.my.target.AdDialog;
import com.my.target.ClickHandler;
import com.my.target.StatSender;
import com.my.target.common.MyTargetActivity;
import com.my.target.InterstitialImageView;
import com.my.target.core.models.banners.ImageBanner;

public final class ImageInterstitialEngine extends InterstitialEngine {
    public final ImageBanner banner;

    public ImageInterstitialEngine(InterstitialAd ad, ImageBanner banner) {
        super(ad);
        this.banner = banner;
    }

    public static ImageInterstitialEngine create(InterstitialAd ad, ImageBanner banner) {
        return new ImageInterstitialEngine(ad, banner);
    }

    @Override
    public void showInDialog(AdDialog dialog, FrameLayout root) {
        super.showInDialog(dialog, root);
        setupView(root);
    }

    @Override
    public void onActivityCreate(MyTargetActivity activity, Intent intent, FrameLayout root) {
        super.onActivityCreate(activity, intent, root);
        setupView(root);
    }

    // ================= implementation  ==================

    private void setupView(final ViewGroup viewGroup) {
        // Both the landscape and the portrait image are passed together with the close icon, so
        // the choice between them is left to the view.
        InterstitialImageView imageView = new InterstitialImageView(viewGroup.getContext());
        imageView.setImages(banner.getOptimalLandscapeImage(), banner.getOptimalPortraitImage(), banner.getCloseIcon());
        imageView.setAgeRestrictions(banner.getAgeRestrictions());

        viewGroup.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        imageView.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                // The click goes to the shared handler while the view's context is still attached.
                // The app's listener is told next, and is skipped if null. Only then is the ad
                // dismissed.
                ClickHandler.getInstance().handleClick(banner, context);
                final InterstitialAd.InterstitialAdListener listener = ad.getListener();
                if (listener != null) {
                    listener.onClick(ad);
                }
                dismiss();
            }
        });
        imageView.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // This runs on every setupView call, so showing the same engine again reports
        // playbackStarted again.
        StatSender.send(banner.getStatHolder().getStat("playbackStarted"), viewGroup.getContext());
    }
}
