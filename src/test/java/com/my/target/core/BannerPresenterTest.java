/*
 * Robolectric tests of BannerPresenter showing an HTML banner. The @Before method builds an
 * activity, installs the presenter's view and a listener that records callbacks as strings in
 * order, and loads a section with inline HTML and a banner whose close delay is 2 seconds. One
 * test advances the main looper's clock around that delay. The other posts JSON messages into the
 * presenter's web view and checks the presenter's state, the stats and error reports it sends, and
 * the listener calls that result.
 */
package com.my.target.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.my.target.ErrorReporter;
import com.my.target.StatSender;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.sections.Section;
import com.my.target.core.presenters.BannerPresenter;
import com.my.target.core.presenters.Presenter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An HTML banner as its presenter shows it: the delayed close button and the page's messages. */
@RunWith(RobolectricTestRunner.class)
public class BannerPresenterTest {

    /**
     * Order matters: the assertions compare the whole list.
     */
    private final List<String> events = new ArrayList<>();
    private BannerPresenter presenter;

    @Before
    public void loadBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = BannerPresenter.create(activity);
        activity.setContentView(presenter.getView());
        presenter.setListener(new Presenter.PresenterListener() {
            public void onStart(Context context) { events.add("start"); }
            public void onClick(String url, Context context) { events.add("click " + url); }
            public void onCloseClick() { events.add("close"); }
            public void onDone() { events.add("done"); }
        });
        Section section = new Section();
        section.rawData = new JSONObject();
        section.html = "<html><body>anuncio</body></html>";
        Banner banner = new Banner();
        banner.id = "b1";
        // 2f is the delay in seconds, so the close button must stay hidden at 1.9 s and appear by
        // 2.1 s.
        banner.allowCloseDelay = 2f;
        presenter.load(section, banner);
    }

    @Test
    public void closeButtonAppearsAfterTheBannersDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.GONE, presenter.closeButton.getVisibility());
        // 1900 + 200 = 2100 ms, past the 2000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, presenter.closeButton.getVisibility());

        presenter.closeButton.performClick();
        // Clicking close reports only "close"; no "done" follows in the listener.
        assertEquals(Arrays.asList("close"), events);
    }

    @Test
    public void pageMessagesStartSendStatsAndEndOnError() throws Exception {
        // StatSender.sent is static, so it is cleared to hold only this test's URLs.
        StatSender.sent.clear();
        presenter.webView.postMessage("{\"type\":\"onReady\"}");
        presenter.webView.postMessage("{\"type\":\"onAdClick\",\"url\":\"https://ad.example\"}");
        presenter.webView.postMessage("{\"type\":\"onStat\",\"stats\":[\"https://stat.example/1\"]}");
        presenter.webView.postMessage("{\"type\":\"onError\",\"error\":\"boom\"}");
        // All four messages are queued before one idle, so they are handled in the order posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(presenter.state.isStarted());
        // After onReady the web view must have loaded a URL containing "fullscreen".
        assertTrue(shadowOf(presenter.webView).getLastLoadedUrl().contains("\"fullscreen\""));
        assertEquals(Arrays.asList("https://stat.example/1"), StatSender.sent);
        // ErrorReporter.sent is static and not cleared here, so only its last entry belongs to
        // this test.
        ErrorReporter report = ErrorReporter.sent.get(ErrorReporter.sent.size() - 1);
        assertEquals("JS error: boom", report.message);
        assertEquals("b1", report.bannerId);
        // onReady and onStat add no listener events; the error ends the banner with "done" after
        // the click.
        assertEquals(Arrays.asList("click https://ad.example", "done"), events);
    }
}
