/*
 * Maps a median id string to a class name and builds that class reflectively through its public
 * no-argument constructor. getInstance creates the single factory and fills the id table on its
 * first call. createMedian looks up the id, loads the class by name and casts the new object to
 * XMAdsMedian. It returns null when the id is unknown or a reflective step throws.
 */
package app.ads;

import app.util.Logger;

import com.velrofen.sdk.core.XMAdsMedian;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * 广告媒介工厂
 */
public final class AdsMedianFactory
{
	public static AdsMedianFactory instance = null;

	/**
	 * Keys are median ids and values are fully qualified class names, both strings; the table is
	 * filled only inside getInstance.
	 */
	public HashMap  medianClasses = null;

	/**
	 * 单例模式
	 * 
	 * @return 工厂实例
	 */
	public static AdsMedianFactory getInstance()
	{
		if (instance == null)
		{
			instance = new AdsMedianFactory();
        	instance.medianClasses = new HashMap();
        	instance.medianClasses.put("1", "com.velrofen.sdk.XMAdsMedian_Toutiao");
        	instance.medianClasses.put("2", "com.velrofen.sdk.XMAdsMedian_Tencent");
        	instance.medianClasses.put("6", "com.velrofen.sdk.XMAdsMedian_Tradplus");
        	instance.medianClasses.put("7", "com.velrofen.sdk.XMAdsMedian_Unity");
        	instance.medianClasses.put("9", "com.velrofen.sdk.ads.XMAdsMedian_Huawei");
        	instance.medianClasses.put("8", "com.velrofen.sdk.ads.XMAdsMedian_vivo");
        	instance.medianClasses.put("10", "com.velrofen.sdk.ads.XMAdsMedian_oppo");
        	instance.medianClasses.put("11", "com.velrofen.sdk.ads.XMAdsMedian_dy");
		}
		return instance;
	}

	/**
	 * 创建媒介
	 * 
	 * @param medianId 媒介编号
	 * @return 媒介实例，创建失败时返回 null
	 */
	public Object createMedian(String medianId)
	{
		// Lookup is an exact string match, so "01" or " 1" finds no class and the method returns
		// null.
		String className = (String) medianClasses.get(medianId);
		
		Logger.info("Create ads median: " + medianId);
		if (className == null)
			return null;

		try
		{
			Class cls = Class.forName(className);
			return (XMAdsMedian) cls.getConstructor().newInstance();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}

		return null;
	}
}
