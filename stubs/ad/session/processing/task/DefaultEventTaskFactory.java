package ad.session.processing.task;

/**
 * Stand-in for the viewability SDK's task queue (the SDK can't be had): runs each task as it is
 * submitted, in order, on the tracker's thread.
 */
public class DefaultEventTaskFactory {

    public void submit(Runnable task) {
        task.run();
    }
}
