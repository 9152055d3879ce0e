/*
 * Runs TapDB background work, such as the device-login task, on one static pool created when the
 * class loads; execute only submits to it.
 */
package app.device;

import app.worker.WorkerPool;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Shared static pool whose LinkedBlockingQueue has no capacity argument, so tasks queue without a
 * practical bound.
 */
public final class TapDbExecutor {
    public static final WorkerPool executor = new WorkerPool(new LinkedBlockingQueue());
    static {
        executor.allowCoreThreadTimeOut(true);
    }
    public static void execute(Runnable runnable) {
        executor.submit(runnable);
    }
}
