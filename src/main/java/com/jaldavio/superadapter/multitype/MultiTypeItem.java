/*
 * Contract for one item kind: a match test, its view type id and its holder.
 */
package com.jaldavio.superadapter.multitype;

public interface MultiTypeItem<Data, GView> {
    DelegateHolderProvider<? extends Data, GView> getHolder();

    boolean matches(Data data);

    int getType();
}
