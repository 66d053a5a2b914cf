/*
 * Generic contract for holding a single Data value that can be set and read back.
 */
package com.zenletia.galtabex.common.share;

public interface DataHolder<Data> {

    void setData(Data data);

    Data getData();

}
