/* Stand-in for the ad-mediation SDK's server requester (not served; obfuscated d.i.c.r): c_2 is a request's state. */
package d.i.c;

public class r {

    public static class c_2 {

        /** Whether the request succeeded. */
        public boolean a = true;

        /** Why it failed. */
        public String b;
    }
}
