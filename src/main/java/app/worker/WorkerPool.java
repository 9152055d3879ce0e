/*
 * A ThreadPoolExecutor fixed at exactly one thread, so tasks run one at a time in the order the
 * given queue hands them out.
 */
package app.worker;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** One background (daemon) worker thread taking tasks in order from the given queue. */
public final class WorkerPool extends ThreadPoolExecutor {
    public WorkerPool(BlockingQueue<Runnable> queue) {
        // The factory gives every thread the same name and marks it as a daemon, so a pending task
        // does not keep the JVM running.
        super(1, 1, 60L, TimeUnit.SECONDS, queue, task -> {
            Thread thread = new Thread(task, "background-worker");
            thread.setDaemon(true);
            return thread;
        });
    }
}
