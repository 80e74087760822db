/* Stand-in for the Fetch download library's request header (not served; obfuscated d.m.a.m.a_2): a name and a value. */
package d.m.a.m;

public class a_2 {

    public final String a;
    public final String b;

    public a_2(String name, String value) {
        a = name;
        b = value;
    }
}
