/*
 * Runs offline lesson playback for one screen. It builds an EncryptedPlayer for the lesson in the
 * intent, handles its PlayerListener callbacks by updating the view and saving progress, and puts
 * the lesson file's header back when the screen is destroyed. preparePlayer must run before any
 * method that uses player, and startPlayback is refused until onReady sets prepared. One Handler
 * holds an auto-pause task that onBuffering schedules and most other callbacks cancel. Progress is
 * stored per lesson id in the model, restored in onReady and saved on pause, stop, retry and
 * release.
 */
package com.zenletia.galtabex.offline.player;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.galtabex.library.base.color.TagLogger;
import com.galtabex.library.base.kc.ToastManager;
import com.zenletia.common.handler.DateUtils;
import com.zenletia.galtabex.common.HeadsetManager;
import com.zenletia.galtabex.common.analytics.AnalyticsActivityPresenter;
import com.zenletia.galtabex.common.constant.PageConstants;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson;
import com.zenletia.galtabex.offline.crypt.EncryptedPlayer;
import com.zenletia.galtabex.offline.crypt.PlayerCore;
import com.zenletia.galtabex.playback.progress.ProgressRecorder;
import com.zenletia.galtabex.playback.progress.ProgressRecorderImpl;
import com.zenletia.galtabex.play.offlineplay.ui.OfflinePlayerView;
import com.zenletia.galtabex.setting.model.SettingModel;

public class OfflinePlayerPresenter extends AnalyticsActivityPresenter<OfflinePlayerView, ProgressRecorder> implements PageConstants {
    private static final String TAG = "OfflinePlayerPresenter";
    private Lesson lesson;
    private EncryptedPlayer player;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the presenter;
     * background work posts its UI updates here.
     */
    private Handler handler = new Handler();
    /**
     * Set by every activity pause; onResume uses it to reapply the view's speed once.
     */
    private boolean pausedByUser;
    /**
     * Set to true in onReady and never cleared in this class; it gates startPlayback.
     */
    private boolean prepared;

    /**
     * Pauses playback if no start, resume or stop callback has cancelled it within 5000 ms of
     * onBuffering.
     */
    private Runnable autoPauseTask = new Runnable() {
        @Override
        public void run() {
            pausePlayer();
        }
    };

