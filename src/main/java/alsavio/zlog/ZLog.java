package alsavio.zlog;

import android.util.Log;

/**
 * Debug log: prints only while debug mode is on.
 */
public class ZLog {

    private static final String LOG_TAG = "ZLog";

    /**
     * Off until setDebugMode(true), so e() prints nothing by default.
     */
    private static boolean debugMode = false;

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static void e(String msg) {
        if (debugMode) {
            Log.e(LOG_TAG, msg);
        }
    }
}
