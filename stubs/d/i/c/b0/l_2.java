/* Stand-in for the ad-mediation SDK's capping settings of a placement (not served; obfuscated d.i.c.b0.l_2). */
package d.i.c.b0;

public class l_2 {

    /** Delivery enabled. */
    public final boolean a;
    /** Capping enabled. */
    public final boolean b;
    /** Pacing enabled. */
    public final boolean c;
    /** The capping period. */
    public final m d;
    /** Maximum number of shows in a period. */
    public final int e;
    /** Seconds between two shows. */
    public final int f;

    public l_2(boolean deliveryEnabled, boolean cappingEnabled, boolean pacingEnabled, m cappingType, int maxShows,
               int secondsBetweenShows) {
        a = deliveryEnabled;
        b = cappingEnabled;
        c = pacingEnabled;
        d = cappingType;
        e = maxShows;
        f = secondsBetweenShows;
    }
}
