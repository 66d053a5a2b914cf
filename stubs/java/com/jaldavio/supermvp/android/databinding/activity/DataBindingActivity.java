// Stands in for the MVP library's DataBindingActivity: written from the project's calls (BaseDatabindingActivity
// supplies getPresenter (also answering createPresenter), getLayoutId and onBindingCreated and reads getCurrentPresenter).
package com.jaldavio.supermvp.android.databinding.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavio.supermvp.android.MvpActivityView;

/**
 * On creation takes its presenter from getPresenter(), sets the layout getLayoutId() as a binding, hands the
 * binding to onBindingCreated and then starts the presenter; the presenter follows the activity's lifecycle.
 */
public abstract class DataBindingActivity<P extends DataBindingActivityPresenter> extends AppCompatActivity
        implements MvpActivityView<P> {
    private P currentPresenter;
    private boolean resumed;

    public abstract int getLayoutId();

    public abstract void onBindingCreated(ViewDataBinding binding, Bundle savedInstanceState);

    public P getCurrentPresenter() {
        return currentPresenter;
    }

    @Override
    public P createPresenter() {
        return getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPresenter = getPresenter();
        restoreState(savedInstanceState);
        onBindingCreated(DataBindingUtil.setContentView(this, getLayoutId()), savedInstanceState);
        currentPresenter.onCreate(savedInstanceState);
    }

    @Override
    public void restoreState(Bundle savedState) {
    }

    @Override
    public boolean isVisible() {
        return resumed;
    }

    @Override
    public Activity getActivity() {
        return this;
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
    public void launchActivity(Class<? extends Activity> activityClass) {
        launch(new Intent(this, activityClass));
    }

    @Override
    public void launchActivityForResult(Class<? extends Activity> activityClass, int requestCode) {
        launchForResult(new Intent(this, activityClass), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentPresenter.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        currentPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        currentPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        currentPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentPresenter.onDestroy();
    }
}
