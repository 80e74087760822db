/* Stand-in for the ad-mediation SDK's storage helper (not served; obfuscated d.i.d.i.d_2): the file helpers lock on it. */
package d.i.d.i;

public class d_2 {
}
