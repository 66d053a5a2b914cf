/*
 * Forwards trackEvent calls from a fragment presenter to MobclickAgent using the presenter's
 * context, and drops any call made while the presenter is not attached. The base class's
 * isAnalyticsEnabled hook is answered with false.
 */
package com.zenletia.galtabex.common.analytics;

import com.umeng.analytics.MobclickAgent;
import com.zenletia.galtabex.common.share.ViewContract;
import com.zenletia.galtabex.common.ui.PresenterView;

/**
 * Fragment counterpart of AnalyticsActivityPresenter, with the same attach-guarded event calls.
 */
public abstract class AnalyticsFragmentPresenter<V extends PresenterView, M extends ViewContract> extends com.jaldavio.supermvp.android.fragment.presenter.FragmentPresenter<V, M>
        implements EventTracker<V, M> {

    @Override
    protected boolean isAnalyticsEnabled() {
        return false;
    }

    public AnalyticsFragmentPresenter(V view) {
        super(view);
    }

    @Override
    public void trackEvent(String eventName) {
        // Events raised while detached are dropped, not queued.
        if (isAttached()) {
            // The context is only fetched after the attach check has passed.
            MobclickAgent.onEvent(getContext(), eventName);
        }
    }

    @Override
    public void trackEvent(String eventName, String label) {
        // Same attach guard as the one-argument form; the label is passed through to MobclickAgent
        // unchanged.
        if (isAttached()) {
            MobclickAgent.onEvent(getContext(), eventName, label);
        }
    }

}
