// Stands in for the MVP library's FragmentPresenter: written from the project's calls (AnalyticsFragmentPresenter,
// AbsPlayerPresenter, OnlinePlayerPresenter, PresenterView).
package com.jaldavio.supermvp.android.fragment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaldavio.supermvp.android.BasePresenterModel;
import com.jaldavio.supermvp.android.MvpView;
import com.jaldavio.supermvp.core.Model;

/** Presenter of a fragment: attached from the fragment's view creation to its destruction. */
public abstract class FragmentPresenter<V extends MvpView, M extends Model> extends BasePresenterModel<V, M> {
    private boolean attached;

    public FragmentPresenter(V view) {
        super(view);
    }

    /** Runs when the fragment's view is made: reads what the screen was started with. */
    public abstract void initData();

    /** Whether this presenter reports its page's visits itself. */
    protected boolean isAnalyticsEnabled() {
        return false;
    }

    public boolean isAttached() {
        return attached;
    }

    public Activity getActivity() {
        return getView().getActivity();
    }

    public Context getContext() {
        return getActivity();
    }

    public Intent getIntent() {
        return getView().getIntent();
    }

    @Override
    public void onCreate(Bundle savedState) {
        attached = true;
        initData();
    }

    @Override
    public void onDestroy() {
        attached = false;
        super.onDestroy();
    }
}
