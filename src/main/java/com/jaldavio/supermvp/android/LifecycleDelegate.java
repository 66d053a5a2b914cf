/*
 * Holds the presenter for one view and relays lifecycle events to it. onCreate must come first,
 * since until then the presenter is null and every forwarded event is skipped.
 */
package com.jaldavio.supermvp.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Delegate implementation for a lifecycle listener
 */
public class LifecycleDelegate<P extends MvpPresenter> implements LifecycleListener {

    private final MvpView<P> view;
    P presenter;

    public LifecycleDelegate(MvpView<P> view) {
        this.view = view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        // Runs on every onCreate, replacing any presenter held here before.
        presenter = view.createPresenter();
        // The view restores its state before the presenter's onCreate gets the same bundle, which
        // may be null.
        view.restoreState(savedState);
        // A null presenter is allowed; each forward below checks for it and does nothing.
        if (presenter != null) {
            presenter.onCreate(savedState);
        }
    }

    @Override
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            presenter.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onStart() {
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
    }

    public P getPresenter() {
        // Null before onCreate, or when createPresenter returned null.
        return presenter;
    }
}
