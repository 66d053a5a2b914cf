package com.zenletia.galtabex.common.analytics;

import com.jaldavio.supermvp.android.MvpPresenter;
import com.jaldavio.supermvp.android.MvpView;
import com.zenletia.galtabex.common.share.ViewContract;

/**
 * 友盟统计接口
 * 适用于包含{@link MvpPresenter}的所有对象
 */
public interface EventTracker<V extends MvpView, M extends ViewContract> extends MvpPresenter<V, M> {

    /**
     * @see MobclickAgent#onEvent(Context, String)
     */
    void trackEvent(String eventName);

    /**
     * @see MobclickAgent#onEvent(Context, String, String)
     */
    void trackEvent(String eventName, String label);

}
