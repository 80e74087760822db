package d.g.e.i;

/**
 * Stand-in for Firebase's InstanceIdResult (obfuscated d.g.e.i.w0; the SDK can't be had): the
 * instance's token.
 */
public class w0 {

    public final String a;

    public w0(String token) {
        this.a = token;
    }
}
