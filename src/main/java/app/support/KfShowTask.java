/*
 * Runnable that calls showKf on the manager's listener as it stands at run time, discarding the
 * boolean result.
 */
package app.support;

public final class KfShowTask implements Runnable {

    public final KfManager manager;

    @Override
    public final void run() {
        this.manager.listener.showKf();
    }

    public KfShowTask(KfManager manager) {
        this.manager = manager;
    }
}
