/*
 * Runs a full-screen player for an offline lesson and acts as the view for OfflinePlayerPresenter.
 * It wires the binding's controls to presenter calls for play, seek and speed, and mirrors the
 * presenter's callbacks (started, stopped, error, maximum, progress) back into the binding. Timed
 * work runs on the presenter's handler: hiding the action bar after 5 seconds, the one-second
 * progress refresh, loading the source 1.5 seconds after the surface appears, and retrying after
 * an error. onDestroy clears all of it. The sourceLoaded flag makes each surface prepare the
 * player only once. Horizontal drags move a local scrub position that is sought to when the finger
 * lifts. Back first offers an NPS fragment, and a submission there finishes the page three seconds
 * later.
 */
package com.zenletia.galtabex.play.offlineplay.ui;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.databinding.DataBindingAdapter;
import com.galtabex.library.base.color.TagLogger;
import com.galtabex.library.base.kc.ToastManager;
import com.zenletia.common.handler.DateUtils;
import com.zenletia.common.handler.MainHandler;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.MediaPlayerBinding;
import com.zenletia.galtabex.binding.SpeedListBinding;
import com.zenletia.galtabex.binding.SpeedSpinnerItemBinding;
import com.zenletia.galtabex.common.constant.AnalyticsEventNames;
import com.zenletia.galtabex.common.ui.BaseDatabindingActivity;
import com.zenletia.galtabex.common.ui.dialog.LandShareDialog;
import com.zenletia.galtabex.common.ui.dialog.ShareDialogBuilder;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson;
import com.zenletia.galtabex.nps.NpsManager;
import com.zenletia.galtabex.offline.player.OfflinePlayerPresenter;
import com.zenletia.galtabex.util.PopupUtil;
import com.zenletia.galtabex.util.HashUtils;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class OfflinePlayerActivity extends BaseDatabindingActivity<OfflinePlayerPresenter> implements OfflinePlayerView, AnalyticsEventNames {
    public static final String EXTRA_FROM = "from";
    private final String TAG = OfflinePlayerActivity.class.getSimpleName();
    /**
     * Delay before the action bar hides itself again.
     */
    private final int hideDelayMs = 5000;
    /**
     * Created on the first touch in onTouchEvent and reused after that.
     */
    private GestureController gestureController;
    /**
     * Set on each ACTION_DOWN while controls are enabled. Cleared on up or cancel only when the
     * binding's muted flag is set. onScroll scrubs only while this is true.
     */
    private boolean scrolling;
    /**
     * Forward/backwards scrub scaling. Higher values will make scrubbing faster.
     */
    private static final long MAX_SEEK_MS = 240000;
    /**
     * How many milliseconds each pixel is worth during rewind/fast-forward gestures.
     */
    private long msPerPixel;
    /**
     * Scrub target in milliseconds. It is read from the presenter at finger down, moved by each
     * qualifying scroll, clamped to 0..seekBar max, and reset to 0 after the seek.
     */
    private long currentPosition = 0;
    private MediaPlayerBinding playerBinding;
    /**
     * True once loadSourceTask has prepared the player and reloaded the source. surfaceDestroyed
     * clears it, so the next surface prepares again.
     */
    private boolean sourceLoaded;
    /**
     * Set by onError and cleared by onPlaybackStarted.
     */
    private boolean errorReloadPosted;
    private int screenWidth;
    private Dialog shareDialog;
    private PopupWindow speedPopup;
    /**
     * Parallel to R.array.speed_names. getSpeed indexes this array with a position taken from the
     * names list, so both arrays need the same length and order.
     */
    private String[] speedValues;
    /**
     * Posted by scheduleHideActionBar and cancelled by every path that keeps the bar up.
     */
    private Runnable hideActionBarTask = new Runnable() {
        @Override
        public void run() {
            hideActionBar();
        }
    };
    /**
     * Posted 1.5 s after surfaceCreated. The first run for a surface prepares the player and
     * reloads the source. Every run hands the current surface holder to the presenter.
     */
    private Runnable loadSourceTask = new Runnable() {
        @Override
        public void run() {
            if (!sourceLoaded) {
                sourceLoaded = true;
                getPresenter().preparePlayer();
                loadSource();
            }
            getPresenter().setDisplay(playerBinding.surfaceView.getHolder());
        }
    };

    /**
     * Called only from the finger-up branch, which already requires the muted flag, so the playing
     * flag is cleared there every time. Playback then resumes unless it is already running.
     */
    private void resumePlaybackAfterSeek() {
        if (playerBinding.isMuted()) {
            playerBinding.setPlaying(false);
        }
        currentPosition = 0;
        if (!getPresenter().isPlaying()) {
            getPresenter().startPlayback();
        }
    }

    /**
     * Attached to the top bar and ignored while controls are disabled. The event name is chosen
     * from isPlaying after release() has run, so it reports the resulting state.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TagLogger.info(TAG, "click play");
            if (controlEnabled) {
                getPresenter().release();
                if (getPresenter().isPlaying()) {
                    trackEvent("PlayLesson_Offline_clickPlay", getFrom());
                } else {
                    trackEvent("PlayLesson_Offline_clickPause", getFrom());
                }
                scheduleHideActionBar();
            }
        }
    };

    /**
     * Relies on speedPopup, which setupControls creates. It also cancels any pending hide, so a
     * later show starts a fresh 5 s timer.
     */
    private void hideActionBar() {
        playerBinding.setPaused(false);
        speedPopup.dismiss();
        getPresenter().getHandler().removeCallbacks(hideActionBarTask);
        trackEvent("PlayLesson_Offline_clickShowActionBar", getFrom());
    }


    /**
     * Hides the navigation bar, and on KitKat and above the status bar as well.
     */
    private void hideSystemUi() {
        // With HIDE_NAVIGATION, IMMERSIVE keeps the bars hidden through ordinary touches, and an
        // edge swipe reveals them again. onResume reapplies these flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            // Without immersive mode, any touch brings the navigation bar back until these flags
            // are set again.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Wires back, top bar, share, seek bar, speed list and bottom bar, then shows the action bar.
     * It must run after initView, which gives playerBinding its surface callback.
     */
    private void setupControls() {
        playerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("PlayLesson_Offline_clickBack", getFrom());
                onBackPressed();
            }
        });
        // Finishes and stops wiring when the intent carries no lesson. Every later step reads the
        // lesson.
        if (getLesson() == null && getActivity() != null) {
            getActivity().finish();
            return;
        }
        playerBinding.setCoverUrl(getLesson().getTitle());

        // This muted flag later decides whether a finger-up after a drag seeks, and whether a drag
        // sets the playing flag.
        playerBinding.setMuted(getLesson().getNeedShowShareButton());
        playerBinding.topBar.setOnClickListener(playClickListener);

        playerBinding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused. Its description joins the
                // course and lesson IDs, for example "app_offlineplayer_7_42".
                if (shareDialog == null) {
                    String title = getLesson().getTitle();
                    String desc = "app_offlineplayer_" + getLesson().getCourseId() + "_" + getLesson().getLessonId();
                    String url = ShareDialogBuilder.buildLiveUrl(getLesson().getLessonId());
                    shareDialog = LandShareDialog.createDialog(OfflinePlayerActivity.this, title, desc, url, getLesson().getWsType());
                }
                shareDialog.show();
            }
        });


        playerBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, so 125000 is formatted as 125 seconds. This fires
                // for user drags and also for setSeekProgress calls from the presenter.
                playerBinding.setUrl(DateUtils.formatDuration(progress / 1000));
                playerBinding.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the thumb is held, the spinner shows and the pending hide is cancelled, so
                // the bar stays up during the drag.
                showLoading(true);
                getPresenter().getHandler().removeCallbacks(hideActionBarTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TagLogger.info(TAG, "onStopTrackingTouch");
                int progress = seekBar.getProgress();
                // Seeks to the thumb, restarts playback if it was paused, re-arms the 5 s hide and
                // removes the spinner.
                getPresenter().seekTo(progress);
                playerBinding.setProgress(progress);
                playerBinding.setUrl(DateUtils.formatDuration(progress / 1000));
                if (!getPresenter().isPlaying()) {
                    getPresenter().startPlayback();
                }
                scheduleHideActionBar();
                showLoading(false);
                trackEvent("PlayLesson_Offline_dragProgressBar", getFrom());
            }
        });

        String[] speeds = getResources().getStringArray(R.array.speed_names);
        speedAdapter.setDatas(Arrays.asList(speeds));
        // The last name is the default. For example, four names give index 3.
        int defaultSpeedIndex = speeds.length - 1;

        // The popup and its list are built once here. The bottom bar only shows it again.
        SpeedListBinding speedListBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_speed_list, null, false);
        speedPopup = PopupUtil.createPopupWindow(this, speedListBinding.getRoot());
        speedListBinding.speedList.setAdapter(speedAdapter);

        speedValues = getResources().getStringArray(R.array.speed_values);
        speedListBinding.speedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Applies the new speed through getSpeed, refreshes the label and the row
                // highlight, then closes the popup.
                speedIndex = position;
                getPresenter().setPlaybackSpeed(getSpeed());
                playerBinding.titleText.setText(speedAdapter.getItem(speedIndex));
                speedAdapter.notifyDataSetChanged();
                speedPopup.dismiss();
                // Analytics label: index 1, 2 and 3 give "1.3", "1.5" and "2.0". Index 0 or any
                // other gives "1.0".
                String speed = "1.0";
                switch (speedIndex) {
                    case 1:
                        speed = "1.3";
                        break;
                    case 2:
                        speed = "1.5";
                        break;
                    case 3:
                        speed = "2.0";
                        break;
                }
                trackEvent("PlayLesson_Offline_clickSpeedButton", speed);
            }
        });

        // Sets only the index and the highlight. The presenter is not told about a speed here.
        speedIndex = defaultSpeedIndex;
        speedAdapter.notifyDataSetChanged();

        playerBinding.bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleHideActionBar();
                // The popup sits at the bottom-end, lifted by the measured height of the controls,
                // so it opens above them.
                speedPopup.showAtLocation(v, Gravity.END | Gravity.BOTTOM, 0, playerBinding.controls.getMeasuredHeight());
            }
        });

        showActionBar();
    }

    /**
     * Used by the first run of loadSourceTask and by the error retry. The retry does not call
     * preparePlayer again.
     */
    private void loadSource() {
        TagLogger.info(TAG, "mLoadingSourceRunnable == null");
        getPresenter().reloadSource();
    }

    /**
     * Removing before posting means repeated calls restart one 5 s countdown instead of stacking
     * several. Nothing is scheduled when the presenter has no handler.
     */
    private void scheduleHideActionBar() {
        if (getPresenter().getHandler() != null) {
            getPresenter().getHandler().removeCallbacks(hideActionBarTask);
            getPresenter().getHandler().postDelayed(hideActionBarTask, hideDelayMs);
        }
    }

    private void showActionBar() {
        playerBinding.setPaused(true);
        scheduleHideActionBar();
        trackEvent("PlayLesson_Offline_clickHideActionBar", getFrom());
    }

    /**
     * Removes itself first, so at most one copy is pending, then reposts every 1000 ms. A position
     * of 0 or below shows the placeholder text and zero progress.
     */
    private Runnable progressUpdateTask = new Runnable() {
        @Override
        public void run() {
            getPresenter().getHandler().removeCallbacks(progressUpdateTask);
            int position = getPresenter().getCurrentPosition();
            if (position > 0) {
                playerBinding.setUrl(DateUtils.formatDuration(position / 1000));
                playerBinding.setProgress(position);
            } else {
                playerBinding.setUrl(getString(R.string.view_media_player_popwindow_time));
                playerBinding.setProgress(0);
            }
            getPresenter().getHandler().postDelayed(this, 1000);
        }
    };

    /**
     * Called from onPlaybackStarted. If it is called twice before a tick, the first tick removes
     * the other pending copy, leaving one loop.
     */
    private void startProgressUpdate() {
        getPresenter().getHandler().postDelayed(progressUpdateTask, 1000);
    }

    private void stopProgressUpdate() {
        if (getPresenter().getHandler() != null) {
            getPresenter().getHandler().removeCallbacks(progressUpdateTask);
        }
    }


    /**
     * Gates the top-bar click and all gesture handling. It is false from initView until the
     * presenter calls enableControl.
     */
    private boolean controlEnabled;


    /**
     * msPerPixel = 240000 / width, using long division. For example, 1920 px gives 125 ms per
     * pixel, so a full-width swipe moves about 240 s.
     */
    protected void setupPlayer() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        screenWidth = width;
        msPerPixel = MAX_SEEK_MS / screenWidth;
        initView();
        setupControls();
    }

    /**
     * Sizes the surface to the full display height at 4:3. For example, a height of 1080 gives a
     * width of 1440. Then it registers the surface callback and disables controls.
     */
    private void initView() {
        showLoading(true);
        ViewGroup.LayoutParams layoutParams = playerBinding.surfaceView.getLayoutParams();
        layoutParams.height = getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = (int) (layoutParams.height / 3d * 4);
        playerBinding.surfaceView.setLayoutParams(layoutParams);

        playerBinding.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                TagLogger.info(TAG, "surfaceCreated = " + surfaceHolder);
                // Cancelling first means a quickly recreated surface triggers a single delayed
                // load. Controls stay disabled until the presenter enables them.
                getPresenter().getHandler().removeCallbacks(loadSourceTask);
                disableControl();
                getPresenter().getHandler().postDelayed(loadSourceTask, 1500);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                TagLogger.info(TAG, "surfaceChanged ");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                TagLogger.info(TAG, "surfaceDestroyed");
                // Playback stops only if this surface had loaded the source. Clearing the flag
                // makes the next surface prepare again.
                if (sourceLoaded) {
                    sourceLoaded = false;
                    getPresenter().stopPlayback();
                }
            }
        });
        disableControl();
    }

    /**
     * Also clears the binding's loading flag, which a single tap reads to choose between showing
     * and hiding the action bar.
     */
    @Override
    public void disableControl() {
        TagLogger.info(TAG, "disableControl");
        controlEnabled = false;
        playerBinding.setLoading(false);
        showLoading(true);
    }

    @Override
    protected void exitPage() {
        onBackPressed();
    }

    /**
     * Same effect as showLoading(false): the spinning view stops and is removed from layout.
     */
    @Override
    public void hidePlayerLoading() {
        playerBinding.shareButton.clearAnimation();
        playerBinding.shareButton.setVisibility(View.GONE);
    }

    /**
     * MD5 of the lesson ID joined with the last path segment of its URL. For example, ID 42 and
     * ".../a/clip.mp4" give md5("42clip.mp4"). A URL without "/" is used whole, because
     * lastIndexOf returns -1 and the substring starts at 0.
     */
    public String getLessonKey() {
        Lesson lesson = getLesson();
        String mather = lesson.getLessonId() + lesson.getLessonUrl().substring(lesson.getLessonUrl().lastIndexOf("/") + 1);
        return HashUtils.md5(mather);
    }

    /**
     * Null when the intent has no "from" extra. The value goes straight into analytics events.
     */
    public String getFrom() {
        return getIntent().getStringExtra(EXTRA_FROM);
    }

    /**
     * Read from the intent on each call, keyed by the Lesson class's simple name. It is null when
     * absent.
     */
    public Lesson getLesson() {
        return (Lesson) getIntent().getSerializableExtra(Lesson.class.getSimpleName());
    }

    public void togglePlayPause() {
        // Posted so it runs after the current touch dispatch. It calls release and re-arms the
        // hide timer.
        getPresenter().getHandler().post(new Runnable() {
            @Override
            public void run() {
                TagLogger.info(TAG, "postChangeStatus");
                getPresenter().release();
                scheduleHideActionBar();
            }
        });
    }

    @Override
    public void hideSpeedView() {
        playerBinding.titleText.setVisibility(View.GONE);
    }

    @Override
    public void onPlaybackStopped() {
        stopProgressUpdate();
        playerBinding.surfaceView.setKeepScreenOn(false);
        // Counterpart of onPlaybackStarted: ends the one-second refresh loop and lets the screen
        // sleep.
        playerBinding.setControlsVisible(false);
    }

    /**
     * Sets the loading flag, so a single tap now hides the action bar instead of showing it.
     */
    @Override
    public void enableControl() {
        TagLogger.info(TAG, "enableControl");
        controlEnabled = true;
        playerBinding.setLoading(true);
        showLoading(false);
    }

    @Override
    public void finish() {
        // Every finish, including back and the NPS finishTask, reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Shared index into the speed names and values. The adapter reads it to highlight a row and
     * set the label.
     */
    private int speedIndex;

    @Override
    public void onBackPressed() {
        // When the NPS fragment is shown, the back press is consumed. A submission there later
        // runs submitSuccessAction.
        if (NpsManager.showNpsFragment(getSupportFragmentManager(), submitSuccessAction)) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the page's whole life. onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On a restore, gives this new instance's submitSuccessAction to NpsManager again.
        if (savedInstanceState != null)
            NpsManager.setNpsCallback(this, submitSuccessAction);
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Drops every task pending on the presenter's handler: hide, progress, source load and
        // error retry. finishTask lives on MainHandler, so it is removed separately.
        getPresenter().getHandler().removeCallbacksAndMessages(null);
        MainHandler.INSTANCE.removeCallbacks(finishTask);
        super.onDestroy();
    }

    @Override
    public void onError() {
        // The toast shows on every error, even when no retry is scheduled.
        ToastManager.INSTANCE.showToast(R.drawable.ic_kc_toast_warn, "资源可能已经被损坏,请重新下载相关资源");
        TagLogger.info(TAG, "onError");
        // Only the first error schedules a reload after 500 ms. Later errors schedule none
        // until playback starts again.
        if (errorReloadPosted) {
            return;
        }
        errorReloadPosted = true;
        getPresenter().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSource();
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the paused flag and re-arms the hide timer. Then it calls release on the
        // presenter only while it is playing.
        playerBinding.setPaused(false);
        getPresenter().getHandler().removeCallbacks(hideActionBarTask);
        scheduleHideActionBar();
        if (getPresenter().isPlaying()) {
            TagLogger.info(TAG, "onPause activity");
            getPresenter().release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The system bars may have been revealed while away, so the immersive flags are set again
        // each time.
        showActionBar();
        hideSystemUi();
    }

    /**
     * Every touch that reaches the activity goes to GestureController, and its result is returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureController == null) {
            gestureController = new GestureController();
        }
        return gestureController.onTouchEvent(event);
    }

    /**
     * Single tap shows or hides the action bar, a double tap toggles play, and near-horizontal
     * scrolls move currentPosition. The seek itself happens in onTouchEvent at finger up.
     */
    private class GestureController extends GestureDetector {
        public GestureController() {
            super(OfflinePlayerActivity.this, new SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // isLoading is true after enableControl, so a tap hides the bar once controls
                    // are on. Before that, a tap shows it.
                    if (playerBinding.isLoading()) {
                        hideActionBar();
                    } else {
                        showActionBar();
                    }
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    // onDoubleTapEvent also receives the second tap's down and moves. Acting only
                    // on ACTION_UP gives one toggle per double tap.
                    if (e.getAction() == MotionEvent.ACTION_UP) {
                        togglePlayPause();
                    }
                    return super.onDoubleTapEvent(e);
                }


                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (scrolling) {
                        // cosA above √2/2 means within 45° of horizontal. For example, dx 10 and
                        // dy 5 give about 0.894, which scrubs, while dx 5 and dy 10 give 0.447,
                        // which is ignored. With no movement at all, cosA is NaN and the check
                        // fails.
                        double sqrt = Math.sqrt(Math.pow(Math.abs(distanceX), 2) + Math.pow(Math.abs(distanceY), 2));
                        double cosA = Math.abs(distanceX) / sqrt;
                        TagLogger.info(TAG, "mCurrentPosition = " + currentPosition + " distanceX = " + distanceX + "    distanceY = " + distanceY
                                + "  cosA=" + cosA + "  " + Math.sqrt(2) / 2 + " boolean : " + (Math.pow(Math.abs(distanceX), 2) > Math.pow(Math.abs(distanceY), 2) && cosA <= 1 && cosA > Math.sqrt(2) / 2));
                        if (Math.pow(Math.abs(distanceX), 2) > Math.pow(Math.abs(distanceY), 2) && cosA <= 1 && cosA > Math.sqrt(2) / 2) {
                            if (!playerBinding.isMuted()) {
                                trackPage("PlayLesson_Offline_GestureDrag");
                                playerBinding.setPlaying(true);
                            }
                            if (getPresenter().isPlaying()) {
                                getPresenter().pausePlayer();
                            }
                            // distanceX is the previous x minus the current x, so moving right
                            // gives a negative value and advances. For example, at 125 ms/px, dx =
                            // -8 adds 1000 ms.
                            currentPosition -= msPerPixel * distanceX;
                            //手势造成的进度，左边不能小于0，右边不能大于视频总长度
                            currentPosition = (currentPosition >= 0 ? currentPosition : 0);
                            // The upper bound is the seek bar maximum, which setMaxProgress sets
                            // from the presenter.
                            currentPosition = (currentPosition > playerBinding.seekBar.getMax() ? playerBinding.seekBar.getMax() : currentPosition);
                            if (!playerBinding.isLoading()) {
                                showActionBar();//手滑出现进度条
                            }
                            scheduleHideActionBar();
                            playerBinding.setProgress((int) currentPosition);
                            playerBinding.setUrl(DateUtils.formatDuration(currentPosition / 1000));
                            // True when distanceX is negative, meaning the finger moved right.
                            playerBinding.setFullscreen(distanceX < 0 ? true : false);
                            // Shows both the scrub target and the maximum in seconds, for example
                            // "1:05 / 10:00" in DateUtils's format.
                            playerBinding.setDurationText(DateUtils.formatDuration(currentPosition / 1000) + " / " + DateUtils.formatDuration(playerBinding.seekBar.getMax() / 1000));
                            return super.onScroll(e1, e2, distanceX, distanceY);
                        } else {
                            TagLogger.info(TAG, "角度超过45度停止快进.....");
                        }
                    }
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }

            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // While controls are disabled, every event is consumed without gesture detection, so
            // taps and drags do nothing.
            if (controlEnabled) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A plain tap also arrives here. With the muted flag set, it seeks to the
                        // position read at its own down and resumes playback.
                        if (playerBinding.isMuted() && scrolling) {
                            scrolling = false;
                            TagLogger.info(TAG, "onScroll finish");
                            getPresenter().seekTo((int) currentPosition);
                            resumePlaybackAfterSeek();
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Snapshots the presenter's position so the scroll deltas that follow are
                        // measured from it.
                        scrolling = true;
                        currentPosition = getPresenter().getCurrentPosition();
                        break;
                    default:
                        break;
                }
                return super.onTouchEvent(ev);
            } else {
                return true;
            }
        }

        public void setGestureEnabled(boolean isScroll) {
        }
    }


    /**
     * playerBinding is assigned here before setupPlayer runs. Every method that touches the
     * binding depends on this callback having run.
     */
    @Override
    protected BaseDatabindingActivity.DataBindingDelegate createDelegate() {
        return new BaseDatabindingActivity.DataBindingDelegate() {
            @Override
            public void onBindingCreated(ViewDataBinding binding, Bundle savedInstanceState) {
                hideTitleBar();
                playerBinding = (MediaPlayerBinding) binding;
                setupPlayer();
            }

            @Override
            public Object getPresenter() {
                // Builds a new presenter with this activity as its view.
                return new OfflinePlayerPresenter(OfflinePlayerActivity.this);
            }

            @Override
            public int getLayoutId() {
                return R.layout.acty_media_player;
            }
        };
    }

    @Override
    public void onPlaybackStarted() {
        // Clearing the flag lets a later error schedule another retry.
        errorReloadPosted = false;
        startProgressUpdate();
        playerBinding.surfaceView.setKeepScreenOn(true);
        playerBinding.setControlsVisible(true);
    }

    @Override
    public void setSeekProgress(int progress) {
        // Moving the bar fires onProgressChanged, which refreshes the time text too.
        playerBinding.seekBar.setProgress(progress);
    }

    @Override
    public void showToast(String msg) {
        ToastManager.INSTANCE.showToast(0, msg);
    }

    @Override
    public void setMaxProgress(int max) {
        // Also caps how far a drag can scrub.
        playerBinding.seekBar.setMax(max);
    }

    @Override
    public void setTitle(String title) {
        playerBinding.setTitle(title);
    }

    @Override
    public void hideError() {
        playerBinding.overlay.setVisibility(View.GONE);
    }

    @Override
    public void showSpeedView() {
        playerBinding.titleText.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter's loading (preparing, buffering, seeking) is the player's own spinner, which hidePlayerLoading and
     * enableControl hide; the page's loading dialog would stay over the player, as nothing here dismisses it.
     */
    @Override
    public void showLoading() {
        showLoading(true);
    }

    /**
     * The spinner is the shareButton view turning with a linear rotation. Each show loads a fresh
     * Animation.
     */
    @Override
    public void showLoading(boolean show) {
        TagLogger.info(TAG, "showOrHiddenLoading = " + show);
        if (show) {
            final Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotating);
            LinearInterpolator lir = new LinearInterpolator();
            animation.setInterpolator(lir);
            playerBinding.shareButton.setAnimation(animation);
            playerBinding.shareButton.setVisibility(View.VISIBLE);
        } else {
            playerBinding.shareButton.clearAnimation();
            playerBinding.shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public float getSpeed() {
        // Parses the speed_values entry at speedIndex. For example, index 3 reads the fourth
        // entry.
        return Float.valueOf(speedValues[speedIndex]);
    }

    /**
     * Rows show the speed names. The row at speedIndex is yellow and the others are white.
     */
    private DataBindingAdapter<String> speedAdapter = new DataBindingAdapter<String>(getActivity()) {
        @Override
        public ItemDelegate<String, ViewDataBinding> getItemDelegate(int viewType) {
            return new ItemDelegate<String, ViewDataBinding>() {
                @Override
                public int getLayoutId() {
                    return R.layout.layout_speed_spinner_item;
                }

                @Override
                public void initView(ViewDataBinding binding) {

                }

                @Override
                public void convert(String speed, ViewDataBinding binding, int position) {
                    SpeedSpinnerItemBinding speedSpinnerItemBinding = (SpeedSpinnerItemBinding) binding;
                    speedSpinnerItemBinding.speedText.setText(speed);
                    if (speedIndex == position) {
                        speedSpinnerItemBinding.speedText.setTextColor(getResources().getColor(R.color.kc_yellow));
                    } else {
                        speedSpinnerItemBinding.speedText.setTextColor(getResources().getColor(R.color.white));
                    }
                    // Each bound row rewrites the label from speedIndex, so the label follows any
                    // index change made before notifyDataSetChanged.
                    playerBinding.titleText.setText(speedAdapter.getItem(speedIndex));
                    playerBinding.titleText.invalidate();
                }
            };
        }
    };
    /**
     * Runs after an NPS submission. It shows a toast and finishes the page 3 s later. onDestroy
     * cancels a finish that has not run yet.
     */
    private Function0<Unit> submitSuccessAction = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            ToastManager.INSTANCE.showResource(R.drawable.ic_downloadmanagement_success, R.string.submit_success);
            MainHandler.INSTANCE.postDelayed(finishTask, 3000);
            return Unit.INSTANCE;
        }
    };

    private Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };
}
