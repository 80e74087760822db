/* Stand-in for the ad-mediation SDK's capping manager (not served; obfuscated d.i.c.e0.a_2): the capping helpers lock on it; a_3 is a placement's status. */
package d.i.c.e0;

public class a_2 {

    public enum a_3 {
        CAPPED_PER_DELIVERY,
        CAPPED_PER_COUNT,
        CAPPED_PER_PACE,
        NOT_CAPPED
    }
}
