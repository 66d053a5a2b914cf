/*
 * Overlays state pages on the content declared inside this layout: an empty page, an error page
 * and a loading page. Each is inflated lazily from a ViewStub that init appends after the inflated
 * children, so the pages draw above the content. Showing a page hides the other non-stub children
 * and reveals the page through its stub, and resetContainer reverses this. The isInflated flags
 * record which stubs have inflated. The empty page's pull-to-refresh and the error button report
 * through OnMessageActionListener, and a separate progress dialog can be shown over everything.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.list.ui.widget.KcHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageContainerLayout extends FrameLayout {
    private ViewStub     mVsInnerEmptyPage, mVsInnerErrorPage,mVsInnerLoadingPage;
    private FrameLayout  mInnerEmptyPageLayout, mInnerErrorPageLayout, mInnerLoadingPageLayout;
    private TextView     mErrorPageRefreshBtn;
    private ImageView    mEmptyPageLogo;
    private TextView     mEmptyPageMessageUp;
    private TextView     mEmptyPageMessageDown;
    private TextView     mEmptyToMyCourse;
    private int          emptyPageLogoResId, emptyPageMessageUpResId, emptyPageMessageDownResId;
    /**
     * Each flag flips once, on first inflation; after that the matching stub field serves only as
     * a handle for setting the inflated page's visibility.
     */
    private boolean      isInflatedEmptyPage   = false, isInflatedErrorPage = false,isInflatedLoadingPage = false;
    private OnMessageActionListener mListener;
    private Context mContext;
    private PtrClassicFrameLayout mInnerEmptyPtrFrameLayout;
    private KcHeader              mHeader;
    private KcProgressDialog      mKcProgressDialog;

    public MessageContainerLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    private void hideChildrenVisibility() {
        // Every child except stubs is hidden, including pages already inflated, so showing one
        // page also hides the others.
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ViewStub)) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /**
     * Runs only from onFinishInflate, so the stubs exist only when the layout is inflated from
     * XML; neither constructor calls it.
     */
    private void init() {
        mVsInnerEmptyPage = new ViewStub(mContext, R.layout.layout_view_empty_page);
        mVsInnerErrorPage = new ViewStub(mContext, R.layout.layout_view_error_page);
        mVsInnerLoadingPage = new ViewStub(mContext, R.layout.layout_view_loading_page);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mVsInnerEmptyPage, lp);
        addView(mVsInnerErrorPage, lp);
        addView(mVsInnerLoadingPage, lp);
    }

    /**
     * Ends a pull-to-refresh on the empty page if one is running. Every show method and
     * resetContainer call this first, so whichever state the host's reload ends in, the spinner
     * stops.
     */
    private void refreshEmptyComplete() {
        if (mInnerEmptyPtrFrameLayout != null && mInnerEmptyPtrFrameLayout.isRefreshing()) {
            mInnerEmptyPtrFrameLayout.refreshComplete();
        }
    }

    private void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Unlike hideChildrenVisibility, this skips WebView children, so a WebView stays
            // visible under the loading page.
            if (!(view instanceof ViewStub)&&(!(view instanceof WebView))) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }

    private void showChildrenVisibility() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof ViewStub)) {
                getChildAt(i).setVisibility(VISIBLE);
            }
        }

    }

    public void dismissLoadingDialog() {
        // The reference is cleared only when the dialog was showing.
        if (mKcProgressDialog != null && mKcProgressDialog.isShowing()) {
            mKcProgressDialog.dismiss();
            mKcProgressDialog = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void playFinishAnim() {
        if (mHeader != null) {
            mHeader.showFinish();
        }
    }

    public void resetContainer() {
        refreshEmptyComplete();
        // Showing every non-stub child also makes inflated pages visible, so the checks below must
        // follow to hide them again through their stubs.
        showChildrenVisibility();
        if (isInflatedEmptyPage) {
            // After inflation a ViewStub forwards setVisibility to the view it inflated, so this
            // hides the page itself.
            mVsInnerEmptyPage.setVisibility(GONE);
        }
        if (isInflatedErrorPage) {
            mVsInnerErrorPage.setVisibility(GONE);
        }  if (isInflatedLoadingPage) {
            mVsInnerLoadingPage.setVisibility(GONE);
        }
    }

    /**
     * The ids take effect on the next showEmptyPage, where 0 hides that line.
     */
    public void setEmptyMessage(int messageUpResId, int messageDownResId) {
        this.emptyPageMessageUpResId = messageUpResId;
        this.emptyPageMessageDownResId = messageDownResId;
    }

    public void setOnMessageActionListener(OnMessageActionListener listener) {
        this.mListener = listener;
    }

    public void setToMyCourseButtonVisible(int visible, OnClickListener onClickListener) {
        // Does nothing until the empty page has inflated, because these views are only looked up
        // then; a later showEmptyPage resets both messages from the stored ids.
        if (mEmptyToMyCourse != null && mEmptyPageMessageDown != null && mEmptyPageMessageUp != null) {
            mEmptyPageMessageUp.setVisibility(GONE);
            mEmptyPageMessageDown.setText(getResources().getText(R.string.frag_download_course_empty_message_up));
            mEmptyToMyCourse.setVisibility(visible);
            if (onClickListener != null) {
                mEmptyToMyCourse.setOnClickListener(onClickListener);
            }
        }
    }

    public void showEmptyPage() {
        showEmptyPage(false);
    }

    public void showErrorPage() {
        showErrorPage(true);
    }

    public void showLoadingDialog() {
        showLoadingDialog(R.string.dialog_loading_message);
    }
    public void showLoadingPage() {
        refreshEmptyComplete();
        if (!isInflatedLoadingPage) {
            mInnerLoadingPageLayout = (FrameLayout) mVsInnerLoadingPage.inflate();
            isInflatedLoadingPage = true;
        }
        // Hides the content before revealing the page; an already inflated loading page is also
        // hidden here and shown again by the stub call below.
        setChildrenVisibility(View.GONE);

        mVsInnerLoadingPage.setVisibility(VISIBLE);
    }
    public void showEmptyPage(final boolean isCanDoRefresh) {
        refreshEmptyComplete();

        if (!isInflatedEmptyPage) {
            mInnerEmptyPageLayout = (FrameLayout) mVsInnerEmptyPage.inflate();

            mInnerEmptyPtrFrameLayout = mInnerEmptyPageLayout.findViewById(R.id.inner_empty_page_ptr_frame);
            mHeader = new KcHeader(mContext);
            mInnerEmptyPtrFrameLayout.setHeaderView(mHeader);
            mInnerEmptyPtrFrameLayout.addPtrUIHandler(mHeader);
            // The handler is built only on the first call, so it keeps that call's isCanDoRefresh;
            // later calls with a different value do not change whether pull-to-refresh is allowed.
            PtrDefaultHandler handler = new PtrDefaultHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                    return isCanDoRefresh && super.checkCanDoRefresh(frame, content, footer);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // With no listener the refresh starts, but nothing ends it until a show method
                    // or resetContainer runs.
                    if (mListener != null) {
                        mListener.onEmptyAction();
                    }
                }
            };
            mInnerEmptyPtrFrameLayout.setPtrHandler(handler);

            mEmptyPageLogo = mInnerEmptyPageLayout.findViewById(R.id.inner_empty_page_logo);
            mEmptyPageMessageUp = mInnerEmptyPageLayout.findViewById(R.id.inner_empty_page_message_up);
            mEmptyPageMessageDown = mInnerEmptyPageLayout.findViewById(R.id.inner_empty_page_message_down);
            mEmptyToMyCourse = mInnerEmptyPageLayout.findViewById(R.id.tv_toMyCourse);
            isInflatedEmptyPage = true;
        }

        hideChildrenVisibility();
        // A logo id of 0 keeps whatever image the layout or an earlier call set.
        if (emptyPageLogoResId != 0) {
            mEmptyPageLogo.setImageResource(emptyPageLogoResId);
        }
        if (emptyPageMessageUpResId != 0) {
            mEmptyPageMessageUp.setText(emptyPageMessageUpResId);
            mEmptyPageMessageUp.setVisibility(VISIBLE);
        } else {
            mEmptyPageMessageUp.setVisibility(GONE);
        }
        if (emptyPageMessageDownResId != 0) {
            mEmptyPageMessageDown.setText(emptyPageMessageDownResId);
            mEmptyPageMessageDown.setVisibility(VISIBLE);
        } else {
            mEmptyPageMessageDown.setVisibility(GONE);
        }
        mVsInnerEmptyPage.setVisibility(VISIBLE);
    }

    public void showErrorPage(boolean showRefresh) {
        refreshEmptyComplete();
        if (!isInflatedErrorPage) {
            mInnerErrorPageLayout = (FrameLayout) mVsInnerErrorPage.inflate();
            mErrorPageRefreshBtn = mInnerErrorPageLayout.findViewById(R.id.empty_page_btn);

            // Set only on first inflation, so showRefresh from later calls is ignored.
            mErrorPageRefreshBtn.setVisibility(showRefresh ? VISIBLE : GONE);
            mErrorPageRefreshBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mListener != null) {
                                // Without a listener the click does nothing and the error page
                                // stays up.
                                mVsInnerErrorPage.setVisibility(GONE);
                                mListener.onErrorAction();
                            }
                        }
                    }
            );
            isInflatedErrorPage = true;
        }
        hideChildrenVisibility();
        mVsInnerErrorPage.setVisibility(VISIBLE);
    }

    public void showLoadingDialog(int loadingMessageStringResId) {
        if (mContext != null) {
            // The dialog is only shown for an Activity context that is not finishing; any other
            // context shows nothing.
            if (mContext instanceof Activity) {
                if (!((Activity) mContext).isFinishing()) {
                    // Dismissing first keeps a single dialog referenced, so dismissLoadingDialog
                    // always reaches the one on screen.
                    dismissLoadingDialog();
                    KcProgressDialog.Builder builder = new KcProgressDialog.Builder(mContext);
                    builder.setMessage(loadingMessageStringResId);
                    mKcProgressDialog = builder.create();
                    mKcProgressDialog.show();
                }
            }
        }
    }

    public void setEmptyMessage(int logoResId, int messageUpResId, int messageDownResId) {
        this.emptyPageLogoResId = logoResId;
        setEmptyMessage(messageUpResId, messageDownResId);
    }

    public interface OnMessageActionListener {
        void onEmptyAction();

        void onErrorAction();
    }

    public MessageContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }
}
