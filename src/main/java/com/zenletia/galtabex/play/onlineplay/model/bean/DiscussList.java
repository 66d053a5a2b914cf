/*
 * Carries one batch of comments together with an init flag.
 */
package com.zenletia.galtabex.play.onlineplay.model.bean;

import java.util.List;

public class DiscussList {
    public List<DiscussBean> comments;
    public boolean init;
}
