package ad.session.core.walking;

/**
 * Stand-in for the viewability SDK's view serializer (the SDK can't be had): holds the walker.
 */
public class ViewSerializer {
    public final ViewWalker walker = new ViewWalker();
}
