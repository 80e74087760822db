package ad.session.model;

/**
 * Stand-in for the viewability SDK's ad view model (the SDK can't be had): the ad's id.
 */
public class AdView {
    public final String id;

    public AdView(String id) {
        this.id = id;
    }
}
