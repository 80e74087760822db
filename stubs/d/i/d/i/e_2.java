/* Stand-in for the ad-mediation SDK's utilities (not served; obfuscated d.i.d.i.e_2): file names, external storage, encoding. */
package d.i.d.i;

import android.net.Uri;
import android.os.Environment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class e_2 {

    /** The value URL-encoded as UTF-8. */
    public static String a(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The file name of a url: its last path segment. */
    public static String b(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    /** Whether external storage can be written. */
    public static boolean f() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