    private PlayerCore.PlayerListener playerListener = new PlayerCore.PlayerListener() {
        // Pauses, rewinds to 0 and saves 0 explicitly, because pauseAndSavePosition skips position
        // 0 and would keep the old progress.
        @Override
        public void onPrepared(PlayerCore player) {
            TagLogger.info(TAG, "onCompletion");
            if (isAttached()) {
                getView().enableControl();
                pausePlayer();
                seekTo(0);
                getView().setSeekProgress(0);
            }
            cancelAutoPause();
            savePosition(0);
        }

        @Override
        public void onPlayerError(PlayerCore player) {
            TagLogger.info(TAG, "onError");
            cancelAutoPause();
            if (isAttached()) {
                getView().onError();
            }
        }

        // Restores stored progress only when it lies strictly inside the media. With a duration of
        // 120000 ms, a stored 30000 seeks there, while 0, 120000 or 130000 start from 0. The title
        // shows duration/1000 seconds, so 120000 is formatted as 120. An IllegalStateException is
        // handled like a player error.
        @Override
        public void onReady(PlayerCore player) {
            try {
                if (isAttached()) {
                    prepared = true;
                    int duration = player.getDuration();
                    getView().setTitle(DateUtils.formatDuration(duration / 1000));
                    getView().setMaxProgress(duration);
                    int prePosition = getModel().loadProgress(getLesson().getLessonId());
                    TagLogger.info(TAG, "onPrepared duration = " + duration + " prePosition = " + prePosition);
                    //先得到进度
                    if (prePosition > 0 && prePosition < duration) {
                        seekTo(prePosition);
                        getView().setSeekProgress(prePosition);
                    } else {
                        seekTo(0);
                    }

                    getView().hidePlayerLoading();
                    // Applies the view's speed through the presenter's own player field, not the
                    // callback's player argument.
                    OfflinePlayerPresenter.this.player.setPlaybackSpeed(getView().getSpeed());

                    // The error view is hidden 800 ms later, and only if the view is still
                    // attached at that moment.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAttached()) {
                                getView().hideError();
                            }
                        }
                    }, 800);
                    getView().enableControl();
                }
            } catch (IllegalStateException e) {
                TagLogger.info("offline player persenter onPrepared error " + e.getMessage());
                onPlayerError(player);
            }
        }

        @Override
        public void onPause() {
            TagLogger.info(TAG, "onPause");
            getView().onPlaybackStopped();
            pauseAndSavePosition();
        }

        @Override
        public void onStart() {
            TagLogger.info(TAG, "onStart");
            getView().onPlaybackStarted();
            cancelAutoPause();
        }

        @Override
        public void onStop() {
            TagLogger.info(TAG, "onStop");
            pauseAndSavePosition();
            cancelAutoPause();
        }

        @Override
        public void retry() {
            TagLogger.info(TAG, "retry");
            cancelAutoPause();
            pauseAndSavePosition();
            // Progress is saved before the reload so the next onReady can seek back to it.
            reloadSource();
        }

        @Override
        public void onPlayerFailed() {
            // The toast is posted to the handler and shown only if the view is still attached when
            // it runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAttached()) {
                        getView().showToast("资源不存在或者被损坏,请重新下载相关资源");
                    }
                }
            });
        }

        @Override
        public void onBuffering() {
            TagLogger.info("ExoPlayerWrapper", "onBuffering");
            cancelAutoPause();
            // Cancelling first keeps a single pending task, so each buffering event restarts the 5
            // s window.
            handler.postDelayed(autoPauseTask, 5000);
            getView().showLoading();
        }

        @Override
        public void onResumed() {
            TagLogger.info(TAG, "onSeekComplete");
            cancelAutoPause();
            getView().enableControl();
        }
    };

    public OfflinePlayerPresenter(OfflinePlayerView videoPlayerActivity) {
        super(videoPlayerActivity);
    }


    private boolean isOfflineEnabled() {
        return SettingModel.getInstance().isOfflineVideoSpeed();
    }

    private void cancelAutoPause() {
        handler.removeCallbacks(autoPauseTask);
    }

    @Override
    public void initialize() {
        if (getLesson() == null) {
            getActivity().finish();
        } else {
            if (isOfflineEnabled()) {
                getView().showSpeedView();
            } else {
                getView().hideSpeedView();
            }
        }
    }

    /**
     * Pauses only when something is playing, so a disconnect while paused changes nothing.
     */
    private final HeadsetManager progressTimer = new HeadsetManager(getActivity(), new HeadsetManager.HeadsetListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
            if (isPlaying()) {
                pausePlayer();
            }
        }
    });

    /**
     * Position 0 is never saved here, so a pause at the very start keeps any earlier stored
     * progress.
     */
    private void pauseAndSavePosition() {
        int position = getCurrentPosition();
        if (position != 0) {
            savePosition(position);
        }
    }

    public void release() {
        pauseAndSavePosition();
        player.togglePlayback();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public Lesson getLesson() {
        // Loaded lazily from the intent extra keyed by Lesson's simple class name, then cached;
        // initialize finishes the activity when it is absent.
        if (lesson == null) {
            lesson = (Lesson) getIntent().getSerializableExtra(Lesson.class.getSimpleName());
        }
        return lesson;
    }

    public boolean isPlaying() {
        // Returns false until preparePlayer has created a player.
        return player != null ? player.isPlaying() : false;
    }

    @Override
    public void onPause() {
        super.onPause();
        pausedByUser = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a pause has been recorded and while the view is attached, and clears the
        // flag so the speed is reapplied once per pause and resume.
        if (pausedByUser && isAttached()) {
            if(player != null) {
                player.setPlaybackSpeed(getView().getSpeed());
            }
            pausedByUser = false;
        }
    }

    public void pausePlayer() {
        getView().enableControl();
        player.pause();
    }

    public void preparePlayer() {
        if (isAttached()) {
            TagLogger.info(TAG, "readyPlayer");
            getView().showLoading();
            // The offline setting picks between the create and createShared factories; both get
            // the same playerListener.
            if (isOfflineEnabled()) {
                player = EncryptedPlayer.EncryptedPlayerFactory.create(getLesson(), this, playerListener);
            } else {
                player = EncryptedPlayer.EncryptedPlayerFactory.createShared(getLesson(), this, playerListener);
            }
        }
    }



    public void reloadSource() {
        // prepare runs on an AsyncTask worker thread, and its failure toast is posted back through
        // handler.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    if (isAttached()) {
                        player.prepare(getLesson());
                    }
                } catch (IllegalStateException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAttached()) {
                                getView().showToast("资源加载失败,请稍后重试.....");
                            }
                        }
                    });
                }
                return null;
            }
        };
        task.execute();
    }

    public void startPlayback() {
        // Until onReady has set prepared, a start request only shows a loading toast.
        if (prepared) {
            player.start();
        } else if (isAttached()) {
            ToastManager.INSTANCE.showToast(0, "视频加载中...请稍后");
        }
    }

    public void stopPlayback() {
        player.stop();
    }

    public void seekTo(int msec) {
        TagLogger.info(TAG, "seekTo = " + msec);
        // The loading view is shown only when seeking during playback.
        if (isPlaying()) {
            getView().showLoading();
        }
        player.seekTo(msec);
    }

    @Override
    public void onDestroy() {
        // Restores the file header before the model is reset and the HeadsetManager released; this
        // step is skipped if no player was created.
        if (player != null) {
            player.encryptFile();
        }
        getModel().reset();
        progressTimer.release();
        super.onDestroy();
    }

    /**
     * Needs a player created by preparePlayer.
     */
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public ProgressRecorder createModel() {
        return new ProgressRecorderImpl(this);
    }

    public void savePosition(int position) {
        TagLogger.info(TAG, "savePosition = " + position);
        // The lesson id must parse as an int, or Integer.parseInt throws NumberFormatException.
        getModel().saveProgress(Integer.parseInt(getLesson().getLessonId()), position);
    }

    /**
     * Needs a player created by preparePlayer; onReady and onResume also set the speed from the
     * view.
     */
    public void setPlaybackSpeed(Float speed) {
        player.setPlaybackSpeed(speed);
    }
}
