/*
 * Stand-in for the Cocos2d-x engine's helper. There is no GL thread without the engine, so
 * runOnGLThread runs the task at once.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {

    public static Activity getActivity() {
        return (Activity) Cocos2dxActivity.getContext();
    }

    public static void runOnGLThread(Runnable runnable) {
        // Runs the task at once on the caller's thread; Cocos2d-x queues it for the GL thread
        // instead.
        runnable.run();
    }
}
