package com.my.target.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's full-screen ad activity (the SDK can't be had): hands its lifecycle to
 * the engine that opened it.
 */
public class MyTargetActivity extends Activity {

    // Set by the engine just before it starts this activity
    public static ActivityEngine activityEngine;

    public ActivityEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = activityEngine;
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        engine.onActivityCreate(this, getIntent(), root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        engine.onActivityStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        engine.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        engine.onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        engine.onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        engine.onActivityDestroy();
    }

    @Override
    public void onBackPressed() {
        if (engine.onActivityBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return engine.onActivityOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    public interface ActivityEngine {

        void onActivityCreate(MyTargetActivity activity, Intent intent, FrameLayout root);

        void onActivityStart();

        void onActivityResume();

        void onActivityPause();

        void onActivityStop();

        void onActivityDestroy();

        boolean onActivityBackPressed();

        boolean onActivityOptionsItemSelected(MenuItem item);
    }
}
