/*
 * Shows the current port name, three ratio labels and up to three seconds labels, driven by the
 * page title, index and count fields held by StatisticalParentBinding. Each setter stores its
 * value, sets its own dirty bit (title 0x1, index 0x2, count 0x4) and requests a rebind, while
 * invalidateAll sets 0x8. executeBindings copies and clears the flags under the lock, then updates
 * only the groups whose mask matches. Bit 0x8 is in every mask, so a full invalidation refreshes
 * all three groups. setVariable routes the three BR ids to these setters.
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
import com.zenletia.galtabex.common.ui.widget.LimitGridView;

public class PortInfoBinding extends StatisticalParentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The line_parent frame and the servers grid sit in slots 8 and 9 and are handed to the
        // superclass; slots 1 to 7 hold the labels this class writes.
        sViewsWithIds.put(R.id.line_parent, 8);
        sViewsWithIds.put(R.id.servers, 9);
    }

    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final TextView currentPort;
    @NonNull
    private final TextView ratio5;
    @NonNull
    private final TextView ratio3;
    @NonNull
    private final TextView ratio1;
    @NonNull
    private final TextView second1;
    @NonNull
    private final TextView second2;
    @NonNull
    private final TextView second3;

    public PortInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PortInfoBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (FrameLayout) bindings[8]
                , (LimitGridView) bindings[9]
                );
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.currentPort = (TextView) bindings[1];
        this.currentPort.setTag(null);
        this.ratio5 = (TextView) bindings[2];
        this.ratio5.setTag(null);
        this.ratio3 = (TextView) bindings[3];
        this.ratio3.setTag(null);
        this.ratio1 = (TextView) bindings[4];
        this.ratio1.setTag(null);
        this.second1 = (TextView) bindings[5];
        this.second1.setTag(null);
        this.second2 = (TextView) bindings[6];
        this.second2.setTag(null);
        this.second3 = (TextView) bindings[7];
        this.second3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void setPageTitle(@Nullable String PageTitle) {
        this.pageTitle = PageTitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageTitle);
        super.requestRebind();
    }

    @Override
    public void setPageIndex(int PageIdx) {
        this.pageIndex = PageIdx;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pageIndex);
        super.requestRebind();
    }

    @Override
    public void setPageCount(int PageCount) {
        this.pageCount = PageCount;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageCount);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String PageTitle = this.pageTitle;
        int PageIdx = this.pageIndex;
        int PageCount = this.pageCount;

        String ratio5String = null;
        String ratio3String = null;
        String ratio1String = null;
        if ((dirtyFlags & 0xaL) != 0) {
            // the three ratio labels show 1/6, 5/6 and 3/6 of the value
            int sixth = PageIdx / 6;
            ratio1String = "" + sixth * 1;
            ratio5String = "" + sixth * 5;
            ratio3String = "" + sixth * 3;
        }
        boolean countGreater60 = false;
        boolean countGreater0 = false;
        boolean countGreater30 = false;
        boolean countBelow60 = false;
        // The 0x10 to 0x80 bits set in this block exist only in the local copy and are never
        // written back to the field.
        if ((dirtyFlags & 0xcL) != 0) {
            countGreater60 = PageCount > 60;
            countGreater0 = PageCount > 0;
            countGreater30 = PageCount > 30;
            countBelow60 = PageCount < 60;
            if (countBelow60) {
                dirtyFlags |= 0x20L | 0x80L;
            }
            else {
                dirtyFlags |= 0x10L | 0x40L;
            }
        }
        long secondsFlags = dirtyFlags & 0xcL;
        // A count under 60 is shown as it is, and 60 or more is capped at 60, so 45 gives 45 and
        // 75 gives 60.
        String secondsFirst = secondsFlags != 0 ? "" + (countBelow60 ? PageCount : 60) : null;
        // Under 60 the second label gets the count minus 30 (45 gives 15), otherwise it gets 30.
        // For counts of 30 or less the result is zero or negative, but countGreater30 hides that
        // label.
        String secondsSecond = secondsFlags != 0
                ? "" + (countBelow60 ? ((dirtyFlags & 0x20L) != 0 ? PageCount - 30 : 0) : 30)
                : null;
        if ((dirtyFlags & 0x9L) != 0) {
            // The curr_port string and the title go to the setFormattedText adapter together; this
            // runs on a title change or on a full invalidation.
            BindingAdapters.setFormattedText(this.currentPort, this.currentPort.getResources().getString(R.string.curr_port), PageTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.ratio5, ratio5String);
            TextViewBindingAdapter.setText(this.ratio3, ratio3String);
            TextViewBindingAdapter.setText(this.ratio1, ratio1String);
        }
        // A count above 0 shows the first label, above 30 the second and above 60 the third, so at
        // exactly 60 the third label stays hidden. Only visibility is set for the third label
        // here, never its text.
        if (secondsFlags != 0) {
            BindingAdapters.setVisible(this.second1, countGreater0);
            BindingAdapters.setFormattedText(this.second1, this.second1.getResources().getString(R.string.secendspre), secondsFirst);
            BindingAdapters.setVisible(this.second2, countGreater30);
            BindingAdapters.setFormattedText(this.second2, this.second2.getResources().getString(R.string.secendspre), secondsSecond);
            BindingAdapters.setVisible(this.second3, countGreater60);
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
                // No setter sets 0x8, yet it is in all three masks (0x9, 0xa, 0xc), so this alone
                // forces every group to redraw. The constructor calls this after mapping, so the
                // first pass fills every label.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.pageTitle == variableId) {
            setPageTitle((String) variable);
        }
        else if (BR.pageCount == variableId) {
            // The value is unboxed here and in the pageIndex branch, so null or a non-Integer
            // throws instead of returning false.
            setPageCount(((Integer) variable).intValue());
        }
        else {
            if (BR.pageIndex != variableId) {
                // Any id other than the three handled ones is reported as not handled.
                return false;
            }
            setPageIndex(((Integer) variable).intValue());
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
