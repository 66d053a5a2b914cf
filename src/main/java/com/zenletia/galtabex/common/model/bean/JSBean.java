/*
 * Generic message carrying a callback name, type, success and fail urls, and a typed data payload.
 */
package com.zenletia.galtabex.common.model.bean;

public class JSBean<T> {
    public String callback;
    public T data;
    public String successUrl;
    public String type;
    public String failUrl;
}
