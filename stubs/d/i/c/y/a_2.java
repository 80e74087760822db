/* Stand-in for the ad-mediation SDK's events formatter (not served; obfuscated d.i.c.y.a_2): made for an ad unit. */
package d.i.c.y;

public abstract class a_2 {

    /** The ad unit. */
    public final int a;

    protected a_2(int adUnit) {
        a = adUnit;
    }
}
