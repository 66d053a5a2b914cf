// Stands in for the MVP library's DataBindingActivityPresenter: written from the project's calls
// (AnalyticsActivityPresenter, DefaultAnalyticsPresenter, BaseView and BaseDatabindingActivity).
package com.jaldavio.supermvp.android.databinding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaldavio.supermvp.android.BasePresenter;
import com.jaldavio.supermvp.android.MvpActivityView;
import com.jaldavio.supermvp.core.Model;

/** Presenter of a DataBindingActivity: attached from the activity's creation to its destruction. */
public abstract class DataBindingActivityPresenter<V extends MvpActivityView, M extends Model> extends BasePresenter<V, M> {
    private boolean attached;

    public DataBindingActivityPresenter(V view) {
        super(view);
    }

    /** Runs once the activity's binding exists. */
    public abstract void initialize();

    /** Whether this presenter reports its page's visits itself. */
    protected boolean isAnalyticsEnabled() {
        return false;
    }

    public boolean isAttached() {
        return attached;
    }

    public Context getContext() {
        return getView().getActivity();
    }

    public Activity getActivity() {
        return getView().getActivity();
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    /** @return true when the presenter handles the title bar's back button itself */
    public boolean interceptBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedState) {
        attached = true;
        initialize();
    }

    @Override
    public void onDestroy() {
        attached = false;
        super.onDestroy();
    }
}
