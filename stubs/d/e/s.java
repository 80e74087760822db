/* Stand-in for the Facebook SDK's LegacyTokenHelper (the SDK can't be had): made from a Context; the app reads no old tokens. */
package d.e;

import android.content.Context;

public class s {

    public final Context context;

    public s(Context context) {
        this.context = context;
    }
}
