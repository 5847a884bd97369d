/*
 * Caches the screen pixel area and the app version name in static fields, computing each on first
 * use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

public class UtilHelper {

	private static String versionName = null;
	
	/** 屏幕面积 */
	private static int screenArea = 0;
	
	/**
	 * 获取当前屏幕面积
	 */
	public static int getScreenArea(Activity activity) {
		// Computed from the first activity passed in and never refreshed; e.g. 1080x1920 gives
		// 2,073,600.
		if (screenArea <= 0) {
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenArea = dm.widthPixels * dm.heightPixels;
		}
		return screenArea;
	}
	
	/**
	 * @param context
	 * @return String 获取软件的当前版本号
	 */
	public static String getVersionName(Context context) {
		// isEmpty covers null and "", so a failed lookup leaves null and the next call retries;
		// null is returned meanwhile.
		if (TextUtils.isEmpty(versionName)) {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi;
			try {
				pi = pm.getPackageInfo(context.getPackageName(), 0);
				versionName = pi.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("UtilHelper", "获取版本号出现异常");
				e.printStackTrace();
			}
		}
		return versionName;
	}
}
