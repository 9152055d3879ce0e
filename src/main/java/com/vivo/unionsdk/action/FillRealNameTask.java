/*
 * Runnable that stores the caller's real-name callback on the manager, then requests real-name
 * info. The result goes to a RealNameInfoCallback, which reads this task's manager and activity.
 */
package com.vivo.unionsdk.action;

import android.app.Activity;

import com.vivo.unionsdk.open.FillRealNameCallback;

class FillRealNameTask implements Runnable {
  public final UnionManager manager;
  public final FillRealNameCallback callback;
  public final Activity activity;

  public FillRealNameTask(UnionManager manager, FillRealNameCallback callback, Activity activity) {
    this.manager = manager;
    this.callback = callback;
    this.activity = activity;
  }

  @Override
  public void run() {
    UnionManager.setRealNameCallback(this.manager, this.callback);

    this.manager.requestRealNameInfo(this.activity, new RealNameInfoCallback(this));
  }
}
