package ad.session.core.processing.tasks;

import java.util.HashSet;

import org.json.JSONObject;

import ad.session.core.processing.ViewPublisher;
import ad.session.core.registry.SessionRegistry;

/**
 * Stand-in for the viewability SDK's task that sends the walked view tree to the channels of the
 * visible sessions (the SDK can't be had); the publisher keeps it as its state.
 */
public class SendVisibleTask extends SendHiddenTask {

    public SendVisibleTask(ViewPublisher publisher, SessionRegistry registry, HashSet<String> ids,
            JSONObject root, double timestamp) {
        super(publisher, registry, ids, root, timestamp);
    }

    @Override
    public void run() {
        publisher.lastState = view;
        super.run();
    }
}
