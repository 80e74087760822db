package ad.session.core.model;

/**
 * Stand-in for the viewability SDK's session info (the SDK can't be had): the session's id.
 */
public class SessionInfo {
    public final String id;

    public SessionInfo(String id) {
        this.id = id;
    }
}
