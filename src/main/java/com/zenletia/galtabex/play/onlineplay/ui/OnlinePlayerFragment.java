/*
 * Drives a live or replay lesson page shown in a WebView. The presenter pushes play URLs, comment
 * updates, errors and the playing state through the view interface, while JavaScript bridges let
 * the page report comments and online counts back into the presenter. When the binding is ready,
 * the fragment attaches the comment adapter, lays out for the current orientation and sets the
 * cover. Visibility changes either blank the page or reload the last stored play URL. Rotations
 * resize the message container after a delay and toggle the comment list, controls and title bar.
 * The network listener lives from onAttach to onDetach; share dialogs, the input dialog and the
 * toast are built once and reused.
 */
package com.zenletia.galtabex.play.onlineplay.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.galtabex.library.base.color.TagLogger;
import com.zenletia.common.network.IBaseNetStateModel;
import com.zenletia.common.network.NetStateModel;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.ToastWarningBinding;
import com.zenletia.galtabex.common.ui.dialog.LandShareDialog;
import com.zenletia.galtabex.common.ui.dialog.ShareDialog;
import com.zenletia.galtabex.common.ui.dialog.ShareDialogBuilder;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson;
import com.zenletia.galtabex.play.onlineplay.model.bean.LivePlayUrl;
import com.zenletia.galtabex.player.presenter.OnlinePlayerPresenter;
import com.zenletia.galtabex.setting.model.SettingModel;

/**
 * 直播播放页面：通过WebView播放，并处理评论、在线人数及分享
 */

