/*
 * Carries only a token string.
 */
package com.zenletia.galtabex.common.model.bean;

public class JSLoginBean {
    public String token;
}
