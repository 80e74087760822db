/*
 * Plays a video banner and its cards as an interstitial, building on the base InterstitialEngine's
 * dialog and activity handling. setupView creates a VideoPresenter, wires its close, completion
 * and click callbacks to dismissal and the ad listener, and reports playbackStarted plus the
 * section's impression. Resume, pause, stop, destroy and setActive go to the superclass first and
 * then to the presenter if it is still reachable through presenterRef. Back presses go only to the
 * presenter. Both teardown paths destroy the presenter and drop the reference.
 */
package com.my.target.core.engines;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.target.ads.InterstitialAd;
import com.my.target.AdDialog;
import com.my.target.ClickHandler;
import com.my.target.StatSender;
import com.my.target.common.MyTargetActivity;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.BannerCard;
import com.my.target.core.models.sections.Section;
import com.my.target.core.presenters.VideoPresenter;

import java.lang.ref.WeakReference;

public final class VideoInterstitialEngine extends InterstitialEngine {
    public final Banner banner;
    public final Section section;

    /**
     * Held weakly so the engine does not keep the presenter alive. When the reference or its
     * referent is gone, each forwarded call does nothing.
     */
    public WeakReference<VideoPresenter> presenterRef;

    public VideoInterstitialEngine(InterstitialAd ad, Banner banner, Section section) {
        super(ad);
        this.banner = banner;
        this.section = section;
    }

    public static VideoInterstitialEngine create(InterstitialAd ad, Banner banner, Section section) {
        return new VideoInterstitialEngine(ad, banner, section);
    }

    @Override
    public void showInDialog(AdDialog dialog, FrameLayout root) {
        super.showInDialog(dialog, root);
        // The dialog host passes true to setDialogMode, and the activity path below passes false.
        setupView(root, true);
    }

    @Override
    public void onActivityCreate(MyTargetActivity activity, Intent intent, FrameLayout root) {
        super.onActivityCreate(activity, intent, root);
        setupView(root, false);
    }

    /**
     * The presenter is destroyed after the base teardown, and the reference is then dropped so
     * later forwarded calls do nothing.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (presenterRef != null) {
            final VideoPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.destroy();
            }
        }
        presenterRef = null;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (presenterRef != null) {
            final VideoPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.resume();
            }
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        if (presenterRef != null) {
            final VideoPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.pause();
            }
        }
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        if (presenterRef != null) {
            final VideoPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.stop();
            }
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        // The presenter decides how a back press is handled. With no live presenter, true is
        // returned, the same value the slider engine always returns.
        if (presenterRef != null) {
            final VideoPresenter presenter = presenterRef.get();
            if (presenter != null) {
                return presenter.handleBackPressed();
            }
        }
        return true;
    }

    @Override
    public void setActive(boolean isActive) {
        super.setActive(isActive);
        if (presenterRef != null) {
            final VideoPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // setActive maps directly onto playback: true resumes and false pauses.
                if (isActive)
                    presenter.resume();
                else
                    presenter.pause();
            }
        }
    }

    @Override
    public void onEngineDismiss() {
        super.onEngineDismiss();
        if (presenterRef != null) {
            final VideoPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.destroy();
            }
        }
        presenterRef = null;
    }

    // ==============================================================================================
    // implementation  ==================

    private void setupView(final ViewGroup viewGroup, final boolean showSoundControl) {
        // Each call creates a new presenter and replaces presenterRef, so only the latest
        // presenter receives forwarded lifecycle calls.
        final VideoPresenter presenter = VideoPresenter.create(banner, viewGroup.getContext());
        presenterRef = new WeakReference<>(presenter);
        presenter.setDialogMode(showSoundControl);

        presenter.setListener(new VideoPresenter.Listener() {

            @Override
            public void onCloseClick() {
                dismiss();
            }

            @Override
            public void onVideoCompleted() {
                final InterstitialAd.InterstitialAdListener listener = ad.getListener();
                if (listener != null) {
                    listener.onVideoCompleted(ad);
                }
            }

            @Override
            public void onItemClick(BannerCard card) {
                // The presenter is read again from presenterRef instead of being captured, so
                // clicks that arrive after teardown are ignored.
                final VideoPresenter presenter = presenterRef != null ? presenterRef.get() : null;
                if(presenter == null) {
                    return;
                }

                Context context = presenter.getView().getContext();
                ClickHandler.getInstance().handleClick(card, context);
                // Only card clicks send the banner's click stat from this engine; onBannerClick
                // below does not.
                StatSender.send(banner.getStatHolder().getStat("click"), context);

                final InterstitialAd.InterstitialAdListener listener = ad.getListener();
                if (listener != null) {
                    listener.onClick(ad);
                }

                // The ad closes only for a banner with no video banner that asks to close on
                // click. A banner that has a video banner stays open after any click, whatever
                // isCloseOnClick returns.
                final boolean closeOnClick = banner.getVideoBanner() == null && banner.isCloseOnClick();
                if (closeOnClick) {
                    dismiss();
                }
            }

            @Override
            public void onBannerClick(Banner banner) {
                final VideoPresenter presenter = presenterRef != null ? presenterRef.get() : null;
                if(presenter == null) {
                    return;
                }

                Context context = presenter.getView().getContext();
                ClickHandler.getInstance().handleClick(banner, context);

                // Here banner is the clicked parameter, which shadows the field, so the close
                // decision follows the clicked banner. It is computed before the listener runs and
                // applied after it.
                final boolean closeOnClick = banner.getVideoBanner() == null && banner.isCloseOnClick();

                final InterstitialAd.InterstitialAdListener listener = ad.getListener();
                if (listener != null) {
                    listener.onClick(ad);
                }

                if (closeOnClick) {
                    dismiss();
                }
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        viewGroup.addView(presenter.getView(), params);

        // Both stats are sent each time a view is set up, so showing the engine again reports them
        // again. playbackStarted comes from the banner and impression from the section.
        StatSender.send(banner.getStatHolder().getStat("playbackStarted"), viewGroup.getContext());
        StatSender.send(section.getStat("impression"), viewGroup.getContext());
    }
}
