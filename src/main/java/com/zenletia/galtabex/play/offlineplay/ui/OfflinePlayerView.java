/*
 * Callbacks the offline player presenter drives on its screen: enabling controls, loading and
 * speed-label visibility, seek progress and maximum, playback start, stop and error, toasts,
 * title, and the chosen playback speed.
 */
package com.zenletia.galtabex.play.offlineplay.ui;

import com.zenletia.galtabex.common.ui.BaseView;
import com.zenletia.galtabex.offline.player.OfflinePlayerPresenter;

public interface OfflinePlayerView extends BaseView<OfflinePlayerPresenter> {

    void disableControl();

    void hidePlayerLoading();

    void hideSpeedView();

    void onPlaybackStopped();

    float getSpeed();

    void showLoading(boolean b);

    void enableControl();

    void setSeekProgress(int progres);

    void showToast(String str);

    void setMaxProgress(int duration);

    void setTitle(String title);

    void hideError();

    void onError();

    void showSpeedView();

    void onPlaybackStarted();


}
