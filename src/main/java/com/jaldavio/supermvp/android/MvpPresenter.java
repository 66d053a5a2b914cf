package com.jaldavio.supermvp.android;

import android.os.Handler;

import com.jaldavio.supermvp.core.Model;
import com.jaldavio.supermvp.core.Presenter;

/**
 * Defines a platform specific MVP Presenter
 */
public interface MvpPresenter<V extends MvpView, M extends Model> extends Presenter<V, M>, LifecycleListener {

    /**
     * @return The Handler being used by the Presenter
     */
    Handler getHandler();

}
