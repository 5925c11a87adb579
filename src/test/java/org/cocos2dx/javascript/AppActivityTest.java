/*
 * Supplies the launch and log-reading helpers that RinzzWrapperTest imports, and tests
 * AppActivity's start-up, back key and share flow under Robolectric. logs and evals read
 * Robolectric's captured log in order. evals works because Cocos2dxJavascriptJavaBridge.evalString
 * writes each script to the log under its LOG_TAG, so scripts sent to the game can be compared as
 * plain strings.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import alsavio.wrapper.RinzzWrapper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Starts the activity that the manifest declares as the launcher, as Android does. */
    public static ActivityController<AppActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Robolectric's setup() runs create, start, postCreate, resume and visible, so the
        // wrapper's init and onResume have both run by the time this returns.
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    /** What the app logged under the tag, in order. */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The scripts handed to the engine, in order. */
    public static List<String> evals() {
        return logs(Cocos2dxJavascriptJavaBridge.LOG_TAG);
    }

    @Test
    public void startInitialisesWrapperSdkAndDebugLog() {
        ActivityController<AppActivity> controller = launch();

        assertSame(controller.get(), RinzzWrapper.getInstance().getContext());
        assertTrue(UMConfigure.getInitStatus());
        // This call is expected to write to ZLog, which prints only while debug mode is on, so a
        // non-empty ZLog tag shows that start-up switched debug mode on.
        RinzzWrapper.getChannelName();
        assertFalse(logs("ZLog").isEmpty());
        controller.pause().stop().destroy();
        // resume comes from launch's setup and pause from the controller. Because the list holds
        // exactly two entries, stop and destroy must add nothing under AdSdk.
        assertEquals(Arrays.asList("resume", "pause"), logs("AdSdk"));
    }

    @Test
    public void backKeyFinishesTheActivityWhenNoAdTakesIt() {
        AppActivity activity = launch().get();

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStartsChooserAndReportsItsResultOnly() {
        AppActivity activity = launch().get();

        RinzzWrapper.shareToSystem("Title", "Play it: ", "/img.png", "https://example.org/game");

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals(RinzzWrapper.SHARE_REQUEST_CODE, started.requestCode);
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Play it: https://example.org/game", send.getStringExtra(Intent.EXTRA_TEXT));

        // Only the share request code triggers the success script, so a result under code 1 must
        // leave the eval log empty.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(Collections.emptyList(), evals());
        // receiveResult delivers the result under the request code the chooser was started with,
        // which is what produces the single success script.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("window.RinzzWrapper.mChannelAdapter.shareSuccessCallBack()"), evals());
    }
}
