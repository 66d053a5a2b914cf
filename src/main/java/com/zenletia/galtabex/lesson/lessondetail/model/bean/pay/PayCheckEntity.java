/*
 * Mutable holder for an integer state plus action and jump-URL strings.
 */
package com.zenletia.galtabex.lesson.lessondetail.model.bean.pay;

public class PayCheckEntity {

	public int state;

	public String action;
	public String jumpUrl;
}
