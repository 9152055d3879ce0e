/*
 * Keeps shared ads state in one lazily created instance: the init flag, the selector of medians,
 * lookup maps by id and by group, the init callback, and app credentials and context. Callers read
 * and write the public fields directly.
 */
package app.ads;

import android.content.Context;

import app.ads.listener.AdsInitCallback;
import app.ads.selector.AdsMedianSelector;

import java.util.HashMap;

/**
 * 广告状态变量类
 */
public final class AdsState
{
	public static AdsState instance = null;

	public boolean    initialized = false;

	/**
	 * RewardedVideoManager walks this selector's medians list to load and poll rewarded videos.
	 */
	public AdsMedianSelector medianList = new AdsMedianSelector();

	public HashMap    mediansById  = new HashMap();

	public HashMap    mediansByGroup = new HashMap();

	public AdsInitCallback initCallback = null;

	/**
	 * The ads group defaults to "1" until it is overwritten.
	 */
	public String     group = "1";
    
	public Context    context;
    
	public String     channelCode;
    
	public String     appId;

	public String     appKey;

	public String     pkgId;

	public boolean    useInner;
    
	public String     appSecret;
    
	public boolean    configLoaded;

	/**
	 * 单例模式
	 * 
	 * @return 状态实例
	 */
	public static AdsState getInstance()
	{
		if (instance == null)
		{
			instance = new AdsState();
		}

		return instance;
	}
    
	public Context getContext()
    {
        return context;
    }
}
