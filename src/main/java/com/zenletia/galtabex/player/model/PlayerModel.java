package com.zenletia.galtabex.player.model;

import com.zenletia.galtabex.common.share.ViewContract;

/**
 * 播放页面的数据
 */
public interface PlayerModel extends ViewContract {
}
