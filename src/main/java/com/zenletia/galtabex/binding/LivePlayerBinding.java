/*
 * Concrete binding for a live player layout with no bound variables. It locates thirteen views,
 * passes twelve of them to the parent binding and keeps the root FrameLayout itself. The static
 * table maps each view id to a slot of the array that mapBindings fills, and the constructor reads
 * the slots back by those indices, so the table and the cast list must change together. The dirty
 * bit is set on invalidation and cleared on execution with no other work.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.widget.MessageContainerLayout;

public class LivePlayerBinding extends FragPlayerBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 12 come from this id table; slot 0 is the root, found by its binding tag
        // rather than by an id.
        SparseIntArray sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 1);
        sViewsWithIds.put(R.id.player_webView, 2);
        sViewsWithIds.put(R.id.live_banner, 3);
        sViewsWithIds.put(R.id.icon_live, 4);
        sViewsWithIds.put(R.id.tv_online_num, 5);
        sViewsWithIds.put(R.id.btn_zoom_out, 6);
        sViewsWithIds.put(R.id.discuss_list, 7);
        sViewsWithIds.put(R.id.btn_input, 8);
        sViewsWithIds.put(R.id.player_back, 9);
        sViewsWithIds.put(R.id.layout_land_right_top, 10);
        sViewsWithIds.put(R.id.player_share, 11);
        sViewsWithIds.put(R.id.player_refresh, 12);
        viewsWithIds = sViewsWithIds;
    }

    @androidx.annotation.NonNull
    private final FrameLayout playerContainer2;
    private long dirtyFlags = -1L;

    public LivePlayerBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                             @androidx.annotation.NonNull View root) {
        // 13 is the array size: the root plus the twelve ids above; adding an id needs both a
        // table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13,
                includes, viewsWithIds));
    }

    private LivePlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so slot 8 comes first;
        // each cast must match the type the layout gives that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (ImageView) bindings[6]
                , (ListView) bindings[7]
                , (SimpleDraweeView) bindings[4]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[9]
                , (MessageContainerLayout) bindings[1]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
                , (WebView) bindings[2]
                , (TextView) bindings[5]
        );
        // Slot 0, the root container, is held in a private field of this class rather than passed
        // to the parent.
        this.playerContainer2 = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.playerContainer2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs, which only clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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

    /**
     * No variables are declared for this layout, so the id is never inspected.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
