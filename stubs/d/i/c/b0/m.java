/* Stand-in for the ad-mediation SDK's capping period (not served; obfuscated d.i.c.b0.m): a day or an hour, stored by its value a. */
package d.i.c.b0;

public enum m {
    PER_DAY("d"),
    PER_HOUR("h");

    public final String a;

    m(String value) {
        a = value;
    }
}
