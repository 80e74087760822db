/* Stand-in for the ad-mediation SDK's rewarded-video placement (not served; obfuscated d.i.c.b0.k_2): its name and capping settings. */
package d.i.c.b0;

public class k_2 {

    /** The placement name. */
    public final String b;

    /** Its capping settings, or null. */
    public final l_2 e;

    public k_2(String name, l_2 settings) {
        b = name;
        e = settings;
    }
}
