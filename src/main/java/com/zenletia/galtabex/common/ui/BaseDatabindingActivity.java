/*
 * Base screen that wraps each page's own layout in a shared layout with a title bar and a
 * page-state overlay. The first presenter lookup in getPresenter creates the subclass's
 * DataBindingDelegate. onBindingCreated then uses that delegate to inflate the page layout into
 * contentFrame and hand over the inner binding, so the lookup must run first. The title bar and
 * the overlay are plain objects, pushed to the outer binding with setViewModel and setLessonDetail
 * after each change. An inBackground flag, raised after onSaveInstanceState or onStop, makes back
 * and key presses be ignored until the screen starts again.
 */
package com.zenletia.galtabex.common.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavio.supermvp.android.databinding.activity.DataBindingActivity;
import com.galtabex.library.base.color.TagLogger;
import com.umeng.analytics.MobclickAgent;
import com.zenletia.common.handler.DateUtils;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.BaseActionBarActivityBinding;
import com.zenletia.galtabex.common.constant.AnalyticsEventNames;
import com.zenletia.galtabex.common.analytics.AnalyticsActivityPresenter;
import com.zenletia.galtabex.common.ui.widget.KcProgressDialog;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.lesson.lessondetail.model.Flag;
import com.zenletia.galtabex.login.LoginManager;

public abstract class BaseDatabindingActivity<P extends AnalyticsActivityPresenter> extends DataBindingActivity<P> implements AnalyticsEventNames, BaseView<P> {
    private final LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private static final String TAG = "BaseActivity";

    // 在 onSaveInstanceState / onStop 之后为 true，此时屏蔽返回键和按键事件
    private boolean inBackground;
    /**
     * This flag is static, so it is shared by every subclass instance in the process. Only the
     * first resume of any screen can start downloads.
     */
    private static boolean isFirstResume = true;

    private KcProgressDialog loadingDialog;

    protected TitleBarConfig titleBar = new TitleBarConfig();

    private BaseActionBarActivityBinding binding;

    /**
     * Overlay state read by the outer layout. showLoadingPage sets 0, hideLoadingPage and
     * showMessage set 1, setRetryListener sets 2, and showEmptyPage and binding creation set 3.
     */
    private Flag pageState = new Flag(3);

    /**
     * Set by the first getPresenter call and needed by onBindingCreated; it is null until then.
     */
    private DataBindingDelegate<P> delegate;

    /**
     * getClass here gives the concrete subclass name, which is used as the log tag suffix.
     */
    private String pageName = getClass().getSimpleName();

    /**
     * 获取当前view的状态
     */
    public Flag getViewState() {
        // Returns null until onBindingCreated has set the outer binding.
        if (binding != null) {
            return binding.getLessonDetail();
        }
        return null;
    }


    /**
     * 退出当前页面
     */
    protected void exitPage() {
        finish();
    }

    /**
     * 隐藏标题栏
     */
    public void hideTitleBar() {
        // The title bar is hidden and shown only through the paddingTop value, 8 or 0, that the
        // layout reads. The binding must exist, so call these after onBindingCreated.
        titleBar.setPaddingTop(8);
        binding.setViewModel(titleBar);
    }

    public void showTitleBar() {
        titleBar.setPaddingTop(0);
        binding.setViewModel(titleBar);
    }


    @Override
    public void showEmptyPage() {
        pageState.setState(3);
        binding.setLessonDetail(pageState);
    }

