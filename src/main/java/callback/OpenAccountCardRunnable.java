/*
 * When run, reads the manager's listener at that moment and asks it to open the account card; does
 * nothing if the listener is null.
 */
package callback;

public final class OpenAccountCardRunnable implements Runnable {
	public final AntiManager manager;

	@Override
	public final void run() {
		AntiListener listener = manager.listener;
		if (listener != null) {
			listener.openAccountCardActivity();
		}
	}

	public OpenAccountCardRunnable(AntiManager manager) {
		this.manager = manager;
	}

}
