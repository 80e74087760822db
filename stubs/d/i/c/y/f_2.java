/* Stand-in for the ad-mediation SDK's second events formatter (not served; obfuscated d.i.c.y.f_2). */
package d.i.c.y;

public class f_2 extends a_2 {

    public f_2(int adUnit) {
        super(adUnit);
    }
}
