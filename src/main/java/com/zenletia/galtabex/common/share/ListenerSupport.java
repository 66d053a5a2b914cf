/*
 * Keeps listeners only through weak references, so registering a listener does not keep it alive.
 * notifyChanged calls onChanged on each listener that is still alive, and cleared references are
 * skipped rather than removed. dispatchEvent ignores its arguments and simply notifies.
 */
package com.zenletia.galtabex.common.share;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenerSupport implements Observable {

    private List<WeakReference<Listener>> listeners = new ArrayList<>();

    /**
     * Matching uses equals, so a listener equal to one already registered is not added twice.
     */
    private boolean hasListener(Listener listener) {
        if (!listeners.isEmpty()) {
            for (WeakReference<Listener> reference : listeners) {
                Listener reg = reference.get();
                if (reg != null && reg.equals(listener)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void notifyChanged() {
        if (!listeners.isEmpty()) {
            for (WeakReference<Listener> reference : listeners) {
                Listener reg = reference.get();
                if (reg != null) {
                    reg.onChanged();
                }
            }
        }
    }

    @Override
    public void addListener(Listener listener) {
        if (!hasListener(listener)) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    @Override
    public void removeListener(Listener listener) {
        Iterator<WeakReference<Listener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<Listener> reference = iterator.next();
            Listener reg = reference.get();
            // Only live entries that match are removed. Entries whose referent was collected stay
            // in the list.
            if (reg != null && reg.equals(listener)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void dispatchEvent(Object... args) {
        notifyChanged();
    }

}
