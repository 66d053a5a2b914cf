/*
 * Contract for saving a playback position with its duration and reading one back.
 */
package com.zenletia.galtabex.playback.progress;

import com.zenletia.galtabex.common.share.ViewContract;

public interface ProgressRecorder extends ViewContract {

    int loadProgress(String id);

    void saveProgress(int position, int duration);

    void reset();
}
