/*
 * Shows one alert dialog at a time and lets callers change its title, message and button labels
 * from any thread by posting Messages to a Handler. Constructing an instance stores the context
 * weakly and creates the Handler. That must happen before any invoke method is called, on the
 * thread whose Looper should run the dialog code. Each invoke method packs its strings into a
 * Bundle under the PARAM keys. The Handler's switch unpacks them and calls the matching helper.
 * Button clicks go back to native code through nativeButtonClick, with 0 for the positive button
 * and 1 for the negative.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class PGSystemDialogHelpler{
	/**
	 * The context is held weakly, so this static does not keep it alive, and get() may return null
	 * once it is collected. The value is cast to Activity when a dialog is built.
	 */
	private static WeakReference<Context> sContext;
	/**
	 * This is the most recently shown dialog. The public setters act on it directly, so a dialog
	 * must have been created first.
	 */
	private static AlertDialog sSystemDialog;
	private static Handler sSystemHandler;
	private static final String PARAM_TITLE = "title";
	private static final String PARAM_CONTENT = "content";
	private static final String PARAM_TITLE_NEGATIVE = "button_title_negtive";
	private static final String PARAM_TITLE_POSITIVE = "button_title_positive";
	/**
	 * These are the codes the Handler's switch dispatches on. Each invoke method sets one as
	 * Message.what.
	 */
	public static final int MSG_CREATE_SYSTEM_DIALOG = 0;
	public static final int MSG_SET_TITLE = 1;
	public static final int MSG_SET_CONTENT = 2;
	public static final int MSG_REMOVE_SYSTEM_DIALOG = 3;
	public static final int MSG_SET_TITLE_POSITIVE = 4;
	public static final int MSG_SET_TITLE_NEGATIVE = 5;

	/**
	 * Each construction replaces both statics, so every later call uses the newest instance's
	 * context and the newest instance's thread.
	 */
	public PGSystemDialogHelpler(Context context) {
		sContext = new WeakReference<>(context);
		// Handler's no-argument constructor binds to the Looper of the current thread, so all
		// dialog work runs on that thread.
		initHandler();
	}

	private static native void nativeButtonClick(int button);

	private static void createSystemDialog(String title, String message, String positive, String negative) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				(Activity) sContext.get(),
				AlertDialog.THEME_HOLO_LIGHT
		);
		// The dialog is not cancelable, so Back and taps outside it do not close it. It closes
		// only through a button or removeSystemDialog.
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(message);
		// The negative label is only checked inside this branch. For example, a positive label of
		// "" with a negative label of "No" gives a dialog with no buttons, which only
		// MSG_REMOVE_SYSTEM_DIALOG can close. Both labels must be non-null, since equalsIgnoreCase
		// is called on them.
		if(!positive.equalsIgnoreCase("")){
			builder.setPositiveButton(positive, new DialogInterface.OnClickListener(){
				@Override
				public final void onClick(DialogInterface dialog, int which) {
					nativeButtonClick(0);
				}
			}
			);
			if(!negative.equalsIgnoreCase("")){
				builder.setNegativeButton(negative, new DialogInterface.OnClickListener(){
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						nativeButtonClick(1);
					}
				}
				);
			}
		}
		// Only the latest dialog is kept, so one still shown is dismissed before it is replaced.
		removeSystemDialog();
		// builder.show() creates and displays the dialog in one step, and its result becomes the
		// target of every later setter.
		sSystemDialog = builder.show();
	}

	public static void invokeCreateSystemDialogMessage(String title, String message, String positive, String negative) {
		// This method only queues the work, and the dialog is built later on the Handler's thread.
		// Setters sent through the invoke methods run after it in order, but a direct setter call
		// may run before the dialog exists.
		Message msg = new Message();
		msg.what = MSG_CREATE_SYSTEM_DIALOG;
		Bundle bundle = new Bundle();
		bundle.putString(PARAM_TITLE, title);
		bundle.putString(PARAM_CONTENT, message);
		bundle.putString(PARAM_TITLE_POSITIVE, positive);
		bundle.putString(PARAM_TITLE_NEGATIVE, negative);
		msg.setData(bundle);
		sSystemHandler.sendMessage(msg);
	}

	public static void invokeSetContentMessage(String content) {
		Message msg = new Message();
		msg.what = MSG_SET_CONTENT;
		Bundle bundle = new Bundle();
		bundle.putString(PARAM_CONTENT, content);
		msg.setData(bundle);
		sSystemHandler.sendMessage(msg);
	}

	public static void invokeSetNegtiveMessage(String negativeTitle) {
		Message msg = new Message();
		msg.what = MSG_SET_TITLE_NEGATIVE;
		Bundle bundle = new Bundle();
		bundle.putString(PARAM_TITLE_NEGATIVE, negativeTitle);
		msg.setData(bundle);
		sSystemHandler.sendMessage(msg);
	}

	public static void invokeSetPositiveMessage(String positiveTitle) {
		Message msg = new Message();
		msg.what = MSG_SET_TITLE_POSITIVE;
		Bundle bundle = new Bundle();
		bundle.putString(PARAM_TITLE_POSITIVE, positiveTitle);
		msg.setData(bundle);
		sSystemHandler.sendMessage(msg);
	}

	public static void invokeSetTitleMessage(String title) {
		Message msg = new Message();
		msg.what = MSG_SET_TITLE;
		Bundle bundle = new Bundle();
		bundle.putString(PARAM_TITLE, title);
		msg.setData(bundle);
		sSystemHandler.sendMessage(msg);
	}

	public static void invokeRemoveSystemDialogMessage() {
		// The removal message needs no Bundle, so a pooled Message from obtainMessage is posted
		// straight to sSystemHandler.
		Message msg = sSystemHandler.obtainMessage(MSG_REMOVE_SYSTEM_DIALOG);
		msg.sendToTarget();
	}

	private static void removeSystemDialog() {
		// The dialog is dismissed but the field is not cleared, so sSystemDialog still refers to
		// the dismissed dialog afterwards.
		if (null != sSystemDialog) {
			sSystemDialog.dismiss();
		}
	}

	/**
	 * This setter is public and not queued. It must run on the Handler's thread after a dialog
	 * exists, and the invoke methods are the route from other threads.
	 */
	public static void setContent(String content) {
		sSystemDialog.setMessage(content);
	}

	private static void initHandler() {
		sSystemHandler = new Handler() {
			@Override
			public final void handleMessage(Message msg) {
				synchronized (this) {
					switch (msg.what) {
						case MSG_CREATE_SYSTEM_DIALOG:
							createSystemDialog(msg.getData().getString(PARAM_TITLE), msg.getData().getString(PARAM_CONTENT), msg.getData().getString(PARAM_TITLE_POSITIVE), msg.getData().getString(PARAM_TITLE_NEGATIVE));
							break;
						case MSG_SET_TITLE:
							setTitle(msg.getData().getString(PARAM_TITLE));
							break;
						case MSG_SET_CONTENT:
							setContent(msg.getData().getString(PARAM_CONTENT));
							break;
						case MSG_REMOVE_SYSTEM_DIALOG:
							removeSystemDialog();
							break;
						case MSG_SET_TITLE_POSITIVE:
							setTitlePositive(msg.getData().getString(PARAM_TITLE_POSITIVE));
							break;
						case MSG_SET_TITLE_NEGATIVE:
							setTitleNegtive(msg.getData().getString(PARAM_TITLE_NEGATIVE));
						default:
							break;
					}
				}
			}
		};
	}

	public static void setTitle(String title) {
		sSystemDialog.setTitle(title);
	}

	public static void setTitleNegtive(String negativeTitle) {
		// getButton finds a negative button only when both labels were non-empty at creation.
		// Otherwise it returns null.
		sSystemDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(negativeTitle);
	}

	/**
	 * There is a positive button only when the positive label given at creation was non-empty.
	 */
	public static void setTitlePositive(String positiveTitle) {
		sSystemDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(positiveTitle);
	}
}
