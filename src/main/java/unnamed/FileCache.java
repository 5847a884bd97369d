/*
 * Chooses a directory for cached files. It uses the app's folder on external storage when that
 * storage is mounted, has more free bytes than byteToSave, and the folder exists or can be made;
 * otherwise it uses the internal cache directory. Both paths end in a slash, so callers can append
 * a file name.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class FileCache extends Md5Util {
    public static String cacheName;

    public static String getCacheDirectory(Context context, int byteToSave) {
        String externalDir = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/cache/";
        String internalDir = new StringBuilder(String.valueOf(
                context.getCacheDir().getAbsolutePath())).append("/")
                .toString();
        String cacheDir = internalDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
            // The block size is cast to long so the product cannot overflow int; for example,
            // 1,000,000 blocks of 4096 bytes is about 4 GB.
            long sdFreeBytes = stat.getAvailableBlocks()
                    * ((long) stat.getBlockSize());
            if (sdFreeBytes > byteToSave) {
                File dir = new File(externalDir);
                if (dir.exists() || dir.mkdirs()) {
                    cacheDir = externalDir;
                }
            }
        }
        return cacheDir;
    }

    static {
        FileCache.cacheName = "FileCache";
    }
}
