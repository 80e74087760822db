package common.lang.text.util;

/**
 * Stand-in for the viewability SDK's string helper (the SDK can't be had): joins its parts.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(Object... parts) {
        StringBuilder joined = new StringBuilder();
        for (Object part : parts) {
            joined.append(part);
        }
        return joined.toString();
    }
}
