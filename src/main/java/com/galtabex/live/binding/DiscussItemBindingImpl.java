/*
 * Turns one OneDiscuss item into a discussion row: the sender name, the message text, a teacher or
 * student tag, and a text colour chosen by role. setDiscuss stores the item, marks bit 0x1 and
 * requests a rebind, while invalidateAll marks bit 0x2. executeBindings takes and clears the flags
 * under the object lock; when either bit is set, it reads the item once and writes all five view
 * properties. For example, role 4 shows the teacher tag and role 3 the student tag, while any
 * other role, or a null item, shows neither tag and uses the student colour.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtabex.live.BR;
import com.galtabex.live.BindingAdapters;
import com.galtabex.live.R;
import com.galtabex.live.model.proto.message.OneDiscuss;

public class DiscussItemBindingImpl extends DiscussItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 5 is the view with id time, and the constructor passes it to the base class as its
        // public text field; slots 1 to 4 are filled from the views' binding tags.
        sViewsWithIds.put(R.id.time, 5);
    }

    @NonNull
    private final FrameLayout root;
    @NonNull
    private final TextView teacherTag;
    @NonNull
    private final TextView studentTag;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView contentText;

    public DiscussItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    public void setDiscuss(@Nullable OneDiscuss Discuss) {
        this.discuss = Discuss;
        synchronized(this) {
            // This lock pairs with the copy-and-clear in executeBindings, so the bit is either
            // consumed by the pass that is running or left for the next one.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.discuss);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Working on a local copy lets setters mark new bits while the views are being
            // written; those bits cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OneDiscuss Discuss = this.discuss;

        String modelText = null;
        boolean notStudentRole = true;
        int modelRoleTextColor = 0;
        String modelUsername = null;
        boolean roleIsThree = false;
        boolean roleIsFour = false;
        if ((dirtyFlags & 0x3L) != 0) {
            int modelRole = 0;
            if (Discuss != null) {
                modelText = Discuss.getText();
                modelUsername = Discuss.getUsername();
                modelRole = Discuss.getRole();
            }
            roleIsThree = modelRole == 3;
            roleIsFour = modelRole == 4;
            if (roleIsThree) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // roles 3 and 4 are shown in the non-student colour
            if (!roleIsThree) {
                notStudentRole = roleIsFour;
            }
            if (notStudentRole) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            modelRoleTextColor = getColorFromResource(this.contentText, notStudentRole ? R.color.not_student : R.color.student);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Roles 3 and 4 cannot both match, so at most one of the two tags is shown in any
            // pass.
            BindingAdapters.setShown(this.teacherTag, roleIsFour);
            BindingAdapters.setShown(this.studentTag, roleIsThree);
            TextViewBindingAdapter.setText(this.nameText, modelUsername);
            this.contentText.setTextColor(modelRoleTextColor);
            TextViewBindingAdapter.setText(this.contentText, modelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is never set by setDiscuss but falls inside the 0x3 mask, so a full
                // invalidation redraws from the current item even if no item was ever set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        if (BR.discuss == variableId) {
            // A value that is not a OneDiscuss throws ClassCastException here, while null is
            // accepted and empties the row.
            setDiscuss((OneDiscuss) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private DiscussItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (TextView) bindings[5]
                );
        // Each mapped view has its plain binding tag cleared; setRootTag then attaches this
        // binding to the root, and invalidateAll queues the first pass.
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.teacherTag = (TextView) bindings[1];
        this.teacherTag.setTag(null);
        this.studentTag = (TextView) bindings[2];
        this.studentTag.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.contentText = (TextView) bindings[4];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
