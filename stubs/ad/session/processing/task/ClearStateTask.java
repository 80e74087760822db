package ad.session.processing.task;

import ad.session.processing.EventDispatcher;

/**
 * Stand-in for the viewability SDK's task that clears the dispatcher's state (the SDK can't be had).
 */
public class ClearStateTask implements Runnable {
    public final EventDispatcher dispatcher;

    public ClearStateTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.clearState();
    }
}
