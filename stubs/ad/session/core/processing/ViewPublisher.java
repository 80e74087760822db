package ad.session.core.processing;

import org.json.JSONObject;

import ad.session.core.processing.tasks.TaskExecutor;
import ad.session.core.registry.SessionRegistry;

/**
 * Stand-in for the viewability SDK's publisher (the SDK can't be had): runs the send tasks through its
 * executor and keeps the last view tree sent to visible sessions.
 */
public class ViewPublisher {
    public final SessionRegistry registry;
    public final TaskExecutor executor;
    public JSONObject lastState;

    public ViewPublisher(SessionRegistry registry, TaskExecutor executor) {
        this.registry = registry;
        this.executor = executor;
    }

    public void flush() {
        lastState = null;
    }
}
