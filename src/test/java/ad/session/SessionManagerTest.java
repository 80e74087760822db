/*
 * Every test starts from the scene built in registerAds. A scripts folder holds one script file,
 * and the viewability.scripts property points at it. A focused activity holds a shown 100x50 view,
 * a GONE 100x50 view and a 20x20 cover, and the two ad views are registered as TrackedAds. The
 * manager and the registry are singletons shared by all tests, so tearDown empties the registry
 * and reports an update with no active ads, leaving no trackers, handlers or activity references
 * behind.
 */
package ad.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.session.activity.ActivityRegistry;
import ad.session.model.AdView;
import ad.session.model.tracking.TrackedAd;
import ad.session.registry.SessionRegistry;
import support.core.util.ApiServices;
import ui.viewref.ViewHolder;

/** The viewability SDK (ad.session) as an ad network drives it: an activity with a shown and a hidden ad. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    /**
     * A fresh folder for each test, deleted after it.
     */
    @Rule
    public TemporaryFolder scripts = new TemporaryFolder();

    private final SessionManager manager = SessionManager.getInstance();
    private final SessionRegistry registry = SessionRegistry.getInstance();
    private Activity activity;
    private TrackedAd shown;
    private TrackedAd hidden;

    @Before
    public void registerAds() throws Exception {
        // the script "download" reads the local copy that the setting points at
        FileWriter script = new FileWriter(new File(scripts.getRoot(), "avid-v2.js"));
        script.write("var avid = {};");
        script.close();
        System.setProperty("viewability.scripts", scripts.getRoot().getPath());
        // Cleared so the loader reads the script file again instead of keeping one cached by an
        // earlier test.
        ApiServices.script = null;

        // setup drives the activity to the resumed state, and windowFocusChanged(true) gives it
        // window focus.
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        FrameLayout content = new FrameLayout(activity);
        View adView = new View(activity);
        View hiddenView = new View(activity);
        // A GONE view takes no space in the layout, so this view ends up with zero size.
        hiddenView.setVisibility(View.GONE);
        View cover = new View(activity);
        content.addView(adView, 100, 50);
        content.addView(hiddenView, 100, 50);
        // FrameLayout places every child at the top-left corner, so the 20x20 cover overlaps the
        // corner of the 100x50 ad.
        content.addView(cover, 20, 20);
        activity.setContentView(content);
        // Runs the queued main-thread work so the views are measured and laid out before tracking
        // starts.
        shadowOf(Looper.getMainLooper()).idle();

        manager.init(activity);
        manager.trackActivity(activity);
        shown = new TrackedAd(new AdView("shown"), adView);
        // Registers the cover as an obstruction of the shown ad; the hidden ad gets none.
        shown.getObstructions().views.add(new ViewHolder<>(cover));
        hidden = new TrackedAd(new AdView("hidden"), hiddenView);
        manager.registerAd(shown.adView, shown);
        manager.registerAd(hidden.adView, hidden);
        // Blocks until the script load finishes; the idle after it then runs the main-thread work
        // that the load posted.
        AvidLoader.getInstance().loadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Empties the singleton registry and reports the empty state, so nothing carries over into
        // the next test.
        registry.adViews.clear();
        registry.trackers.clear();
        registry.activeCount = 0;
        manager.onSessionUpdate(registry);
    }

    @Test
    public void shownAdIsWalkedAndHiddenAdReportedHidden() {
        // The shown ad's tree must carry its 100x50 size with its id and the cover's 20x20 size
        // marked as obstructing it, and must not mention the hidden ad.
        String tree = shown.webViewHolder.viewTree.toString();
        assertTrue(tree.contains("\"width\":100,\"height\":50,\"adId\":\"shown\""));
        assertTrue(tree.contains("\"width\":20,\"height\":20,\"obstructionFor\":[\"shown\"]"));
        assertFalse(tree.contains("hidden"));
        // The hidden ad's own tree has no children, and looking up its id returns the same tracker
        // object that was registered.
        assertFalse(hidden.webViewHolder.viewTree.has("childViews"));
        assertSame(hidden, manager.getTracker("hidden"));
    }

    @Test
    public void screenOffAndOnReachTheAds() {
        // Broadcasts are delivered on the main looper, hence the idle before each group of
        // assertions.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("inactive", shown.webViewHolder.state);
        assertEquals("inactive", hidden.webViewHolder.state);
        // While the screen is off the tracker handler is expected to be gone, and screen-on brings
        // it back.
        assertNull(ViewabilityTracker.handler);

        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("active", shown.webViewHolder.state);
        assertNotNull(ViewabilityTracker.handler);
    }

    @Test
    public void teardownStopsTrackingAndScreenEvents() {
        // Marks both ads inactive and zeroes the count, then reports the update so the manager
        // sees no active ads.
        shown.active = false;
        hidden.active = false;
        registry.activeCount = 0;
        manager.onSessionUpdate(registry);

        assertNull(ViewabilityTracker.handler);
        // The manager drops its app context and the activity registry empties.
        assertNull(SessionManager.appContext);
        assertTrue(ActivityRegistry.getInstance().activityRefs.isEmpty());
        // After teardown a screen-off broadcast must leave the monitor reporting the screen on,
        // which shows that its receiver no longer listens.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenStateMonitor.getInstance().isScreenOn());
    }
}
