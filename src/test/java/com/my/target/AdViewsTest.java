/*
 * Robolectric tests of the ad carousels and the page indicator. The card helper builds a
 * BannerCard with fixed text, a 4-star rating and a 40x20 bitmap; show installs a listener that
 * records clicked cards and makes the carousel the activity's content. After setCards the main
 * looper is idled so children are created and bound before the tests read them. The tests check
 * the bound texts, the bitmap identity, which views hide for "web" and "store" cards, and which
 * card a click reports.
 */
package com.my.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerCard;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The carousels as an ad's caller fills them, and the page dots. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    /**
     * A fresh activity and click list per test, since JUnit builds a new instance for every test
     * method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<BannerCard> clicked = new ArrayList<>();

    /**
     * The tests rely on navigationType: "web" cards show the domain and hide the rating, while
     * "store" cards show the rating and hide the domain.
     */
    private static BannerCard card(String title, String navigationType) {
        BannerCard card = new BannerCard();
        card.title = title;
        card.description = "desc " + title;
        card.ctaText = "Abrir";
        card.domain = title + ".example";
        card.navigationType = navigationType;
        card.rating = 4f;
        card.image = new ImageData();
        // A distinct bitmap per card lets assertSame prove which card's image a view is showing.
        card.image.bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        return card;
    }

    private void show(BaseCarousel carousel) {
        carousel.cardClickListener = new BaseCarousel.CardClickListener() {
            @Override
            public void onCardClick(BannerCard card) {
                clicked.add(card);
            }
        };
        activity.setContentView(carousel);
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void cardCarouselBindsImageAndTitleAndReportsTheClickedCard() {
        CardCarousel carousel = new CardCarousel(activity);
        show(carousel);
        List<BannerCard> cards = Arrays.asList(card("uno", "web"), card("dos", "web"));
        carousel.setCards(cards);
        shadowOf(Looper.getMainLooper()).idle();

        // Children follow the list order, so child 1 is the card titled "dos".
        ImageCardView second = (ImageCardView) carousel.getChildAt(1);
        assertEquals("dos", second.getTitleTextView().getText().toString());
        assertSame(cards.get(1).image.bitmap, bitmapOf(second.getImageView()));
        second.getImageView().performClick();
        assertEquals(Arrays.asList(cards.get(1)), clicked);
    }

    @Test
    public void promoCarouselShowsTheDomainOfAWebCardAndReportsItsCta() {
        PromoCarousel carousel = new PromoCarousel(activity);
        show(carousel);
        List<BannerCard> cards = Arrays.asList(card("uno", "web"));
        carousel.setCards(cards);
        shadowOf(Looper.getMainLooper()).idle();

        PromoCardView view = (PromoCardView) carousel.getChildAt(0);
        assertEquals("desc uno", view.getDescriptionTextView().getText().toString());
        assertEquals("Abrir", view.getCtaButtonView().getText().toString());
        assertEquals("uno.example", view.getDomainTextView().getText().toString());
        // A web card hides its rating entirely, with GONE rather than INVISIBLE.
        assertEquals(View.GONE, view.getRatingView().getVisibility());
        view.getCtaButtonView().performClick();
        assertEquals(cards, clicked);
    }

    @Test
    public void snapCarouselShowsTheRatingOfAnAppCardAndScrollsToACard() {
        SnapCarousel carousel = new SnapCarousel(activity);
        show(carousel);
        List<BannerCard> cards = Arrays.asList(card("uno", "store"), card("dos", "store"));
        carousel.setCards(cards);
        shadowOf(Looper.getMainLooper()).idle();

        SnapCardView first = (SnapCardView) carousel.getChildAt(0);
        assertEquals(View.GONE, first.getDomainTextView().getVisibility());
        assertEquals(4f, first.getRatingView().getRating(), 0f);

        // Scrolling 100 px off the start gives scrollToCard some distance to cover, and idling for
        // one second lets the scroll settle.
        carousel.scrollBy(100, 0);
        SnapCardView second = (SnapCardView) carousel.getChildAt(1);
        carousel.scrollToCard(second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once settled, the second card's horizontal midpoint equals half the carousel width;
        // integer division applies on both sides.
        assertEquals(carousel.getWidth() / 2, (second.getLeft() + second.getRight()) / 2);
        second.getTitleTextView().performClick();
        assertEquals(Arrays.asList(cards.get(1)), clicked);
    }

    @Test
    public void pageIndicatorMovesTheActiveDot() {
        PageIndicator indicator = new PageIndicator(activity);
        indicator.setupDots(3, 0xFF888888, 0xFFFFFFFF);
        assertEquals(3, indicator.getChildCount());

        // Moving the active dot from 1 to 2 must turn dot 1 back to the inactive bitmap.
        indicator.setActiveDot(1);
        indicator.setActiveDot(2);
        assertSame(indicator.inactiveBitmap, bitmapOf(indicator.dots[1]));
        assertSame(indicator.activeBitmap, bitmapOf(indicator.dots[2]));
        // With three dots the valid indices are 0 to 2, so index 3 must leave dot 2 active.
        indicator.setActiveDot(3);
        assertSame(indicator.activeBitmap, bitmapOf(indicator.dots[2]));
    }
}
