package callback;

public final class ShowCantCashTipRunnable implements Runnable {
	public final CashManager manager;

	@Override
	public final void run() {
		CashListener listener = manager.listener;
		if (listener != null) {
			listener.showCantCashTip();
		}
	}

	public ShowCantCashTipRunnable(CashManager manager) {
		this.manager = manager;
	}

}
