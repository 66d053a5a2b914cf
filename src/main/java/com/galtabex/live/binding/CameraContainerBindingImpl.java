/*
 * Pushes the cameraOpen flag into three views: the camera view gets it as is, the icon gets its
 * negation, and the text shows the close_camera or open_camera string. A long of dirty bits
 * records what changed: setCameraOpen sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears these bits under the instance lock before it touches any view. The
 * constructor maps five views, stores them through the parent and calls invalidateAll, so the
 * first pass writes all three views.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtabex.live.BR;
import com.galtabex.live.BindingAdapters;

public class CameraContainerBindingImpl extends CameraContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only previewView is located by its id, at slot 4; the other four slots have no entry in this
     * table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.galtabex.live.R.id.view, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CameraContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock means a setter that runs after this point sets
            // its bit in a fresh flag set and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean cameraOpen = getCameraOpen();
        boolean valOpen = false;
        java.lang.String cameraOpen1 = null;
        // Masking with 0x3 keeps only the setter bit and the invalidate bit; either one forces all
        // three views to be rewritten.
        long dirtyFlagsTemp = dirtyFlags & 0x3L;
        if (dirtyFlagsTemp != 0) {
          if (dirtyFlagsTemp != 0) {
              if (cameraOpen) {
                  dirtyFlags |= 0x8L;
              }
              else {
                  dirtyFlags |= 0x4L;
              }
          }
            // For example, cameraOpen true gives valOpen false and the close_camera text, while
            // false gives valOpen true and the open_camera text.
            if (cameraOpen) {
                valOpen = false;
            }
            else {
                valOpen = true;
            }
            cameraOpen1 = cameraText.getResources().getString(cameraOpen ? com.galtabex.live.R.string.close_camera : com.galtabex.live.R.string.open_camera);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setOpen(this.cameraView, cameraOpen);
            BindingAdapters.setOpen(this.cameraIcon, valOpen);
            TextViewBindingAdapter.setText(this.cameraText, cameraOpen1);
        }
    }

    /**
     * @return true if the data binding has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Invalidates all binding expressions and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never schedules a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast unboxes the value, so a null or non-Boolean argument throws instead of
        // returning false.
        if (BR.cameraOpen == variableId) {
            setCameraOpen((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCameraOpen(boolean CameraOpen) {
        // The field is written before the lock is taken. Bit 0x1 is set next, then listeners are
        // notified and a rebind is requested, so executeBindings reads the new value.
        this.cameraOpen = CameraOpen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cameraOpen);
        super.requestRebind();
    }

    private  CameraContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galtabex.camera.KLiveCamera) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        this.cameraView.setTag(null);
        this.cameraIcon.setTag(null);
        this.cameraText.setTag(null);
        this.cameraContainer.setTag(null);
        // previewView keeps its tag because it was found by id, and invalidateAll runs last so the
        // first binding pass covers every view.
        this.setRootTag(root);
        invalidateAll();
    }

}