public class OnlinePlayerFragment extends BasePlayerFragment<OnlinePlayerPresenter>
        implements View.OnClickListener, IBaseNetStateModel.NetStateListener, LivePlayView {

    private static final String TAG = OnlinePlayerFragment.class.getSimpleName();

    /**
     * Landscape share dialog, built on first use and reused; it is dismissed on every orientation
     * change.
     */
    private Dialog shareDialog;
    /**
     * Portrait share dialog, cached the same way as shareDialog and dismissed together with it.
     */
    private Dialog shareDialogWithTitle;
    private Toast toast;
    private ToastWarningBinding toastBinding;
    /**
     * Last URL accepted by showPlayUrl. trackPageVisibility reloads it when the page becomes
     * visible again; while it is still null, that reload does nothing.
     */
    private LivePlayUrl playUrl;

    private NetStateModel netStateManager;
    /**
     * Comment input dialog, created on the first input click and dismissed when the screen turns
     * to landscape.
     */
    private InputDialog inputDialog;

    public OnlinePlayerFragment() {
        TagLogger.info(TAG, "new OnlinePlayerFragment");
    }

    @Override
    public OnlinePlayerPresenter createPresenter() {
        return new OnlinePlayerPresenter(this);
    }

    @Override
    public void loadUrl(final String url) {
        if (binding.webView != null) {
            // post queues the load on the view's UI thread, so this method can be called from
            // callbacks that are not on the main thread.
            binding.webView.post(new Runnable() {
                @Override
                public void run() {
                    binding.webView.loadUrl(url);
                }
            });
        }
    }

    @Override
    public void onCommentsUpdated() {
        // Scrolls to the newest comment. For example, 5 comments give count 4, so position 4 is
        // the last item; an empty adapter gives -1, which is clamped to 0.
        int count = getPresenter().getAdapter().getCount() - 1;
        int firstPosition = count <= 0 ? 0 : count;
        binding.lessonListView.smoothScrollToPosition(firstPosition); // 滚动到最后一条
    }

    @Override
    public void showLoadFailed() {
        if (binding.messageContainer != null) {
            binding.messageContainer.showErrorPage(false);
        }
    }

    @Override
    public void showMessage(final String message) {
        if (binding.webView != null) {
            binding.webView.post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(message);
                }
            });
        }
    }

    @Override
    public void showError(String message) {
        ((PlayActivity) getActivity()).showError(message);
    }

    @Override
    public void setControlsVisible(boolean visible, boolean isActive) {
        // Live mode only: a hidden title becomes visible when isActive is true or comments exist,
        // and an already visible title is left alone. In every other case the title is hidden.
        if (visible && getPresenter().isLive()) {
            binding.titleText.post(new Runnable() {
                @Override
                public void run() {
                    if (binding.titleText.getVisibility() != View.VISIBLE) {
                        binding.titleText.setVisibility(!isActive && !getPresenter().hasComments() ?
                                View.GONE : View.VISIBLE);
                    }
                }
            });
        } else {
            binding.titleText.post(new Runnable() {
                @Override
                public void run() {
                    binding.titleText.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        ((PlayActivity) getActivity()).setTitleBarEnabled(playing);
        // The previous button is shown only while playing, in step with the title bar being
        // enabled.
        binding.prevButton.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新在线人数
     *
     * @param count 在线人数，小于0时不覆盖已有显示
     */
    private void updateOnlineCount(final int count) {
        if (getActivity() == null) {
            return;
        }
        // Bridge callbacks arrive on a WebView background thread, so the text is updated on the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getPresenter().isLive()) {
                    // An empty label counts as the first display and always shows 0;
                    // initPlayerCover's -1 therefore shows 0. After that, a negative count leaves
                    // the existing text, and a count of 12 shows 12. Replay mode always shows the
                    // fixed replay text instead.
                    boolean firstIn = TextUtils.isEmpty(binding.durationText.getText());
                    String formatStr = KcApplicationDelegate.instance.initLogger().getString(R.string.play_live_online_num,
                            firstIn ? 0 : count);
                    if (!firstIn) {
                        if (count < 0) {
                            return;
                        }
                    }
                    binding.durationText.setText(formatStr);
                } else {
                    binding.durationText.setText("回放中");
                }
            }
        });
    }

    @Override
    public void trackPageVisibility(boolean isVisibleToUser) {
        super.trackPageVisibility(isVisibleToUser);
        TagLogger.info(TAG, "isvisiable to User " + isVisibleToUser);
        // A hidden page is blanked to stop playback, without finishing. Becoming visible reloads
        // the stored URL; showPlayUrl ignores it while it is null.
        if (!isVisibleToUser) {
            closePlayer(false);
        } else {
            showPlayUrl(playUrl);
        }
    }

    private void closePlayer(boolean finish) {
        if (binding.webView != null) {
            // Replacing the page with about:blank ends the page's playback. Only the back path
            // passes true, which also finishes the screen.
            binding.webView.loadUrl("about:blank");
            if (finish) {
                finish();
            }
            TagLogger.info(TAG, "close Player");
        }
    }

    private void initPlayerCover() {
        if (getPresenter().isLive()) {
            // Live mode uses a Fresco controller so the cover animation plays automatically;
            // replay mode sets a static image. The title is requested visible only in live mode.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("res://com.zenletia.galtabex/2131231633"))
                    .setAutoPlayAnimations(true).build();
            binding.coverImage.setController(controller);
            setControlsVisible(true, false);
        } else {
            binding.coverImage.setImageURI("res://com.zenletia.galtabex/2131231634");
            setControlsVisible(false, false);
        }
        // -1 fills an empty count label with 0 without overwriting a count that is already shown.
        updateOnlineCount(-1);
    }

    private void refreshPlayer() {
        // Resets per-stream state for a new URL: hides the title, clears the comments and shows a
        // count of 0.
        binding.titleText.setVisibility(View.GONE);
        getPresenter().clearComments();
        updateOnlineCount(0);
        TagLogger.info(TAG, "refresh");
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initWebView() {
        pageName = "PlayLesson_Online";
        super.initWebView();
        binding.playButton.setVisibility(View.VISIBLE);
        binding.controlsLayout.setVisibility(View.VISIBLE);
        binding.playButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.prevButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        // The loading page stays up until PlayWebViewClient reports a finished page or an error.
        binding.messageContainer.showLoadingPage();
        // JS接口
        binding.webView.addJavascriptInterface(new ProgressBridge(), "coursePlayProgressForNative");
        binding.webView.addJavascriptInterface(new CommentBridge(), "courseCommentForNative");
        binding.webView.addJavascriptInterface(new OnlineNumBridge(), "courseOnlineNumForNative");
    }

    public void dismissShareDialogs() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (shareDialogWithTitle != null) {
            shareDialogWithTitle.dismiss();
        }
    }

    public void showLandShareDialog() {
        if (getPresenter() != null) {
            // Sharing is skipped when wsType is below 1. The check runs before the cached dialog
            // is built or shown.
            if (getPresenter().getWsType() < 1) {
                return;
            }
            if (shareDialog == null) {
                Lesson lesson = getPresenter().getLesson();
                String courseId = lesson.getCourseId();
                String lessonId = lesson.getLessonId();
                // For example, course 12 and lesson 34 give the pid app_live_12_34. The dialog is
                // built from the lesson as it is at the first call and reused after that.
                String sharePid = "app_live_" + courseId + "_" + lessonId;
                String liveUrl = ShareDialogBuilder.buildLiveUrl(lessonId);
                shareDialog = LandShareDialog.createDialog(getActivity(), getPresenter().getCourseTitle(),
                        sharePid, liveUrl, getPresenter().getWsType());
            }
            shareDialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is added on every attach and removed in onDetach, so the two stay paired
        // across attach cycles.
        if (netStateManager == null) {
            netStateManager = NetStateModel.getInstance();
        }
        netStateManager.addListener(this);
    }

    @Override
    public boolean onBackPressed() {
        trackEventWithLabel("PlayLesson_Online_clickKeyBack", getPresenter().getFrom());
        // Blanks the page and finishes before the base class handles back.
        closePlayer(true);
        return super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_input:
                showInputDialog();
                break;
            case R.id.btn_zoom_out:
                ((PlayActivity) getActivity()).switchToLandscape();
                trackEventWithLabel("PlayLesson_Onlinevertical_clickFullscreen", getPresenter().getFrom());
                break;
            case R.id.player_refresh: // 刷新播放器的地址
                trackEventWithLabel("PlayLesson_Online_clickRefresh", getPresenter().getFrom());
                getPresenter().refreshPlayUrl();
                break;
            case R.id.player_back:
                // In landscape, back only returns to portrait; in portrait it runs the full back
                // path that closes the player.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((PlayActivity) getActivity()).switchToPortrait();
                    trackEvent("PlayLesson_Onlinehorizontal_clickBack");
                } else {
                    onBackPressed();
                }
                break;
            case R.id.player_share:
                showLandShareDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is applied 500 ms after the change, using the orientation carried in
        // newConfig.
        binding.webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyOrientation(newConfig.orientation);
            }
        }, 500);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (netStateManager != null) {
            netStateManager.removeListener(this);
        }
    }

    public void showShareDialogWithTitle() {
        if (getPresenter() != null) {
            if (getPresenter().getWsType() < 1) {
                return;
            }
            if (shareDialogWithTitle == null) {
                Lesson lesson = getPresenter().getLesson();
                String courseId = lesson.getCourseId();
                String lessonId = lesson.getLessonId();
                String courseTitle = lesson.getCourseTitle();
                String sharePid = "app_live_" + courseId + "_" + lessonId;
                shareDialogWithTitle = ShareDialog.showShareDialog(getActivity(), courseTitle,
                        sharePid, ShareDialogBuilder.buildLiveUrl(lessonId), getPresenter().getWsType());
            }
            trackEvent("PlayLesson_Online_clickShare");
            shareDialogWithTitle.show();
        }
    }

    public void refreshPlayback() {
        getPresenter().refreshPlayUrl();
    }


    private void applyOrientation(int orientation) {
        ViewGroup.LayoutParams params = binding.messageContainer.getLayoutParams();
        // Returns early when the container has no layout params or the fragment has no activity.
        if (params == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // Landscape fills the parent with the player. The comment list, title, player
                // container, input dialog and title bar are all hidden, and the controls and play
                // button are shown.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.lessonListView.setVisibility(View.GONE);
                setControlsVisible(false, false);
                binding.playerContainer.setVisibility(View.GONE);
                if (inputDialog != null) {
                    inputDialog.dismiss();
                }
                ((PlayActivity) getActivity()).hideTitleBar();
                binding.controlsLayout.setVisibility(View.VISIBLE);
                binding.playButton.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                WindowManager wm = (WindowManager) KcApplicationDelegate.instance.initLogger().getSystemService(Context.WINDOW_SERVICE);
                // Portrait uses a height of three quarters of the screen width; for example, a
                // 1080 px width gives an 810 px height.
                params.height = wm.getDefaultDisplay().getWidth() * 3 / 4;
                binding.lessonListView.setVisibility(View.VISIBLE);
                setControlsVisible(true, false);
                binding.playerContainer.setVisibility(View.VISIBLE);
                binding.controlsLayout.setVisibility(View.GONE); // 竖屏时隐藏控制栏
                binding.playButton.setVisibility(View.GONE);
                if (getActivity() != null) {
                    ((PlayActivity) getActivity()).switchToPortrait();
                }
                break;
            default:
                break;
        }
        // Setting the params again is what makes the height change take effect. Both share dialogs
        // are dismissed on every orientation pass.
        binding.messageContainer.setLayoutParams(params);
        dismissShareDialogs();
    }

    @Override
    public void onBindingReady(ViewDataBinding binding, Bundle savedInstanceState) {
        super.onBindingReady(binding, savedInstanceState);
        // this.binding is the field that super.onBindingReady set; the parameter is the untyped
        // binding. Because of that, super must run before this line.
        this.binding.lessonListView.setAdapter(getPresenter().getAdapter()); // 设置评论列表的adapter
        int orientation = getResources().getConfiguration().orientation;
        // The first layout is applied immediately; only later rotations go through the delayed
        // path.
        applyOrientation(orientation);
        initPlayerCover();
    }

    @Override
    public void onNetStateChanged(IBaseNetStateModel.NET_STATE net_state) {
        TagLogger.info("net toast " + net_state);
        // The mobile-data warning appears only when the isLiveOnline setting is off. The
        // no-network warning always appears, and other states show nothing.
        if (net_state == IBaseNetStateModel.NET_STATE.NET_STATE_3G && !SettingModel.getInstance().isLiveOnline()) {
            showToast("正在使用移动网络学习课程会产生运营商流量~");
        } else if (net_state == IBaseNetStateModel.NET_STATE.NET_STATE_NONE){ // 断网提示
            showToast("无网络");
        }
    }

    private void showToast(String msg) {
        // The custom top-aligned toast is built once; later calls only replace its text and show
        // it again.
        if (toast == null) {
            toast = new Toast(getActivity());
            toast.setDuration(Toast.LENGTH_SHORT);
            toastBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_toast_warning,
                    null, false);
            toast.setView(toastBinding.getRoot());
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        }
        toastBinding.toastText.setText(msg);
        toast.show();
    }


    @Override
    public void showPlayUrl(LivePlayUrl livePlayUrl) {
        // A null URL, or a missing view, leaves the stored playUrl and the page unchanged.
        if (binding.webView != null && binding.messageContainer != null
                && livePlayUrl != null) {
            playUrl = livePlayUrl;
            // The seek position is handed to the presenter before the new URL loads. The loading
            // page then stays up until the client reports the page finished or failed.
            getPresenter().setSeekPosition(livePlayUrl.getStime()); // 设置seek时间戳
            loadUrl(livePlayUrl.getUrl());
            binding.messageContainer.showLoadingPage();
            refreshPlayer();
        }
    }

    /**
     * 在线人数的javascript接口
     */
    private class OnlineNumBridge {
        @JavascriptInterface
        public void setData(String jsonString) {
            // The JSON is parsed twice, once for the log and once for the count.
            // startOnlineNumPolling is called again on every report.
            TagLogger.info(TAG, "num = " + getPresenter().parseOnlineNum(jsonString));
            updateOnlineCount(getPresenter().parseOnlineNum(jsonString));
            getPresenter().startOnlineNumPolling();
        }
    }

    /**
     * 进度条的javascript接口
     */
    private class ProgressBridge {
        @JavascriptInterface
        public void setData(String jsonString) {
        }
    }

    /**
     * 评论的javascript接口
     */
    private class CommentBridge {
        @JavascriptInterface
        public void setData(String jsonString) {
            // The raw JSON goes straight to the presenter; the comment list is refreshed only
            // through its adapter and onCommentsUpdated.
            getPresenter().parseComments(jsonString);
        }
    }

    private void showInputDialog() {
        // Built once. Its callback sends the comment through the presenter and records the send
        // event.
        if (inputDialog == null) {
            InputDialog.Builder builder = new InputDialog.Builder(getActivity());
            builder.setInputListener(new InputDialog.InputCallback() {
                @Override
                public void onInput(String comment) {
                    getPresenter().sendComment(comment);
                    trackEvent("PlayLesson_Onlinevertical_clickSent");
                }
            });
            inputDialog = builder.build();
        }
        inputDialog.show();
    }
}
