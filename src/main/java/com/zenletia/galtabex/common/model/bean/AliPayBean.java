/*
 * A JSBean whose data payload is an untyped Object; it adds no fields.
 */
package com.zenletia.galtabex.common.model.bean;

public class AliPayBean extends JSBean<Object> {
}
