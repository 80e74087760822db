/*
 * Every test starts from the scene built in registerSessions. A scripts folder holds one script
 * file, named by the viewability.scripts property. A focused activity holds a visible 100x50 view,
 * an INVISIBLE 100x50 view and a 20x20 cover, and each ad view is wrapped in a Session keyed by
 * its SessionInfo. The manager and the registry are singletons shared across tests, so tearDown
 * clears both registry maps and ends the sessions, leaving no handler, context or activity holders
 * behind.
 */
package ad.session.core;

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

import ad.session.core.model.SessionInfo;
import ad.session.core.model.session.Session;
import ad.session.core.registry.SessionRegistry;
import ad.session.core.tracking.ActivityTracker;
import shared.core.util.ApiServices;
import ui.viewref.ViewHolder;

/** The viewability SDK (ad.session.core) as an ad network drives it: an activity with a shown and a hidden ad. */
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
    private Session shown;
    private Session hidden;

    @Before
    public void registerSessions() throws Exception {
        // the script "download" reads the local copy that the setting points at
        FileWriter script = new FileWriter(new File(scripts.getRoot(), "avid-v2.js"));
        script.write("var avid = {};");
        script.close();
        System.setProperty("viewability.scripts", scripts.getRoot().getPath());
        // Cleared so the loader reads the script file again rather than reusing one cached by an
        // earlier test.
        ApiServices.script = null;

        // setup brings the activity to the resumed state, and windowFocusChanged(true) gives it
        // window focus.
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        FrameLayout content = new FrameLayout(activity);
        View adView = new View(activity);
        View hiddenView = new View(activity);
        // INVISIBLE keeps the 100x50 space in the layout but draws nothing; the tests still expect
        // it to be reported hidden.
        hiddenView.setVisibility(View.INVISIBLE);
        View cover = new View(activity);
        content.addView(adView, 100, 50);
        content.addView(hiddenView, 100, 50);
        // FrameLayout puts each child at the top-left corner, so the cover overlaps the ad's
        // corner.
        content.addView(cover, 20, 20);
        activity.setContentView(content);
        // Lets the views measure and lay out before any session is registered.
        shadowOf(Looper.getMainLooper()).idle();

        manager.init(activity);
        manager.trackActivity(activity);
        shown = new Session(new SessionInfo("shown"), adView);
        // Registers the cover as an obstruction of the shown session only.
        shown.getViewRefs().holders.add(new ViewHolder<>(cover));
        hidden = new Session(new SessionInfo("hidden"), hiddenView);
        manager.registerSession(shown.info, shown);
        manager.registerSession(hidden.info, hidden);
        // Waits for the script download to complete, then idles so the work it posted to the main
        // thread runs.
        ScriptLoader.getInstance().downloader.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Clearing both maps and the count before endSessions keeps singleton state from leaking
        // into the next test.
        registry.infoMap.clear();
        registry.sessionMap.clear();
        registry.activeCount = 0;
        manager.endSessions(registry);
    }

    @Test
    public void shownSessionIsWalkedAndHiddenReportedHidden() {
        // The shown tree must carry the 100x50 ad with its id and the 20x20 cover listed as
        // obstructing it, and nothing about the hidden session.
        String tree = shown.channel.viewTree.toString();
        assertTrue(tree.contains("\"width\":100,\"height\":50,\"adId\":\"shown\""));
        assertTrue(tree.contains("\"width\":20,\"height\":20,\"obstructionFor\":[\"shown\"]"));
        assertFalse(tree.contains("hidden"));
        // The hidden session's tree has no children, and findSession returns the very object that
        // was registered.
        assertFalse(hidden.channel.viewTree.has("childViews"));
        assertSame(hidden, manager.findSession("hidden"));
    }

    @Test
    public void screenOffAndUnlockReachTheSessions() {
        // Broadcasts run on the main looper, so it is idled before each check.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("inactive", shown.channel.state);
        assertEquals("inactive", hidden.channel.state);
        // With the screen off both channels go inactive and the tracker handler is expected to be
        // cleared.
        assertNull(ViewTracker.handler);

        // The unlock broadcast, not screen-on, is what the test uses to bring the sessions back to
        // active.
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("active", shown.channel.state);
        assertNotNull(ViewTracker.handler);
    }

    @Test
    public void endingTheSessionsStopsTrackingAndScreenEvents() {
        // Untracks both sessions and zeroes the count, so endSessions sees nothing active.
        shown.tracked = false;
        hidden.tracked = false;
        registry.activeCount = 0;
        manager.endSessions(registry);

        assertNull(ViewTracker.handler);
        // Ending drops the app context and empties the activity tracker's holders.
        assertNull(SessionManager.appContext);
        assertTrue(ActivityTracker.getInstance().holders.isEmpty());
        // A screen-off broadcast afterwards must leave the monitor reporting the screen on,
        // showing that it no longer receives screen events.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenMonitor.getInstance().isScreenOn());
    }
}
