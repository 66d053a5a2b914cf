/*
 * Supplies the player page's model by handing the given tracker to the delegating base class,
 * adding nothing of its own.
 */
package com.zenletia.galtabex.player.model;

import com.zenletia.galtabex.common.analytics.EventTracker;
import com.zenletia.galtabex.common.share.DelegatingPresenter;

/**
 * 直播播放器的数据
 */
public class OnlinePlayerModel extends DelegatingPresenter implements PlayerModel {

    public OnlinePlayerModel(EventTracker activity) {
        super(activity);
    }

}
