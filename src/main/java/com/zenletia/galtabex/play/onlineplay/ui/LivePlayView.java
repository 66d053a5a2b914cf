/*
 * Callbacks an online player presenter drives on its screen: control and loading visibility, play
 * URLs and URLs to load, error and message text, playing state and comment refreshes.
 */
package com.zenletia.galtabex.play.onlineplay.ui;

import com.zenletia.galtabex.play.onlineplay.model.bean.LivePlayUrl;
import com.zenletia.galtabex.player.presenter.OnlinePlayerPresenter;

public interface LivePlayView extends BasePlayView<OnlinePlayerPresenter> {
    void setControlsVisible(boolean b, boolean animation);

    void hideLoading();

    void showPlayUrl(LivePlayUrl livePlayUrl);

    void showError(String s);

    void showMessage(String s);

    void setPlaying(boolean isPlaying);

    void loadUrl(String urls);

    void showLoading();

    void showLoadFailed();

    void onCommentsUpdated();
}
