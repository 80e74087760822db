/* Stand-in for the Facebook SDK's CallbackManager (the SDK can't be had): what the screens hold; com.facebook.internal.CallbackManagerImpl is the one kind. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Hands an activity result on; returns whether it was a Facebook login's. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
