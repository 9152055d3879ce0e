/*
 * Runnable for one update check; it holds the UpdateManager rather than its delegate, so a
 * delegate assigned after construction is still used.
 */
package update;

public final class UpdateCheckTask implements Runnable {
    public final UpdateManager manager;

    @Override
    public final void run() {
        // Checked at run time; with no update delegate there is nothing to check.
        if (manager.delegate != null) {
            manager.delegate.checkUpdate();
        }
    }

    public UpdateCheckTask(UpdateManager manager) {
        this.manager = manager;
    }
}
