/*
 * Typed wrappers over SharedPreferences used by the other helpers: each call opens the named file
 * in MODE_PRIVATE, so a value is found only with the same file name and key it was written with.
 * Put methods commit synchronously and return whether the write reached storage; get methods
 * return the caller's default when the key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {
	
	public static boolean putInt(Context ctx, String spfName, String key,
			int value) {
		SharedPreferences sp = ctx.getSharedPreferences(spfName,
				Context.MODE_PRIVATE);
		if (sp != null) {
			SharedPreferences.Editor efitor = sp.edit();
			efitor.putInt(key, value);
			// commit blocks the calling thread until written, so calls on the main thread wait for
			// disk.
			return efitor.commit();
		} else {
			return false;
		}
	}
	
	public static boolean putLong(Context ctx, String spfName, String key,
			long value) {
		SharedPreferences sp = ctx.getSharedPreferences(spfName,
				Context.MODE_PRIVATE);
		if (sp != null) {
			SharedPreferences.Editor efitor = sp.edit();
			efitor.putLong(key, value);
			return efitor.commit();
		} else {
			return false;
		}
	}
	
	public static boolean putString(Context ctx, String spfName, String key,
			String value) {
		SharedPreferences sp = ctx.getSharedPreferences(spfName,
				Context.MODE_PRIVATE);
		if (sp != null) {
			SharedPreferences.Editor efitor = sp.edit();
			// A null value removes the key, so later getString calls return their default.
			efitor.putString(key, value);
			return efitor.commit();
		} else {
			return false;
		}
	}
	
	public static boolean putBoolean(Context ctx, String spfName, String key,
			boolean value) {
		SharedPreferences sp = ctx.getSharedPreferences(spfName,
				Context.MODE_PRIVATE);
		if (sp != null) {
			SharedPreferences.Editor efitor = sp.edit();
			efitor.putBoolean(key, value);
			return efitor.commit();
		} else {
			return false;
		}
	}

	public static int getInt(Context ctx, String spfName, String key,
			int defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(spfName,
				Context.MODE_PRIVATE);
		if (sp != null) {
			// Reading a key stored with a different type throws ClassCastException instead of
			// returning the default.
			return sp.getInt(key, defValue);
		} else {
			return defValue;
		}
	}
	
	public static long getLong(Context ctx, String spfName, String key,
			long defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(spfName,
				Context.MODE_PRIVATE);
		if (sp != null) {
			return sp.getLong(key, defValue);
		} else {
			return defValue;
		}
	}
	
	public static String getString(Context ctx, String spfName, String key,
			String defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(spfName,
				Context.MODE_PRIVATE);
		if (sp != null) {
			return sp.getString(key, defValue);
		} else {
			return defValue;
		}
	}
	
	public static boolean getBoolean(Context ctx, String spfName, String key,
			boolean defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(spfName,
				Context.MODE_PRIVATE);
		if (sp != null) {
			return sp.getBoolean(key, defValue);
		} else {
			return defValue;
		}
	}
}
