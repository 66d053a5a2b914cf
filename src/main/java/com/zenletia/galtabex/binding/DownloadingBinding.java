/*
 * Drives a download row from two int inputs, a message count and a download status, which the
 * setters store and mark as dirty bits before requesting a rebind. executeBindings takes and
 * clears those bits under a lock, then recomputes only what each bit affects. The count decides
 * whether the container is shown, and the status picks the status icon's drawable. Views are
 * located once by mapBindings into a six-slot array whose indices feed the superclass constructor
 * and the two private fields. The constructor ends with invalidateAll, so the first pass writes
 * every view.
 */
package com.zenletia.galtabex.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class DownloadingBinding extends DownloadLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 5 are found by these view ids; slots 0 to 2 have no entry and are located by
        // mapBindings without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_course_container, 3);
        sViewsWithIds.put(R.id.download_course_listView, 4);
        sViewsWithIds.put(R.id.downloading_lesson_count, 5);
    }

    // 0x1: messageCount, 0x2: downloadStatus, 0x4: invalidate all
    private long mDirtyFlags = -1L;
    /**
     * Slot 2 of the mapped views; executeBindings is the only code here that sets its drawable.
     */
    @NonNull
    private final ImageView statusIcon;
    @NonNull
    private final RelativeLayout containerLayout;

    public DownloadingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-element array for the root, and the private constructor below
        // unpacks it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setMessageCount(int messageCount) {
        // Stores the count, marks bit 0x1 and notifies property 13 before scheduling a rebind;
        // setVariable routes id 13 here as well.
        this.mMessageCount = messageCount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageCount = this.mMessageCount;
        int downloadStatus = this.mDownloadStatus;
        int messageCountInt0VISIBLEViewGONE = 0;
        boolean showDownloadIcon = false;
        Drawable waitingOrPauseDrawable = null;
        Drawable drawableOnDrawable = null;
        // Mask 0x5 is the count bit plus the invalidate bit. Example: after setMessageCount(3)
        // alone the flags are 0x1, so this block yields VISIBLE while both 0x6 blocks are skipped
        // and the icon keeps its drawable.
        if ((dirtyFlags & 0x5L) != 0) {

            boolean messageCountInt0 = (messageCount) > (0);
            if ((dirtyFlags & 0x5L) != 0) {
                if (messageCountInt0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // A count of zero or below gives GONE; only a positive count shows the container.
            messageCountInt0VISIBLEViewGONE = messageCountInt0 ? View.VISIBLE : View.GONE;

        }
        // Mask 0x6 is the status bit plus the invalidate bit.
        if ((dirtyFlags & 0x6L) != 0) {

            // Only status 4 selects the download drawable; any other status sets 0x80, which is
            // what lets the next block run.
            showDownloadIcon = (downloadStatus) == (4);
            if ((dirtyFlags & 0x6L) != 0) {
                if (showDownloadIcon) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // only evaluated when the download icon is not shown
        if ((dirtyFlags & 0x80L) != 0) {

            // Example: status 3 yields the waiting drawable, while a status such as 0 or 5 yields
            // the pause drawable.
            boolean showWaitingIcon = (downloadStatus) == (3);
            if ((dirtyFlags & 0x80L) != 0) {
                if (showWaitingIcon) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            waitingOrPauseDrawable = showWaitingIcon
                    ? getDrawableFromResource(statusIcon, R.drawable.ic_offlinecourse_waiting)
                    : getDrawableFromResource(statusIcon, R.drawable.ic_offlinecourse_pause);
        }
        // Whenever showDownloadIcon is false here, 0x80 was set above, so waitingOrPauseDrawable
        // is already computed.
        if ((dirtyFlags & 0x6L) != 0) {

            if (showDownloadIcon) {
                drawableOnDrawable = getDrawableFromResource(statusIcon, R.drawable.ic_offlinecourse_download);
            } else {
                drawableOnDrawable = waitingOrPauseDrawable;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.container.setVisibility(messageCountInt0VISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Applied through the library's ImageViewBindingAdapter.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, drawableOnDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones value the field starts with before
        // invalidateAll overwrites it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending bits are replaced by 0x4, which both masks contain, so
            // the next pass recomputes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @SuppressWarnings("unchecked")
    private DownloadingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 3, 4, 5 and 1 go to the superclass in its constructor's parameter order; slot 0 is
        // the root layout and slot 2 the status icon.
        super(bindingComponent, root, 0
                , (com.zenletia.galtabex.common.ui.widget.MessageContainerLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
        );
        // Clearing the tags drops the markers the mapped views carried once they are held in
        // fields.
        this.container.setTag(null);
        this.containerLayout = (android.widget.RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[2];
        this.statusIcon.setTag(null);
        setRootTag(root);
        // Forces a full first binding after every field is assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 13 and 12 match those the setters pass to notifyPropertyChanged; the int casts
        // unbox, so a null value throws NullPointerException and a non-Integer throws
        // ClassCastException.
        if (13 == variableId) {
            setMessageCount((int) variable);
        } else if (12 == variableId) {
            setDownloadStatus((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDownloadStatus(int downloadStatus) {

        // Same pattern as setMessageCount, with bit 0x2 and property id 12.
        this.mDownloadStatus = downloadStatus;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change callbacks never request a rebind.
        return false;
    }
}
