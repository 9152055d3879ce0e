/*
 * Lets callers on any thread create, retitle and remove one loading dialog by sending messages to
 * a Handler made in the constructor, which handles them one at a time in the order they were sent.
 * The constructor must run before any static method, since it sets the context and the handler.
 * The dialog and the context are held only weakly; a new dialog replaces the old one after
 * dismissing it.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class PGSystemWaitingHelpler {
	private static WeakReference<PGSystemWaiting> sSystemWaiting;
	private static WeakReference<Context> sContext;
	private static final String PARAM_TITLE = "title";
	private static Handler sSystemHandler;
	/**
	 * Message codes for the handler's switch; any other code is ignored.
	 */
	public static final int MSG_CREATE_SYSTEM_WAITING = 0;
	public static final int MSG_SET_TITLE = 1;
	public static final int MSG_REMOVE_SYSTEM_WAITING = 2;

	public PGSystemWaitingHelpler(final Context context) {
		sContext = new WeakReference<>(context);
		initHandler();
	}

	private static void createSystemWaiting(String title) {
		// Each create replaces the reference, so an earlier dialog still shown is dismissed first.
		removeSystemWaiting();
		// The new dialog shows itself on construction; the title is applied right after, and a
		// null or empty title keeps the layout's default.
		sSystemWaiting = new WeakReference<>(new PGSystemWaiting(sContext.get()));
		sSystemWaiting.get().setTitle(title);
	}

	/**
	 * The title travels in a Bundle under PARAM_TITLE and is read back in handleMessage.
	 */
	public static void invokeCreateSystemWaitingMessage(String title) {
		Message msg = new Message();
		msg.what = MSG_CREATE_SYSTEM_WAITING;
		Bundle bundle = new Bundle();
		bundle.putString(PARAM_TITLE, title);
		msg.setData(bundle);
		sSystemHandler.sendMessage(msg);
	}

	public static void invokeSetContentMessage(String title) {
		Message msg = new Message();
		msg.what = MSG_SET_TITLE;
		Bundle bundle = new Bundle();
		bundle.putString(PARAM_TITLE, title);
		msg.setData(bundle);
		sSystemHandler.sendMessage(msg);
	}

	private static void removeSystemWaiting() {
		if (sSystemWaiting != null && sSystemWaiting.get() != null) {
			sSystemWaiting.get().dismiss();
		}

	}

	private static void initHandler() {
		// Handler() binds to the Looper of the thread running the constructor, which must have
		// one; every message is handled on that thread.
		sSystemHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				synchronized (this) {
					switch (msg.what) {
						case MSG_CREATE_SYSTEM_WAITING:
							String title = msg.getData().getString(PARAM_TITLE);
							PGSystemWaitingHelpler.createSystemWaiting(title);
							break;
						case MSG_SET_TITLE:
							Bundle bundle = msg.getData();
							PGSystemWaitingHelpler.setContent(bundle.getString(PARAM_TITLE));
							break;
						case MSG_REMOVE_SYSTEM_WAITING:
							PGSystemWaitingHelpler.removeSystemWaiting();
							break;
					}
				}
			}
		};
	}

	public static void invokeRemoveSystemWaitingMessage() {
		// Carries no data, so a pooled Message from obtainMessage is enough.
		sSystemHandler.obtainMessage(MSG_REMOVE_SYSTEM_WAITING).sendToTarget();
	}

	/**
	 * Called directly, it runs on the caller's thread rather than through the handler, and it
	 * needs a dialog created earlier that is still referenced.
	 */
	public static void setContent(String title) {
		sSystemWaiting.get().setTitle(title);
	}
}
