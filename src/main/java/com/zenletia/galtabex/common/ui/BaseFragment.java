/*
 * Base for data-binding MVP fragments that adds analytics and a shared loading dialog. Each
 * lifecycle callback writes a trace line through TagLogger, tagged with the concrete class name.
 * onResume and onPause drive page start and end reports keyed by pageName. Loading calls go to a
 * LoadingDialogHelper. The constant interfaces it implements give every subclass their constants
 * without qualification.
 */
package com.zenletia.galtabex.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtabex.library.base.color.TagLogger;
import com.umeng.analytics.MobclickAgent;
import com.zenletia.common.network.NetErrorCodes;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.common.constant.AnalyticsEventNames;
import com.zenletia.galtabex.common.constant.FragmentTags;
import com.zenletia.galtabex.common.constant.ItemTypes;
import com.zenletia.galtabex.common.constant.PageConstants;
import com.zenletia.galtabex.common.constant.PrefKeys;
import com.zenletia.galtabex.common.analytics.AnalyticsFragmentPresenter;

public abstract class BaseFragment<P extends AnalyticsFragmentPresenter> extends com.jaldavio.supermvp.android.databinding.fragment.DataBindingFragment<P> implements  AnalyticsEventNames, PageConstants, PrefKeys, FragmentTags, NetErrorCodes, ItemTypes, PresenterView<P> {

    private static final String TAG = BaseFragment.class.getSimpleName() + "  ";

    /**
     * Analytics page key that subclasses assign; while it is null or empty, no page start or end
     * is reported.
     */
    protected String pageName;
    /**
     * Simple name of the runtime subclass rather than BaseFragment, so log tags identify the
     * concrete fragment.
     */
    private   String className = getClass().getSimpleName();
    @Override
    protected void onFragmentRestore(){

    }
    /**
     * The helper drives the single LoadingDialog.INSTANCE, so hideLoading here dismisses the
     * loading dialog whichever screen showed it.
     */
    private final LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    /**
     * Uses the application context, so events can be sent even while the fragment has no activity.
     */
    public void trackEvent(String event) {
        MobclickAgent.onEvent(KcApplicationDelegate.instance.getApplicationContext(), event);
    }

    public void trackEventWithLabel(String event, String eventLabel) {
        MobclickAgent.onEvent(KcApplicationDelegate.instance.getApplicationContext(), event, eventLabel);
    }

    /**
     * Finishes the host activity; does nothing once detached, when getActivity() returns null.
     */
    protected void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showLoadingDialog(getContext());
    }

    /**
     * Reads the host activity's intent; only valid while attached, because getActivity() is
     * dereferenced without a check.
     */
    @Override
    public Intent getIntent() {
        return getActivity().getIntent();
    }

    @Override
    public void showLoadingWithMessage(int messageId) {
        loadingDialog.showLoadingDialogWithMessage(getContext(), messageId);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hideLoadingDialog();
    }

    /**
     * true reports a page start and false a page end, each only when pageName is non-empty; the
     * log line is written in both cases.
     */
    public void trackPageVisibility(boolean visible) {
        TagLogger.logNothing(TAG + className, "onUserVisibleHint..." + visible);
        if (visible) {
            if (!TextUtils.isEmpty(pageName)){
                MobclickAgent.onPageStart(pageName);
            }
        } else {
            if (!TextUtils.isEmpty(pageName)){
                MobclickAgent.onPageEnd(pageName);
            }
        }
    }

    public boolean onBackPressed(){
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        TagLogger.logNothing(TAG + className, "onActivityCreated...");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        TagLogger.logNothing(TAG + className, "onAttach...");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TagLogger.logNothing(TAG + className, "onCreate...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TagLogger.logNothing(TAG + className, "onCreateView...");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        TagLogger.logNothing(TAG + className, "onDestroy...");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        TagLogger.logNothing(TAG + className, "onDestroyView...");
        super.onDestroyView();
    }

    // The first resume is not reported as a page start
    boolean isFirstResume = true;

    /**
     * Reports the page end on every pause, before the superclass pause runs.
     */
    @Override
    public void onPause() {
        TagLogger.logNothing(TAG + className, "onPause...");
        trackPageVisibility(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        TagLogger.logNothing(TAG + className, "onResume...");
        // Trace: the first onResume only clears the flag, the following onPause reports an end,
        // and the next onResume reports a start.
        if (isFirstResume){
            isFirstResume = false;
        }else{
            trackPageVisibility(true);
        }
        super.onResume();

    }

    @Override
    public void onStart() {
        TagLogger.logNothing(TAG + className, "onStart...");
        super.onStart();
    }

    @Override
    public void onStop() {
        TagLogger.logNothing(TAG + className, "onStop...");
        super.onStop();
    }
}
