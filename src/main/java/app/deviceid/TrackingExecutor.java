/*
 * A lazily created singleton that sends tracking tasks through a single-thread WorkerPool. Delayed
 * tasks wait on a daemon Timer and are then handed to the same pool, so immediate and delayed
 * tasks share one ordered queue.
 */
package app.deviceid;

import app.worker.WorkerPool;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Background worker of the tracking code, apart from TapDB's (app.device.TapDbExecutor): one
 * thread running tasks in order, now or after a delay in milliseconds. Its threads are daemons.
 */
public final class TrackingExecutor {
    public static TrackingExecutor instance;
    public final WorkerPool executor = new WorkerPool(new LinkedBlockingQueue<>());
    /** Holds delayed tasks until they are due. */
    public final Timer timer = new Timer("tracking-timer", true);

    /**
     * Synchronized so that two threads racing on first use still get one instance and therefore
     * one worker thread.
     */
    public static synchronized TrackingExecutor getInstance() {
        if (instance == null) {
            instance = new TrackingExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.submit(task);
    }

    /**
     * Same as execute: both put the task on the pool's unbounded queue.
     */
    public void submit(Runnable task) {
        execute(task);
    }

    /**
     * When the task is due, the Timer thread only enqueues it. The task therefore always runs on
     * the worker thread, and a slow task cannot hold up other timers.
     */
    public void executeDelayed(final Runnable task, long delayMillis) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                execute(task);
            }
        }, delayMillis);
    }

    /**
     * Same as executeDelayed, with the delay in milliseconds.
     */
    public void schedule(Runnable task, long delayMillis) {
        executeDelayed(task, delayMillis);
    }
}
