/*
 * Runnable that asks the bbs delegate of the given BbsManager to show the board, reading the
 * delegate only when it runs.
 */
package app.callback;

public final class BbsShowTask implements Runnable {
    public final BbsManager manager;

    @Override
    public final void run() {
        // Checked at run time; with no bbs delegate nothing is shown.
        if (manager.listener != null) {
            manager.listener.showBBS();
        }
    }

    public BbsShowTask(BbsManager manager) {
        this.manager = manager;
    }
}
