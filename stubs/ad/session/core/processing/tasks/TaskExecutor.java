package ad.session.core.processing.tasks;

/**
 * Stand-in for the viewability SDK's task executor (the SDK can't be had): runs each task as it is
 * submitted, in order, on the tracker's thread.
 */
public class TaskExecutor {

    public void submit(Runnable task) {
        task.run();
    }
}
