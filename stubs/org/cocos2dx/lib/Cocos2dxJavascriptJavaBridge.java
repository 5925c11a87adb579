/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge. There is no JavaScript engine here, so
 * evalString writes the script it is given to the log.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String LOG_TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(LOG_TAG, value);
    }
}
