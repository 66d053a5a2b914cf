/*
 * Keeps one dirty flag for the whole page: setting the model, a change in any of its thirteen
 * watched ObservableBooleans, or invalidateAll sets it. executeBindings clears it and recomputes
 * every view's visibility at once. Views are located once at construction through sViewsWithIds,
 * which maps each id to a slot of the bindings array. Reading a flag also registers it, so a
 * changed flag calls onFieldChange and schedules the next pass. A null model reads as all flags
 * false.
 */
package com.galtabex.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.galtabex.live.BR;
import com.galtabex.live.BindingAdapters;
import com.galtabex.live.R;
import com.galtabex.live.main.presenter.PlayViewModel;

/**
 * Shows each part of the player page from playViewModel: the YUV surface for video (the HLS/MP4
 * view in that mode), the old or new PDF view while a PPT is up, the loading and download
 * indicators, the error text and button, reload at the end, retry while paused, the line picker,
 * and the answer panel (its list while expanded). Any flag change rebinds all of them.
 */
public class LayoutPlayerBindingImpl extends LayoutPlayerBinding {

    /**
     * Slot numbers are positions in the array mapBindings fills; the constructor reads each view
     * back by its slot, so drawView at slot 19 is still passed fifth.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.play_parent, 1);
        sViewsWithIds.put(R.id.surface_view, 2);
        sViewsWithIds.put(R.id.hls_mp4_view, 3);
        sViewsWithIds.put(R.id.pdf_parent, 4);
        sViewsWithIds.put(R.id.pdf_view, 5);
        sViewsWithIds.put(R.id.pdf_render_view, 6);
        sViewsWithIds.put(R.id.ppt_loading_view, 7);
        sViewsWithIds.put(R.id.download_ppt_progressbar, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
        sViewsWithIds.put(R.id.error_text, 10);
        sViewsWithIds.put(R.id.error_btn, 11);
        sViewsWithIds.put(R.id.btn_reload, 12);
        sViewsWithIds.put(R.id.btn_retry, 13);
        sViewsWithIds.put(R.id.port_select_layout, 14);
        sViewsWithIds.put(R.id.statistical_view, 15);
        sViewsWithIds.put(R.id.answer_toggle, 16);
        sViewsWithIds.put(R.id.answer_recycler_view, 17);
        sViewsWithIds.put(R.id.title_text, 18);
        sViewsWithIds.put(R.id.draw_view, 19);
    }

    /**
     * Starts nonzero so the first executeBindings runs; only zero versus nonzero matters, since
     * there is no per-flag bit.
     */
    private long mDirtyFlags = -1L;

    public LayoutPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 array slots; the mapped ids use 1 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private LayoutPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 local fields, one per ObservableBoolean read in executeBindings with ids 0 to 12.
        super(bindingComponent, root, 13,
                (android.widget.RelativeLayout) bindings[1],
                (com.galtabex.live.main.ui.widget.YUVView) bindings[2],
                (com.galtabex.live.hlsmp4.HlsAndMp4VideoView) bindings[3],
                (com.galtabex.live.main.ui.widget.PdfParent) bindings[4],
                (com.galtabex.live.main.ui.widget.DrawView) bindings[19],
                (com.galtabex.live.ui.widget.LivePdfView) bindings[5],
                (com.galtabex.live.main.ui.widget.NewPdfView) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.ProgressBar) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.FrameLayout) bindings[14],
                (com.galtabex.live.main.ui.widget.StatisticalParent) bindings[15],
                (android.widget.ImageView) bindings[16],
                (androidx.recyclerview.widget.RecyclerView) bindings[17],
                (android.widget.TextView) bindings[18]);
        setRootTag(root);
        // Forces a first pass so the views get their visibility even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only playViewModel belongs to this layout; false tells the caller the variable was not
        // taken.
        if (BR.playViewModel == variableId) {
            setPlayViewModel((PlayViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPlayViewModel(@Nullable PlayViewModel playViewModel) {
        this.mPlayViewModel = playViewModel;
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Notifies listeners of the bindable property, then schedules a rebind rather than running
        // it now.
        notifyPropertyChanged(BR.playViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Returning true makes the base class schedule a rebind; which field changed is ignored
        // because every view is recomputed.
        return true;
    }

    private boolean read(int localFieldId, @Nullable ObservableBoolean flag) {
        // Registers flag in slot localFieldId, replacing whatever was there; a null flag drops the
        // slot's registration and reads as false.
        updateRegistration(localFieldId, flag);
        return flag != null && flag.get();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The check and the reset run under the lock, so a change arriving during the pass
            // sets the flag again and is not lost.
            if (mDirtyFlags == 0) {
                return;
            }
            mDirtyFlags = 0;
        }
        PlayViewModel model = mPlayViewModel;
        boolean videoVisible = read(0, model != null ? model.getVideoVisible() : null);
        boolean hlsMp4Mode = read(1, model != null ? model.getHlsMp4Mode() : null);
        boolean pptVisible = read(2, model != null ? model.getPptVisible() : null);
        boolean useOldPdf = read(3, model != null ? model.getUseOldPdf() : null);
        boolean pdfLoading = read(4, model != null ? model.getPdfLoading() : null);
        boolean downloading = read(5, model != null ? model.getDownloading() : null);
        boolean buffering = read(6, model != null ? model.getBuffering() : null);
        boolean errorVisible = read(7, model != null ? model.getErrorVisible() : null);
        boolean playEnd = read(8, model != null ? model.getPlayEnd() : null);
        boolean paused = read(9, model != null ? model.isPaused() : null);
        boolean portSelectVisible = read(10, model != null ? model.getPortSelectVisible() : null);
        boolean answerPanelVisible = read(11, model != null ? model.getAnswerPanelVisible() : null);
        boolean answerExpanded = read(12, model != null ? model.getAnswerExpanded() : null);

        // Example: videoVisible true and hlsMp4Mode true hide the YUV surface and show the HLS/MP4
        // view, so the two never show together.
        BindingAdapters.setVisible(surfaceView, videoVisible && !hlsMp4Mode);
        BindingAdapters.setVisible(hlsMp4View, hlsMp4Mode);
        BindingAdapters.setVisible(pdfParent, pptVisible);
        BindingAdapters.setVisible(pdfView, useOldPdf);
        // With no model useOldPdf reads false, so pdfRenderView is shown even though PlayViewModel
        // starts useOldPdf as true.
        BindingAdapters.setVisible(pdfRenderView, !useOldPdf);
        BindingAdapters.setVisible(pptLoadingView, pdfLoading);
        BindingAdapters.setVisible(downloadPptProgressbar, downloading);
        BindingAdapters.setVisible(loadingView, buffering);
        BindingAdapters.setVisible(errorText, errorVisible);
        BindingAdapters.setVisible(errorBtn, errorVisible);
        BindingAdapters.setVisible(btnReload, playEnd);
        // When paused and playEnd are both true, only btnReload is shown.
        BindingAdapters.setVisible(btnRetry, paused && !playEnd);
        BindingAdapters.setVisible(portSelectLayout, portSelectVisible);
        BindingAdapters.setVisible(answerToggle, answerPanelVisible);
        BindingAdapters.setVisible(titleText, answerPanelVisible);
        // answerExpanded alone shows nothing; the list needs answerPanelVisible too.
        BindingAdapters.setVisible(answerRecyclerView, answerPanelVisible && answerExpanded);
    }
}
