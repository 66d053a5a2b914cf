/*
 * Fills a course recommendation item from one Recommend value: title, price, a begin-to-finish
 * time range, and the visibility of the subtitle view. setRecommend stores the value in the
 * inherited recommend field, marks bit 0x1 and requests a rebind. executeBindings reads the
 * getters once and writes all four outputs together, since they share one input. Bit 0x2 forces a
 * full refresh.
 */
package com.galtabex.classroom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galtabex.classroom.BR;
import com.galtabex.classroom.R;
import com.galtabex.classroom.model.bean.Recommend;
import com.galtabex.live.BindingAdapters;

public class RecommendItemBindingImpl extends CourseRecommendItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have no binding expressions, so they are found by id and placed in
        // slots 5, 6 and 7 of the eight mapped slots.
        sViewsWithIds.put(R.id.recyclerViewTeacher, 5);
        sViewsWithIds.put(R.id.buttonBuy, 6);
        sViewsWithIds.put(R.id.diver, 7);
    }
    /**
     * The root and the range label are held here privately rather than passed to the base
     * constructor.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView mboundView2;

    /**
     * Bits: 0x1 recommend, 0x2 everything. The value -1 holds until the constructor's
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public RecommendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 7 and 5 are the views found by id (buttonBuy, diver, recyclerViewTeacher);
        // slots 1, 4 and 3 are bound text views. Slots 0 and 2 are kept in fields below.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (View) bindings[7]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.subtitleText.setTag(null);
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
        if (BR.recommend == variableId) {
            // Any id other than recommend returns false; a value of another type fails the cast.
            setRecommend((Recommend) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRecommend(@Nullable Recommend Recommend) {
        this.recommend = Recommend;
        synchronized (this) {
            // The bit is marked under the lock executeBindings uses, so the change is picked up
            // either by a running pass or by the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommend);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear in one locked step; later sets schedule a fresh pass.
            mDirtyFlags = 0;
        }
        Recommend Recommend = this.recommend;

        String recommendFinishVal = null;
        int recommendOriginalPriceVal = 0;
        String recommendPriceVal = null;
        String titleTextTextView2AndRecommendFinishVal = null;
        String recommendTitleVal = null;
        boolean recommendOriginalPriceJavaLangObjectNull = false;
        java.lang.String recommendBeginVal = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null recommend skips every getter, leaving title, price, begin and finish null and
            // the original price 0.
            if (Recommend != null) {
                // read recommend.finish
                recommendFinishVal = Recommend.getFinish();
                // read recommend.originalPrice
                recommendOriginalPriceVal = Recommend.getOriginalPrice();
                // read recommend.price
                recommendPriceVal = Recommend.getPrice();
                // read recommend.begin
                recommendBeginVal = Recommend.getBegin();
                // read recommend.title
                recommendTitleVal = Recommend.getTitle();
            }


            // read recommend.originalPrice > 0
            recommendOriginalPriceJavaLangObjectNull = (recommendOriginalPriceVal) > (0);


            // read recommend.begin + " ~ "
            recommendBeginVal = recommendBeginVal + " ~ ";


            // Example: begin "09:00" and finish "10:30" give "09:00 ~ 10:30" for the range label.
            titleTextTextView2AndRecommendFinishVal = (recommendBeginVal) + (recommendFinishVal);
        }

        // All four writes share one mask because every output comes from the single recommend
        // value.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, titleTextTextView2AndRecommendFinishVal);
            TextViewBindingAdapter.setText(this.titleText, recommendTitleVal);
            TextViewBindingAdapter.setText(this.priceText, recommendPriceVal);
            BindingAdapters.setVisible(this.subtitleText, recommendOriginalPriceJavaLangObjectNull);
        }
    }
}
