/*
 * Plain holder for a payment result's error code, extra message and pay status strings.
 */
package com.zenletia.galtabex.lesson.buy.model.bean;

public class JDPayResult {

    public String errorCode;
    public String extraMsg;
    public String payStatus;
}
