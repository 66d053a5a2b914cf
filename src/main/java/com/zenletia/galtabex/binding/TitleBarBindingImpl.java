/*
 * Binds a title bar layout to a BaseDatabindingActivity.TitleBarConfig. setTitleConfig stores the
 * config and marks it dirty; executeBindings later reads every config property once and pushes
 * icons, texts, colours, background and visibilities onto the views. Thirteen slots are mapped:
 * ids for slots 9 to 12 are located through sViewsWithIds, and the tagged views fill the remaining
 * slots. Bit 0 of dirtyFlags means the config changed, and bit 1 means a full invalidation.
 * executeBindings touches views only when either of those two low bits was set.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.BindingAdapters;
import com.zenletia.galtabex.common.ui.BaseDatabindingActivity;

public class TitleBarBindingImpl extends CommonTitleBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Slot 4. Its visibility is the combined show flag computed in executeBindings.
     */
    @androidx.annotation.NonNull
    private final LinearLayout containerLayout;

    /**
     * Slot 8. It is shown only when the config's isVisible is true.
     */
    @androidx.annotation.NonNull
    private final View spacerView;
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.public_back_ll, 9);
        sViewsWithIds.put(R.id.backButton, 10);
        sViewsWithIds.put(R.id.closeButton, 11);
        sViewsWithIds.put(R.id.backText, 12);
    }

    public TitleBarBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameters take slots in the order 1, 2, 7, 9, 5, 6, 3, 0, 10, 11, 12. Slots
        // 4 and 8 are kept in this class instead.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[7], (LinearLayout) bindings[9], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (RelativeLayout) bindings[0],
                (ImageView) bindings[10], (ImageView) bindings[11], (TextView) bindings[12]);
        this.dirtyFlags = -1L;
        // Each tagged view has its binding tag cleared once it has been found.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.containerLayout = (LinearLayout) bindings[4];
        this.containerLayout.setTag(null);
        this.spacerView = (View) bindings[8];
        this.spacerView.setTag(null);
        this.shareIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 and drops bit 0. executeBindings tests both bits together, so either one
            // causes a full refresh.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 53 is recognised. Any other id returns false, so the caller knows it
        // was not consumed.
        if (53 == variableId) {
            setTitleConfig((BaseDatabindingActivity.TitleBarConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // com.zenletia.galtabex.binding.CommonTitleBinding
    public void setTitleConfig(@androidx.annotation.Nullable BaseDatabindingActivity.TitleBarConfig TitleConfig) {
        // Stores the config, sets bit 0, notifies listeners of id 53 and schedules a rebind. With
        // a null config every flag reads false, so the views whose visibility comes from those
        // flags are set to GONE.
        this.titleConfig = TitleConfig;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setTitleConfig arriving during this
            // pass then sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseDatabindingActivity.TitleBarConfig titleBarConfig = this.titleConfig;
        // Nonzero when the config changed (bit 0) or everything was invalidated (bit 1).
        long configDirty = dirtyFlags & 3L;
        boolean isShowRight;
        boolean isShowBack;
        boolean isShowRightText;
        int titleColor;
        int shareIconRes;
        int rightTextRes;
        int paddingTop;
        int backIconRes;
        int translucentVisibility;
        int visibleVisibility;
        int showRightTextVisibility;
        int backgroundColor;
        int rightIconRes;
        int showBackVisibility;
        int showRightVisibility;
        String title;
        if (configDirty != 0L) {
            boolean isTranslucent;
            boolean isVisible;
            // Each getter is called once per pass. A null config falls back to false, zero and
            // null.
            if (titleBarConfig != null) {
                isShowRight = titleBarConfig.isShowRight();
                backgroundColor = titleBarConfig.getBackgroundColor();
                rightIconRes = titleBarConfig.getRightIcon();
                shareIconRes = titleBarConfig.getShareIcon();
                rightTextRes = titleBarConfig.getRightText();
                paddingTop = titleBarConfig.getPaddingTop();
                title = titleBarConfig.getTitle();
                isShowBack = titleBarConfig.isShowBack();
                backIconRes = titleBarConfig.getBackIcon();
                isTranslucent = titleBarConfig.isTranslucent();
                isShowRightText = titleBarConfig.isShowRightText();
                isVisible = titleBarConfig.isVisible();
                titleColor = titleBarConfig.getTitleColor();
            } else {
                title = null;
                isShowRight = false;
                titleColor = 0;
                backgroundColor = 0;
                rightIconRes = 0;
                shareIconRes = 0;
                rightTextRes = 0;
                paddingTop = 0;
                isShowBack = false;
                backIconRes = 0;
                isTranslucent = false;
                isShowRightText = false;
                isVisible = false;
            }
            // The higher bits added here and below record which branch each flag took. Only the
            // low two bits are tested afterwards, so these bits do not change which views are
            // updated.
            if (configDirty != 0L) {
                long showRightFlags;
                long showRightExtraFlag;
                if (isShowRight) {
                    showRightFlags = dirtyFlags | 0x200L;
                    showRightExtraFlag = 2048L;
                } else {
                    showRightFlags = dirtyFlags | 0x100L;
                    showRightExtraFlag = 1024L;
                }
                dirtyFlags = showRightFlags | showRightExtraFlag;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isShowBack ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isTranslucent ? 32768L : 16384L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isShowRightText ? 8L : 4L;
            }
            // Visibilities use 0 for VISIBLE and 8 for GONE.
            translucentVisibility = isTranslucent ? 0 : 8;
            visibleVisibility = isVisible ? 0 : 8;
            showRightTextVisibility = isShowRightText ? 0 : 8;
            showBackVisibility = isShowBack ? 0 : 8;
            showRightVisibility = isShowRight ? 0 : 8;
            dirtyFlags = (dirtyFlags & 3L) != 0L ? dirtyFlags | (isVisible ? 8192L : 4096L) : dirtyFlags;
        } else {
            // When neither low bit is set these defaults are never applied, because the view
            // updates at the end are skipped too.
            showRightVisibility = 0;
            titleColor = 0;
            shareIconRes = 0;
            rightTextRes = 0;
            showBackVisibility = 0;
            backgroundColor = 0;
            rightIconRes = 0;
            isShowBack = false;
            isShowRightText = false;
            paddingTop = 0;
            backIconRes = 0;
            translucentVisibility = 0;
            visibleVisibility = 0;
            showRightTextVisibility = 0;
            title = null;
            isShowRight = false;
        }
        // the container is shown when any of showRight, showBack or showRightText is set
        long backDirty = dirtyFlags & 3L;
        if (backDirty != 0L) {
            // Folds showRight into showBack, and below that showBack into showRightText, so the
            // final isShowRightText is the OR of all three. For example, showRight true with the
            // other two false still yields containerVisibility 0. showBackVisibility and
            // showRightTextVisibility were computed earlier, so this folding affects only
            // containerVisibility.
            if (isShowRight) {
                isShowBack = true;
            }
            if (backDirty != 0L) {
                dirtyFlags |= isShowBack ? 131072L : 65536L;
            }
        } else {
            // Reached only when no low bit is set, in which case the value is unused.
            isShowBack = false;
        }
        long rightTextDirty = dirtyFlags & 3L;
        int containerVisibility;
        if (rightTextDirty != 0L) {
            if (isShowBack) {
                isShowRightText = true;
            }
            if (rightTextDirty != 0L) {
                dirtyFlags |= isShowRightText ? 128L : 64L;
            }
            containerVisibility = isShowRightText ? 0 : 8;
        } else {
            containerVisibility = 0;
        }
        // All view writes happen here, after the flags have been cleared, and only when bit 0 or
        // bit 1 was set. Icons and texts go through BindingAdapters helpers that take resource
        // ids.
        if ((3L & dirtyFlags) != 0L) {
            BindingAdapters.setImageRes(this.leftIcon, backIconRes);
            this.rightIcon.setVisibility(translucentVisibility);
            this.moreIcon.setVisibility(showBackVisibility);
            BindingAdapters.setImageRes(this.moreIcon, rightIconRes);
            this.containerLayout.setVisibility(containerVisibility);
            this.spacerView.setVisibility(visibleVisibility);
            this.shareIcon.setVisibility(showRightTextVisibility);
            BindingAdapters.setImageRes(this.shareIcon, shareIconRes);
            this.titleText.setVisibility(showRightVisibility);
            BindingAdapters.setText(this.titleText, rightTextRes);
            BaseDatabindingActivity.setTextColorRes(this.titleText, titleColor);
            // The title string goes to subtitleText, while the right-text resource goes to
            // titleText; both use titleColor.
            TextViewBindingAdapter.setText(this.subtitleText, title);
            BaseDatabindingActivity.setTextColorRes(this.subtitleText, titleColor);
            this.titleBar.setVisibility(paddingTop);
            BindingAdapters.setBackground(this.titleBar, backgroundColor);
        }
    }
}
