// Stand-in for the Umeng analytics and online-config SDK (its server can't be had here). The
// online parameters are one flat JSON object of strings read from the URL in the system property
// umeng.config.url (a file: URL, or http on this machine). Analytics sessions are only logged.
package com.umeng.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public final class a_2 {

	private static final String TAG = "a_2";
	private static final String PREFS = "umeng_online_config";

	private static com.umeng.a.b.a listener;

	/**
	 * Asks for an online-config update. It starts once the caller's current main-thread task is
	 * done, so a listener set right after this call gets the answer, on a background thread.
	 */
	public static void c(Context context) {
		final Context app = context.getApplicationContext();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						update(app);
					}
				}).start();
			}
		});
	}

	private static void update(Context context) {
		JSONObject config = null;
		String url = System.getProperty("umeng.config.url");
		if (url != null) {
			try (InputStream in = new URL(url).openStream()) {
				JSONObject read = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
				for (Iterator<String> keys = read.keys(); keys.hasNext();) {
					String key = keys.next();
					editor.putString(key, read.getString(key));
				}
				editor.commit();
				config = read;
			} catch (Exception e) {
				Log.w(TAG, "online config update failed: " + e);
			}
		}
		com.umeng.a.b.a current = listener;
		if (current != null) {
			current.a(config);
		}
	}

	public static void a(com.umeng.a.b.a configListener) {
		listener = configListener;
	}

	/** The saved online parameter, or "" when there is none. */
	public static String a(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	/** An analytics session resumes. */
	public static void b(Context context) {
		Log.i(TAG, "session resume: " + context.getClass().getName());
	}

	/** An analytics session pauses. */
	public static void a(Context context) {
		Log.i(TAG, "session pause: " + context.getClass().getName());
	}
}
