// Stand-in for Umeng's UmengUpdateAgent (outside update-check code): the called member, doing nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
