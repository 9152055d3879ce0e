/*
 * Drives one web view laid over a host FrameLayout for callers on other threads. Each invoke
 * method packs its arguments into a Bundle and queues a Message on sWebViewHandler, whose
 * handleMessage runs the matching private method on the Looper thread that built the handler, in
 * queue order. State is static and shared: the constructor must run first to record the activity
 * and frame and create the handler, and a create message must come before size, position, URL and
 * visibility messages, which return early while sWebView is null. A loading overlay appears after
 * each URL jump and hides at full progress.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class PGWebHelpler {
	private static final String PARAM_HTML_WIDTH = "htmlwidth";
	private static final String PARAM_HEIGHT = "height";
	private static final String PARAM_WIDTH = "width";
	private static final String PARAM_URL = "url";
	private static final String PARAM_VISIBLE = "visible";
	private static final String PARAM_POS_Y = "posy";
	private static final String PARAM_POS_X = "posx";
	private static final String PARAM_USE_BACKGROUND = "usebackground";
	private static final String PARAM_SUPPORT_ZOOM = "zoom";

	private static final String PARAM_USE_BULLTINMODE = "bulltinmode";

	/**
	 * Values of Message.what dispatched by handleMessage; LOAD_START and LOAD_COMPLETE are queued
	 * internally rather than by an invoke method.
	 */
	public static final int MSG_CREATE_WEB_VIEW = 0;
	public static final int MSG_SET_SIZE = 1;
	public static final int MSG_SET_POSITION = 2;
	public static final int MSG_JUMP_TO_URL = 3;
	public static final int MSG_SET_VISIBLE = 4;
	public static final int MSG_REMOVE_WEB_VIEW = 5;
	public static final int MSG_SET_BACKGROUND = 6;
	public static final int MSG_SET_SCALE = 7;
	public static final int MSG_SET_SIZE_HTML_WIDTH = 8;
	public static final int MSG_LOAD_START = 9;
	public static final int MSG_LOAD_COMPLETE = 10;
	public static final int MSG_GO_BACK = 11;

	/**
	 * Zoom in percent handed to setInitialScale; createWebView resets it to 100, setScale only
	 * raises it, and setSizeHtmlWidth is the one path that can lower it.
	 */
	private static float sScale;

	/**
	 * Weak so the helper does not keep the activity alive; every get() below assumes the referent
	 * is still reachable.
	 */
	private static WeakReference<Activity> sActivity;

	private static WeakReference<FrameLayout> sFrameLayout;
	private static WeakReference<WebView> sWebView;
	/**
	 * Hold the web view and its wrapper from creation to removeWebView. The weak references alone
	 * let a collection clear both before the first sizing call attaches the wrapper to the frame.
	 */
	private static WebView sKeptWebView;
	private static LinearLayout sKeptLinearLayout;
	/**
	 * Created by the constructor; every invoke method sends through it, so one instance must be
	 * built before any of them is called.
	 */
	private static Handler sWebViewHandler;

	public static boolean isBulltinMode = true;

	/**
	 * Loading overlay built once by the constructor and reused; showProgress adds it to the frame
	 * lazily and removeWebView takes it out again.
	 */
	private static RelativeLayout progress;
	private static LinearLayout s_toolbarLayout;
	
	public static void resetWebViewSize(){
	}
	
	/**
	 * Adding 0.5 before truncation rounds to the nearest pixel for positive input: 10.3 dp at
	 * density 2.0 gives 21.1, returned as 21.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inverse of dip2px with the same rounding: 25 px at density 2.0 gives 12.5 + 0.5 = 13.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * The fields written here are static, so a second instance replaces the activity, frame,
	 * overlay and handler for every caller; the handler binds to this thread's Looper, so
	 * construct on the thread that owns the views.
	 */
	public PGWebHelpler(Activity activity, FrameLayout frameLayout) {
		sActivity = new WeakReference<Activity>(activity);
		sFrameLayout = new WeakReference<FrameLayout>(frameLayout);

		initProgress(activity, "正在加载中...");

		initHandler();
	}

	/**
	 * Vertical wrapper holding the web view; as its child, the web view carries
	 * LinearLayout.LayoutParams, which the sizing and position methods cast to.
	 */
	private static WeakReference<LinearLayout> sLinearLayout;

	/**
	 * -1 while a query is pending, otherwise 0 or 1 as written by the runnable in
	 * invokeCanGoBackMessage.
	 */
	private static int sCanGoBack = -1;

	public static int getDrawableID(String imageName) {
		return sActivity.get().getResources().getIdentifier(imageName, "drawable", sActivity.get().getPackageName());
	}

	/**
	 * Returns early while no web view exists; otherwise offers a chooser for the URL. The download
	 * listener routes each download here.
	 */
	public static final void openBrowser(final String url) {

		if (sWebView == null) {
			return;
		}

		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		sActivity.get().startActivity(Intent.createChooser(intent, "打开页面"));
	}

	public static native void nativeWebExit();

	/**
	 * LOAD_CACHE_ELSE_NETWORK makes history pages come from cache where present; jumpToUrl sets
	 * LOAD_DEFAULT again for fresh loads.
	 */
	public static void goForward() {
		if (sWebView == null) {
			return;
		}
		sWebView.get().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		sWebView.get().goForward();
	}
	
	/**
	 * Same cache switch as goForward; reached from MSG_GO_BACK and from the back key in the web
	 * view's key listener.
	 */
	public static void goBack() {
		if (sWebView == null) {
			return;
		}
		sWebView.get().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		sWebView.get().goBack();
	}

	public static native void nativeStartCheckTransaction(String orderId);

	public static native void nativeForceCheckTransaction();

	// WebView that consumes every key press
	private static class KeyConsumingWebView extends WebView {
		public KeyConsumingWebView(Context context) {
			super(context);
		}

		/**
		 * The OnKeyListener set in createWebView sees each key before this method, so only keys it
		 * leaves unhandled arrive here, and they are all swallowed.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return true;
		}
	}

	/**
	 * Builds a centered row of spinner and message text inside a RelativeLayout; it has no parent
	 * until showProgress adds it.
	 */
	private static void initProgress(final Context context, String tips) {
		progress = new RelativeLayout(context);
		LinearLayout contents = new LinearLayout(context);
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contents.setBackgroundColor(0x10000000);
		contents.setLayoutParams(itemParams);
		contents.setPadding(10, 10, 20, 10);
		contents.setOrientation(LinearLayout.HORIZONTAL);
		progress.setGravity(Gravity.CENTER);

		ProgressBar progressBar = new ProgressBar(context);
		TextView textview = new TextView(context);
		textview.setTextColor(Color.WHITE);
		textview.setText(tips);
		textview.setGravity(Gravity.CENTER_VERTICAL);

		contents.addView(progressBar, itemParams);
		itemParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		itemParams.leftMargin = 10;
		contents.addView(textview, itemParams);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		progress.addView(contents, params);
		progress.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}

	private static void initHandler() {
		// A Handler made without a Looper uses the constructing thread's Looper, so every case
		// below runs on that thread.
		sWebViewHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				synchronized (this) {
					switch (msg.what) {

					case MSG_GO_BACK:
						goBack();
						break;
					case MSG_LOAD_START:
						showProgress();
						break;
					case MSG_LOAD_COMPLETE:
						dismissProgress();
						break;
					case MSG_CREATE_WEB_VIEW:
						System.out.println("create");
						{
							createWebView(msg.getData().getBoolean(PARAM_USE_BULLTINMODE));
						}
						break;
					case MSG_SET_SIZE:
						setSize(msg.getData().getFloat(PARAM_WIDTH), msg.getData().getFloat(PARAM_HEIGHT));
						break;
					case MSG_SET_POSITION:
						setPosition(msg.getData().getFloat(PARAM_POS_X), msg.getData().getFloat(PARAM_POS_Y));
						break;
					case MSG_JUMP_TO_URL:
						jumpToUrl(msg.getData().getString(PARAM_URL));
						System.out.println("url");
						break;
					case MSG_SET_VISIBLE:
						setVisible(msg.getData().getBoolean(PARAM_VISIBLE));
						break;
					case MSG_REMOVE_WEB_VIEW:
						removeWebView();
						break;
					case MSG_SET_BACKGROUND:
						setUseBackground(msg.getData().getBoolean(PARAM_USE_BACKGROUND));
						break;
					case MSG_SET_SCALE:
						setScale(msg.getData().getFloat(PARAM_SCALE));
						break;
					case MSG_SET_SIZE_HTML_WIDTH:
						setSizeHtmlWidth(msg.getData().getFloat(PARAM_WIDTH), msg.getData().getFloat(PARAM_HEIGHT), msg.getData().getFloat(PARAM_HTML_WIDTH));
						break;
					default:
						break;
					}
				}
			}
		};
	}

	/**
	 * Sized and offset from the web view's current params only on the first add; later calls just
	 * make it visible, so a web view moved afterwards leaves the overlay where it was first
	 * placed.
	 */
	private static void showProgress() {
		if (sWebView == null) {
			return;
		}
		if (sFrameLayout.get().indexOfChild(progress) < 0) {
			// 获取当前的宽和高
			LinearLayout.LayoutParams webLp = (LinearLayout.LayoutParams) sWebView.get().getLayoutParams();
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.width = webLp.width;
			layoutParams.height = webLp.height;
			layoutParams.leftMargin = webLp.leftMargin;
			layoutParams.topMargin = webLp.topMargin;
			sFrameLayout.get().addView(progress, layoutParams);
		}
		if (progress.getVisibility() != View.VISIBLE) {
			progress.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides with GONE but leaves the overlay in the frame, so showProgress can show it again
	 * without re-adding.
	 */
	private static void dismissProgress() {
		if (sFrameLayout.get().indexOfChild(progress) >= 0) {
			if (progress.getVisibility() == View.VISIBLE) {
				progress.setVisibility(View.GONE);
			}
		}
	}

	private static void createWebView(boolean isBulltinMode) {
		PGWebHelpler.isBulltinMode = isBulltinMode;

		sWebView = new WeakReference<WebView>(sKeptWebView = new KeyConsumingWebView(sActivity.get()));

		System.out.println("公告板模式");
		// Resets the zoom baseline so a larger scale from an earlier session does not carry over,
		// since setScale never lowers it.
		sScale = 100;

		WebSettings settings = sWebView.get().getSettings();
		sWebView.get().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		sWebView.get().setVerticalScrollBarEnabled(false);
		sWebView.get().setHorizontalScrollBarEnabled(false);
		sWebView.get().setHorizontalScrollbarOverlay(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		sWebView.get().setBackgroundColor(Color.TRANSPARENT);
		sWebView.get().setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// Back with history navigates inside the page and consumes the key; anything else clears
		// focus and returns false, so the event goes on to KeyConsumingWebView.onKeyDown.
		sWebView.get().setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK && sWebView.get().canGoBack()) {
						goBack();
						return true;
					}
				}
				sWebView.get().clearFocus();
				return false;
			}
		});
		sWebView.get().setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				openBrowser(url);
			}
		});
		sWebView.get().setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("http://") || url.contains("https://")) {
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						sActivity.get().startActivity(intent);
					} catch (ActivityNotFoundException anf) {
					}
				} else {
					view.loadUrl(url);
				}
				return true;
			}

		});
		sWebView.get().setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					sWebViewHandler.sendEmptyMessage(MSG_LOAD_COMPLETE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		// The web view gets default LinearLayout params from this addView, which setSizeOriginal
		// and setPosition later edit.
		sLinearLayout = new WeakReference<LinearLayout>(sKeptLinearLayout = new LinearLayout(sActivity.get()));
		sLinearLayout.get().setOrientation(LinearLayout.VERTICAL);
		sLinearLayout.get().addView(sWebView.get());

		resetWebViewSize();
	}

	/**
	 * Because setScale never goes below sScale, passing sScale back reapplies the current zoom to
	 * the resized view.
	 */
	private static void setSize(float width, float height) {

		if (sWebView == null) {
			return;
		}

		setSizeOriginal(width, height);
		setScale(sScale);
		resetWebViewSize();
	}

	private static void setSizeHtmlWidth(float width, float height, float htmlWidth) {
		if (sWebView == null) {
			return;
		}

		// An htmlWidth of 0 means no fitting. Otherwise sScale is assigned before setScale, which
		// lets the zoom drop below its old value. For example, width 540 and htmlWidth 1080 give
		// 50.
		if (htmlWidth == 0) {
			setSize(width, height);
		} else {
			setSizeOriginal(width, height);
			sScale = (width / htmlWidth) * 100;
			setScale(sScale);
		}
	}

	/**
	 * Attaches the wrapper to the frame on the first call, while it has no parent; sizes are
	 * truncated, so a width of 320.9 becomes 320.
	 */
	private static void setSizeOriginal(float width, float height) {
		if (sWebView == null) {
			return;
		}

		if ((sFrameLayout != null) && (sLinearLayout.get().getParent() == null)) {
			sFrameLayout.get().addView(sLinearLayout.get());
		}

		LinearLayout.LayoutParams webLp = (LinearLayout.LayoutParams) sWebView.get().getLayoutParams();
		if (webLp != null) {
			webLp.width = (int) width;
			webLp.height = (int) height;
			sWebView.get().setLayoutParams(webLp);
		}
		resetWebViewSize();
	}

	/**
	 * Positions by margins inside the vertical wrapper, truncated to whole pixels; the loading
	 * overlay copies these margins when first added.
	 */
	private static void setPosition(float posx, float posy) {

		if (sWebView == null) {
			return;
		}

		LinearLayout.LayoutParams webLp = (LinearLayout.LayoutParams) sWebView.get().getLayoutParams();
		if (webLp != null) {
			webLp.leftMargin = (int) posx;
			webLp.topMargin = (int) posy;
			sWebView.get().setLayoutParams(webLp);
		}
	}

	private static void jumpToUrl(String url) {
		if (sWebView == null) {
			return;
		}

		// Restores the default cache mode that history navigation may have switched away from.
		sWebView.get().getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		sWebView.get().loadUrl(url);

		// Queued after loadUrl, so the overlay appears once this message finishes;
		// MSG_LOAD_COMPLETE from the chrome client hides it.
		sWebViewHandler.sendEmptyMessage(MSG_LOAD_START);
	}

	/**
	 * INVISIBLE keeps the web view's layout space and the wrapper stays attached, so showing it
	 * again needs no resizing.
	 */
	private static void setVisible(boolean visible) {
		if (sWebView == null) {
			return;
		}

		if (visible) {
			sWebView.get().setVisibility(View.VISIBLE);
			if(s_toolbarLayout != null){
				s_toolbarLayout.setVisibility(View.VISIBLE);
			}
		} else {
			sWebView.get().setVisibility(View.INVISIBLE);
			if(s_toolbarLayout != null){
				s_toolbarLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The web view leaves its wrapper before destroy, then the wrapper, overlay and any toolbar
	 * leave the frame; a second call returns at the first check.
	 */
	private static void removeWebView() {

		if (sWebView == null) {
			return;
		}

		if (sFrameLayout == null || sLinearLayout == null) {
			return;
		}

		sLinearLayout.get().removeView(sWebView.get());
		sWebView.get().destroy();

		sFrameLayout.get().removeView(sLinearLayout.get());


		if (sFrameLayout.get().indexOfChild(progress) >= 0) {
			sFrameLayout.get().removeView(progress);
		}
		
		// sWebView is reset whether or not a toolbar is in the frame, so later messages find it
		// null and do nothing.
		if(sFrameLayout.get().indexOfChild(s_toolbarLayout) >= 0){
			sFrameLayout.get().removeView(s_toolbarLayout);
			
			s_toolbarLayout = null;
		}
		sWebView = null;
		sKeptWebView = null;
		sKeptLinearLayout = null;
	}

	public WebView getWebView() {
		if (sWebView == null) {
			return null;
		}
		return sWebView.get();
	}

	// *********************************
	// WebView相关调用，发消息回调用
	public static void invokeSetSizeMessage(float width, float height) {
		Message msg = new Message();
		msg.what = MSG_SET_SIZE;
		Bundle bundle = new Bundle();
		bundle.putFloat(PARAM_WIDTH, width);
		bundle.putFloat(PARAM_HEIGHT, height);
		msg.setData(bundle);
		sWebViewHandler.sendMessage(msg);
	}

	public static void invokeSetSizeHtmlWidthMessage(float width, float height, float htmlWidth) {
		Message msg = new Message();
		msg.what = MSG_SET_SIZE_HTML_WIDTH;
		Bundle bundle = new Bundle();
		bundle.putFloat(PARAM_WIDTH, width);
		bundle.putFloat(PARAM_HEIGHT, height);
		bundle.putFloat(PARAM_HTML_WIDTH, htmlWidth);
		msg.setData(bundle);
		sWebViewHandler.sendMessage(msg);
	}

	public static void invokeSetPositionMessage(float x, float y) {
		Message msg = new Message();
		msg.what = MSG_SET_POSITION;
		Bundle bundle = new Bundle();
		bundle.putFloat(PARAM_POS_X, x);
		bundle.putFloat(PARAM_POS_Y, y);
		msg.setData(bundle);
		sWebViewHandler.sendMessage(msg);
	}

	public static void invokeJumpToUrlMessage(String url) {
		Message msg = new Message();
		msg.what = MSG_JUMP_TO_URL;
		Bundle bundle = new Bundle();
		bundle.putString(PARAM_URL, url);
		msg.setData(bundle);
		sWebViewHandler.sendMessage(msg);
	}

	public static void invokeGoBackMessage() {
		Message msg = new Message();
		msg.what = MSG_GO_BACK;
		sWebViewHandler.sendMessage(msg);
	}

	public static void invokeSetVisibleMessage(boolean visible) {
		Message msg = new Message();
		msg.what = MSG_SET_VISIBLE;
		Bundle bundle = new Bundle();
		bundle.putBoolean(PARAM_VISIBLE, visible);
		msg.setData(bundle);
		sWebViewHandler.sendMessage(msg);
	}

	/**
	 * Blocks the caller until the handler thread answers; the runnable writes and notifies under
	 * the same lock the caller checks under, so an answer that lands before the wait skips it. The
	 * caller must not be on the handler's thread, where the posted runnable cannot run while it
	 * waits. If interrupted first, the value stays -1 and true is returned.
	 */
	public static boolean invokeCanGoBackMessage() {
		sCanGoBack = -1;
		final Object lock = new Object();
		sWebViewHandler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					sCanGoBack = sWebView != null && sWebView.get().canGoBack() ? 1 : 0;
					lock.notify();
				}
			}
		});
		try{
			synchronized (lock) {
				if (sCanGoBack == -1) {
					lock.wait();
				}
			}
		}catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (sCanGoBack == 0) {
			return false;
		}
		return true;
	}

	public static void invokeCreateWebViewMessage(boolean useBulltinMode) {
		Message msg = new Message();
		msg.what = MSG_CREATE_WEB_VIEW;
		Bundle bundle = new Bundle();
		bundle.putBoolean(PARAM_USE_BULLTINMODE, useBulltinMode);
		msg.setData(bundle);
		sWebViewHandler.sendMessage(msg);
	}

	public static void invokeRemoveWebViewMessage() {
		sWebViewHandler.obtainMessage(MSG_REMOVE_WEB_VIEW).sendToTarget();
	}

	public static void invokeSetBackgroundMessage(boolean useBackground) {
		Message msg = new Message();
		msg.what = MSG_SET_BACKGROUND;
		Bundle bundle = new Bundle();
		bundle.putBoolean(PARAM_USE_BACKGROUND, useBackground);
		msg.setData(bundle);
		sWebViewHandler.sendMessage(msg);
	}

	public static void invokeSetScaleMessage(float scale) {
		Message msg = new Message();
		msg.what = MSG_SET_SCALE;
		Bundle bundle = new Bundle();
		bundle.putFloat(PARAM_SCALE, scale);
		msg.setData(bundle);
		sWebViewHandler.sendMessage(msg);
	}

	private static final String PARAM_SCALE = "scale";

	public static void setUseBackground(boolean useBackground) {
		if (sWebView == null) {
			return;
		}

		if (useBackground) {
			sWebView.get().setBackgroundColor(Color.WHITE);
		} else {
			sWebView.get().setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * The zoom never drops here: with sScale 100, a request of 80 reapplies 100 and a request of
	 * 150 stores and applies 150; the percent is truncated to an int.
	 */
	public static void setScale(float scale) {
		if (sWebView == null) {
			return;
		}
		if (scale < sScale) {
			scale = sScale;
		}
		sScale = scale;
		sWebView.get().setInitialScale((int) sScale);
	}

}
