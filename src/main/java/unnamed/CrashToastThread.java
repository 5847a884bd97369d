/*
 * Shows the crash message as a long toast on a new thread. Looper.prepare gives the thread the
 * Looper that Toast needs, and Looper.loop keeps the thread running.
 */
package unnamed;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
    final CrashHandler crashHandler;
    private final String message;

    CrashToastThread(CrashHandler crashHandler, String message) {
        this.crashHandler = crashHandler;
        this.message = message;
    }

    public void run() {
        Looper.prepare();
        Toast.makeText(CrashHandler.context, "稍等，需要重新启动程序：" + message, Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
