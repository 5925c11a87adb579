package alsavio.toolkit;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

/**
 * Shared helpers for the wrapper; holds the activity it was started with.
 */
public class RinzzToolKit {

    private static RinzzToolKit mInstance = null;

    private Activity mActivity;

    public static RinzzToolKit getInstance() {
        if (null == mInstance) {
            mInstance = new RinzzToolKit();
        }
        return mInstance;
    }

    /**
     * Keeps the activity it is given; a later call replaces it.
     */
    public void init(Activity activity) {
        mActivity = activity;
    }

    /**
     * Whether the APK was built debuggable.
     */
    public static boolean isApkDebugable(ApplicationInfo info) {
        // A null info counts as not debuggable.
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
