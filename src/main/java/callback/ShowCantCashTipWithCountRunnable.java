package callback;

public final class ShowCantCashTipWithCountRunnable implements Runnable {
	public final CashManager manager;

	@Override
	public final void run() {
		CashListener listener = manager.listener;
		if (listener != null) {
			listener.showCantCashTipWithCount();
		}
	}

	public ShowCantCashTipWithCountRunnable(CashManager manager) {
		this.manager = manager;
	}

}
