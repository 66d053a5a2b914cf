/*
 * Base binding for layout_player, which holds video output (a HlsAndMp4VideoView and a YUVView),
 * PDF views, a drawing view, a list, and several frames, texts and images around them. The
 * constructor only stores the views it receives and links the included MicPanelBinding as a
 * contained binding. The concrete binding supplies the bind logic and setPresenter. The same
 * inflate and bind factories as the other bindings tie it to layout_player.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtabex.live.hlsmp4.HlsAndMp4VideoView;
import com.galtabex.live.main.presenter.ControlStateViewModel;
import com.galtabex.live.main.ui.widget.DrawView;
import com.galtabex.live.ui.widget.LivePdfView;
import com.galtabex.live.main.ui.widget.NewPdfView;
import com.galtabex.live.main.ui.widget.PdfParent;
import com.galtabex.live.main.ui.widget.StatisticalParent;
import com.galtabex.live.main.ui.widget.YUVView;

public abstract class PlayerBinding extends ViewDataBinding {

    @NonNull
    public final StatisticalParent statisticalView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final FrameLayout frameTop;
    @NonNull
    public final FrameLayout frameBottom;
    @NonNull
    public final ProgressBar progressLoading;
    @NonNull
    public final DrawView drawView;
    @NonNull
    public final TextView textNotice;
    @NonNull
    public final TextView textTimer;
    @NonNull
    public final FrameLayout frameMiddle;
    @NonNull
    public final HlsAndMp4VideoView videoView;
    @NonNull
    public final ImageView imageMute;
    @NonNull
    public final FrameLayout frameSpeaker;
    @NonNull
    public final MicPanelBinding speakItemBinding;
    @NonNull
    public final PdfParent pdfParent;
    @NonNull
    public final LivePdfView livePdfView;
    @NonNull
    public final NewPdfView newPdfView;
    @NonNull
    public final RelativeLayout layoutPdf;
    @NonNull
    public final FrameLayout frameVideo;
    @NonNull
    public final RelativeLayout layoutYuv;
    @NonNull
    public final YUVView yuvView;
    /**
     * getPresenter reads this field; nothing in this class assigns it, so it stays null unless the
     * concrete binding sets it.
     */
    @Bindable
    protected ControlStateViewModel mPresenter;

    /**
     * Each view argument is stored as-is in the public final field of the same name, so these
     * references stay fixed for the life of the binding.
     */
    protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StatisticalParent statisticalView
        , TextView titleText
        , RecyclerView recyclerList
        , ImageView imageCover
        , ImageView imageAvatar
        , FrameLayout frameTop
        , FrameLayout frameBottom
        , ProgressBar progressLoading
        , DrawView drawView
        , TextView textNotice
        , TextView textTimer
        , FrameLayout frameMiddle
        , HlsAndMp4VideoView videoView
        , ImageView imageMute
        , FrameLayout frameSpeaker
        , MicPanelBinding speakItemBinding
        , PdfParent pdfParent
        , LivePdfView livePdfView
        , NewPdfView newPdfView
        , RelativeLayout layoutPdf
        , FrameLayout frameVideo
        , RelativeLayout layoutYuv
        , YUVView yuvView
    ) {
        // _localFieldCount goes straight to ViewDataBinding, where it sizes the table of
        // observables the concrete binding can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.statisticalView = statisticalView;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.imageCover = imageCover;
        this.imageAvatar = imageAvatar;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.progressLoading = progressLoading;
        this.drawView = drawView;
        this.textNotice = textNotice;
        this.textTimer = textTimer;
        this.frameMiddle = frameMiddle;
        this.videoView = videoView;
        this.imageMute = imageMute;
        this.frameSpeaker = frameSpeaker;
        this.speakItemBinding = speakItemBinding;
        // speakItemBinding is the included mic panel; linking it here makes this binding its
        // container, so the panel's rebind requests go through this one.
        setContainedBinding(this.speakItemBinding);
        this.pdfParent = pdfParent;
        this.livePdfView = livePdfView;
        this.newPdfView = newPdfView;
        this.layoutPdf = layoutPdf;
        this.frameVideo = frameVideo;
        this.layoutYuv = layoutYuv;
        this.yuvView = yuvView;
    }
    /**
     * The concrete binding implements this and decides how the presenter reaches the views.
     */
    public abstract void setPresenter(@Nullable com.galtabex.live.main.presenter.ControlStateViewModel presenter);
    @Nullable
    public com.galtabex.live.main.presenter.ControlStateViewModel getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses DataBindingUtil's default component; the deprecated overloads below take an
        // explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The layout is inflated with no parent, so the returned root is not attached anywhere.
        return ViewDataBinding.<PlayerBinding>inflateInternal(inflater, com.galtabex.live.R.layout.layout_player, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated root is added to root; either way the binding for
        // layout_player is returned.
        return ViewDataBinding.<PlayerBinding>inflateInternal(inflater, com.galtabex.live.R.layout.layout_player, root, attachToRoot, bindingComponent);
    }
    public static PlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's binding was created for layout_player.
        return (PlayerBinding)bind(bindingComponent, view, com.galtabex.live.R.layout.layout_player);
    }
}
