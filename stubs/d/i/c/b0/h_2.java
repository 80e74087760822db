/* Stand-in for the ad-mediation SDK's interstitial placement (not served; obfuscated d.i.c.b0.h_2): its name and capping settings. */
package d.i.c.b0;

public class h_2 {

    /** The placement name. */
    public final String b;

    /** Its capping settings, or null. */
    public final l_2 c;

    public h_2(String name, l_2 settings) {
        b = name;
        c = settings;
    }
}
