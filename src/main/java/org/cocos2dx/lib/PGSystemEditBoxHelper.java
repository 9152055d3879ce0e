/*
 * Places a native edit field over a FrameLayout when native code asks for text input, and reports
 * the typed text, its changes, the keyboard height and the final result back to native code. The
 * static entry points first check whether a box is already shown or the keyboard is open, then
 * post the view work to a Handler; each posted task checks again that the view is attached and
 * holds syncObject. The constructor must run first, since it fills the static references that
 * every static method dereferences. Callbacks from PGSystemEditBox encode text as UTF-8 and pass
 * it to native methods through a reflected runOnGLThread. The return and dismiss paths wait 200
 * ms, send the result, then detach the view and clear isExist.
 */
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

public class PGSystemEditBoxHelper implements PGSystemEditBox.EditBoxListener {
	private static WeakReference<Activity> sActivity;
	private static WeakReference<Context> sContext;
	/**
	 * Created when the class loads, so posted tasks run on the Looper of the thread that first
	 * loads this class.
	 */
	private static Handler handler = new Handler();

	/**
	 * Set true only after the view is attached and false only in dismiss; together with the
	 * keyboard state it blocks a second show.
	 */
	private static boolean isExist = false;
	private static WeakReference<FrameLayout> sParent;

	/**
	 * The one edit view reused for every show; each constructor call replaces it and makes the new
	 * helper its listener.
	 */
	private static PGSystemEditBox sSystemEditBox;

	/**
	 * Guards each change to the edit view and to isExist made by the posted tasks.
	 */
	private static Object syncObject = new Object();

