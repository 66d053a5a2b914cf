/*
 * Activity base that owns a LifecycleDelegate and forwards each platform lifecycle callback to it
 * after calling super, so the presenter from createPresenter always acts after the platform step.
 * It tracks the resumed state for isVisible, turns activity classes into explicit intents for
 * launching, and lets the presenter's isBackBlocked stop back-key handling.
 */
package com.jaldavio.supermvp.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base implementation of {@link MvpActivityView}
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements MvpActivityView<P> {

    private boolean resumed;
    /**
     * Built with this activity as its view; its presenter stays null until onCreate runs the
     * delegate.
     */
    private final LifecycleDelegate<P> lifecycleDelegate = new LifecycleDelegate<>(this);

    @Override
    public boolean isVisible() {
        return resumed;
    }

    @Override
    public void launchActivity(Class<? extends Activity> activityClass) {
        launch(new Intent(this, activityClass));
    }

    @Override
    public void launchActivityForResult(Class<? extends Activity> activityClass, int requestCode) {
        launchForResult(new Intent(this, activityClass), requestCode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public P getPresenter() {
        return lifecycleDelegate.getPresenter();
    }

    @Override
    public void launch(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // super runs first, so the presenter receives the result after the activity's own
        // handling.
        lifecycleDelegate.dispatchActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleDelegate.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The presenter decides whether the back key is consumed
        if (keyCode == KeyEvent.KEYCODE_BACK && getPresenter().isBackBlocked()) {
            // Returning false skips super.onKeyDown, so this back key-down never reaches the
            // activity's default handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the presenter's onPause, so isVisible already reports false while the
        // presenter pauses.
        resumed = false;
        lifecycleDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the presenter's onResume, so isVisible reports true during it.
        resumed = true;
        lifecycleDelegate.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleDelegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleDelegate.onStop();
    }

}
