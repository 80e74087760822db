/* Stand-in for the Facebook SDK's FacebookCallback under its short name, whose onError is a(FacebookException). */
package d.e;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public interface i_2 extends FacebookCallback {

    void a(FacebookException error);

    @Override
    default void onError(FacebookException error) {
        a(error);
    }
}
