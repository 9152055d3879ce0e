/*
 * When run, reads the manager's current listener and asks it to show the hard cannot-cash tip;
 * does nothing if the listener is null.
 */
package callback;

public final class ShowCantCashTipHardRunnable implements Runnable {
	public final AntiManager manager;

	@Override
	public final void run() {
		AntiListener listener = manager.listener;
		if (listener != null) {
			listener.showCantCashTipHard();
		}
	}

	public ShowCantCashTipHardRunnable(AntiManager manager) {
		this.manager = manager;
	}

}
