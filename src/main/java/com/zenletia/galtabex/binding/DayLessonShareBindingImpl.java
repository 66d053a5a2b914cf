/*
 * Concrete binding for the share layout. It maps three views by id plus the root into fields. With
 * no variables, executeBindings only clears the dirty flag and writes nothing to the views. The
 * flag still drives hasPendingBindings, which reports true from construction or invalidateAll
 * until the next pass.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class DayLessonShareBindingImpl extends DayLessonShareBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.daylesson_share_wechat, 1);
        sViewsWithIds.put(R.id.daylesson_share_weibo, 2);
        sViewsWithIds.put(R.id.daylesson_share_cancle, 3);
    }
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;


    public DayLessonShareBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 is the length of the bindings array, covering the root plus three views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DayLessonShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to cancelText, slot 1 to wechatText and slot 2 to weiboText, following the
        // base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        
        
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else is tracked.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
