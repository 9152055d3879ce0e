package callback;

public final class ShowCantCashTipHardRunnable implements Runnable {
	public final CashManager manager;

	@Override
	public final void run() {
		CashListener listener = manager.listener;
		if (listener != null) {
			listener.showCantCashTipHard();
		}
	}

	public ShowCantCashTipHardRunnable(CashManager manager) {
		this.manager = manager;
	}

}
