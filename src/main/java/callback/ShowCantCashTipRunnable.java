/*
 * When run, reads the manager's current listener and asks it to show the cannot-cash tip; does
 * nothing if the listener is null.
 */
package callback;

public final class ShowCantCashTipRunnable implements Runnable {
	public final AntiManager manager;

	@Override
	public final void run() {
		AntiListener listener = manager.listener;
		if (listener != null) {
			listener.showCantCashTip();
		}
	}

	public ShowCantCashTipRunnable(AntiManager manager) {
		this.manager = manager;
	}

}
