/*
 * Marker view interface tying a presenter view to a kind of AbsPlayerPresenter; it adds no
 * methods.
 */
package com.zenletia.galtabex.play.onlineplay.ui;

import com.zenletia.galtabex.common.ui.PresenterView;
import com.zenletia.galtabex.player.presenter.AbsPlayerPresenter;

public interface BasePlayView<P extends AbsPlayerPresenter> extends PresenterView<P> {

}
