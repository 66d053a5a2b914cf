/*
 * Base presenter for data-binding activities that adds event tracking. Both trackEvent overloads
 * forward the event name, and optionally a label, to MobclickAgent using the presenter's context.
 * They do so only while the presenter is attached, so calls made before attach or after detach are
 * silently dropped.
 */
package com.zenletia.galtabex.common.analytics;

import com.umeng.analytics.MobclickAgent;
import com.zenletia.galtabex.common.constant.AnalyticsEventNames;
import com.zenletia.galtabex.common.share.ViewContract;
import com.zenletia.galtabex.common.ui.BaseView;

public abstract class AnalyticsActivityPresenter<V extends BaseView, M extends ViewContract> extends com.jaldavio.supermvp.android.databinding.activity.DataBindingActivityPresenter<V, M>
        implements AnalyticsEventNames, EventTracker<V, M> {


    /**
     * Returns false unless a subclass overrides it.
     */
    @Override
    protected boolean isAnalyticsEnabled() {
        return false;
    }


    public AnalyticsActivityPresenter(V view) {
        super(view);
    }

    @Override
    public void trackEvent(String eventName) {
        if (isAttached()) {
            MobclickAgent.onEvent(getContext(), eventName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void trackEvent(String eventName, String label) {
        if (isAttached()) {
            MobclickAgent.onEvent(getContext(), eventName, label);
        }
    }

}
