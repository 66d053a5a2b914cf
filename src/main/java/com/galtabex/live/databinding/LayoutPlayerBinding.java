/*
 * Declares the player page's binding: a final field for each view with an id, the bound
 * PlayViewModel, and factories that inflate layout_player or bind an existing view of it. The
 * concrete binding fills the fields through the protected constructor and decides visibility from
 * the model's flags. inflate and bind both go through DataBindingUtil's default component.
 */
package com.galtabex.live.databinding;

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

import com.galtabex.live.R;
import com.galtabex.live.hlsmp4.HlsAndMp4VideoView;
import com.galtabex.live.main.ui.widget.DrawView;
import com.galtabex.live.main.presenter.PlayViewModel;
import com.galtabex.live.main.ui.widget.NewPdfView;
import com.galtabex.live.main.ui.widget.PdfParent;
import com.galtabex.live.main.ui.widget.StatisticalParent;
import com.galtabex.live.main.ui.widget.YUVView;
import com.galtabex.live.ui.widget.LivePdfView;

/**
 * Binding of R.layout.layout_player, the player fragment's page: video surfaces, the PPT views and the board drawn over them, the
 * loading/error/end controls, the answer panel and the line statistics. playViewModel's flags pick
 * what is shown.
 */
public abstract class LayoutPlayerBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout playParent;
    /**
     * Surface for decoded YUV video; the binding never shows it together with hlsMp4View.
     */
    @NonNull
    public final YUVView surfaceView;
    @NonNull
    public final HlsAndMp4VideoView hlsMp4View;
    @NonNull
    public final PdfParent pdfParent;
    /**
     * The board that PlayerDrawView draws strokes, texts and wiped areas on.
     */
    @NonNull
    public final DrawView drawView;
    /**
     * pdfView and pdfRenderView are the old and new PDF renderers; useOldPdf shows exactly one of
     * them.
     */
    @NonNull
    public final LivePdfView pdfView;
    @NonNull
    public final NewPdfView pdfRenderView;
    @NonNull
    public final ImageView pptLoadingView;
    @NonNull
    public final ProgressBar downloadPptProgressbar;
    @NonNull
    public final ImageView loadingView;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView errorBtn;
    /**
     * btnReload is shown at the end of playback, btnRetry only while paused before the end.
     */
    @NonNull
    public final TextView btnReload;
    @NonNull
    public final TextView btnRetry;
    @NonNull
    public final FrameLayout portSelectLayout;
    @NonNull
    public final StatisticalParent statisticalView;
    /**
     * answerToggle and titleText share one flag; answerRecyclerView also needs the panel expanded.
     */
    @NonNull
    public final ImageView answerToggle;
    @NonNull
    public final RecyclerView answerRecyclerView;
    @NonNull
    public final TextView titleText;

    /**
     * Null until setPlayViewModel is called; the binding then treats every flag as false.
     */
    @Bindable
    protected PlayViewModel mPlayViewModel;

    /**
     * _localFieldCount is how many observables the subclass watches; the views arrive already
     * found in the inflated tree.
     */
    protected LayoutPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout playParent, YUVView surfaceView, HlsAndMp4VideoView hlsMp4View, PdfParent pdfParent,
            DrawView drawView, LivePdfView pdfView, NewPdfView pdfRenderView, ImageView pptLoadingView,
            ProgressBar downloadPptProgressbar, ImageView loadingView, TextView errorText, TextView errorBtn,
            TextView btnReload, TextView btnRetry, FrameLayout portSelectLayout, StatisticalParent statisticalView,
            ImageView answerToggle, RecyclerView answerRecyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playParent = playParent;
        this.surfaceView = surfaceView;
        this.hlsMp4View = hlsMp4View;
        this.pdfParent = pdfParent;
        this.drawView = drawView;
        this.pdfView = pdfView;
        this.pdfRenderView = pdfRenderView;
        this.pptLoadingView = pptLoadingView;
        this.downloadPptProgressbar = downloadPptProgressbar;
        this.loadingView = loadingView;
        this.errorText = errorText;
        this.errorBtn = errorBtn;
        this.btnReload = btnReload;
        this.btnRetry = btnRetry;
        this.portSelectLayout = portSelectLayout;
        this.statisticalView = statisticalView;
        this.answerToggle = answerToggle;
        this.answerRecyclerView = answerRecyclerView;
        this.titleText = titleText;
    }

    /**
     * Implementations store the model and schedule a rebind of every view.
     */
    public abstract void setPlayViewModel(@Nullable PlayViewModel playViewModel);

    @Nullable
    public PlayViewModel getPlayViewModel() {
        return mPlayViewModel;
    }

    @NonNull
    public static LayoutPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the page is added to root; with false, root only supplies layout
        // params.
        return inflateInternal(inflater, R.layout.layout_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the layout_ attributes of the page's root are not applied until it is
        // added to a container.
        return inflateInternal(inflater, R.layout.layout_player, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPlayerBinding bind(@NonNull View view) {
        // Wraps a view already inflated from layout_player instead of inflating a new one.
        return (LayoutPlayerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_player);
    }
}
