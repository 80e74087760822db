package ad.session.processing.task;

import java.util.HashSet;

import org.json.JSONObject;

import ad.session.processing.EventDispatcher;
import ad.session.registry.SessionRegistry;

/**
 * Stand-in for the viewability SDK's task that sends the walked view tree to the bridges of the given
 * ads (the SDK can't be had); the dispatcher keeps it as its state.
 */
public class SendRootTask extends SendViewTask {

    public SendRootTask(EventDispatcher dispatcher, SessionRegistry registry, HashSet<String> adIds,
            JSONObject root, double timestamp) {
        super(dispatcher, registry, adIds, root, timestamp);
    }

    @Override
    public void run() {
        dispatcher.lastState = view;
        super.run();
    }
}
