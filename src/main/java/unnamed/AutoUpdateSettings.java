/*
 * Reads and writes the auto-update switch under its own preferences name through SharedPrefsUtil;
 * it is off until first set.
 */
package unnamed;

import android.content.Context;

// 自动更新
public class AutoUpdateSettings {

    public static boolean isAutoUpdateEnabled(Context context) {
        return SharedPrefsUtil.getBoolean(context,
                "sharedpref_auto_update", "key_auto_update_switch", false);
    }

    /**
     * Returns the result of the SharedPrefsUtil write.
     */
    public static boolean setAutoUpdateEnabled(Context context, boolean enable) {
        return SharedPrefsUtil.putBoolean(context,
                "sharedpref_auto_update", "key_auto_update_switch", enable);
    }

}
