/*
 * Groups static device and file helpers. The storage queries turn StatFs block counts into whole
 * megabytes or pick a writable cache folder. Other helpers check paths, streams, keyguard state
 * and build fields. Screen height, the context used to wake the screen, and the wake lock all come
 * from static fields of the application class, not from a passed context.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.util.Log;

import com.meltavex.ntc.fm.app.FMApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DeviceUtils {
	/**
	 * Ignores its argument and returns the height stored on the application class.
	 */
	public static int getScreenHeight(Context context) {
		return FMApplication.screenHeight;
	}
	
	public static long getExternalFreeMb() {
		StatFs stats =
			new StatFs(Environment.getExternalStorageDirectory().getPath());
		// blockSize is a long, so the product below is computed in 64 bits, not int.
		long blockSize = stats.getBlockSize();
		// Free bytes are divided by 1024 twice and floored, e.g. 4096-byte blocks × 300000
		// available gives 1171 MB.
		return  (blockSize * stats.getAvailableBlocks()) 
		    / 1024 / 1024;
	}
	
	public static long getDataFreeMb() {
		StatFs stats =
			new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stats.getBlockSize();
		// Same calculation as for external storage, applied to the internal data partition.
		return (blockSize * stats.getAvailableBlocks()) 
		    / 1024 / 1024;
	}
    // Uses the app's folder on external storage when it is mounted, has more free bytes
    // than sizeRequired and can be created; otherwise the internal files directory.
    public static String getCacheDir(Context context, int sizeRequired) {
        String appCacheDir = null;
        File af = null;
        appCacheDir = Environment.getExternalStorageDirectory()+"/Android/data/"+context.getPackageName()+"/";

        String internalDir = context.getFilesDir().getAbsolutePath()+"/";

        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            android.os.StatFs sf = new StatFs(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getAvailableBlocks();
            long availSize = blockSize * blockCount;

            // sizeRequired is compared with a byte count, not megabytes.
            if ((availSize > sizeRequired)) {
                af = new File(appCacheDir);
                // An existing folder is reused; if it can't be created, the method falls through
                // to the internal directory.
                if (af.exists() || af.mkdirs()) {
                    return appCacheDir;
                }
            }
        }
        return internalDir;
    }
	

	public static boolean deleteFile(String path) {
		File f = new File(path);
		if (f.exists()) {
			return f.delete();
		} else {
			return false;
		}
	}

	/**
	 * Copies 1024-byte chunks until read returns -1; an empty stream gives an empty array, and the
	 * stream is left open.
	 */
	static public byte[] readAllBytes(InputStream is) throws IOException{
		ByteArrayOutputStream out  = new ByteArrayOutputStream();
		byte []buffer = new byte[1024];
		int len = -1;
		while(true){
			len = is.read(buffer, 0, buffer.length);
			if(len == -1) {
				break;
			}
            out.write(buffer, 0, len);
            out.flush();
		}
		return out.toByteArray();
	}

	public static boolean isKeyguardLocked(Context context){
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// True while the lock screen restricts input.
		boolean result = keyguardManager.inKeyguardRestrictedInputMode();
		return result;
	}
	
	/**
	 * Cuts str to at most length characters and returns shorter strings unchanged; a negative
	 * length makes substring throw, which is logged, and str is returned as it was.
	 */
	public static String truncate(String str,int length){
		try{
			Log.d("Utils", "hhhhhhhhhhhhhhhhhhh  "+str);
			if(str.length()>length){
				Log.d("Utils", "kkkkkkkkkkkkkkkkkk  "+str.substring(0,length));
				str=str.substring(0,length);
			}
		}catch (Exception e) {
			Log.e("Utils", e.getMessage());
		}
		return str;
	}
	
	public static boolean isAppDataPath(String filePath){
		// Matches any path with the app-specific data segment, whatever the package.
		return (-1 != filePath.indexOf("/Android/data/"));
	}
	
	public static void wakeScreen(){
		
		KeyguardManager keyguardManager = (KeyguardManager)FMApplication.context.getSystemService(Context.KEYGUARD_SERVICE);
		// Disables the keyguard, then stores a new dim-screen wake lock that also turns the screen
		// on in the application class, replacing any lock held there, and acquires it.
		android.app.KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("");
		keyguardLock.disableKeyguard();

        PowerManager pm = (PowerManager)FMApplication.context.getSystemService(Context.POWER_SERVICE);;
        FMApplication.wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");

        FMApplication.wakeLock.acquire();
	}
	
	public static boolean isMissingFile(String filePath) {
		// A null path counts as missing.
		if(null != filePath) {
			File file = new File(filePath);
			return !file.exists();
		} else {
			return true;
		}
	}

		/**
	 * @return android.os.Build.ID
	 */
	public static String getBuildId() {
		return Build.ID;
	}

	/**
	 * @return android.os.Build.VERSION.RELEASE
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
}
