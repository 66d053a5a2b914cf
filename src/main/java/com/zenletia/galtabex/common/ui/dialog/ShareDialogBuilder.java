/*
 * Template for share dialogs: callers chain setters for title, url, link, content and media list,
 * then call createDialog. createDialog creates the Dialog, lets the subclass configure its window,
 * inflates the subclass layout and wires the listeners. Subclasses supply the layouts, the grid,
 * an optional close view and item binding. Clicking a grid item records a tracking event, calls
 * the matching ShareHelper method, posts a result code to shareResult and dismisses the dialog.
 * The codes are 1 for WEIXIN, 0 for WEIXIN_CIRCLE, 3 for QQ, 4 for QZONE, 2 for SINA, and -1 when
 * the share call returns false.
 */
package com.zenletia.galtabex.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.databinding.DataBindingAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenletia.galtabex.EnvSwitcher;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.share.ShareUtils;
import com.zenletia.galtabex.course.ui.CourseDetailActivity;
import com.zenletia.galtabex.tracker.EventTracker;
import com.zenletia.galtabex.tracker.PageInfoProvider;
import com.zenletia.galtabex.tracker.config.AppEvent;
import com.zenletia.galtabex.tracker.config.TrackParams;
import com.zenletia.galtabex.util.ShareHelper;
import com.zenletia.galtabex.webview.article.ArticleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class ShareDialogBuilder {


    /**
     * Used when setShareMedias gets null or an empty array; Arrays.asList gives a fixed-size list
     * shared by all instances, which the shown code only reads.
     */
    private static List<SHARE_MEDIA> DEFAULT_SHARE_MEDIAS = Arrays.asList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ);
    /**
     * Bound from getLayoutId's layout by createDialog; subclasses cast it to their generated
     * binding type.
     */
    protected ViewDataBinding binding;
    protected Activity activity;
    private Dialog dialog;
    private String title;

    /**
     * Replaced by setShareMedias and read once, in setupListeners.
     */
    private List<SHARE_MEDIA> shareMedias = DEFAULT_SHARE_MEDIAS;
    private String url;
    private String shareLink;
    private String description;
    private String descriptionHtml;
    private String extraText;
    private String content;
    private String weiboContent;
    private String thumbnailUrl;

    /**
     * Holds the last share outcome code; postValue delivers on the main thread, and if several
     * values are posted before delivery, only the latest reaches observers.
     */
    private MutableLiveData<Integer> shareResult = new MutableLiveData<>();

    public ShareDialogBuilder(Activity context, int position) {
        this.activity = context;
    }

    // 构建课程的分享链接
    public static String buildCourseUrl(String courseId) {
        // Example: courseId 42 gives the base URL followed by /course/detail-42.html.
        return EnvSwitcher.getBaseUrl() + "/course/detail-" + courseId + ".html";
    }

    public static String buildLiveUrl(String spreadId) {
        // Example: spreadId 7 gives the base URL followed by /act/live/7.html.
        return EnvSwitcher.getBaseUrl() + "/act/live/" + spreadId + ".html";
    }

    /**
     * Runs after the binding exists, because the close, title and grid getters read views from it.
     */
    private void setupListeners() {
        if (getCloseView() != null) {
            getCloseView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (getTitleView() != null) {
            // Shows descriptionHtml parsed as HTML, and hides the view when it is null or empty.
            getTitleView().setVisibility(TextUtils.isEmpty(descriptionHtml) ? View.GONE : View.VISIBLE);
            getTitleView().setText(!TextUtils.isEmpty(descriptionHtml) ? Html.fromHtml(descriptionHtml) : "");
        }
        final ShareItemAdapter adapter = new ShareItemAdapter(activity);

        adapter.setDatas(buildShareItems(shareMedias));
        // With fewer than three medias, the column count equals their number so the items fill the
        // row; two medias give two columns, while three or more keep the layout's own count.
        if (shareMedias.size() < 3) {
            getGridView().setNumColumns(shareMedias.size());
        }
        getGridView().setAdapter(adapter);
        getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list built by buildShareItems, so it maps back to the
                // clicked media.
                ShareItem shareItem = adapter.getDatas().get(position);
                switch (shareItem.media) {
                    case WEIXIN: {
                        // Each non-SINA channel builds its link from shareLink, a channel type
                        // from ShareUtils and content; tracking happens before the share call, so
                        // a click is tracked even when the share fails.
                        String shareUrl = ShareUtils.buildShareUrl(shareLink, ShareUtils.getWeixinFriendsType(), content);
                        trackShare(ShareHelper.getShareChannelType(SHARE_MEDIA.WEIXIN));
                        if (ShareHelper.shareToWeixin(activity, url, title, ShareDialogBuilder.this.url, null, thumbnailUrl, shareUrl)) {
                            shareResult.postValue(1);
                        } else {
                            shareResult.postValue(-1);
                        }
                        break;
                    }
                    case WEIXIN_CIRCLE: {
                        String shareUrl = ShareUtils.buildShareUrl(shareLink, ShareUtils.getCircleType(), content);
                        trackShare(ShareHelper.getShareChannelType(SHARE_MEDIA.WEIXIN_CIRCLE));
                        if (ShareHelper.shareToWeixinCircle(activity, url, title, ShareDialogBuilder.this.url, null, thumbnailUrl, shareUrl)) {
                            shareResult.postValue(0);
                        } else {
                            shareResult.postValue(-1);
                        }
                        break;
                    }
                    case QQ: {
                        String shareUrl = ShareUtils.buildShareUrl(shareLink, ShareUtils.getQqFriendsType(), content);
                        trackShare(ShareHelper.getShareChannelType(SHARE_MEDIA.QQ));
                        if (ShareHelper.shareToQQ(activity, url, title, ShareDialogBuilder.this.url, null, thumbnailUrl, shareUrl)) {
                            shareResult.postValue(3);
                        } else {
                            shareResult.postValue(-1);
                        }
                        break;
                    }
                    case QZONE: {
                        String shareUrl = ShareUtils.buildShareUrl(shareLink, ShareUtils.getQqSpaceType(), content);
                        trackShare(ShareHelper.getShareChannelType(SHARE_MEDIA.QZONE));
                        if (ShareHelper.shareToQZone(activity, url, title, ShareDialogBuilder.this.url, null, thumbnailUrl, shareUrl)) {
                            shareResult.postValue(4);
                        } else {
                            shareResult.postValue(-1);
                        }
                        break;
                    }
                    case SINA: {
                        trackShare(ShareHelper.getShareChannelType(SHARE_MEDIA.SINA));
                        // SINA shares weiboContent and extraText instead of the built link and
                        // title.
                        if (ShareHelper.shareToWeibo(activity, getWeiboContent(), null, null, getExtraText(), thumbnailUrl, null)) {
                            shareResult.postValue(2);
                        } else {
                            shareResult.postValue(-1);
                        }
                        break;
                    }
                    default:
                        break;
                }
                // The dialog closes after every item click, whatever the result.
                dialog.dismiss();
            }
        });

    }

    /**
     * Events are sent only when the activity is a PageInfoProvider, and ArticleActivity is
     * excluded. CourseDetailActivity also gets a course share event with its course id in the
     * first parameter. Every tracked activity, course detail included, then gets the generic
     * shareChannelClick event with the type.
     */
    private void trackShare(String type) {
        if (activity instanceof PageInfoProvider) {

            // Article pages are not tracked here
            if (activity instanceof ArticleActivity) {
                return;
            }
            if (activity instanceof CourseDetailActivity) {
                String courseId = "";
                if (activity instanceof CourseDetailActivity) {
                    courseId = ((CourseDetailActivity) activity).getViewModel().getCourseId();
                }
                EventTracker.INSTANCE.trackEvent(((PageInfoProvider) activity).pageInfo(), AppEvent.courseShareChannelClick,
                        TrackParams.buildParams(courseId, "", "", type, "", "",
                                "", "", "", "", "", "",
                                "", "", "", ""));
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("type", type);
            EventTracker.INSTANCE.trackEvent(((PageInfoProvider) activity).pageInfo(), AppEvent.shareChannelClick, map);
        }

    }

    public String getShareLink() {
        return shareLink;
    }

    /**
     * Setters return this for chaining. descriptionHtml and the media list are read inside
     * createDialog, while title, url, link, content and the SINA texts are read at click time.
     */
    public ShareDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareDialogBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    protected ShareDialogBuilder setDescriptionHtml(String descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
        return this;
    }

    public ShareDialogBuilder setExtraText(String extraText) {
        this.extraText = extraText;
        return this;
    }

    public ShareDialogBuilder setShareLink(String shareLink) {
        this.shareLink = shareLink;
        return this;
    }

    public String getExtraText() {
        return extraText;
    }

    public MutableLiveData<Integer> getShareResult() {
        return shareResult;
    }

    public ShareDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public String getWeiboContent() {
        return weiboContent;
    }

    public ShareDialogBuilder setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
        return this;
    }

    /**
     * Passed as the thumbnail to every share call; protected, so only subclasses set it.
     */
    protected ShareDialogBuilder setThumbnailUrl(String url) {
        this.thumbnailUrl = url;
        return this;
    }

    public Dialog createDialog() {
        // Calling createDialog again replaces dialog and binding, and the new handlers dismiss the
        // newest dialog; setupListeners runs last because it needs the bound views.
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        configureWindow(window);

        View inflate = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        binding = DataBindingUtil.bind(inflate);
        dialog.setContentView(inflate);
        setupListeners();

        return dialog;
    }

    public ShareDialogBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Maps codes in the given order: 0 SINA, 1 WEIXIN, 2 WEIXIN_CIRCLE, 4 QQ, 5 QZONE; any other
     * code adds nothing. Example: {1, 2} gives [WEIXIN, WEIXIN_CIRCLE]. These codes differ from
     * the shareResult codes: SINA is 0 here but 2 there. Call before createDialog.
     */
    public ShareDialogBuilder setShareMedias(int[] medias) {
        if (medias != null && medias.length > 0) {
            List<SHARE_MEDIA> list = new ArrayList<>(medias.length);
            for (int type : medias) {
                switch (type) {
                    case 0:
                        list.add(SHARE_MEDIA.SINA);
                        break;
                    case 1:
                        list.add(SHARE_MEDIA.WEIXIN);
                        break;
                    case 2:
                        list.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 4:
                        list.add(SHARE_MEDIA.QQ);
                        break;
                    case 5:
                        list.add(SHARE_MEDIA.QZONE);
                        break;
                }
            }
            shareMedias = list;
        } else {
            shareMedias = DEFAULT_SHARE_MEDIAS;
        }
        return this;
    }

    /**
     * Each media gets a fixed label and drawable; the input order and any duplicates are kept.
     */
    private List<ShareItem> buildShareItems(List<SHARE_MEDIA> medias) {
        List<ShareItem> list = new ArrayList<>();
        for (SHARE_MEDIA media : medias) {
            ShareItem item = new ShareItem();
            item.media = media;
            switch (media) {
                case WEIXIN: {
                    item.label = "微信好友";
                    item.iconRes = R.drawable.ic_share_wechat;
                    break;
                }
                case WEIXIN_CIRCLE: {
                    item.label = "微信朋友圈";
                    item.iconRes = R.drawable.ic_share_wechatfriend;
                    break;
                }
                case QQ: {
                    item.label = "QQ好友";
                    item.iconRes = R.drawable.ic_share_qqtfriend;
                    break;
                }
                case QZONE: {
                    item.label = "QQ空间";
                    item.iconRes = R.drawable.ic_share_qzone;
                    break;
                }
                case SINA: {
                    item.label = "新浪微博";
                    item.iconRes = R.drawable.ic_share_weibo;
                    break;
                }
            }
            list.add(item);
        }
        return list;
    }

    /**
     * configure the dialog window basic properties
     *
     * @param window dialog window
     */
    abstract void configureWindow(Window window) ;

    /**
     * Fills one grid cell; ShareItemAdapter calls it for each item.
     */
    abstract void bindItem(ShareItem item, ViewDataBinding binding, int position);

    abstract int getItemLayoutId();

    /**
     * May return null, in which case no close handler is attached.
     */
    abstract View getCloseView();

    /**
     * Defaults to null, which skips the HTML description; subclasses override it to show one.
     */
    public TextView getTitleView() {
        return null;
    }

    abstract GridView getGridView();

    abstract int getLayoutId();

    /**
     * Holder for one grid cell: icon drawable, label text and the media it shares to.
     */
    protected static class ShareItem {
        public int iconRes;
        public String label;
        public SHARE_MEDIA media;
    }

    /**
     * Delegates binding and the item layout to the subclass through bindItem and getItemLayoutId.
     */
    private class ShareItemAdapter extends DataBindingAdapter<ShareItem> {
        public ShareItemAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemDelegate<ShareItem, ViewDataBinding> getItemDelegate(int viewType) {
            return new ItemDelegate<ShareItem, ViewDataBinding>() {
                @Override
                public void convert(ShareItem item, ViewDataBinding binding, int position) {
                    bindItem(item, binding, position);
                }

                @Override
                public int getLayoutId() {
                    return ShareDialogBuilder.this.getItemLayoutId();
                }

                @Override
                public void initView(ViewDataBinding binding) {

                }
            };
        }
    }
}
