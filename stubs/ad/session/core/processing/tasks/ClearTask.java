package ad.session.core.processing.tasks;

import ad.session.core.processing.ViewPublisher;

/**
 * Stand-in for the viewability SDK's task that flushes the publisher's state (the SDK can't be had).
 */
public class ClearTask implements Runnable {
    public final ViewPublisher publisher;

    public ClearTask(ViewPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void run() {
        publisher.flush();
    }
}
