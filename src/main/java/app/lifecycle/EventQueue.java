/*
 * An Executor that hands every task to a single worker thread in the order execute is called. It
 * also carries the RemoteService that the queued tasks look up through queue.service.
 */
package app.lifecycle;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the lifecycle tasks one after another, in the order they come, on one background thread,
 * so the activity callbacks never wait on the service (saved state waits only up to its limit).
 */
public final class EventQueue implements Executor {

    public final RemoteService service;
    /**
     * A single thread keeps tasks strictly in arrival order, one at a time.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public EventQueue(RemoteService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable task) {
        // Returns as soon as the task is queued; the caller never waits for it to run.
        worker.execute(task);
    }
}
