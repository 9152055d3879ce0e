package app.deviceid;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Shared background worker of the tracking code: one thread running tasks in order, now or after a
 * delay in milliseconds. The thread is a daemon, so it never keeps the process alive.
 */
public final class BackgroundExecutor {
    public static BackgroundExecutor instance;
    public final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "tracking-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        service.execute(task);
    }

    public void submit(Runnable task) {
        service.submit(task);
    }

    public void executeDelayed(Runnable task, long delayMillis) {
        service.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void schedule(Runnable task, long delayMillis) {
        executeDelayed(task, delayMillis);
    }
}
