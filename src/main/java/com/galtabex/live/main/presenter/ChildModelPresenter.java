package com.galtabex.live.main.presenter;

import android.os.Handler;

import com.galtabex.live.model.IPlayerModel;

/**
 * What a part of the player (the mic panel) takes from its host presenter: the room's model and
 * the handler its callbacks are posted to.
 */
public interface ChildModelPresenter {
    Handler getHandler();

    IPlayerModel getModel();
}
