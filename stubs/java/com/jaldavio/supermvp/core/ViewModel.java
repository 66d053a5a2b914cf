// Stands in for the MVP library's core ViewModel (the view side): written from the project's calls
// (MvpView extends it; BaseActivity and BaseFragment answer getPresenter and isVisible).
package com.jaldavio.supermvp.core;

public interface ViewModel<P> {
    P getPresenter();

    /** Whether the view is on screen now. */
    boolean isVisible();
}
