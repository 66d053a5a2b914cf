// Stands in for the MVP library's BasePresenterModel, the base of the project's BasePresenter: written from the
// project's calls (its constructor takes the view; MvpPresenter's handler and lifecycle callbacks).
package com.jaldavio.supermvp.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaldavio.supermvp.core.Model;

/** Holds the view, the model it makes on first use, and a main-thread handler whose messages go to handleMessage. */
public abstract class BasePresenterModel<V extends MvpView, M extends Model> implements MvpPresenter<V, M> {
    private final V view;
    private M model;
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });

    public BasePresenterModel(V view) {
        this.view = view;
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public M getModel() {
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    protected void handleMessage(Message msg) {
    }

    @Override
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedState) {
    }

    /** The view is gone: messages still queued for it are dropped. */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
