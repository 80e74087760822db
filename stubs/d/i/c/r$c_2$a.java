/* Stand-in for the ad-mediation SDK's request callback (not served; obfuscated d.i.c.r$c_2$a): tells its request's state. */
package d.i.c;

public class r$c_2$a implements p.a_2 {

    /** The state of the request it belongs to. */
    public final r.c_2 this$1;

    public r$c_2$a(r.c_2 requestState) {
        this$1 = requestState;
    }
}
