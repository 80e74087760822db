package ad.session.registry;

/**
 * Stand-in for the viewability SDK's registry listener (the SDK can't be had): hears when the active ads change.
 */
public interface SessionRegistryListener {
    void onSessionUpdate(SessionRegistry registry);
}
