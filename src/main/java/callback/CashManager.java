package callback;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;

public final class CashManager {
	public static CashManager instance;

	public CashListener listener;

	/**
	 * Created on the first call; later calls return the same instance.
	 */
	public static CashManager getInstance() {
		if (instance == null) {
			instance = new CashManager();
		}
		return instance;
	}

	public Activity getActivity() {
		// Throws ClassCastException if the SDK context is not an Activity.
		return (Activity)SdkManager.getInstance().getContext();
	}

}
