package com.jaldavio.supermvp.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldavio.supermvp.core.ViewModel;

/**
 * A platform specific MVP View
 */
public interface MvpView<P extends MvpPresenter> extends ViewModel<P> {

    /**
     * @return The view's intent
     */
    Intent getIntent();

    /**
     * Provides the presenter for this view; called once when the view is created
     *
     * @return The presenter for this view
     */
    P createPresenter();

    /**
     * Inform the view to restore its state
     *
     * @param savedState The saved state to restore
     */
    void restoreState(Bundle savedState);

    /**
     * Launch an activity
     *
     * @param intent The intent to launch
     */
    void launch(Intent intent);

    /**
     * Launch an activity for result
     *
     * @param intent      The intent to launch
     * @param requestCode The request code to use
     */
    void launchForResult(Intent intent, int requestCode);

    /**
     * Launch a new activity
     *
     * @param activityClass The class of the activity
     */
    void launchActivity(Class<? extends Activity> activityClass);

    /**
     * Launch a new activity for result
     *
     * @param activityClass The class of the activity
     * @param requestCode   The request code to use
     */
    void launchActivityForResult(Class<? extends Activity> activityClass, int requestCode);

    /**
     * @return the hosting activity
     */
    Activity getActivity();

}
