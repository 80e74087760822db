/* Stand-in for the ad-mediation SDK's main object (not served; obfuscated d.i.c.p): no ad network here, so no instance is ever ready. */
package d.i.c;

public class p {

    /** A request's callback. */
    public interface a_2 {
    }

    private static final p INSTANCE = new p();

    public static p getInstance() {
        return INSTANCE;
    }

    /** Whether the demand-only interstitial instance is ready. */
    public boolean e(String instanceId) {
        return false;
    }
}
