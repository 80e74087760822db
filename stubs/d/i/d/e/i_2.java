/* Stand-in for the ad-mediation SDK's cached file entry (not served; obfuscated d.i.d.e.i_2): the file's url and its folder. */
package d.i.d.e;

public class i_2 {

    /** The file's url. */
    public final String e;

    /** The folder it is kept in. */
    public final String f;

    public i_2(String url, String folder) {
        e = url;
        f = folder;
    }
}
