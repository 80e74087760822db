/* Stand-in for the ad-mediation SDK's banner placement (not served; obfuscated d.i.c.b0.e_2): its name and capping settings. */
package d.i.c.b0;

public class e_2 {

    /** The placement name. */
    public final String b;

    /** Its capping settings, or null. */
    public final l_2 c;

    public e_2(String name, l_2 settings) {
        b = name;
        c = settings;
    }
}
