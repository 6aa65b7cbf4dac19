// Stand-in for the Flurry analytics SDK (an analytics service, not rebuilt): it only logs each
// session's start and end, and sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
		Log.i("FlurryAgent", "session started: " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "session ended: " + context.getClass().getSimpleName());
	}
}
