package com.jaldavio.supermvp.android;

import com.jaldavio.supermvp.core.Model;

/**
 * Base implementation of a Presenter that presents the {@link MvpActivityView}
 */
public abstract class BasePresenter<V extends MvpActivityView, M extends Model> extends BasePresenterModel<V, M> {

    public BasePresenter(V view) {
        super(view);
    }

    /**
     * @return true if the back key should be consumed instead of handled by the activity
     */
    public boolean isBackBlocked() {
        // Returning false by default lets the activity handle the back key.
        return false;
    }

}
