/*
 * Binds a horizontally scrolling copy of the multi-video layout whose only bind work is the
 * included camera container. The static include table tells mapBindings which view hosts that
 * include. The constructor passes the pieces to the MultiVideoBinding base. Each invalidate,
 * pending check, lifecycle owner and bind pass is forwarded to the camera container binding, and
 * this class's own dirty flags only record that a pass is needed.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CameraScrollBinding extends com.galtabex.live.binding.MultiVideoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludesCamera;
    @Nullable
    private static final SparseIntArray sViewsWithIdsCamera;
    static {
        // There are three binding slots: the view in slot 1 hosts layout_camera_container, and its
        // binding lands in slot 2, which is why the constructor casts bindings[2] to
        // CameraContainerBinding.
        sIncludesCamera = new ViewDataBinding.IncludedLayouts(3);
        sIncludesCamera.setIncludes(1
            , new String[] {"layout_camera_container"}
            , new int[] {2}
            , new int[] {com.galtabex.live.R.layout.layout_camera_container});
        sViewsWithIdsCamera = null;
    }
    // views
    @NonNull
    private final HorizontalScrollView cameraScroll;

    public CameraScrollBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludesCamera, sViewsWithIdsCamera));
    }
    private CameraScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable id (0), the one onFieldChange routes to the camera
        // container; slot 0 is the scroll view and slot 1 the LinearLayoutCompat.
        super(bindingComponent, root, 1
            , (com.galtabex.live.binding.CameraContainerBinding) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        );
        this.cameraScroll = (android.widget.HorizontalScrollView) bindings[0];
        this.cameraScroll.setTag(null);
        this.multiVideoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, since any nonzero value
                // makes hasPendingBindings report work; the child is invalidated separately so its
                // own flags are set as well.
                dirtyFlagsCamera = 0x2L;
        }
        this.cameraContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlagsCamera != 0) {
                return true;
            }
        }
        if (cameraContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so observers inside the camera container
        // follow the same lifecycle as this binding.
        this.cameraContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCameraContainer((com.galtabex.live.binding.CameraContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCameraContainer(com.galtabex.live.binding.CameraContainerBinding object, int fieldId) {
        if (fieldId == com.galtabex.live.BR._all) {
            synchronized(this) {
                dirtyFlagsCamera |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during the pass sets a fresh bit instead of being wiped.
            this.dirtyFlagsCamera = 0;
        }
        executeBindingsOn(cameraContainer);
    }
    // dirty flag
    private long dirtyFlagsCamera = 0xFFFFFFFFFFFFFFFFL;
}
