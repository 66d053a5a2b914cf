/*
 * Binds one IDay to a FrameLayout holding an icon and a label. setDay, or setVariable with id 9,
 * stores the item, sets bit 0x1 of dirtyFlags and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings later takes and clears the flags under the lock, reads the day text, text
 * colour and background resource, and pushes them to the views through BindingAdapters and
 * TextViewBindingAdapter. The root_view id maps to slot 3, which goes to the base class; slots 0
 * to 2 are kept here.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.BindingAdapters;
import com.zenletia.galtabex.lesson.daylesson.model.bean.IDay;

public class DayItemBinding extends DayItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView dayIcon;
    @NonNull
    private final TextView dayText;
    /**
     * Bit 0x1 means day changed and bit 0x2 means a full invalidate; -1 covers both until the
     * constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.root_view, 3);
    }

    public DayItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }

    @Override
    protected void executeBindings() {
        // Copying and resetting in one locked step means a setDay that arrives during the pass
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IDay day = this.day;

        java.lang.String daystring = null;
        int dayBGRes = 0;
        int dayTextColor = 0;

        // Either bit passes the 0x3 mask; after invalidateAll and then setDay the flags are 0x3
        // and the item is still read once.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null day keeps the defaults, so null text, resource 0 and colour 0 are still
            // written to the views below.
            if (day != null) {
                // read day.day
                daystring = day.getDay();
                // read day.textColor
                dayTextColor = day.getTextColor();
                // read day.dayBackgroundRes
                dayBGRes = day.getDayBackgroundRes();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setImageRes(this.dayIcon, dayBGRes);
            TextViewBindingAdapter.setText(this.dayText, daystring);
            BindingAdapters.setTextColor(this.dayText, dayTextColor);
        }
    }

    @Override
    public void setDay(@Nullable IDay day) {
        // Only the flag update is synchronized; the field itself is written outside the lock.
        this.day = day;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 9 is the same id setVariable matches, so listeners on the day property are notified
        // before the rebind runs.
        notifyPropertyChanged(9);
        super.requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Any id other than 9 returns false and leaves day unchanged; for id 9 a value that is not
        // an IDay fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (9 == variableId) {
            setDay((IDay) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites a pending 0x1, which is harmless because 0x2 alone still passes the 0x3
            // test and rereads day.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private DayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
        );
        // Slot 0 is the root and slots 1 and 2 are the icon and text, none of them in the id
        // table; each tag is reset to null once read.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dayIcon = (ImageView) bindings[1];
        this.dayIcon.setTag(null);
        this.dayText = (TextView) bindings[2];
        this.dayText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
