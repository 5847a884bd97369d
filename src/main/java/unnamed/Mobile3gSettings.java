/*
 * Stores three independent booleans about mobile-network use, each in its own preferences file:
 * the 3g switch and the confirm flag default to true when unset, the run-on-3g flag to false.
 */
package unnamed;

import android.content.Context;

/**
 * 3g选项的sp存储操作类
 *
 */
public class Mobile3gSettings {

	/**
	 * A null Boolean throws NullPointerException when unboxed for putBoolean; the commit result is
	 * discarded here.
	 */
	public static void set3gSwitch(Context context, Boolean useMobile3gNet) {
		SharedPrefsUtil.putBoolean(context, 
				"sharedpref_to_set_3g_switch", 
				"key_to_set_3g_switch",
				useMobile3gNet);
	}
	
	public static Boolean get3gSwitch(Context context) {
		return SharedPrefsUtil.getBoolean(context, 
				"sharedpref_to_set_3g_switch", 
				"key_to_set_3g_switch",
				true);
	}
	
	/**
	 * 实际随应用播放时使用的开关
	 * @param context
	 * @param runOn3gNetSwitch
	 * @return
	 */
	public static  boolean setRunOn3gNet(Context context,boolean runOn3gNetSwitch)
    {
    	// Unlike set3gSwitch, returns whether the commit succeeded.
    	return SharedPrefsUtil.putBoolean(context,
    			"sharedpref_run_on_3g_net", 
    			"key_run_on_3g_net_switch",runOn3gNetSwitch);
    }
    
	/**
	 * 实际随应用播放时使用的开关
	 * @param context
	 * @return
	 */
    public static  boolean isRunOn3gNet(Context context)
    {
    	return SharedPrefsUtil.getBoolean(context,
    			"sharedpref_run_on_3g_net",
    			"key_run_on_3g_net_switch",false);
    }

	public static void setConfirmOpen3gSwitch(Context context, Boolean useMobile3gNet) {
		SharedPrefsUtil.putBoolean(context, 
				"sharedpref_confirm_open_3g_switch", 
				"key_confirm_open_3g_switch",
				useMobile3gNet);
	}
	
	public static Boolean getConfirmOpen3gSwitch(Context context) {
		return SharedPrefsUtil.getBoolean(context, 
				"sharedpref_confirm_open_3g_switch", 
				"key_confirm_open_3g_switch",
				true);
	}
}
