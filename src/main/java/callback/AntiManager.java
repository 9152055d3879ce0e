/*
 * A lazily created holder of the AntiListener that the runnables call, plus access to the SDK
 * context as an Activity.
 */
package callback;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;

public final class AntiManager {
	public static AntiManager instance;

	/**
	 * Null until the host sets it, so any reader must handle it being missing.
	 */
	public AntiListener listener;

	/**
	 * Created on the first call; later calls return the same instance.
	 */
	public static AntiManager getInstance() {
		if (instance == null) {
			instance = new AntiManager();
		}
		return instance;
	}

	public Activity getActivity() {
		// Throws ClassCastException if the SDK context is not an Activity.
		return (Activity)SdkManager.getInstance().getContext();
	}

}
