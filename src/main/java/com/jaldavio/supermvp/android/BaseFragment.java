/*
 * Fragment base that ties a presenter to the fragment's view. The LifecycleDelegate creates the
 * presenter in onCreateView, just before the subclass inflates its content, and destroys it in
 * onDestroyView. Start, resume, pause, stop and activity results are forwarded after super. The
 * launch helpers build explicit intents from the hosting activity, and getIntent reads that
 * activity's intent.
 */
package com.jaldavio.supermvp.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base implementation of {@link MvpView}
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment implements MvpView<P> {

    private final LifecycleDelegate<P> lifecycleDelegate = new LifecycleDelegate<>(this);

    /**
     * Override to provide a view for the fragment.
     *
     * @param inflater The layout inflater.
     * @return The inflated view for this fragment.
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void launchActivity(Class<? extends Activity> activityClass) {
        // The hosting activity is the intent's context, so call this only while the fragment is
        // attached.
        launch(new Intent(getActivity(), activityClass));
    }

    @Override
    public void launchActivityForResult(Class<? extends Activity> activityClass, int requestCode) {
        launchForResult(new Intent(getActivity(), activityClass), requestCode);
    }

    @Override
    public Intent getIntent() {
        // Returns the host activity's intent, not the fragment's arguments; getActivity() is null
        // when the fragment is detached.
        return getActivity().getIntent();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        lifecycleDelegate.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created and given savedInstanceState before createContentView runs, so
        // the subclass can use getPresenter() while building its views.
        lifecycleDelegate.onCreate(savedInstanceState);
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter follows the view, not the fragment: if the view is destroyed and later
        // recreated, onCreateView runs the delegate again and asks createPresenter for a new
        // presenter.
        lifecycleDelegate.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
