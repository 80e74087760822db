package ad.session.util;

/**
 * Stand-in for the viewability SDK's clock (the SDK can't be had): milliseconds, monotonic.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static double now() {
        return System.nanoTime() / 1000000.0;
    }
}