    @Override
    public void onBindingCreated(ViewDataBinding rawBinding, Bundle savedInstanceState) {
        // getTitleBar is public and can be overridden, which lets a subclass supply its own
        // TitleBarConfig before it is first bound.
        titleBar = getTitleBar();
        binding = (BaseActionBarActivityBinding) rawBinding;
        binding.setViewModel(titleBar);
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter gets the first say: when interceptBack returns true the page stays
                // open. The close button below calls finish without asking.
                if (!getCurrentPresenter().interceptBack()) {
                    exitPage();
                }
            }
        });
        binding.titleBar.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The icon and text handlers read their listeners from titleBar at click time, so
        // listeners may be set after binding. A click before setBackAction or setRightAction
        // supplies a listener calls onClick on null.
        binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBar.getBackListener().onClick(v);
            }
        });

        binding.titleBar.backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBar.getBackListener().onClick(v);
            }
        });

        binding.titleBar.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleBar.getRightListener().onClick(v);
            }
        });
        // Starts in state 3, the same state showEmptyPage sets, before the page layout is added.
        pageState.setState(3);
        binding.setLessonDetail(pageState);
        // The page layout is inflated without a parent and added to contentFrame first. Only then
        // is the inner binding handed to the delegate, so the delegate sees views that are already
        // in the hierarchy.
        ViewDataBinding subBinding = DataBindingUtil.inflate(LayoutInflater.from(this), delegate.getLayoutId(), null, false);
        binding.contentFrame.addView(subBinding.getRoot());
        delegate.onBindingCreated(subBinding, savedInstanceState);
    }

    public void trackEvent(String eventName, String label) {
        MobclickAgent.onEvent(KcApplicationDelegate.Companion.getContext(), eventName, label);
    }

    public void setTitleBarEnabled(boolean enabled) {
        if (titleBar != null) {
            // Only the visibility of the right-hand text changes, and the binding must already
            // exist.
            titleBar.setShowRightText(enabled);
            binding.setViewModel(titleBar);
        }
    }

    @Override
    public void showLoading() {
        loadingHelper.showLoadingDialog(this);
    }

    @Override
    public void showLoadingWithMessage(int message) {
        loadingHelper.showLoadingDialogWithMessage(this, message);
    }

    /**
     * 让界面的字体跟系统设置无关，系统的字体设置不会影响到应用的内的字体大小
     *
     * @return Resources
     */
    @Override
    public Resources getResources() {
        // Runs on every call and overwrites the configuration of the resources with defaults
        // before returning them.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void setTitle2(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
            binding.setViewModel(titleBar);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while inBackground is set, that is, after onSaveInstanceState or onStop
        // and before the next onCreate, onStart or onResume.
        if (!inBackground) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TagLogger.logNothing(TAG + pageName, "onCreate... : savedInstanceState" + (savedInstanceState != null ? savedInstanceState.toString() : ""));
        inBackground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TagLogger.logNothing(TAG + pageName, "onDestroy...");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!inBackground) {
            return super.onKeyDown(keyCode, event);
        } else {
            // do not allow the system to process key events after saveInstanceInstateCall
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TagLogger.logNothing(TAG + pageName, "onPause...");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TagLogger.logNothing(TAG + pageName, "onRestart...");
    }

    @Override
    public void onResume() {
        super.onResume();
        TagLogger.logNothing(TAG + pageName, "onResume...");

        // The flag is cleared even when nobody is logged in, so a later login does not start
        // downloads from here.
        if (isFirstResume) {
            isFirstResume = false;
            if (LoginManager.getInstance().isLoggedIn()) {
                DownloadFileUtils.INSTANCE.startDownloadIfAllowed();
            }
        }

        inBackground = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TagLogger.logNothing(TAG + pageName, "onSaveInstanceState... : outState" + (outState != null ? outState.toString() : ""));
        // Below HONEYCOMB, only onStop raises the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            inBackground = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TagLogger.logNothing(TAG + pageName, "onStart...");
        inBackground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        TagLogger.logNothing(TAG + pageName, "onStop...");
        inBackground = true;
    }

    @Override
    public void hideLoadingPage() {
        pageState.setState(1);
        binding.setLessonDetail(pageState);
    }

    @Override
    public void showLoadingPage() {
        pageState.setState(0);
        binding.setLessonDetail(pageState);

    }

    /**
     * Called once, from getPresenter, when no presenter exists yet. The returned delegate supplies
     * both the presenter and the page layout.
     */
    protected abstract DataBindingDelegate<P> createDelegate();

    public TitleBarConfig getTitleBar() {
        return titleBar;
    }

    public BaseActionBarActivityBinding getBinding() {
        return binding;
    }

    public TextView getTitleView() {
        return binding.titleBar.titleText;
    }

    @BindingAdapter(value = "hasLearn")
    public static void setHasLearn(ImageView imageView, int hasLearn) {
        // Only the value 1 shows the image; any other value removes it from the layout with GONE.
        if (hasLearn == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * These are plain values with no change notification, so the binding sees new values only
     * after setViewModel is called again, as the activity methods above do. By default the back
     * button, right icon and right text are hidden, and the bar is visible and not translucent.
     */
    public static class TitleBarConfig {
        private String title;
        private int titleColor = com.zenletia.galtabex.R.color.black;
        private int backIcon = com.zenletia.galtabex.R.drawable.ic_public_back;
        private int backgroundColor = com.zenletia.galtabex.R.color.white;
        private boolean showBack = false;
        private int rightIcon = com.zenletia.galtabex.R.drawable.img_lesson_title_download;
        private boolean showRight = false;

        private int rightText = com.zenletia.galtabex.R.string.acty_register_txt;
        private boolean showRightText = false;
        private View.OnClickListener backListener;
        private View.OnClickListener rightListener;
        private int shareIcon = com.zenletia.galtabex.R.drawable.btn_navigation_bar_share;
        private int paddingTop = 0;
        private boolean translucent = false;

        private boolean visible = true;

        public void setTitle(String title) {
            this.title = title;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setShareIcon(int shareIcon) {
            this.shareIcon = shareIcon;
        }

        public int getShareIcon() {
            return shareIcon;
        }

        public int getRightText() {
            return rightText;
        }

        public View.OnClickListener getBackListener() {
            return backListener;
        }

        public View.OnClickListener getRightListener() {
            return rightListener;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getPaddingTop() {
            return paddingTop;
        }

        public boolean isShowBack() {
            return showBack;
        }

        public boolean isShowRightText() {
            return showRightText;
        }

        public boolean isShowRight() {
            return showRight;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean isTranslucent() {
            return translucent;
        }

        public int getBackIcon() {
            return backIcon;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public int getRightIcon() {
            return rightIcon;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public void setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
        }

        public void setBackIcon(int backIcon) {
            this.backIcon = backIcon;
        }

        /**
         * Visibility, icon and listener are set together, and the rightIcon click handler calls
         * this listener.
         */
        public void setRightAction(boolean show, int rightIcon, View.OnClickListener rightListener) {
            showRight = show;
            this.rightIcon = rightIcon;
            this.rightListener = rightListener;
        }

        public void setTranslucent(boolean translucent) {
            this.translucent = translucent;
        }

        public void setShowRightText(boolean showRightText) {
            this.showRightText = showRightText;
        }

        /**
         * The leftIcon and backText click handlers call this listener, while backButton uses
         * interceptBack and exitPage instead.
         */
        public void setBackAction(boolean showBack, int backIcon, View.OnClickListener backListener) {
            this.showBack = showBack;
            this.backIcon = backIcon;
            this.backListener = backListener;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setRightListener(View.OnClickListener rightListener) {
            this.rightListener = rightListener;
        }
    }

    /**
     * Supplies the layout that is inflated into contentFrame and the presenter, and receives the
     * inner binding once it has been added.
     */
    public interface DataBindingDelegate<P> {
        int getLayoutId();

        P getPresenter();

        void onBindingCreated(ViewDataBinding binding, Bundle savedInstanceState);

    }

    @Override
    public P getPresenter() {
        // Later calls return the current presenter and do not create a delegate again.
        if (getCurrentPresenter() != null) return getCurrentPresenter();
        // The first call, from onCreate, creates the delegate and keeps it for onBindingCreated.
        delegate = createDelegate();
        return delegate.getPresenter();
    }

    @Override
    public int getLayoutId() {
        // This is the shared outer layout; each page's own layout comes from the delegate's
        // getLayoutId.
        return R.layout.layout_base_actionbar_activity;
    }

    @Override
    public void hideLoading() {
        loadingHelper.hideLoadingDialog();
    }

    /**
     * Sends the page name as the analytics event id with no label, unlike trackEvent.
     */
    public void trackPage(String pageName) {
        MobclickAgent.onEvent(KcApplicationDelegate.Companion.getContext(), pageName);
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        pageState.setState(2);
        binding.setLessonDetail(pageState);
        // Shows state 2 and routes clicks on the toolbar action view to the given listener.
        binding.toolbar.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }


    @Override
    public void showMessage(int emptyType, String title, String message) {
        pageState.setState(1);
        // emptyType is used directly as the image resource id. The overlay goes to state 1, the
        // same as hideLoadingPage.
        pageState.getEmptyMsg().emptyImg = true;
        pageState.getEmptyMsg().imgResId = emptyType;
        pageState.getEmptyMsg().textUp = title;
        pageState.getEmptyMsg().textDown = message;
        binding.setLessonDetail(pageState);
    }


    @BindingAdapter(value = "imgResId")
    public static void setImageRes(ImageView img, int resId) {
        img.setImageResource(resId);
    }


    @BindingAdapter(value = "textColorRes")
    public static void setTextColorRes(TextView view, int textColor) {
        // textColor is a color resource id, resolved through the application context.
        view.setTextColor(KcApplicationDelegate.Companion.getContext().getResources().getColor(textColor));
    }

    @BindingAdapter(value = {"detailBegin", "detailFinish"})
    public static void setDetailTime(TextView view, long begin, long finish) {
        // This check comes first, so a finish of 0 always shows the replay text, and the zero
        // check below only stops an unset begin while the finish is still ahead. Otherwise the
        // text is the begin date as yyyy.MM.dd, then three spaces, then the begin and finish times
        // as HH:mm filled into a string resource.
        if (System.currentTimeMillis() > finish) {
            view.setText("无限次回放");
            return;
        }
        if (begin == 0 || finish == 0) {
            return;
        }
        String beginTime = DateUtils.formatTimestamp(begin, "HH:mm");
        String endTIme = DateUtils.formatTimestamp(finish, "HH:mm");
        view.setText(DateUtils.formatTimestamp(begin, "yyyy.MM.dd") + "   " + KcApplicationDelegate.Companion.getContext().getString(R.string.frag_detail_lesson_item_time, beginTime, endTIme));
    }

}
