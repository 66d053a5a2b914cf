/*
 * Turns a Flag into the empty page's content. The icon comes from the emptyMsg image id, the title
 * and description come from textUp and textDown, and the root frame is shown only when state is 1.
 * setDetail stores the Flag, sets dirty bit 0x1 and requests a rebind. executeBindings snapshots
 * and clears the bits under the lock, derives every value from the Flag and writes all four views.
 * The constructor calls invalidateAll, so the first pass hides the page until a Flag with state 1
 * arrives.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.BaseDatabindingActivity;
import com.zenletia.galtabex.lesson.lessondetail.model.Flag;

public class ViewEmptyPageBindingImpl extends ViewEmptyPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the refresh frame and the toMyCourse text are found by id, at slots 4 and 5. Slots
        // 0 to 3 hold the root frame, icon, title and description, which all receive bound values.
        sViewsWithIds.put(R.id.inner_empty_page_ptr_frame, 4);
        sViewsWithIds.put(R.id.tv_toMyCourse, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewEmptyPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewEmptyPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (in.srain.cube.views.ptr.PtrClassicFrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.icon.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No variable owns bit 0x2, but it falls in the 0x3 mask. A full invalidation
                // therefore rewrites all four views from whatever detail holds, even null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id setDetail reports through notifyPropertyChanged. Other ids leave the
        // binding unchanged and return false.
        if (16 == variableId) {
            setDetail((Flag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable Flag Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // The bit is set under the lock executeBindings uses to take and clear the flags, so a
            // change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Flag detail = mDetail;
        java.lang.String detailEmptyMsgTextUp = null;
        java.lang.String detailEmptyMsgTextDown = null;
        int detailEmptyMsgImgResId = 0;
        int detailStateInt1ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                Flag.EmptyMsg detailEmptyMsg = null;
                Flag.EmptyMsg detailEmptyMsgTexts = null;
                int detailState = 0;

                // A null detail leaves emptyMsg null and state 0. The texts then become null, the
                // image id unboxes to 0 and the frame is hidden.
                if (detail != null) {
                    // read detail.emptyMsg
                    detailEmptyMsg = detail.getEmptyMsg();
                    // read detail.state
                    detailState = detail.getState();
                    // read detail.emptyMsg
                    detailEmptyMsgTexts = detail.getEmptyMsg();
                }

                // read detail.emptyMsg.imgResId
                java.lang.Integer detailEmptyMsgImgResIdBoxed = detailEmptyMsg != null ? detailEmptyMsg.imgResId : null;
                // read (detail.state) == (1)
                boolean detailStateInt1 = (detailState) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(detailStateInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                if (detailEmptyMsgTexts != null) {
                    // read detail.emptyMsg.textUp
                    detailEmptyMsgTextUp = detailEmptyMsgTexts.textUp;
                    // read detail.emptyMsg.textDown
                    detailEmptyMsgTextDown = detailEmptyMsgTexts.textDown;
                }
                // safeUnbox turns a missing imgResId into 0 instead of throwing on a null Integer.
                detailEmptyMsgImgResId = androidx.databinding.ViewDataBinding.safeUnbox(detailEmptyMsgImgResIdBoxed);
                // read (detail.state) == (1) ? View.VISIBLE : View.GONE
                detailStateInt1ViewVISIBLEViewGONE = ((detailStateInt1) ? (View.VISIBLE) : (View.GONE));
        }
        // All four views are rewritten together whenever the detail bit or the full-invalidation
        // bit was dirty. setImageRes receives 0 when no image id is present.
        if ((dirtyFlags & 0x3L) != 0) {

            BaseDatabindingActivity.setImageRes(this.icon, detailEmptyMsgImgResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, detailEmptyMsgTextDown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, detailEmptyMsgTextUp);
            this.mboundView0.setVisibility(detailStateInt1ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
        flag 2 (0x4L): (detail.state) == (1) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): (detail.state) == (1) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
