/* Stand-in for the Facebook SDK's CallbackManager (the SDK can't be had): what the screens hold; com.facebook.internal.e_2 is the one kind. */
package com.facebook;

public interface CallbackManager {
}
