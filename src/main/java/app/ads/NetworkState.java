package app.ads;

import android.net.ConnectivityManager;

/**
 * 网络状态类
 */
public final class NetworkState
{
    /** 网络连接管理器 */
	public static ConnectivityManager connectivityManager;
}
