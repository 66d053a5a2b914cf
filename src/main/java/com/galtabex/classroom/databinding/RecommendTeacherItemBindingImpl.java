/*
 * Shows a teacher's name in the recommendation teacher item. setTeacher stores the value, marks
 * bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock and
 * writes the name when the teacher changed or on a full refresh, which is bit 0x2.
 */
package com.galtabex.classroom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtabex.classroom.BR;
import com.galtabex.classroom.R;
import com.galtabex.classroom.model.bean.Recommend;

public class RecommendTeacherItemBindingImpl extends RecommendTeacherItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The avatar has no binding expression, so it is found by id and placed in slot 2 of
        // three; executeBindings gives it no value.
        sViewsWithIds.put(R.id.imageViewAvatar, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bits: 0x1 teacher, 0x2 everything. The value -1 holds until the constructor's invalidateAll
     * sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public RecommendTeacherItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecommendTeacherItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the avatar and slot 1 the name text; slot 0, the root, is kept in the field
        // below.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewName.setTag(null);
        // Tagging the root with this binding lets later lookups from the view return it;
        // invalidateAll then forces the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.teacher == variableId) {
            setTeacher((Recommend.Teacher) variable);
        } else {
            // Any id other than teacher returns false; a value of another type fails the cast.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTeacher(@Nullable Recommend.Teacher Teacher) {
        this.mTeacher = Teacher;
        synchronized (this) {
            // The bit is set under the lock executeBindings uses, so a concurrent pass either sees
            // it or leaves it for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.teacher);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear in one locked step.
            mDirtyFlags = 0;
        }
        Recommend.Teacher Teacher = this.mTeacher;

        String TeacherVal = null;
        java.lang.String TeacherNameNull = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null teacher skips getName, so the name view receives null; otherwise it receives
            // the teacher's name.
            if (Teacher != null) {
                // read Teacher.name
                TeacherNameNull = Teacher.getName();
            }
            // read (Teacher) == (null)
            TeacherVal = ((Teacher) == (null)) ? null : TeacherNameNull;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textViewName, TeacherVal);
        }
    }
}
