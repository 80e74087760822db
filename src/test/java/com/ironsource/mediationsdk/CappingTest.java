/*
 * Exercises IronSource's ad capping. Capping settings are stored per ad unit and placement name in
 * the "Mediation_Shared_Preferences" file, and each shown ad is counted there. A status read
 * compares the count and the stored time threshold to return NOT_CAPPED, CAPPED_PER_COUNT,
 * CAPPED_PER_PACE or CAPPED_PER_DELIVERY. Keys take the form
 * "<unit>_CappingManager.<FIELD>_<placement>", so the tests can read and rewrite the stored state
 * directly.
 */
package com.ironsource.mediationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import d.i.c.b0.e_2;
import d.i.c.b0.h_2;
import d.i.c.b0.k_2;
import d.i.c.b0.l_2;
import d.i.c.b0.m;
import d.i.c.e0.a_2.a_3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ad capping: a placement's stored settings decide its status per delivery, pacing and show count. */
@RunWith(RobolectricTestRunner.class)
public class CappingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences file IronSource writes to, so the tests can inspect thresholds
     * and counts and can move the threshold into the past.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("Mediation_Shared_Preferences", 0);

    @Test
    public void interstitialIsCappedPerHourCountUntilTheHourEnds() {
        h_2 placement = new h_2("Home", new l_2(true, true, false, m.PER_HOUR, 2, 0));
        IronSource.storeInterstitialCappingSettings(context, placement);

        IronSource.incrementInterstitialShowCount(context, placement);
        // After one show the placement is still available. The second show reaches the count and
        // caps it.
        assertEquals(a_3.NOT_CAPPED, IronSource.getInterstitialCappingStatus(context, placement));
        IronSource.incrementInterstitialShowCount(context, placement);
        assertEquals(a_3.CAPPED_PER_COUNT, IronSource.getInterstitialCappingStatus(context, placement));

        String thresholdKey = "Interstitial_CappingManager.CAPPING_TIME_THRESHOLD_Home";
        long threshold = prefs.getLong(thresholdKey, 0);
        // The threshold is a whole number of hours in epoch milliseconds and lies within the next
        // hour, so the count window ends at the next hour boundary, not one hour after the first
        // show.
        assertEquals(0, threshold % 3600000L);
        assertTrue(threshold > System.currentTimeMillis() && threshold <= System.currentTimeMillis() + 3600000L);

        // once the hour has passed, the status read starts a new count
        prefs.edit().putLong(thresholdKey, 1L).apply();
        assertEquals(a_3.NOT_CAPPED, IronSource.getInterstitialCappingStatus(context, placement));
        // The status read itself resets the stored count to 0, so reading it has a side effect.
        // The -1 default makes a missing key fail this check.
        assertEquals(0, prefs.getInt("Interstitial_CappingManager.CURRENT_NUMBER_OF_SHOWS_Home", -1));
    }

    @Test
    public void rewardedVideoCountResetsAtTheNextUtcDay() {
        k_2 placement = new k_2("Bonus", new l_2(true, true, false, m.PER_DAY, 1, 0));
        IronSource.storeRewardedVideoCappingSettings(context, placement);
        IronSource.incrementRewardedVideoShowCount(context, placement);

        assertEquals(a_3.CAPPED_PER_COUNT, IronSource.getRewardedVideoCappingStatus(context, placement));
        long threshold = prefs.getLong("Rewarded Video_CappingManager.CAPPING_TIME_THRESHOLD_Bonus", 0);
        // A multiple of 86400000 ms marks a UTC midnight, and this one is the next one.
        assertEquals(0, threshold % 86400000L);
        assertTrue(threshold > System.currentTimeMillis() && threshold <= System.currentTimeMillis() + 86400000L);
        // a placement without settings is never capped
        assertEquals(a_3.NOT_CAPPED, IronSource.getRewardedVideoCappingStatus(context, new k_2("Bonus", null)));
    }

    @Test
    public void bannerIsCappedByPacingAndByDelivery() {
        IronSource.storeBannerCappingSettings(context, new e_2("Top", new l_2(true, false, true, m.PER_DAY, 0, 30)));
        // Before any show the banner is not capped. A single show then caps it by pacing.
        assertFalse(IronSource.isBannerCapped(context, "Top"));
        IronSource.incrementShowCount(context, "Banner", "Top");
        assertEquals(a_3.CAPPED_PER_PACE, IronSource.getCappingStatus(context, "Banner", "Top"));
        assertTrue(IronSource.isBannerCapped(context, "Top"));

        // Storing again under the same placement replaces the earlier settings, and the status
        // changes to CAPPED_PER_DELIVERY.
        IronSource.storeBannerCappingSettings(context, new e_2("Top", new l_2(false, false, false, m.PER_DAY, 0, 0)));
        assertEquals(a_3.CAPPED_PER_DELIVERY, IronSource.getCappingStatus(context, "Banner", "Top"));
        // another unit's placement of the same name keeps its own settings
        assertFalse(IronSource.isBannerCapped(context, "Other"));
        // The unit name is part of every key, so "Top" under Interstitial has no stored settings
        // and is not capped.
        assertEquals(a_3.NOT_CAPPED, IronSource.getCappingStatus(context, "Interstitial", "Top"));
    }
}
