/*
 * Fills the discussion item views from the four stored values, using a set of dirty bits so that
 * only views whose inputs changed are rewritten. Each setter stores its value, sets its bit,
 * notifies listeners and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and decides what to write. The role value drives three outputs together: the role label
 * text, whether that label is visible, and the user name color. Bit 0x10 stands for a full refresh
 * and is part of every test mask.
 */
package com.galtabex.classroom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtabex.classroom.BR;
import com.galtabex.classroom.R;
import com.galtabex.live.BindingAdapters;

public class DiscussItemBindingImpl extends DiscussItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 content, 0x2 role, 0x4 user name, 0x8 time, 0x10 everything. The value -1 marks
     * every bit until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public DiscussItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped from the layout; with no included layouts and no views found only
        // by id, both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DiscussItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root; slots 4, 1, 3 and 2 supply user name, role, time and content in the
        // base constructor's parameter order. A local field count of 0 means no observable fields
        // are watched.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.textViewUserName.setTag(null);
        this.textViewRole.setTag(null);
        this.textViewTime.setTag(null);
        this.textViewContent.setTag(null);
        // Tags are cleared once the views are collected, and the root is tagged with this binding
        // so later lookups from the view return it; invalidateAll then forces the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: the full-refresh bit covers any individual bits set
            // earlier.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the full-refresh bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.content == variableId) {
            setContent((String) variable);
        } else if (BR.role == variableId) {
            setRole((Integer) variable);
        } else if (BR.userName == variableId) {
            setUserName((String) variable);
        } else if (BR.ctime == variableId) {
            setCtime((String) variable);
        } else {
            // Unknown ids return false so callers can tell the variable does not belong to this
            // layout; a value of the wrong type fails the cast.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        // The bit is set under the same lock executeBindings uses, so a set that races with a pass
        // is either seen by that pass or left for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    public void setRole(@Nullable Integer Role) {
        this.mRole = Role;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.role);
        super.requestRebind();
    }

    @Override
    public void setUserName(@Nullable String UserName) {
        this.mUserName = UserName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userName);
        super.requestRebind();
    }

    @Override
    public void setCtime(@Nullable String Ctime) {
        this.mCtime = Ctime;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.ctime);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear in one locked step; values set after this point mark fresh bits
            // and get a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentValue = this.mContent;
        java.lang.Integer roleValue = this.mRole;
        java.lang.String userNameValue = this.mUserName;
        java.lang.String ctimeValue = this.mCtime;

        int roleValueInt4View1ColorClassroomDiscuss_message_color_student = 0;
        java.lang.String roleStringExocr = null;
        boolean roleValueInt4 = false;
        boolean roleValueInt2 = false;
        boolean roleVisible = false;
        int roleValueInt3 = 0;
        java.lang.String TextViewRoleAndroidStringClassroomRoleTeacher = null;

        // Runs when role changed or on a full refresh. safeUnbox turns a null role into 0, so null
        // falls through to the student case like any code other than 3 or 4.
        if ((dirtyFlags & 0x12L) != 0) {


            // read ViewDataBinding.safeUnbox(role)
            roleValueInt3 = ViewDataBinding.safeUnbox(roleValue);
            // read (ViewDataBinding.safeUnbox(role)) == (4)
            roleValueInt4 = (roleValueInt3) == (4);
            if ((dirtyFlags & 0x12L) != 0) {
                if (roleValueInt4) {
                    // Bits above 0x10 exist only in this local copy and record the branch taken:
                    // 0x40 and 0x400 for role 4, 0x20 and 0x200 otherwise.
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
            }
        }

        // The comparison with 3 runs only when role is not 4; for role 4, roleValueInt2 stays
        // false, and that causes no harm because the teacher branch wins below.
        if ((dirtyFlags & 0x220L) != 0) {


            // read (ViewDataBinding.safeUnbox(role)) == (3)
            roleValueInt2 = (roleValueInt3) == (3);
            if ((dirtyFlags & 0x220L) != 0) {
                if (roleValueInt2) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {


            // read textViewRole.getResources().getString(roleValueInt2 ? R.string.classroom_role_assistant : R.string.classroom_role_student)
            roleStringExocr = textViewRole.getResources().getString(roleValueInt2 ? R.string.classroom_role_assistant : R.string.classroom_role_student);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            if (roleValueInt4) {
                // The teacher string is loaded only for role 4; otherwise it stays null and the
                // label falls back to roleStringExocr.
                TextViewRoleAndroidStringClassroomRoleTeacher = textViewRole.getResources().getString(R.string.classroom_role_teacher);
            }
            // teachers and assistants get a visible role label and the highlighted color
            roleVisible = roleValueInt4 || roleValueInt2;
            if ((dirtyFlags & 0x12L) != 0) {
                if (roleVisible) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: role 4 or 3 picks the teacher color and any other role picks the student
            // color, resolved through the user name view's resources.
            roleValueInt4View1ColorClassroomDiscuss_message_color_student = ViewDataBinding.getColorFromResource(textViewUserName, roleVisible ? R.color.classroom_discuss_message_color_teacher : R.color.classroom_discuss_message_color_student);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // Time text is rewritten only when ctime changed or on a full refresh, which is mask
            // 0x18.
            TextViewBindingAdapter.setText(this.textViewTime, ctimeValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.textViewUserName.setTextColor(roleValueInt4View1ColorClassroomDiscuss_message_color_student);
            // Label text, label visibility and user name color all come from the same role pass,
            // so they always agree with each other.
            TextViewBindingAdapter.setText(this.textViewRole, roleValueInt4 ? TextViewRoleAndroidStringClassroomRoleTeacher : roleStringExocr);
            BindingAdapters.setVisible(this.textViewRole, roleVisible);
        }
        // Masks 0x14 and 0x11 pair the user name bit and the content bit with the full-refresh
        // bit.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.textViewUserName, userNameValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.textViewContent, contentValue);
        }
    }
}
