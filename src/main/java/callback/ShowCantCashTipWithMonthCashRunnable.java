/*
 * When run, passes the month cash value fixed at construction to the month-cash tip of the
 * manager's current listener; the listener is read at run time, and nothing happens if it is null.
 */
package callback;

public final class ShowCantCashTipWithMonthCashRunnable implements Runnable {
	public final AntiManager manager;
	public final int monthCash;

	@Override
	public final void run() {
		AntiListener listener = manager.listener;
		if (listener != null) {
			listener.showCantCashTipWithMonthCash(monthCash);
		}
	}

	public ShowCantCashTipWithMonthCashRunnable(AntiManager manager, int monthCash) {
		this.manager = manager;
		this.monthCash = monthCash;
	}

}
