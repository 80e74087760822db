package ad.session.core.registry;

/**
 * Stand-in for the viewability SDK's registry listener (the SDK can't be had): hears when the tracked
 * sessions change.
 */
public interface RegistryListener {
    void endSessions(SessionRegistry registry);
}
