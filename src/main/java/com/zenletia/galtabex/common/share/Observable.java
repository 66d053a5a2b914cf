/*
 * Contract for objects that notify registered Listener callbacks through onChanged, either
 * directly or through dispatchEvent with arguments.
 */
package com.zenletia.galtabex.common.share;

public interface Observable {

    void notifyChanged();

    void addListener(Observable.Listener listener);

    void dispatchEvent(Object... args);

    void removeListener(Observable.Listener listener);

    interface Listener {

        void onChanged();

    }

}
