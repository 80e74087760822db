/* Stand-in for the ad-mediation SDK's error type (not served; obfuscated d.i.c.a0.b_2): a code and its message. */
package d.i.c.a0;

public class b_2 {

    /** The error code. */
    public final int a;

    /** The message. */
    public final String b;

    public b_2(int code, String message) {
        a = code;
        b = message;
    }

    @Override
    public String toString() {
        return a + ": " + b;
    }
}
