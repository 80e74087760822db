package ad.session.processing;

import org.json.JSONObject;

import ad.session.processing.task.DefaultEventTaskFactory;
import ad.session.registry.SessionRegistry;

/**
 * Stand-in for the viewability SDK's dispatcher (the SDK can't be had): runs the send tasks through its
 * queue and keeps the last view tree sent to visible ads.
 */
public class EventDispatcher {
    public final SessionRegistry registry;
    public final DefaultEventTaskFactory taskQueue;
    public JSONObject lastState;

    public EventDispatcher(SessionRegistry registry, DefaultEventTaskFactory taskQueue) {
        this.registry = registry;
        this.taskQueue = taskQueue;
    }

    public void clearState() {
        lastState = null;
    }
}
