/*
 * Holds a single online count as a plain public int.
 */
package com.zenletia.galtabex.play.onlineplay.model.bean;

public class OnlineNumBean {
    public int num;
}
