package callback;

public final class OpenAccountCardRunnable implements Runnable {
	public final CashManager manager;

	@Override
	public final void run() {
		CashListener listener = manager.listener;
		if (listener != null) {
			listener.openAccountCardActivity();
		}
	}

	public OpenAccountCardRunnable(CashManager manager) {
		this.manager = manager;
	}

}
