package ad.session.core.processing.tasks;

import java.util.HashSet;

import org.json.JSONObject;

import ad.session.core.model.session.Session;
import ad.session.core.processing.ViewPublisher;
import ad.session.core.registry.SessionRegistry;

/**
 * Stand-in for the viewability SDK's task that sends the bare root to the channels of the hidden
 * sessions (the SDK can't be had).
 */
public class SendHiddenTask implements Runnable {
    public final ViewPublisher publisher;
    public final SessionRegistry registry;
    public final HashSet<String> ids;
    public final JSONObject view;
    public final double timestamp;

    public SendHiddenTask(ViewPublisher publisher, SessionRegistry registry, HashSet<String> ids,
            JSONObject view, double timestamp) {
        this.publisher = publisher;
        this.registry = registry;
        this.ids = ids;
        this.view = view;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        for (String id : ids) {
            Session session = registry.sessionMap.get(id);
            if (session != null) {
                session.channel.send(view, timestamp);
            }
        }
    }
}
