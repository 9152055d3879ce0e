/*
 * Runnable that asks the bbs delegate of the given BbsManager to hide the board, reading the
 * delegate only when it runs.
 */
package app.callback;

public final class BbsHideTask implements Runnable {
    public final BbsManager manager;

    @Override
    public final void run() {
        // Checked at run time; with no bbs delegate nothing is hidden.
        if (manager.listener != null) {
            manager.listener.hideBBS();
        }
    }

    public BbsHideTask(BbsManager manager) {
        this.manager = manager;
    }
}
