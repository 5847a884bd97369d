/*
 * Handles login through a Renren client and keeps account data in SharedPreferences. One static
 * client, built by login and dropped by logout, is shared by the session methods, so each call
 * sees the state the last one left. Without a client, checkSession relies on the session key and
 * access token that saveSessionKey and saveAccessToken stored; the avatar is a PNG under
 * FMApplication.userIconPath.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.meltavex.api.connect.android.AsyncRenren;
import com.meltavex.api.connect.android.PasswordFlowRequestParam;
import com.meltavex.api.connect.android.Renren;
import com.meltavex.api.connect.android.common.AbstractRequestListener;
import com.meltavex.api.connect.android.users.UsersGetInfoRequestParam;
import com.meltavex.api.connect.android.view.RenrenAuthListener;
import com.meltavex.ntc.fm.app.FMApplication;

public class LoginHelper {
	/**
	 * Written only by checkSession, and only when no client exists: true when a stored credential
	 * is missing.
	 */
	public static boolean needsLogin = false;
	
	/**
	 * Null until login and again after logout, so getRenren can return null.
	 */
	private static Renren renren;
	
	public static Renren getRenren(){
		return renren;
	}

	public static void login(Activity activity, String username, String password, RenrenAuthListener authListener) {
		// A valid session is logged out first, which also nulls renren, so a fresh client is
		// always built below in that case.
		if(isSessionValid(activity)) {
			logout(activity);
		}
		if(renren==null){
			// 人人授权代码
			renren = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET_KEY", "YOUR_RENREN_APP_ID", activity);
			renren.init(activity);
		}
		
		// 密码授权
		PasswordFlowRequestParam requestParam = new PasswordFlowRequestParam(username, password);
		Log.d("TAG", "login : loginname = " + username);
		renren.authorize(activity, requestParam, authListener);
	}
	
	public static boolean logout(Context context){
		// Ends with renren null and returns true on both paths; with no client, a temporary one is
		// built only to call its logout.
		if(renren!=null){
			renren.logout(context);
			renren = null;
		}else{
			renren = new Renren("YOUR_RENREN_API_KEY", "YOUR_RENREN_SECRET_KEY", "YOUR_RENREN_APP_ID", context);
			renren.logout(context);
			renren = null;
		}
		return true;
	}
	
	public static boolean requestUserInfo(Context context,AbstractRequestListener listener){
		if(renren!=null){
			// Asks for the currently authorized uid on the shared client; with no client, returns
			// false and the listener is never called.
			String[] uids = {String.valueOf(renren.getCurrentUid())};
			UsersGetInfoRequestParam usersParam = new UsersGetInfoRequestParam(uids);
			AsyncRenren asyncRenren = new AsyncRenren(renren);
			asyncRenren.getUsersInfo(usersParam, listener);
			return true;
		}else{
			return false;
		}
	}
	
	public static String getUserName(){
		return getAccountName(FMApplication.context);
	}
	
	public static void saveUserId(Context context, long uid) {
		SharedPrefsUtil.putLong(context, 
				"sharedpref_user_id", 
				"key_user_id", uid);
	}
	
	public static void saveUserAvatar(Context context, Bitmap bitmap) {
		try {
			// The file name is appended directly, so userIconPath must end with a separator; a
			// null path skips saving and exceptions are logged.
			if(FMApplication.userIconPath != null)
				ImageUtils.saveBitmap(bitmap, 
						FMApplication.userIconPath + "user.png");
		} catch (Exception e) {
			Log.e("LoginHelper", e.getMessage());
		}
	}
	
	public static void saveFirstLogin(Context context, Boolean isFirstLogin) {
		SharedPrefsUtil.putBoolean(context, 
				"sharedpref_first_login", 
				"key_first_login", 
				isFirstLogin);
	}

	public static void saveAccountName(Context context, String accountName) {
		SharedPrefsUtil.putString(context, 
				"sharedpref_user_account_name", 
				"key_user_account_name", 
				accountName);
	}
	
	public static void saveAccountNumber(Context context, String accountnumber) {
		SharedPrefsUtil.putString(context, 
				"sharedpref_user_account_number", 
				"key_user_account_number", 
				accountnumber);
	}

	/**
	 * 用户未登录或登录信息丢失时返回false需要重新登录
	 * @return 
	 */
	public static boolean checkSession(Context context) {
		// Without a client, the result depends only on both credentials having been stored; they
		// are not checked against the server.
		if (renren == null) {
			// 判断是否有保存的session key和access token
			String savedSessionKey = getSessionKey(context);
			String savedAccessToken = getAccessToken(context);
			if (savedSessionKey != null && savedAccessToken != null) {
				needsLogin = false;
				return true;
			} else {
				needsLogin = true;
				return false;
			}
		} else {
			// With a client, an expired access token is renewed through updateAccessToken while
			// the session key stays valid; needsLogin is left as it was.
			if (renren.isSessionKeyValid()) {
				if (!renren.isAccessTokenValid()) {
					renren.updateAccessToken(renren.getAccessToken());
				}
				return true;
			} else {
				return false;
			}
		}
	}
	
	public static boolean isSessionValid(Context context){
		if (renren != null){
			return renren.isSessionKeyValid();
		} else 
			return false;
	}
	
	public static void clearUserData(Context context) {
		saveAccountName(context, null);
		DeviceUtils.deleteFile(FMApplication.userIconPath + "user.png");
	}
	
	public static boolean saveSessionKey(Context context) {
		// Without a client the stored key is written back unchanged; the result is whether the
		// commit succeeded.
		return SharedPrefsUtil.putString(context, 
				"sharedpref_user_session_key", 
				"key_user_session_key", 
				renren != null ? renren.getSessionKey() : getSessionKey(context));	
	}
	
	public static String getSessionKey(Context context) {
		return SharedPrefsUtil.getString(context, 
				"sharedpref_user_session_key", 
				"key_user_session_key",
				null);
	}
	
	public static boolean saveAccessToken(Context context) {
		return SharedPrefsUtil.putString(context, 
				"sharedpref_user_access_token", 
				"key_user_access_token", 
				renren != null ? renren.getAccessToken() : getAccessToken(context));	
	}
	
	public static String getAccessToken(Context context) {
		return SharedPrefsUtil.getString(context, 
				"sharedpref_user_access_token", 
				"key_user_access_token",
				null);
	}
	
	public static void clearCredentials(Context context) {
		// Storing null removes both entries, so checkSession with no client then reports that
		// login is needed.
		SharedPrefsUtil.putString(context, 
				"sharedpref_user_session_key", 
				"key_user_session_key", 
				null);
		SharedPrefsUtil.putString(context, 
				"sharedpref_user_access_token", 
				"key_user_access_token", 
				null);
	}
	
	public static String getAccountNumber(Context context) {
		return SharedPrefsUtil.getString(context, 
				"sharedpref_user_account_number", 
				"key_user_account_number", 
				null);
	}

	
	public static long getUserId(Context context) {
		return SharedPrefsUtil.getLong(context, 
				"sharedpref_user_id", 
				"key_user_id", 
				0L);
	}

	public static String getAccountName(Context context) {
		return SharedPrefsUtil.getString(context, 
				"sharedpref_user_account_name", 
				"key_user_account_name", 
				null);
	}

	public static Bitmap getUserAvatar(Context context) {
		// Same path that saveUserAvatar writes and clearUserData deletes; null when the file is
		// absent.
		return ImageUtils.getLocalImage(FMApplication.userIconPath + "user.png");
	}

	public static Boolean isFirstLogin(Context context) {
		return SharedPrefsUtil.getBoolean(context, 
				"sharedpref_first_login", 
				"key_first_login", 
				true);
	}
}
