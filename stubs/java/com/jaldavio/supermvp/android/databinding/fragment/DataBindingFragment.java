// Stands in for the MVP library's DataBindingFragment: written from the project's calls (common BaseFragment and
// BasePlayerFragment, the live PlayerFragment, whose onInitedPresenter needs the views handed over in onBindingReady).
package com.jaldavio.supermvp.android.databinding.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavio.supermvp.android.BaseFragment;
import com.jaldavio.supermvp.android.MvpPresenter;

/** A presenter fragment whose content is the binding of getLayoutId(), handed to onBindingReady. */
public abstract class DataBindingFragment<P extends MvpPresenter> extends BaseFragment<P> {

    public abstract int getLayoutId();

    public abstract void onBindingReady(ViewDataBinding binding, Bundle savedInstanceState);

    /** Called when the fragment is made again from saved state, before its binding is handed over. */
    protected abstract void onFragmentRestore();

    /** Called once the presenter exists and the binding has been handed to onBindingReady. */
    protected void onInitedPresenter() {
    }

    @Override
    public void restoreState(Bundle savedState) {
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        if (savedInstanceState != null) {
            onFragmentRestore();
        }
        onBindingReady(binding, savedInstanceState);
        onInitedPresenter();
        return binding.getRoot();
    }
}
