package ad.session.core.utils;

/**
 * Stand-in for the viewability SDK's clock (the SDK can't be had): milliseconds, monotonic.
 */
public final class Clock {

    private Clock() {
    }

    public static double now() {
        return System.nanoTime() / 1000000.0;
    }
}
