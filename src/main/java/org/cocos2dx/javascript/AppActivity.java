/*
 * Forwards each life-cycle callback, activity result, saved or restored state, configuration
 * change and new intent to the RinzzWrapper singleton, always after the superclass has handled it.
 * onCreate hands the wrapper this activity before any later callback can reach it. The back key is
 * the one exception to superclass-first: the wrapper is asked first, and the default back
 * behaviour runs only when it returns false.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import alsavio.wrapper.RinzzWrapper;

/**
 * The game's activity: starts the wrapper and forwards its life cycle to it.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once super.onCreate has returned, Cocos2dxActivity.getContext, and with it
        // Cocos2dxHelper.getActivity, already yields this activity when the wrapper starts.
        RinzzWrapper.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        RinzzWrapper.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        RinzzWrapper.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RinzzWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RinzzWrapper.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        RinzzWrapper.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RinzzWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RinzzWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RinzzWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RinzzWrapper.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RinzzWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RinzzWrapper.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // A true return means the wrapper took the key; AppActivityTest expects the activity to
        // finish when nothing takes it.
        if (!RinzzWrapper.getInstance().onBackPressed()) {
            super.onBackPressed();
        }
    }
}
