/*
 * Polls a condition that background work makes true, idling the Robolectric main looper between
 * checks so posted results run.
 */
package com.jalveza.swingerscuddles.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until what a job's background work brings about holds (AsyncTasks and stand-in tasks), at most 10 s. */
final class JobWait {

    private JobWait() {
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Checks every 20 ms for at most 10 s; on timeout it returns without failing, and the
        // caller's assertion reports it. The final idle also runs callbacks posted just before the
        // condition became true.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
