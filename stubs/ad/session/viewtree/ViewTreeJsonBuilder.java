package ad.session.viewtree;

/**
 * Stand-in for the viewability SDK's view tree builder (the SDK can't be had): holds the serializer.
 */
public class ViewTreeJsonBuilder {
    public final ViewTreeSerializer serializer = new ViewTreeSerializer();
}
