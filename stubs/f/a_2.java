/*
 * Stand-in for the ad side of the app's SDK, which this repository lacks and which can't be had:
 * an ad network that always has its ads loaded, and whose full-screen ads end as soon as they
 * show. Its banner is a plain solid-coloured bar.
 */
package f;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import alsavio.wrapper.RinzzWrapper;

public class a_2 extends alsavio.wrapper.AdSdk {

    private static final String LOG_TAG = "AdSdk";

    /** The EEA's countries and the UK, where GDPR applies. */
    private static final List<String> GDPR_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
            "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB");

    private static final int BANNER_HEIGHT_DP = 50;

    private static View banner = null;

    public static void k() {
        Log.d(LOG_TAG, "resume");
    }

    public static void j() {
        Log.d(LOG_TAG, "pause");
    }

    /** Whether an ad on screen took the back key; no ad stays on screen here. */
    public static boolean i() {
        return false;
    }

    public static void m(final boolean show, String placement) {
        final Activity activity = RinzzWrapper.getInstance().getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show && (banner == null || banner.getContext() != activity)) {
                    banner = new View(activity);
                    banner.setBackgroundColor(Color.rgb(0, 120, 215));
                    int height = Math.round(BANNER_HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
                    RinzzWrapper.getInitLayout().addView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                }
                if (banner != null) {
                    banner.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public static void c(String placement) {
        m(false, placement);
    }

    public static int b() {
        return banner != null && banner.getVisibility() == View.VISIBLE ? banner.getLayoutParams().height : 0;
    }

    public static boolean e(String placement) {
        return true;
    }

    public static void n(String placement) {
        RinzzWrapper.interstitialAdWillShow(1);
    }

    public static void o(String placement) {
        Log.d(LOG_TAG, "showSplash");
    }

    public static void g(String placement) {
        Log.d(LOG_TAG, "isSplashReady");
    }

    public static boolean h(String placement, String scene) {
        return true;
    }

    /** The video runs to its end at once. */
    public static void p(String placement, boolean reward, String scene) {
        RinzzWrapper.videoClose(1);
    }

    public static boolean f() {
        return GDPR_COUNTRIES.contains(Locale.getDefault().getCountry());
    }

    public static void l() {
        Log.d(LOG_TAG, "showConsentFlow");
    }
}
