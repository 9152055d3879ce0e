/*
 * Its onReceive does nothing; BatteryMonitor registers it only to get the current battery intent.
 */
package app.device.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BatteryChangeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        //空实现,仅用于注册时获取电池状态
    }
}
