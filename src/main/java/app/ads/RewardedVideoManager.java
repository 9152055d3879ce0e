/*
 * Binds an activity and a placement id to the rewarded-video calls of each median in the shared
 * AdsState selector. loadRewardedVideos asks medians to load, and hasReadyRewardedVideo reports
 * whether any of them has a video ready. Both pass this manager to the median.
 */
package app.ads;

import android.app.Activity;

import app.ads.listener.AdsListener;
import app.ads.selector.AdsMedianSelector;

import com.velrofen.sdk.core.XMAdsMedian;

/**
 * 激励视频管理类
 */
public final class RewardedVideoManager
{
	public Activity   activity = null;
	
	public String     placementId = null;
	
	public AdsListener listener = null;

	/**
	 * 构造方法
	 * 
	 * @param activity 所在Activity
	 * @param placementId 广告位编号
	 */
	public RewardedVideoManager(Activity activity, String placementId)
	{
		this.activity = activity;
		this.placementId = placementId;
		// The listener starts null and has to be assigned by the caller after construction.
		this.listener = null;
	}
	
	

	/**
	 * 获取Activity
	 * 
	 * @return 所在Activity
	 */
	public Activity getActivity()
	{
		return this.activity;
	}
	

	/**
	 * 加载激励视频
	 */
	public void loadRewardedVideos()
	{
        AdsState as = AdsState.getInstance();
        AdsMedianSelector  medianList = as.medianList;
        
        XMAdsMedian            median = null;
        
        for (int i = 0; i < medianList.medians.size(); i++)
        {
            median = (XMAdsMedian) medianList.medians.get(i);

            // Skips null slots, medians that already have a video ready, and medians whose load
            // status is 1; each of the others gets a load call.
            if (median != null && median.isRewardedVideoReady(this) == false && median.getLoadStatus() != 1)
            {
                median.loadRewardedVideo(this);
            }
        }
	}
	
	/**
	 * 是否有可用激励视频广告
	 * 
	 * @return 任一媒介已就绪时返回 true
	 */
	public boolean hasReadyRewardedVideo()
	{
        AdsState as = AdsState.getInstance();
        
        AdsMedianSelector  medianList = as.medianList;
        
        XMAdsMedian            median = null;

        boolean                isRewardedVideoReady = false;

        for (int i = 0; i < medianList.medians.size(); i++)
        {
            median = (XMAdsMedian) medianList.medians.get(i);

            // Stops at the first ready median, so list order only changes how many medians are
            // checked.
            if (median != null && median.isRewardedVideoReady(this))
            {
                isRewardedVideoReady = true;
                break;
            }
        }

        return isRewardedVideoReady;
	}
}
