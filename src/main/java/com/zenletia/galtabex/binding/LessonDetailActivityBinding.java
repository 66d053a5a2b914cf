/*
 * Binds the lesson detail screen: a LinearLayout root holding a content frame and four included
 * layouts for the title bar, loading page, empty page and error page. Setting lessonDetail or
 * viewModel stores the value, ORs a dirty bit (0x4 or 0x8) and requests a rebind. executeBindings
 * later takes a snapshot of the bits and pushes the lesson's state into the content frame's
 * visibility and into the included bindings, and the title config into the title bar. The included
 * bindings are kept in step because invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward to them.
 */
package com.zenletia.galtabex.binding;

import android.view.View;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.BaseDatabindingActivity;
import com.zenletia.galtabex.lesson.lessondetail.model.Flag;

public class LessonDetailActivityBinding extends com.zenletia.galtabex.binding.BaseActionBarActivityBinding {

	@androidx.annotation.Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
	@androidx.annotation.Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		// Registers four layouts included under root slot 0; the second array places them at slots
		// 2 to 5, in the same order as the names and layout ids.
		sIncludes.setIncludes(0, new String[] {"view_common_title_layout", "layout_view_loading_page", "layout_view_empty_page",
				"layout_view_error_page"}, new int[] {2, 3, 4, 5},
				new int[] {R.layout.view_common_title_layout, R.layout.layout_view_loading_page,
				R.layout.layout_view_empty_page, R.layout.layout_view_error_page});
		sViewsWithIds = null;
	}
	// views
	@androidx.annotation.NonNull
	private final android.widget.LinearLayout mboundView0;
	@androidx.annotation.Nullable
	private final com.zenletia.galtabex.binding.LoadingPageBinding mboundView3;
	@androidx.annotation.Nullable
	private final com.zenletia.galtabex.binding.ViewEmptyPageBinding mboundView4;

	public LessonDetailActivityBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
		// mapBindings finds the six views and included bindings and returns them indexed by slot,
		// as the private constructor below expects.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private LessonDetailActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes 2 as the local field count, which covers the two observed fields that
		// onFieldChange handles, and hands slot 1 (content frame), slot 5 (error page) and slot 2
		// (title layout) to the parent binding.
		super(bindingComponent, root, 2
			, (android.widget.FrameLayout) bindings[1]
			, (com.zenletia.galtabex.binding.ViewErrorPageBinding) bindings[5]
			, (com.zenletia.galtabex.binding.CommonTitleBinding) bindings[2]
			);
		this.contentFrame.setTag(null);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		// The loading and empty page bindings in slots 3 and 4 are held only here, and
		// setContainedBinding attaches them to this binding as their parent.
		this.mboundView3 = (com.zenletia.galtabex.binding.LoadingPageBinding) bindings[3];
		setContainedBinding(this.mboundView3);
		this.mboundView4 = (com.zenletia.galtabex.binding.ViewEmptyPageBinding) bindings[4];
		setContainedBinding(this.mboundView4);
		setRootTag(root);
		invalidateAll();
	}

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's own bits are set or if any included binding still has work;
        // titleBar and toolbar are fields inherited from the parent binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		boolean variableSet = true;
        // 16: lessonDetail, 53: viewModel
        if (16 == variableId) {
            // The cast throws ClassCastException if the object passed with this id is not a Flag.
            setLessonDetail((Flag) variable);
        }
        else if (53 == variableId) {
            setViewModel((BaseDatabindingActivity.TitleBarConfig) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLessonDetail(@androidx.annotation.Nullable Flag lessonDetail) {
		this.lessonDetail = lessonDetail;
        synchronized(this) {
            // Bit 0x4 marks lessonDetail as changed; executeBindings tests it through the 0x14
            // mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        // requestRebind schedules executeBindings rather than running it now, so several setters
        // in a row lead to one bind pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable BaseDatabindingActivity.TitleBarConfig viewModel) {
		this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 marks viewModel as changed and is tested through the 0x18 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x10, which is part of both the 0x14 and 0x18 masks, so
                // the next pass rebinds everything.
                mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title layout and 1 is the error page, matching the count of 2
        // passed to the parent constructor.
        switch (localFieldId) {
            case 0 :
                return onTitleLayoutChanged((com.zenletia.galtabex.binding.CommonTitleBinding) object, fieldId);
            case 1 :
                return onErrorPageChanged((com.zenletia.galtabex.binding.ViewErrorPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleLayoutChanged(com.zenletia.galtabex.binding.CommonTitleBinding TitleLayout, int fieldId) {
        // Field id 0 means the whole object changed; returning true tells the framework a rebind
        // is needed, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorPageChanged(com.zenletia.galtabex.binding.ViewErrorPageBinding ErrorPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int lessonDetailState = 0;
        boolean lessonDetailStateEQ304 = false;
        Flag lessonDetail = this.lessonDetail;
        int have = 0;
        BaseDatabindingActivity.TitleBarConfig viewModel = this.viewModel;

        // 0x14 combines the lessonDetail bit (0x4) with the invalidateAll bit (0x10).
        if ((dirtyFlags & 0x14L) != 0) {


                // A null lessonDetail leaves the state at 0, so the comparison with 3 fails and
                // the content frame becomes INVISIBLE; for example state 3 gives VISIBLE, while
                // state 0 or 2 gives INVISIBLE, which hides the frame but keeps its space in the
                // layout.
                if (lessonDetail != null) {
                    // read lessonDetail.state
                    lessonDetailState = lessonDetail.getState();
                }


                // read lessonDetail.state == 3
                lessonDetailStateEQ304 = (lessonDetailState) == (3);
            if((dirtyFlags & 0x14L) != 0) {
                if(lessonDetailStateEQ304) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read lessonDetail.state == 3 ? View.VISIBLE : View.INVISIBLE
                have = ((lessonDetailStateEQ304) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The same lessonDetail object, which may be null, goes to the inherited toolbar and
            // to the loading and empty page bindings, which each pick what they need.
            this.contentFrame.setVisibility(have);
            this.toolbar.setDetail(lessonDetail);
            this.mboundView3.setLessonDetailState(lessonDetail);
            this.mboundView4.setDetail(lessonDetail);
        }
        // 0x18 combines the viewModel bit (0x8) with the invalidateAll bit, so the title config is
        // pushed only when it changed or everything was invalidated.
        if ((dirtyFlags & 0x18L) != 0) {

            this.titleBar.setTitleConfig(viewModel);
        }
        // Children bind after this binding has handed them their new variables, so they render the
        // values set in this same pass.
        executeBindingsOn(titleBar);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

	@Override
	public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		// Forwards the owner to every included binding so their LiveData observers follow the same
		// lifecycle as this one.
		super.setLifecycleOwner(lifecycleOwner);
		this.titleBar.setLifecycleOwner(lifecycleOwner);
		this.mboundView3.setLifecycleOwner(lifecycleOwner);
		this.mboundView4.setLifecycleOwner(lifecycleOwner);
		this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
