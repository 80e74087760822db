/* Stand-in for the ad-mediation SDK's first events formatter (not served; obfuscated d.i.c.y.e_2). */
package d.i.c.y;

public class e_2 extends a_2 {

    public e_2(int adUnit) {
        super(adUnit);
    }
}
