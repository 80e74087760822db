/*
 * Checks IronSource's integration helpers against a Robolectric activity. Component names are
 * looked up in the app's manifest, library class names on the class path, and adapter data is
 * loaded from a class named by a string that has a static getIntegrationData(Activity). Results
 * are read both from the boolean returns and from the lines logged under the IntegrationHelper
 * tag, which ShadowLog captures. Each test gets its own activity from the field initializer.
 */
package com.ironsource.mediationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;

import d.i.c.j_2;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The integration checks: components against the manifest, libraries against the class path, adapters and their versions. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationHelperTest {

    /** An adapter as the integration check loads it: a static getIntegrationData(Activity). */
    public static class SampleAdapter {
        /**
         * The activity name put in c is one the app's manifest declares, so the later
         * verifyActivity call on data.c passes.
         */
        public static j_2 getIntegrationData(Activity activity) {
            j_2 data = new j_2("AdMob", "4.1.3");
            data.c = new String[]{"com.jalveza.swingerscuddles.activities.Activity_Ayuda"};
            return data;
        }
    }

    /**
     * JUnit makes a new instance per test method, so every test gets a fresh activity; setup()
     * takes it through its creation lifecycle.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void componentsAreCheckedAgainstTheManifest() {
        assertTrue(IronSource.verifyActivity(activity, new String[]{"com.jalveza.swingerscuddles.activities.Activity_Ayuda",
                "com.jalveza.swingerscuddles.activities.Activity_Chat"}));
        // This framework class is on the class path but not declared by the app, so being loadable
        // is not enough to pass.
        assertFalse(IronSource.verifyActivity(activity, new String[]{"android.app.ListActivity"}));
        assertFalse(IronSource.verifyActivity(activity, new String[]{"com.example.NoSuchActivity"}));

        assertTrue(IronSource.verifyServices(activity, new String[]{"com.jalveza.swingerscuddles.services.MyFirebaseMessagingService"}));
        assertFalse(IronSource.verifyServices(activity, new String[]{"android.app.IntentService"}));
        assertFalse(IronSource.verifyBroadcastReceivers(activity, new String[]{"android.appwidget.AppWidgetProvider"}));
        // A null list counts as nothing to check and passes.
        assertTrue(IronSource.verifyBroadcastReceivers(activity, null));

        ArrayList<Pair<String, String>> libraries = new ArrayList<>();
        libraries.add(new Pair<>("org.json.JSONObject", "JSON"));
        assertTrue(IronSource.verifyExternalLibraries(libraries));
        libraries.add(new Pair<>("com.example.NoSuchSdk", "Example SDK"));
        // One missing class among the pairs makes the whole result false. The pair's second
        // element, the display name, is what gets logged with MISSING.
        assertFalse(IronSource.verifyExternalLibraries(libraries));
        assertTrue(ShadowLog.getLogsForTag("IntegrationHelper").stream().anyMatch(l -> l.msg.equals("Example SDK - MISSING")));
    }

    @Test
    public void adapterVersionsAndBannerCompatibility() {
        assertTrue(IronSource.validateAdapterVersion(new j_2("AdMob", "4.2.0")));
        // The name is the same and only the version differs, so the version string alone decides:
        // 4.2.0 is accepted and 4.3.0 is rejected.
        assertFalse(IronSource.validateAdapterVersion(new j_2("AdMob", "4.3.0")));

        IronSource.validateBannerCompatibility(new j_2("AdMob", "4.1.3"));
        IronSource.validateBannerCompatibility(new j_2("Vungle", "4.1.3"));
        // Both calls use the same version and only one line is logged, so the banner check depends
        // on the adapter name.
        assertEquals(1, ShadowLog.getLogsForTag("IntegrationHelper").stream()
                .filter(l -> l.msg.contains("is incompatible for showing banners")).count());
    }

    @Test
    public void adapterIntegrationDataIsLoaded() {
        j_2 data = IronSource.loadAdapterIntegrationData(activity, SampleAdapter.class.getName());
        assertEquals("AdMob", data.a);
        assertTrue(IronSource.verifyActivity(activity, data.c));
        // A class that cannot be loaded and a class without getIntegrationData both give null
        // rather than an exception.
        assertNull(IronSource.loadAdapterIntegrationData(activity, "com.ironsource.adapters.admob.AdMobAdapter"));
        assertNull(IronSource.loadAdapterIntegrationData(activity, "java.lang.Object"));

        // no network adapter is bundled: the permissions pass and each adapter is reported not verified
        IronSource.verifyIntegration(activity);
        assertTrue(ShadowLog.getLogsForTag("IntegrationHelper").stream()
                .anyMatch(l -> l.msg.equals("android.permission.INTERNET - VERIFIED")));
        // Each adapter's line carries the ">>>> " prefix, so the match has to include it.
        assertTrue(ShadowLog.getLogsForTag("IntegrationHelper").stream()
                .anyMatch(l -> l.msg.equals(">>>> AdMob - NOT VERIFIED")));
    }
}
