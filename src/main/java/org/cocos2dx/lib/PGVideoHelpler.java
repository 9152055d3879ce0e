/*
 * Drives a single video widget in Cocos2dxVideoHelper through a stored index. The constructor
 * creates the video helper and weakly keeps the activity and layout; invokeCreateVideoViewMessage
 * must run next to assign sVideoIndex, and until then every other method returns early, or false,
 * because the index is -1. The widget starts full screen at the layout's size, muted and without
 * keeping the aspect ratio. Each later call passes the stored index to Cocos2dxVideoHelper, some
 * through static methods and some through the instance.
 */
package org.cocos2dx.lib;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class PGVideoHelpler {
	private static Cocos2dxVideoHelper sCocos2dxVideoHelper;
	private static WeakReference<FrameLayout> sFrameLayout;

	/**
	 * -1 means no widget has been created yet.
	 */
	private static int sVideoIndex = -1;
	private static WeakReference<Cocos2dxActivity> sActivity;

	public PGVideoHelpler(Cocos2dxActivity activity, FrameLayout layout) {
		sCocos2dxVideoHelper = new Cocos2dxVideoHelper(activity, layout);
		sActivity = new WeakReference<Cocos2dxActivity>(activity);
		sFrameLayout = new WeakReference<FrameLayout>(layout);
	}

	public static void invokeAddSkipButtonMessage(final int ax, final int ay, final int bx, final int by, final int cx,
	                                              final int cy, final int nullx, final int nully, final int showAll) {
		if (sVideoIndex == -1) {
			return;
		}
		Cocos2dxVideoHelper.addSkipButton(sVideoIndex, ax, ay, bx, by, cx, cy, nullx, nully, showAll);
	}

	public static void invokeCreateVideoViewMessage() {
		sVideoIndex = Cocos2dxVideoHelper.createVideoWidget();
		// The layout's size is read when this is called; before the layout has been measured both
		// values are 0.
		int width = sFrameLayout.get().getWidth();
		int height = sFrameLayout.get().getHeight();
		Cocos2dxVideoHelper.setFullScreenEnabled(sVideoIndex, true, width, height);
		Cocos2dxVideoHelper.setVideoKeepRatioEnabled(sVideoIndex, false);
		Cocos2dxVideoHelper.setVideoVolumn(sVideoIndex, 0.0f);
	}

	public static boolean invokeIsPlayingMessage() {
		if (sVideoIndex == -1) {
			return false;
		}
		return sCocos2dxVideoHelper.isPlaying(sVideoIndex);
	}

	public static void invokePauseMessage() {
		if (sVideoIndex == -1) {
			return;
		}
		Cocos2dxVideoHelper.pauseVideo(sVideoIndex);
	}

	public static void invokePlayMessage(final String path) {
		if (sVideoIndex == -1) {
			return;
		}
		// The path is set on the widget and playback starts immediately after.
		Cocos2dxVideoHelper.setVideoUrl(sVideoIndex, 0, path);
		Cocos2dxVideoHelper.startVideo(sVideoIndex);
	}

	public static void invokeRemoveMessage() {
		if (sVideoIndex == -1) {
			return;
		}
		Cocos2dxVideoHelper.removeVideoWidget(sVideoIndex);
	}

	public static void invokeResumeMessage() {
		if (sVideoIndex == -1) {
			return;
		}
		Cocos2dxVideoHelper.resumeVideo(sVideoIndex);
	}

	/**
	 * Keeps the widget's current width and height and only moves it; the float coordinates are cut
	 * toward zero, so 10.9 becomes 10.
	 */
	public static void invokeSetPositionMessage(final float x, final float y) {
		if (sVideoIndex == -1) {
			return;
		}
		int width = sCocos2dxVideoHelper.getVideoWidth(sVideoIndex);
		int height = sCocos2dxVideoHelper.getVideoHeight(sVideoIndex);
		Cocos2dxVideoHelper.setVideoRect(sVideoIndex, (int) x, (int) y, width, height);
	}

	public static void invokeSetSizeMessage(float width, float height) {
		if (sVideoIndex == -1) {
			return;
		}

		// Only when both values are 0 the display size is used; for example, a 1080 by 1920
		// display gives a rect of 0, 0, 1080, 1920. Either way the rect starts at 0, 0, so an
		// earlier position is replaced.
		if (width == 0 && height == 0) {
			DisplayMetrics displayMetrics = sActivity.get().getResources().getDisplayMetrics();
			width = displayMetrics.widthPixels;
			height = displayMetrics.heightPixels;
		}
		Cocos2dxVideoHelper.setVideoRect(sVideoIndex, 0, 0, (int) width, (int) height);
	}

	public static void invokeSetVisibleMessage(final boolean visible) {
		if (sVideoIndex == -1) {
			return;
		}
		Cocos2dxVideoHelper.setVideoVisible(sVideoIndex, visible);
	}

	/**
	 * The volume is passed on unchanged; creation started it at 0.
	 */
	public static void invokeSetVolumnMessage(final float volume) {
		if (sVideoIndex == -1) {
			return;
		}
		Cocos2dxVideoHelper.setVideoVolumn(sVideoIndex, volume);
	}

	public static void invokeStopMessage() {
		if (sVideoIndex == -1) {
			return;
		}
		Cocos2dxVideoHelper.stopVideo(sVideoIndex);
	}
}
