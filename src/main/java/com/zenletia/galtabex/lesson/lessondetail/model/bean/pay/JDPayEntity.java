/*
 * Mutable holder with three public string fields and no behavior.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean.pay;

public class JDPayEntity {
	public String orderNo;
	public String orderId;
	public String signData;
}
