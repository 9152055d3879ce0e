package app.device;

import app.worker.WorkerPool;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Shared static pool whose LinkedBlockingQueue has no capacity argument, so tasks queue without a
 * practical bound.
 */
public final class BackgroundExecutor {
    public static final WorkerPool executor = new WorkerPool(new LinkedBlockingQueue());
    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        executor.allowsCoreThreadTimeOut();
    }
    public static final BackgroundExecutor instance = new BackgroundExecutor();
    /** Holds delayed tasks until they are due; a daemon, like the worker. */
    public static final Timer timer = new Timer("background-timer", true);

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    public static void execute(Runnable runnable) {
        executor.submit(runnable);
    }

    public static void submit(Runnable runnable) {
        execute(runnable);
    }

    /** Runs the task on the worker once the delay in milliseconds has passed. */
    public static void executeDelayed(final Runnable runnable, long delayMillis) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                execute(runnable);
            }
        }, delayMillis);
    }

    public static void schedule(Runnable runnable, long delayMillis) {
        executeDelayed(runnable, delayMillis);
    }
}
