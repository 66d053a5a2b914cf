/*
 * MVP activity view contract that adds full-page loading and empty states, coded messages with an
 * event name, and a retry click handler to LoadingController.
 */
package com.zenletia.galtabex.common.ui;

import android.view.View;

import com.jaldavio.supermvp.android.MvpActivityView;
import com.jaldavio.supermvp.android.databinding.activity.DataBindingActivityPresenter;

public interface BaseView<P extends DataBindingActivityPresenter> extends MvpActivityView<P>, LoadingController {

    void showLoadingPage();
    void hideLoadingPage();
    void showEmptyPage();
    void showMessage(int code,String message,String event);
    void setRetryListener(View.OnClickListener retryListener);
}
