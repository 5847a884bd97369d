/*
 * Reads and writes strings in a private SharedPreferences file named after the package. One editor
 * made in the constructor is reused, and each put is written with a synchronous commit before
 * returning.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	public PrefsStore(Context context){
		prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	public String getString(String key){
		return prefs.getString(key, "");
	}
	public void putString(String key, String value){
		editor.putString(key, value);
		editor.commit();
	}
}
