// Stand-in for Umeng's MobclickAgent (outside analytics code): the called members, doing nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onError(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
