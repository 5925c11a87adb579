/*
 * Stand-in for the core of the app's SDK, which this repository lacks and which can't be had. It
 * starts Umeng's analytics for real; ShuShu's SDK isn't served, so its events are only logged,
 * and billing always answers unpaid.
 */
package f;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import alsavio.config.RinzzConfig;
import alsavio.wrapper.RinzzWrapper;

public class b_2 extends alsavio.wrapper.AppSdk {

    private static final String LOG_TAG = "AppSdk";

    private static b_2 sInstance = null;

    private Activity mActivity;

    public static b_2 c() {
        if (null == sInstance) {
            sInstance = new b_2();
        }
        return sInstance;
    }

    public void d(Activity activity) {
        mActivity = activity;
        RinzzConfig config = RinzzConfig.getInstance();
        String appKey = config.getProperty("UMENG_APP_KEY");
        String channel = config.getProperty("APP_APK_CHANE_NAME");
        UMConfigure.preInit(activity, appKey, channel);
        UMConfigure.init(activity, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        Log.d(LOG_TAG, "init, Umeng started: " + UMConfigure.getInitStatus());
    }

    public void h() {
        MobclickAgent.onKillProcess(mActivity);
    }

    /** The back key went to the game, as no ad took it. */
    public static void g() {
        Log.d(LOG_TAG, "back pressed");
    }

    public static void i(String eventId, String jsCode) {
        MobclickAgent.reportError(c().mActivity, eventId + ": " + jsCode);
    }

    public static void k(String eventId, String eventLabel, String eventJson) {
        Log.d(LOG_TAG, "ShuShu event " + eventId + ", label: " + eventLabel + ", properties: " + eventJson);
    }

    public static void e() {
        Uri page = Uri.parse(RinzzConfig.getInstance().getProperty("MORE_GAME_URL"));
        c().mActivity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }

    public static void f(String productValue, String productType) {
        RinzzWrapper.payCallback(false, productValue);
    }
}
