/*
 * When run, reads the manager's current listener and asks it to show the cannot-cash tip with a
 * count; does nothing if the listener is null.
 */
package callback;

public final class ShowCantCashTipWithCountRunnable implements Runnable {
	public final AntiManager manager;

	@Override
	public final void run() {
		AntiListener listener = manager.listener;
		if (listener != null) {
			listener.showCantCashTipWithCount();
		}
	}

	public ShowCantCashTipWithCountRunnable(AntiManager manager) {
		this.manager = manager;
	}

}
