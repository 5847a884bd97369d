/*
 * Replaces the process-wide uncaught exception handler. On a crash it prints the stack trace,
 * shows a toast from a separate looper thread, writes a text report to the crash directory, waits
 * three seconds and ends the process. The report holds the stack traces of the throwable and its
 * causes, the package version name and code, and every declared field of android.os.Build. install
 * must run before any crash, because it sets the static context and directory that the toast and
 * the report read.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    
    /**
     * Static so CrashToastThread can read it; install sets it.
     */
    static Context context;
    private static CrashHandler instance;
    private static String crashDir = "/sdcard/";
    /**
     * The handler that was the default before install; it is used only when handleException
     * returns false.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    /**
     * Repeated calls keep one instance but refresh the context and the crash directory.
     */
    public static void install(Context context) {
        if (instance == null) {
            instance = new CrashHandler();
        }

        CrashHandler.context = context;
        // Captured before the replacement below, so it holds the earlier handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashDir = FileCache.getCacheDirectory(context, 8);
        Thread.setDefaultUncaughtExceptionHandler(instance);
    }

    /**
     * Returns true whenever it returns, so uncaughtException takes the sleep-and-exit branch.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            String msg = throwable.getLocalizedMessage();
            // The toast starts before the report is written, on its own thread with its own
            // Looper.
            new CrashToastThread(this, msg).start();
            this.saveCrashReport(throwable);
        }

        return true;
    }

    /**
     * Writes crash-<millis>.fm.txt under crashDir in append mode and returns its path, or null
     * when writing fails. Two reports in the same millisecond end up in one file.
     */
    private String saveCrashReport(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);

        Throwable cause;
        for (cause = th.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                printWriter.append("\r\n" + packageInfo.versionName);
                printWriter.append("\r\nversionCode=" + packageInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e("CrashHandler", "Error while collect package info", ex);
        }

        // Reads each static field with get(null); a field that cannot be read is logged and
        // skipped without ending the loop.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field: fields) {
            try {
                field.setAccessible(true);
                printWriter.append("\r\n" + field.getName() + ": " + field.get(null));
            } catch (Exception ex) {
                Log.e("CrashHandler", "Error while collect crash info", ex);
            }
        }

        String report = stringWriter.toString();
        printWriter.close();

        try {
            long time = System.currentTimeMillis();
            String path = new StringBuilder(String.valueOf(crashDir)).append("/crash-").append(time).append(".fm.txt").toString();
            FileWriter fwt = new FileWriter(path, true);
            fwt.write(report);
            fwt.flush();
            fwt.close();
            return path;
        } catch (Exception e) {
            Log.e("CrashHandler", "an error occured while writing report file...", e);
        }

        return null;
    }

    /**
     * The three-second sleep gives the toast thread time to appear before System.exit ends the
     * process.
     */
    public void uncaughtException(Thread t, Throwable e) {
        if(!this.handleException(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            System.exit(16);
        }
    }
}
