/*
 * Model base class that inherits weak-listener support from ListenerSupport and routes save and
 * delete to the given EventTracker. save calls trackEvent with an event and a value; delete calls
 * trackEvent with the event alone.
 */
package com.zenletia.galtabex.common.share;

import com.jaldavio.supermvp.model.IModel;
import com.zenletia.galtabex.common.analytics.EventTracker;

public class DelegatingPresenter extends ListenerSupport implements IModel {

    private final EventTracker delegate;

    public DelegatingPresenter(EventTracker delegate) {
        this.delegate = delegate;
    }

    protected EventTracker getDelegate() {
        return delegate;
    }

    protected void save(String event, String value) {
        delegate.trackEvent(event, value);
    }

    protected void delete(String event) {
        delegate.trackEvent(event);
    }

}
