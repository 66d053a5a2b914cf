/*
 * Observable saved flag. The Factory returns a new GlobalDataModel on each create call.
 */
package com.zenletia.galtabex.common.share;

public interface GlobalData extends Observable {

    void markSaved(boolean saved);

    boolean isSaved();

    class Factory {

        public static GlobalData create() {
            return GlobalDataModel.create();
        }

    }

}
