package com.jaldavio.supermvp.android;

/**
 * Activity implementation of an MVP View
 */
public interface MvpActivityView<P extends BasePresenter> extends MvpView<P> {
}
