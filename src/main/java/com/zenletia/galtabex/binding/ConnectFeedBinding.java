/*
 * Concrete binding for the views declared by ActyConnectWeBinding. The public constructor lets
 * ViewDataBinding.mapBindings walk the root into an 18-slot array, and the private constructor
 * casts those slots into the base class fields. Slot 0 is the root NestedScrollView and slots 1 to
 * 17 come from the id table built in the static block. It binds no variables, so its only state is
 * dirtyFlags, which invalidateAll sets and executeBindings clears without writing to any view.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class ConnectFeedBinding extends ActyConnectWeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Starts at -1, all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    static {
        // These slot numbers are the array indices the private constructor reads, so change both
        // together. Some ids come from com.galtabex.shell.R and the rest from this module's R.
        sViewsWithIds.put(R.id.gl_1, 1);
        sViewsWithIds.put(R.id.gl_2, 2);
        sViewsWithIds.put(R.id.gl_3, 3);
        sViewsWithIds.put(R.id.iv_1, 4);
        sViewsWithIds.put(com.galtabex.shell.R.id.tv_item_1, 5);
        sViewsWithIds.put(com.galtabex.shell.R.id.tv_item_2, 6);
        sViewsWithIds.put(com.galtabex.shell.R.id.tv_item_3, 7);
        sViewsWithIds.put(R.id.tv_item_4, 8);
        sViewsWithIds.put(R.id.tv_item_5, 9);
        sViewsWithIds.put(com.galtabex.shell.R.id.connect_feed, 10);
        sViewsWithIds.put(R.id.tv_item_6, 11);
        sViewsWithIds.put(R.id.tv_item_7, 12);
        sViewsWithIds.put(R.id.tv_item_8, 13);
        sViewsWithIds.put(R.id.tv_item_9, 14);
        sViewsWithIds.put(R.id.tv_item_10, 15);
        sViewsWithIds.put(com.galtabex.shell.R.id.connect_custom_service, 16);
        sViewsWithIds.put(R.id.iv_2, 17);
    }

    /**
     * The slot count 18 covers slot 0 for the root plus the highest id slot, 17, in sViewsWithIds;
     * adding a view means raising both.
     */
    public ConnectFeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));

    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags; the lock matches the one in
        // invalidateAll and hasPendingBindings, which touch dirtyFlags on other call paths.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing loses nothing because 0x1 is the only flag this binding
        // uses.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Worked example: bindings[16], the connect_custom_service view, goes first because the base
     * constructor takes connectCustomService first; bindings[15], tv_item_10, sits right after
     * bindings[5], tv_item_1, matching the base's tvItem1, tvItem10 order.
     */
    private ConnectFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[16]
            , (TextView) bindings[10]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
        );
        // The root scroll view is kept only here; its tag is reset to null after mapping, and
        // setRootTag then marks root with this binding.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