	/**
	 * The context is cast to Activity, so it must be one. Adjust-pan mode makes the window shift
	 * up rather than resize when the keyboard opens.
	 */
	public PGSystemEditBoxHelper(Context context, FrameLayout parent) {
		sContext = new WeakReference<>(context);
		sParent = new WeakReference<>(parent);
		sSystemEditBox = new PGSystemEditBox(context);
		sActivity = new WeakReference<>((Activity) context);
		sSystemEditBox.setListener(this);
		sActivity.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	/**
	 * Nothing is posted unless a box is flagged as shown or the keyboard is open.
	 */
	public static void closeEditTextBox() {
		if (!checkEditBoxExist()) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (containsEditBox()) {
					synchronized (syncObject) {
						sSystemEditBox.closeEditTextBox();
					}
				}
			}
		});
	}

	/**
	 * Queues nativeDismissEditBox on the GL thread; if runOnGLThread cannot be found it returns
	 * without notifying.
	 */
	private void dismissEditBoxNotify() {
		Method runOnGLThreadMethod = null;
		try {
			runOnGLThreadMethod = findRunOnGLThreadMethod();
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
	 * Runs from the delayed tasks; the content is cleared before the view leaves its parent, and
	 * isExist is reset in the same locked block.
	 */
	private void dismiss() {
		if (containsEditBox()) {
			synchronized (syncObject) {
				sSystemEditBox.removeEditBox();
				sParent.get().removeView(sSystemEditBox);
				isExist = false;
			}
		}
	}

	/**
	 * Returns 0 in full-screen mode, where no status bar takes space. Otherwise it reads the
	 * platform's internal status_bar_height resource id by reflection and converts it to pixels;
	 * any failure on that path leaves the result at 0. The keyboard helper subtracts this value
	 * from the measured height.
	 */
	public static int getStatusBarHeight() {
		boolean isFullScreen = (sActivity.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
		if (isFullScreen) {
			return 0;
		}
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int resourceId = 0, statusBarHeight = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			resourceId = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = sActivity.get().getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return statusBarHeight;
	}

	/**
	 * getDeclaredMethod only finds runOnGLThread if Cocos2dxActivity itself declares it. Any
	 * lookup failure is printed and yields null, which makes every caller skip its native call.
	 * The activity given to the constructor is the receiver when the method is invoked.
	 */
	private Method findRunOnGLThreadMethod() {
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

	private void setEditBoxResult(String text, final int lineCount) {
		try {
			// Encoding before posting lets the task capture a final byte array; "UTF8" is a
			// standard Java charset alias, so the empty catch below is not expected to run.
			final byte[] bytesUTF8 = text.getBytes("UTF8");

			Method runOnGLThreadMethod = findRunOnGLThreadMethod();
			if (runOnGLThreadMethod == null) {
				return;
			}
			runOnGLThreadMethod.invoke(sActivity.get(), new Runnable() {
				public void run() {
					nativeSetEditBoxResult(bytesUTF8, lineCount);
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
					synchronized (syncObject) {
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
					synchronized (syncObject) {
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
					synchronized (syncObject) {
						sSystemEditBox.setEditBoxSize(width, height);
					}
				}
			}
		});
	}

	/**
	 * Returns 0 and does nothing if a box is shown or the keyboard is open. Otherwise it returns 1
	 * at once, before the posted task actually shows the box, so a caller cannot assume the view
	 * is attached on return.
	 */
	public static int showEditTextBox(
			final byte[] title,
			final byte[] content,
			final int inputMode,
			final int inputFlag,
			final int returnType,
			final int maxLength,
			final int x,
			final int y,
			final int width,
			final int height,
			final int multilineFlag,
			final int autoFlag,
			final int fontSize,
			final int hintFontSize,
			final int hintFontColor,
			final int fontColor,
			final int readOnly) {
		if (checkEditBoxExist()) {
			return 0;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!containsEditBox()) {
					synchronized (syncObject) {
						String titleText = "";
						String contentText = "";
						// Null or empty byte arrays give an empty string; others are decoded with
						// the platform default charset.
						if (title != null && title.length != 0) {
							titleText = new String(title);
						}

						if (content != null && content.length != 0) {
							contentText = new String(content);
						}

						// The box is configured first, then attached at full parent size, and
						// setSystemEditBox is called only once it is attached; isExist is set
						// last.
						sSystemEditBox.showEditBox(titleText, contentText, inputMode, inputFlag, returnType, maxLength, x, y, width,
								height, multilineFlag, autoFlag, fontSize, hintFontSize, hintFontColor, fontColor, readOnly);
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
						sParent.get().addView(sSystemEditBox, lp);
						sSystemEditBox.setSystemEditBox();
						isExist = true;
					}
				}
			}
		});
		return 1;
	}

	@Override
	public void notifyEditBoxChanged(String text, final int lineCount) {
		try {
			final byte[] bytesUTF8 = text.getBytes("UTF8");
			Method runOnGLThreadMethod = findRunOnGLThreadMethod();
			if (runOnGLThreadMethod == null) {
				return;
			}
			runOnGLThreadMethod.invoke(sActivity.get(), new Runnable() {
				public void run() {
					nativeNotifyEditBoxChanged(bytesUTF8, lineCount);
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
	public void editBoxReturnText(final String text, final int lineCount) {
		// The 200 ms delay comes before both the result and the teardown; a null text is reported
		// as an empty string.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setEditBoxResult(text == null ? "" : text, lineCount);
				dismiss();
			}
		}, 200);
	}

	@Override
	public void notifySoftkeyboardHeight(final int height) {
		try {
			Method runOnGLThreadMethod = findRunOnGLThreadMethod();
			if (runOnGLThreadMethod == null) {
				return;
			}
			runOnGLThreadMethod.invoke(sActivity.get(), new Runnable() {
				public void run() {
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
	public void dismissEditBox(final String text, final int lineCount) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String value = text;
				// Prefers the live text of the edit field over the given text whenever the field
				// exists.
				if (sSystemEditBox.getSystemEditText() != null) {
					value = sSystemEditBox.getSystemEditText().getText().toString();
				}

				// A null value is reported as an empty string before the view is removed.
				setEditBoxResult(value == null ? "" : value, lineCount);
				dismiss();
			}
		}, 200);
	}

	private static boolean checkEditBoxExist() {
		// True when a box is flagged as shown or the edit view reports an open keyboard, even if
		// the flag is already false.
		return isExist || sSystemEditBox.isSoftkeyboardOpened();
	}

	private static boolean containsEditBox() {
		// indexOfChild returns -1 when the view is not a child, so this is true only while the
		// edit view is attached to the parent.
		return sParent.get().indexOfChild(sSystemEditBox) >= 0;
	}

	/**
	 * Text passed to these native methods is always UTF-8 bytes, and they are only called from
	 * tasks queued through runOnGLThread.
	 */
	static native void nativeSetEditBoxResult(byte[] text, int lineCount);

	static native void nativeNotifyEditBoxChanged(byte[] text, int lineCount);

	static native void nativeDismissEditBox();

	static native void nativeNotifyKeyboardMoved(int keyboardHeight, float yoffsetRatio);
}
