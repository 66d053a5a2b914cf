package com.jaldavio.supermvp.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Listen to lifecycle events related to the view
 */
public interface LifecycleListener {

    /**
     * Provides the results of an activity for anything that needs to get results
     *
     * @param requestCode The request code
     * @param resultCode  The result code
     * @param data        The data from the activity
     */
    void dispatchActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Called when the view is created
     *
     * @param savedState The view's saved state or null
     */
    void onCreate(@Nullable Bundle savedState);

    /**
     * Called when the view is destroyed
     */
    void onDestroy();

    /**
     * Called when the view is paused
     */
    void onPause();

    /**
     * Called when the view is resumed
     */
    void onResume();

    /**
     * Called when the view is started
     */
    void onStart();

    /**
     * Called when the view is stopped
     */
    void onStop();

}
