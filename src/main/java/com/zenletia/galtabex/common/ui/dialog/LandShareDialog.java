/*
 * Landscape share dialog: a centered window inset 110dp on each side, showing a grid of
 * icon-and-label items. The static createDialog fills the builder from a title, link, content and
 * position, then returns the built Dialog.
 */
package com.zenletia.galtabex.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.databinding.ViewDataBinding;

import com.galtabex.library.base.color.DensityUtils;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.LandShareItemBinding;
import com.zenletia.galtabex.binding.ShareLandDialogBinding;
import com.zenletia.galtabex.common.share.ShareSloganMappingModel;
import com.zenletia.galtabex.util.ShareHelper;

public class LandShareDialog extends ShareDialogBuilder {
    public LandShareDialog(Activity context, int position) {
        super(context, position);
    }

    @Override
    void bindItem(ShareItem item, ViewDataBinding binding, int position) {
        // The cast relies on getItemLayoutId's layout generating LandShareItemBinding.
        LandShareItemBinding mBinding = (LandShareItemBinding) binding;
        mBinding.shareIcon.setImageResource(item.iconRes);
        mBinding.shareLabel.setText(item.label);
    }

    @Override
    int getItemLayoutId() {
        return R.layout.item_land_share;
    }

    /**
     * No close view, so setupListeners attaches no close handler; the dialog closes on an outside
     * touch or after an item is chosen.
     */
    @Override
    View getCloseView() {
        return null;
    }

    /**
     * Valid only after createDialog has bound getLayoutId's layout, which generates
     * ShareLandDialogBinding.
     */
    @Override
    GridView getGridView() {
        return ((ShareLandDialogBinding) binding).mGrid;
    }

    @Override
    void configureWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 110dp, converted to pixels by DensityUtils, pads both sides of a MATCH_PARENT window,
        // narrowing its content.
        window.getDecorView().setPadding(DensityUtils.dp2px(activity, 110.0F), 0, DensityUtils.dp2px(activity, 110.0F), 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    int getLayoutId() {
        return R.layout.layout_share_land_dialog;
    }

    public static Dialog createDialog(Activity activity, String title, String shareLink, String content, int position) {
        // The slogan looked up for the position becomes url, and ShareHelper's combined text
        // becomes the SINA content.
        String shareSlogan = ShareSloganMappingModel.Companion.findMapping(position).getContent();
        String shareContent = ShareHelper.buildShareContent(title, shareLink, content, position);
        return new LandShareDialog(activity, position)
                .setTitle(title)
                .setUrl(shareSlogan)
                .setWeiboContent(shareContent)
                .setContent(content)
                .setShareLink(shareLink).createDialog();
    }
}
