/*
 * Bottom share sheet built on ShareDialogBuilder: it supplies the dialog and item layouts, binds
 * each share target's icon and label into a grid cell, and hands the base class the title, cancel
 * and grid views from the dialog binding. showShareDialogWithSlogan fills the builder's chained
 * setters and creates the dialog at once, while createPortShareDialog returns the configured
 * builder without creating a dialog.
 */
package com.zenletia.galtabex.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.PortShareItemBinding;
import com.zenletia.galtabex.binding.SharePortDialogBinding;
import com.zenletia.galtabex.common.share.ShareSloganMappingModel;
import com.zenletia.galtabex.common.share.ShareUtils;
import com.zenletia.galtabex.util.ShareHelper;

public class ShareDialog extends ShareDialogBuilder {

    public ShareDialog(Activity activity, int categoryID) {
        super(activity, categoryID);
    }

    @Override
    void bindItem(ShareItem item, ViewDataBinding dataBinding, int position) {

        // Assumes getItemLayoutId inflates a layout bound as PortShareItemBinding; any other
        // binding throws ClassCastException here.
        PortShareItemBinding binding = (PortShareItemBinding) dataBinding;
        binding.mIcon.setImageResource(item.iconRes);
        binding.mTitle.setText(item.label);
    }

    @Override
    View getCloseView() {
        return ((SharePortDialogBinding) binding).cancelText;
    }

    @Override
    public TextView getTitleView() {
        return ((SharePortDialogBinding) binding).titleText;
    }

    @Override
    GridView getGridView() {
        return ((SharePortDialogBinding) binding).shareGrid;
    }

    @Override
    void configureWindow(Window window) {
        // Window.requestFeature throws once content has been added, so this must run before the
        // dialog's layout is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Zero decor padding, bottom gravity and the match-parent width below make the sheet span
        // the full width along the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public static Dialog showShareDialog(Activity context, String weChatTitle, String ApplyURL, String description, int categoryID) {


        // The empty slogan and HTML arguments leave the thumbnail URL and HTML description empty.
        return showShareDialogWithSlogan(context, weChatTitle, ApplyURL, description, "", categoryID, "");

    }

    /**
     * 新分享
     *
     * @param url         分享链接
     * @param content     文本内容
     * @param desc_Html   微信Html
     */
    public static Dialog showShareDialogWithSlogan(Activity context, String title, String url, String content, String slogan, int category_id, String desc_Html) {
        String weiboContent = ShareHelper.buildShareContent(title, url, content, category_id);
        // The url becomes the share link, while setUrl receives the content mapped to the
        // category, the slogan serves as the thumbnail URL and the title doubles as the
        // description.
        Dialog dg = new ShareDialog(context, category_id).setTitle(title).setContent(content).setUrl(ShareSloganMappingModel.Companion.findMapping(category_id).getContent()).setWeiboContent(weiboContent).setShareLink(url).setThumbnailUrl(slogan).setDescription(title).setDescriptionHtml(desc_Html).createDialog();
        return dg;
    }
    /**
     * 基础共享封装
     */
    public static ShareDialogBuilder createPortShareDialog(Activity context,String title,String url ,String weiboContent,String weixinTitle,String weixinDetail,String thumburl,int[] shareList) {
        ShareDialogBuilder dialog = new ShareDialog(context,0);
        // 链接中没有 c 参数时追加，已有时不追加任何内容
        String c = "";
        if (!weixinTitle.contains("&c=")) {
            if (weixinTitle.contains("?")) {
                c = weixinTitle + "&c=" + weiboContent + "_" + ShareUtils.getWeiboKey();
            } else {
                c = weixinTitle + "?c=" + weiboContent + "_" + ShareUtils.getWeiboKey();
            }
        }

        // When the link already holds "&c=", c stays empty and the Weibo text is the url followed
        // by a single space.
        return dialog.setTitle(title)
                .setContent(weixinTitle)
                .setShareMedias(shareList)
                .setUrl(url)
                .setWeiboContent(url + " " + c)
                .setShareLink(weiboContent)
                .setDescription(title)
                .setExtraText(weixinDetail)
                .setThumbnailUrl(thumburl);
    }

    @Override
    int getItemLayoutId() {
        return R.layout.item_port_share;
    }

    @Override
    int getLayoutId() {
        return R.layout.layout_share_port_dialog;
    }
}
