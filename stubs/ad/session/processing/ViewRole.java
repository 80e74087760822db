package ad.session.processing;

/**
 * Stand-in for the viewability SDK's view roles in a walk (the SDK can't be had).
 */
public enum ViewRole {
    ROOT_VIEW, OBSTRUCTION_VIEW, UNDERLYING_VIEW
}
