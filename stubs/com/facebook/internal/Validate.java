/* Stand-in for the Facebook SDK's Validate (the SDK can't be had): argument checks. */
package com.facebook.internal;

public final class Validate {

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
