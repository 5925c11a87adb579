/*
 * Robolectric tests of RinzzWrapper's static entry points, each run against a freshly launched
 * AppActivity. Results are read back from the captured log: scripts sent to the game come through
 * evals(), because the engine bridge logs each script under its own tag. Ad and analytics calls
 * are checked under the AdSdk, AppSdk and PlayCore tags.
 */
package alsavio.wrapper;

import static org.cocos2dx.javascript.AppActivityTest.evals;
import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RinzzWrapperTest {

    /**
     * Every script the wrapper sends to the game is a call on this JavaScript object, so expected
     * scripts are built by appending the method call to it.
     */
    private static final String JS = "window.RinzzWrapper.mChannelAdapter.";

    private AppActivity activity;

    @Before
    public void launch() {
        activity = AppActivityTest.launch().get();
        // Start-up itself writes entries under ZLog and AdSdk, so clearing the log here leaves
        // each test only what its own calls produce.
        ShadowLog.clear();
    }

    @Test
    public void bannerShowsInOneLayoutAndHides() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();

        RinzzWrapper.showBanner(1);
        // The first showBanner adds a layout as the newest child of the content view, so that
        // layout sits at the old child count, and the banner is its first child.
        ViewGroup layout = (ViewGroup) content.getChildAt(children);
        View banner = layout.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), RinzzWrapper.getBannerHeightPix());

        // An argument of 2 hides the banner instead of showing it, and the reported height drops
        // to 0.
        RinzzWrapper.showBanner(2);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, RinzzWrapper.getBannerHeightPix());

        RinzzWrapper.showBanner(1);
        RinzzWrapper.hideBanner();
        // The second show reuses the same layout: over the whole test the child count grows by
        // exactly one.
        assertEquals(children + 1, content.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialIsReadyShowsAndReportsItsState() {
        assertTrue(RinzzWrapper.interstitialReady());
        RinzzWrapper.showInterstitial();
        RinzzWrapper.interstitialAdStateCallback("closed");

        // The closed state reaches the game as a quoted string argument followed by a semicolon,
        // while the will-show notice has neither.
        assertEquals(Arrays.asList(JS + "interstitialAdWillShow()", JS + "interstitialAdStateCallback(\"closed\");"), evals());
    }

    @Test
    public void splashAndConsentFlowGoToTheAdSide() {
        RinzzWrapper.isSplashReady();
        RinzzWrapper.showSplash();
        RinzzWrapper.showAppLovinConsentFlow();

        assertEquals(Arrays.asList("isSplashReady", "showSplash", "showConsentFlow"), logs("AdSdk"));
    }

    @Test
    public void videoPlaysToItsEndAndEachCloseIsReported() {
        assertTrue(RinzzWrapper.isVideoReady());
        RinzzWrapper.showVideo();
        RinzzWrapper.videoClose(0);
        RinzzWrapper.videoClose(-1);
        RinzzWrapper.videoStateCallback("playing");

        assertEquals(Arrays.asList(JS + "videoCompleted()", JS + "videoClose()", JS + "videoNotReady()",
                JS + "videoStateCallback(\"playing\");"), evals());
    }

    @Test
    public void eventsGoToUmengThenShuShu() {
        RinzzWrapper.onEventUmeng("level", "", "{\"stage\":3}");
        RinzzWrapper.onEventUmeng("start", "menu", "");
        // onEventError is expected to log nothing under AppSdk. Each of the two events is
        // forwarded with its label and properties passed through verbatim, empty ones included.
        RinzzWrapper.onEventError("crash", "undefined is not a function");

        assertEquals(Arrays.asList("ShuShu event level, label: , properties: {\"stage\":3}",
                "ShuShu event start, label: menu, properties: "), logs("AppSdk"));
    }

    @Test
    public void moreGamesOpensTheStorePage() {
        RinzzWrapper.jumpToMoreGame();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Rinzz", intent.getDataString());
    }

    @Test
    public void shakeVibratesOnce() {
        RinzzWrapper.shake();

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(10, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void channelIsGlobal() {
        assertEquals("global", RinzzWrapper.getChannelName());
    }

    @Test
    public void gdprFollowsTheUsersCountry() {
        Locale locale = Locale.getDefault();
        try {
            // The answer follows Locale.getDefault(): a German locale counts as inside the GDPR
            // region and a US one does not. The finally block restores the default so later tests
            // keep their locale.
            Locale.setDefault(Locale.GERMANY);
            assertTrue(RinzzWrapper.isInGDPR());
            Locale.setDefault(Locale.US);
            assertFalse(RinzzWrapper.isInGDPR());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void rateRequestsTheReviewFlowAndIgnoresItsFailure() {
        RinzzWrapper.rateApp();
        // Idling the main looper runs the callbacks the review request posted. The test passes as
        // long as the request was logged and nothing threw.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logs("PlayCore").get(0).endsWith("requestInAppReview (org.cocos2dx.javascript)"));
    }

    @Test
    public void paymentAndProductsAreReportedToTheGame() {
        RinzzWrapper.makePayment("gems_100", "inapp");
        RinzzWrapper.queryShopProductsSuccess("[{\"id\":\"gems_100\"}]");

        // The payment is expected to be reported as false for the same product id. The product
        // JSON is passed through unquoted, so the game receives it as an array literal.
        assertEquals(Arrays.asList(JS + "googlePayCallback(false, \"gems_100\");",
                JS + "queryShopProductsSuccess([{\"id\":\"gems_100\"}]);"), evals());
    }

    @Test
    public void longLogComesInPiecesOf4000AndStopsAtTheEnd() {
        // 8000 characters split at 4000 give exactly two full pieces, so no empty third entry may
        // be logged.
        RinzzWrapper.logLongText("LongLog", "x".repeat(8000));

        assertEquals(Arrays.asList("x".repeat(4000), "x".repeat(4000)), logs("LongLog"));
    }
}
