/*
 * Holds a ts value, a list of long values and a list of timestamps. toString leaves out
 * timestamps.
 */
package com.zenletia.galtabex.common.model.bean;

import java.util.List;

public class RecordRequestData {
    public long ts;
    public List<Long> data;
    public List<Long> timestamps;

    @Override
    public String toString() {
        return "RecordRequestData{" +
                "ts=" + ts +
                ", data=" + data +
                '}';
    }
}
