package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Bridges native code and one PGSystemEditBox shown over the game view. All state is static, and
 * every constructor call overwrites it, so static calls use the last helper's context, parent and
 * box.
 */
public class PGSystemEditBoxHelper implements PGSystemEditBox.EditBoxListener {
	private static WeakReference<Activity> sActivity;
	private static WeakReference<Context> sContext;
	/**
	 * Handler() binds to the Looper of the thread that first loads this class, so all posted view
	 * work runs on that thread.
	 */
	private static Handler handler = new Handler();

	private static boolean isExist = false;
	private static WeakReference<FrameLayout> sParent;

	private static PGSystemEditBox sSystemEditBox;

	private static Object sycObject = new Object();

	public PGSystemEditBoxHelper(Context context, FrameLayout parent) {
		sContext = new WeakReference<>(context);
		sParent = new WeakReference<>(parent);
		sSystemEditBox = new PGSystemEditBox(context);
		// context must be an Activity, or this cast throws ClassCastException.
		sActivity = new WeakReference<>((Activity) context);
		sSystemEditBox.setListener(this);
		// Pan mode shifts the window so the focused field stays above the keyboard, instead of
		// resizing the layout.
		sActivity.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	public static void closeEditTextBox() {
		if (!checkEditBoxExist()) {
			return;
		}
		// The existence check runs on the caller's thread. containsEditBox is checked again on the
		// handler thread because the box may have been removed by then.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (containsEditBox()) {
					synchronized (sycObject) {
						sSystemEditBox.closeEditTextBox();
					}
				}
			}
		});
	}

	/**
	 * Tells native code on the GL thread that the box was dismissed. Nothing is sent when
	 * runOnGLThread cannot be found.
	 */
	private void dismissEditBoxNotify() {
		Method runOnGLThreadMethod = null;
		try {
			runOnGLThreadMethod = invokeRunOnGLThreadMethod();
			if (runOnGLThreadMethod == null) {
				return;
			}
			runOnGLThreadMethod.invoke(sActivity.get(), new Runnable() {
				@Override
				public void run() {
					nativeDismissEditBox();
				}
			});
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs under the same lock as the show and update posts, so isExist and the view's attachment
	 * change together.
	 */
	private void dissmiss() {
		if (containsEditBox()) {
			synchronized (sycObject) {
				sSystemEditBox.removeEditBox();
				sParent.get().removeView(sSystemEditBox);
				isExist = false;
			}
		}
	}

	/**
	 * Returns 0 in fullscreen. Otherwise it reads status_bar_height from the platform's internal
	 * dimen class by reflection; any failure is printed and 0 returned.
	 */
	public static int getStatusBarHeight() {
		boolean isFullScreen = (sActivity.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
		if (isFullScreen) {
			return 0;
		}
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, sbar = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			sbar = sActivity.get().getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return sbar;
	}

	/**
	 * Looked up on every call. Returns null when the class or method is absent, and callers then
	 * drop the event.
	 */
	private Method invokeRunOnGLThreadMethod() {
		Method runOnGLThreadMethod = null;
		try {
			Class<?> activityClass = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
			runOnGLThreadMethod = activityClass.getDeclaredMethod("runOnGLThread", Runnable.class);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return runOnGLThreadMethod;
	}

	/**
	 * Text is encoded to UTF-8 on this thread, and the bytes are handed to native code on the GL
	 * thread. An encoding failure is swallowed and no result is sent.
	 */
	private void setEditBoxResult(String pText, int nCallbackId) {
		try {
			final byte[] bytesUTF8 = pText.getBytes("UTF8");

			Method runOnGLThreadMethod = invokeRunOnGLThreadMethod();
			if (runOnGLThreadMethod == null) {
				return;
			}
			final int cb = nCallbackId;
			runOnGLThreadMethod.invoke(sActivity.get(), new Runnable() {
				public void run() {
					nativeSetEditBoxResult(bytesUTF8, cb);
				}
			});
		} catch (UnsupportedEncodingException e) {
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	public static void setEditBoxText(final String text) {
		if (!checkEditBoxExist()) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (containsEditBox()) {
					synchronized (sycObject) {
						sSystemEditBox.setEditBoxText(text);
					}
				}
			}
		});
	}

	public static void setEditTextPosition(final int x, final int y) {
		if (!checkEditBoxExist()) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (containsEditBox()) {
					synchronized (sycObject) {
						sSystemEditBox.setEditBoxPosition(x, y);
					}
				}
			}
		});
	}

	public static void setEditTextSize(final int width, final int height) {
		if (!checkEditBoxExist()) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (containsEditBox()) {
					synchronized (sycObject) {
						sSystemEditBox.setEditBoxSize(width, height);
					}
				}
			}
		});
	}

	/**
	 * Returns 0 without queuing anything while a box exists or the keyboard is open. Otherwise it
	 * returns 1 as soon as the show is queued, before the box is added.
	 */
	public static int showEditTextBox(
			final byte[] text,
			final byte[] placeholder,
			final int maxLength,
			final int inputFlag,
			final int inputMode,
			final int callbackId,
			final int posx,
			final int poxy,
			final int sizewidth,
			final int sizeheight,
			final int bgr,
			final int bgg,
			final int bgb,
			final int bga,
			final int bgwidth,
			final int bgheight,
			final int customFlag) {
		if (checkEditBoxExist()) {
			return 0;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!containsEditBox()) {
					synchronized (sycObject) {
						String content = "";
						String hint = "";
						if (text != null && text.length != 0) {
							// new String(byte[]) decodes with the platform default charset. Null
							// or empty input stays "".
							content = new String(text);
						}

						if (placeholder != null && placeholder.length != 0) {
							hint = new String(placeholder);
						}

						sSystemEditBox.showEditBox(content, hint, maxLength, inputFlag, inputMode, callbackId, posx, poxy, sizewidth,
								sizeheight, bgr, bgg, bgb, bga, bgwidth, bgheight, customFlag);
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
						sParent.get().addView(sSystemEditBox, lp);
						sSystemEditBox.setSystemEditBox();
						// isExist is set only after the view is attached. A second show call
						// queued before this point is skipped by the containsEditBox check above.
						isExist = true;
					}
				}
			}
		});
		return 1;
	}

	@Override
	public void notifyEditBoxChanged(String pText, int nCallbackId) {
		try {
			final byte[] bytesUTF8 = pText.getBytes("UTF8");
			Method runOnGLThreadMethod = invokeRunOnGLThreadMethod();
			if (runOnGLThreadMethod == null) {
				return;
			}
			final int cb = nCallbackId;
			runOnGLThreadMethod.invoke(sActivity.get(), new Runnable() {
				public void run() {
					nativeNotifyEditBoxChanged(bytesUTF8, cb);
				}
			});
		} catch (UnsupportedEncodingException e) {

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void editBoxReturnText(final String info, final int cb) {
		// After 200 ms the text is sent to native code, with null sent as "", and only then is the
		// box removed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setEditBoxResult(info == null ? "" : info, cb);
				dissmiss();
			}
		}, 200);
	}

	@Override
	public void notifySoftkeyboardHeight(final int height) {
		try {
			Method runOnGLThreadMethod = invokeRunOnGLThreadMethod();
			if (runOnGLThreadMethod == null) {
				return;
			}
			runOnGLThreadMethod.invoke(sActivity.get(), new Runnable() {
				public void run() {
					// The y offset ratio is always 0 from this path.
					nativeNotifyKeyboardMoved(height, 0);
				}
			});
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismissEditBox(final String echoValue, final int cb) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String value = echoValue;
				// Prefers the live text of the edit field over echoValue whenever the field
				// exists.
				if (sSystemEditBox.getSystemEditText() != null) {
					value = sSystemEditBox.getSystemEditText().getText().toString();
				}

				setEditBoxResult(value == null ? "" : value, cb);
				dissmiss();
			}
		}, 200);
	}

	/**
	 * The box counts as present while it is added or while the keyboard is still open. New shows
	 * are refused until both clear.
	 */
	private static boolean checkEditBoxExist() {
		return isExist || sSystemEditBox.isSoftkeyboardOpened();
	}

	private static boolean containsEditBox() {
		// Requires a constructed helper; sParent.get() is used without a null check.
		return sParent.get().indexOfChild(sSystemEditBox) >= 0;
	}

	static native void nativeSetEditBoxResult(byte[] pText, int nCallbackId);

	static native void nativeNotifyEditBoxChanged(byte[] pText, int nCallbackId);

	static native void nativeDismissEditBox();

	static native void nativeNotifyKeyboardMoved(int keyboardHeight, float yoffsetRatio);
}
