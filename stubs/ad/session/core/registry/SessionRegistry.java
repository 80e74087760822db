package ad.session.core.registry;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import ad.session.core.model.SessionInfo;
import ad.session.core.model.session.Session;

/**
 * Stand-in for the viewability SDK's registry (the SDK can't be had): keeps the registered sessions by
 * id and counts the tracked ones.
 */
public class SessionRegistry {
    public static SessionRegistry instance = new SessionRegistry();

    public final Map<String, SessionInfo> infoMap = new LinkedHashMap<>();
    public final Map<String, Session> sessionMap = new LinkedHashMap<>();
    public RegistryListener listener;
    public int activeCount;

    public static SessionRegistry getInstance() {
        return instance;
    }

    public Collection<Session> sessions() {
        return sessionMap.values();
    }
}
