/*
 * Binds one nullable Flag, the lesson detail state, to the visibility of the loading container
 * held by the parent binding. setVariable routes id 16 to setLessonDetailState, which stores the
 * value, raises dirty bit 0x1 and requests a rebind, while invalidateAll raises bit 0x2 instead.
 * executeBindings takes and clears the bits under the lock and, when either bit is set, turns the
 * state into VISIBLE or GONE and applies it to the container.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.lesson.lessondetail.model.Flag;

public class LessonVisibilityBinding extends LoadingPageBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 0x1 marks a new state value and 0x2 a full invalidation; the initial -1 has both set.
     */
    private long dirtyFlags = -1L;

    public LessonVisibilityBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                                   @androidx.annotation.NonNull View root) {
        // One slot is enough because the root container is the only view this binding touches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                includes, viewsWithIds));
    }

    private LessonVisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Clears the tag mapBindings used to find the root, which doubles as loadingContainer.
        this.loadingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits, and 0x2 alone passes the 0x3 test in
            // executeBindings, so the visibility is fully recomputed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 16 is handled; the same id is later passed to notifyPropertyChanged.
        if (16 == variableId) {
            setLessonDetailState((com.zenletia.galtabex.lesson.lessondetail.model.Flag) variable);
        } else {
            // Any other id returns false and leaves the binding unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLessonDetailState(@androidx.annotation.Nullable com.zenletia.galtabex.lesson.lessondetail.model.Flag LessonDetailState) {
        // The value is stored before the dirty bit is raised, so the pass that follows reads the
        // new state.
        this.lessonDetailState = LessonDetailState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        // Schedules executeBindings instead of updating the view here, so several changes can be
        // applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy is taken and the field cleared inside one lock, so a setter that runs during
        // this pass raises fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one consistent state value.
        Flag lessonDetailState = this.lessonDetailState;
        int lessonDetailStateViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // The container is shown only while the state is 0
            boolean lessonDetailStateStateInt0 = (lessonDetailState != null ? lessonDetailState.getState() : 0) == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (lessonDetailStateStateInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Example: a null state is read as 0 and gives VISIBLE; a state whose getState()
            // returns 2 gives GONE.
            lessonDetailStateViewVISIBLEViewGONE = lessonDetailStateStateInt0 ? View.VISIBLE : View.GONE;
        }
        // Skipped when neither bit is set, leaving the container's current visibility as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loadingContainer.setVisibility(lessonDetailStateViewVISIBLEViewGONE);
        }
    }
}
