/*
 * Runs a task on its own thread, waits for it up to a time limit, then wakes all threads waiting
 * on a given lock object.
 */
package app.device;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class TimeoutRunnable implements Runnable {
    public final Runnable runnable;
    public final int timeoutMillis;
    public final Object lock;

    public TimeoutRunnable(Runnable runnable, Object lock) {
        this.runnable = runnable;
        // The limit is fixed at 3000 ms; the constructor takes no timeout.
        this.timeoutMillis = 3000;
        this.lock = lock;
    }

    @Override
    public final void run() {
        FutureTask futureTask = new FutureTask(new Callable<Object>() {
            @Override
            public Object call() {
                try {
                    TimeoutRunnable.this.runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        // The task runs on a separate thread so that this thread can stop waiting at the limit.
        new Thread(futureTask).start();
        try {
            int timeout = this.timeoutMillis;
            // A non-positive limit falls back to 3000 ms.
            futureTask.get(timeout > 0 ? timeout : 3000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // cancel(true) interrupts the task's thread on timeout or interruption; a task that
            // ignores interrupts keeps running.
            futureTask.cancel(true);
        }
        // Wake up anyone waiting for the task to finish or time out
        if (this.lock != null) {
            // notifyAll needs the lock's monitor held, otherwise it throws
            // IllegalMonitorStateException.
            synchronized (this.lock) {
                this.lock.notifyAll();
            }
        }
    }
}
