/*
 * Keeps one boolean in its own preferences file; getGuidePageFlag returns true until
 * setGuidePageFlag stores another value.
 */
package unnamed;

import android.content.Context;

public class GuidePageHelper {

	public static Boolean getGuidePageFlag(Context context) {
		return SharedPrefsUtil.getBoolean(context, 
				"sharedpref_guide_page", 
				"key_guide_page",
				true);
	}
	
	public static void setGuidePageFlag(Context context, Boolean isFirstOpen) {
		SharedPrefsUtil.putBoolean(context, 
				"sharedpref_guide_page", 
				"key_guide_page",
				isFirstOpen);
	}
}
