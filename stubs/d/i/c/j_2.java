/* Stand-in for the ad-mediation SDK's adapter integration data (not served; obfuscated d.i.c.j_2): what an adapter says it needs. */
package d.i.c;

import android.util.Pair;

import java.util.ArrayList;

public class j_2 {

    /** Adapter name. */
    public final String a;
    /** Adapter version. */
    public final String b;
    /** Activities it declares. */
    public String[] c;
    /** Class of the network's SDK, or null. */
    public String d;
    /** External libraries: class to load, name to log. */
    public ArrayList<Pair<String, String>> e;
    /** Broadcast receivers it declares. */
    public String[] f;
    /** Services it declares. */
    public String[] g;
    /** Whether it checks the Android version. */
    public boolean h;

    public j_2(String name, String version) {
        a = name;
        b = version;
    }
}
