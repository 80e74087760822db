/*
 * Checks the error factories in IronSource. Each one returns an object whose field a must equal
 * the expected code and whose field b must equal the message. The messages are built from the ad
 * unit name and a description, with fixed defaults when the description is empty or null.
 */
package com.ironsource.mediationsdk;

import static org.junit.Assert.assertEquals;

import d.i.c.a0.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad errors: each builder's code and message, with the defaults for a missing description. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBuildersTest {

    private static void assertError(int code, String message, b_2 error) {
        assertEquals(code, error.a);
        assertEquals(message, error.b);
    }

    @Test
    public void initErrors() {
        assertError(508, "Banner - timeout", IronSource.initFailedError("timeout", "Banner"));
        // An empty description switches to the unit's "init failed due to an unknown error" text
        // instead of "Banner - ".
        assertError(508, "Banner init failed due to an unknown error", IronSource.initFailedError("", "Banner"));
        assertError(506, "Init Fail - appKey value x is not valid", IronSource.initInvalidValueError("appKey", "x", null));
        // A non-null third argument is appended as " - init". The empty value leaves two spaces
        // before "is not valid".
        assertError(506, "Init Fail - userId value  is not valid - init", IronSource.initInvalidValueError("userId", "", "init"));
    }

    @Test
    public void showErrors() {
        assertError(509, "Interstitial Show Fail - No ads to show", IronSource.noAdsToShowError("Interstitial"));
        assertError(509, "Banner Show Fail - capped", IronSource.showFailedError("Banner", "capped"));
        assertError(520, "Rewarded Video Show Fail - No Internet connection", IronSource.noInternetError("Rewarded Video"));
        // Unlike the other show errors, this message joins the unit and text with a space and no "
        // - ".
        assertError(527, "Interstitial The requested instance does not exist", IronSource.instanceNotFoundError("Interstitial"));
        assertError(524, "Banner Show Fail - no fill", IronSource.createShowError("Banner", "no fill"));
    }

    @Test
    public void loadAndGenericErrors() {
        assertError(510, "Load failed - no fill", IronSource.loadFailedError("no fill"));
        // A null reason gives the default text, while a given reason is prefixed with "Load failed
        // - ".
        assertError(510, "Load failed due to an unknown error", IronSource.loadFailedError(null));
        assertError(510, "server down", IronSource.genericError("server down"));
        // A generic error keeps its text as is, and an empty text becomes "An error occurred".
        assertError(510, "An error occurred", IronSource.genericError(""));
    }
}
