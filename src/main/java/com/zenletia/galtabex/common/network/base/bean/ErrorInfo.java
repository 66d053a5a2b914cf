/*
 * Serializable bean carried in BaseApi's errorInfo field. It holds a device string, a long time
 * value and a refer string, each with a plain getter and setter.
 */
package com.zenletia.galtabex.common.network.base.bean;

import java.io.Serializable;

public class ErrorInfo implements Serializable {
    private String device;
    private long time;
    private String refer;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }
}
