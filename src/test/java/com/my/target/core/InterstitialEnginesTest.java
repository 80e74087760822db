/*
 * Robolectric tests of the three interstitial engines: image, slider and video. Each builds a
 * banner or section in code with named playbackStarted, impression or click stats. The engine is
 * shown either in a dialog or, through openActivity, in a MyTargetActivity that the test builds
 * from the Intent the engine started. The tests then click and close the ad and compare the
 * listener events, StatSender.sent and ClickHandler's recorded clicks with the expected lists.
 * Both static records are cleared before every test, and closing is followed by destroying the
 * activity, which releases the presenter.
 */
package com.my.target.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.my.target.AdDialog;
import com.my.target.AdImageView;
import com.my.target.ClickHandler;
import com.my.target.InterstitialImageView;
import com.my.target.PromoCardView;
import com.my.target.StatSender;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.InterstitialSliderAd;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.models.ImageData;
import com.my.target.core.engines.ImageInterstitialEngine;
import com.my.target.core.engines.SliderInterstitialEngine;
import com.my.target.core.engines.VideoInterstitialEngine;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.BannerCard;
import com.my.target.core.models.banners.ImageBanner;
import com.my.target.core.models.banners.VideoBanner;
import com.my.target.core.models.sections.Section;
import com.my.target.core.models.sections.SliderSection;
import com.my.target.core.presenters.SliderPresenter;
import com.my.target.core.presenters.VideoPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Each interstitial engine shown, clicked and closed, with what the ad's listener hears and the stats sent. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialEnginesTest {

    /**
     * Shared by the image and video tests through adListener; the slider test adds to it through
     * its own listener.
     */
    private final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    private final InterstitialAd.InterstitialAdListener adListener = new InterstitialAd.InterstitialAdListener() {
        public void onDisplay(InterstitialAd ad) { events.add("display"); }
        public void onClick(InterstitialAd ad) { events.add("click"); }
        public void onDismiss(InterstitialAd ad) { events.add("dismiss"); }
        public void onVideoCompleted(InterstitialAd ad) { events.add("completed"); }
    };

    @Before
    public void clearRecords() {
        StatSender.sent.clear();
        // Both records are static and would otherwise keep entries from earlier tests.
        ClickHandler.getInstance().clicks.clear();
    }

    private static ImageBanner imageBanner(String name) {
        ImageBanner banner = new ImageBanner();
        banner.id = name;
        ImageData image = new ImageData();
        // The same 30x40 bitmap serves both orientations. The playbackStarted stat "ps-" + name
        // lets each banner's stat be told apart.
        image.bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        banner.portraitImages.add(image);
        banner.landscapeImages.add(image);
        banner.statHolder.stats.put("playbackStarted", Arrays.asList("ps-" + name));
        return banner;
    }

    /**
     * Depth-first, pre-order search. It returns the first view of the type found, or null. The
     * loop condition checks instanceof ViewGroup, so leaf views skip the loop.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private ActivityController<MyTargetActivity> startedActivity() {
        // Robolectric does not launch the activity the engine asked for, so the test takes that
        // Intent from the shadow application and builds MyTargetActivity with it.
        return Robolectric.buildActivity(MyTargetActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void imageEngineInADialogReportsDisplayClickAndDismiss() {
        InterstitialAd ad = new InterstitialAd();
        ad.listener = adListener;
        ImageBanner banner = imageBanner("img");
        // This value must appear as the text of the image view's age-restriction label.
        banner.ageRestrictions = "18+";
        ImageInterstitialEngine engine = ImageInterstitialEngine.create(ad, banner);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        engine.showDialog(activity);
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("display"), events);
        // Showing the dialog reports "display" once and sends the banner's playbackStarted stat.
        assertEquals(Arrays.asList("ps-img"), StatSender.sent);

        InterstitialImageView view = find(dialog.getWindow().getDecorView(), InterstitialImageView.class);
        assertEquals("18+", view.adImageView.ageRestrictionView.getText().toString());
        // Clicking the image records the banner with ClickHandler, and after idling the dialog is
        // dismissed; the listener hears click, then dismiss.
        view.getImageView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.<Banner>asList(banner), ClickHandler.getInstance().clicks);
        assertEquals(Arrays.asList("display", "click", "dismiss"), events);
    }

    @Test
    public void sliderEngineInTheActivitySendsEachBannerStatOnce() {
        InterstitialSliderAd ad = new InterstitialSliderAd();
        ad.listener = new InterstitialSliderAd.InterstitialSliderAdListener() {
            public void onDisplay(InterstitialSliderAd ad) { events.add("display"); }
            public void onClick(InterstitialSliderAd ad) { events.add("click"); }
            public void onDismiss(InterstitialSliderAd ad) { events.add("dismiss"); }
        };
        SliderSection section = new SliderSection();
        section.banners.add(imageBanner("a"));
        section.banners.add(imageBanner("b"));
        SliderInterstitialEngine engine = SliderInterstitialEngine.create(ad, section);

        engine.openActivity(app);
        ActivityController<MyTargetActivity> controller = startedActivity();
        // The presenter is only reachable through presenterRef once the activity has been created.
        SliderPresenter presenter = engine.presenterRef.get();
        // Paging to banner 1 and back sends "ps-a" and "ps-b" once each; returning to page 0 does
        // not resend "ps-a", and "display" is still heard only once.
        presenter.pager.setCurrentItem(1);
        presenter.pager.setCurrentItem(0);
        assertEquals(Arrays.asList("display"), events);
        assertEquals(Arrays.asList("ps-a", "ps-b"), StatSender.sent);

        // The first AdImageView found belongs to page 0, so the click records banner "a".
        find(presenter.pager, AdImageView.class).getImageView().performClick();
        assertEquals(Arrays.<Banner>asList(section.banners.get(0)), ClickHandler.getInstance().clicks);
        presenter.closeButton.performClick();
        // Close finishes the activity, but "dismiss" is only asserted after destroy runs.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("display", "click", "dismiss"), events);
        // After destroy, the second banner's image no longer holds a bitmap.
        assertNull(section.banners.get(1).portraitImages.get(0).getBitmap());
    }

    @Test
    public void videoEngineInTheActivityReportsCompletionAndItemClicks() {
        InterstitialAd ad = new InterstitialAd();
        ad.listener = adListener;
        Banner banner = new Banner();
        banner.videoBanner = new VideoBanner();
        // The file is never played; the test triggers completion directly through the shadow video
        // view.
        banner.videoBanner.url = "/sdcard/ad.mp4";
        BannerCard card = new BannerCard();
        card.ctaText = "Ver";
        banner.cards.add(card);
        banner.statHolder.stats.put("playbackStarted", Arrays.asList("ps"));
        banner.statHolder.stats.put("click", Arrays.asList("click"));
        Section section = new Section();
        section.statHolder.stats.put("impression", Arrays.asList("imp"));
        VideoInterstitialEngine engine = VideoInterstitialEngine.create(ad, banner, section);

        engine.openActivity(app);
        ActivityController<MyTargetActivity> controller = startedActivity();
        // Idling lets the start run: "ps" is sent before "imp".
        shadowOf(Looper.getMainLooper()).idle();
        VideoPresenter presenter = engine.presenterRef.get();
        assertEquals(Arrays.asList("ps", "imp"), StatSender.sent);

        // Completion is called with a null player and must produce the "completed" event.
        shadowOf(presenter.videoView).getOnCompletionListener().onCompletion(null);
        find(presenter.carousel, PromoCardView.class).getCtaButtonView().performClick();
        // Clicking the card's CTA sends the banner's click stat and records the card, not the
        // banner, with ClickHandler.
        assertEquals(Arrays.asList("ps", "imp", "click"), StatSender.sent);
        assertEquals(Arrays.<Banner>asList(card), ClickHandler.getInstance().clicks);
        // An item click does not close the video activity.
        assertFalse(controller.get().isFinishing());

        presenter.closeButton.performClick();
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("display", "completed", "click", "dismiss"), events);
        // Destroying the activity clears presenterRef itself, not only what it refers to.
        assertNull(engine.presenterRef);
    }
}
