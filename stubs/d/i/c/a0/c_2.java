/* Stand-in for the ad-mediation SDK's logger (not served; obfuscated d.i.c.a0.c_2): its tags. */
package d.i.c.a0;

public class c_2 {

    /** The part of the SDK that logs. */
    public enum a_2 {
        NATIVE
    }
}
