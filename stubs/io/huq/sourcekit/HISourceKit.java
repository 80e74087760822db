/* Stand-in for the Huq SourceKit SDK (the SDK can't be had): records the API key and does nothing else. */
package io.huq.sourcekit;

import android.app.Application;

public final class HISourceKit {

    private static final HISourceKit INSTANCE = new HISourceKit();

    public String apiKey;

    public static HISourceKit getInstance() {
        return INSTANCE;
    }

    public void recordWithAPIKey(String key, Application application) {
        apiKey = key;
    }
}
