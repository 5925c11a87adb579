package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import alsavio.wrapper.RinzzWrapper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Starts the activity that the manifest declares as the launcher, as Android does. */
    public static AppActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (AppActivity) Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    @Test
    public void startInitialisesWrapperSdkAndDebugLog() {
        AppActivity activity = launch();

        assertSame(activity, RinzzWrapper.getInstance().getContext());
        assertTrue(UMConfigure.getInitStatus());
        RinzzWrapper.getChannelName();
        assertFalse(ShadowLog.getLogsForTag("ZLog").isEmpty());
    }
}
