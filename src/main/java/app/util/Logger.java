/*
 * Thin wrappers over android.util.Log. The single-letter overloads take a tag, prefix it and
 * return Log's result; the word-named ones log under the fixed default tag and return nothing.
 */
package app.util;

import android.util.Log;

public final class Logger {
	private static final String DEFAULT_TAG = "SampleKit";
	/**
	 * Tagged overloads prefix the tag, e.g. net becomes _V_net. Untagged overloads use DEFAULT_TAG
	 * with no prefix.
	 */
	public static String tag(String tag) {
		// Every tagged overload goes through here, so changing the prefix renames all of their log
		// tags at once.
		return "_V_" + tag;
	}

	public static int d(String tag, String msg) {
		return Log.d(tag(tag), msg);
	}

	public static void debug(String msg) {
		Log.d(DEFAULT_TAG, msg);
	}

	public static int e(String tag, String msg) {
		return Log.e(tag(tag), msg);
	}

	public static void error(String msg) {
		Log.e(DEFAULT_TAG, msg);
	}

	public static int i(String tag, String msg) {
		return Log.i(tag(tag), msg);
	}

	public static void info(String msg) {
		Log.i(DEFAULT_TAG, msg);
	}

	public static int v(String tag, String msg) {
		return Log.v(tag(tag), msg);
	}

	public static int w(String tag, String msg) {
		return Log.w(tag(tag), msg);
	}
}
