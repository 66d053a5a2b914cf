/*
 * Starts social shares through the Umeng share SDK and records their outcome. Each shareToX method
 * first checks that the target client is installed, showing a warning toast when it is not. It
 * then hands text, link and images to doShare, which builds a ShareAction and registers a listener
 * that reports success, failure or cancel to analytics, event tracking and a toast. shareFromJs
 * maps a numeric platform code from a web page onto those methods, while shareImage and
 * shareImageToWeibo send a bitmap instead. The remaining helpers map platforms and screens to
 * tracking names, build share text and wire a cash-back label to the invite or login screen.
 */
package com.zenletia.galtabex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.login.LoginManager;
import com.zenletia.galtabex.common.constant.AnalyticsEventNames;
import com.zenletia.galtabex.common.model.bean.ShareData;
import com.zenletia.galtabex.common.network.base.BaseRequestHelper;
import com.zenletia.galtabex.common.oss.RequestHelper;
import com.zenletia.galtabex.common.share.ShareSloganMappingModel;
import com.zenletia.galtabex.common.share.ShareUtils;
import com.zenletia.galtabex.course.ui.CourseDetailActivity;
import com.zenletia.galtabex.invite.InviteCardActivity;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.CashBackBehaveBean;
import com.zenletia.galtabex.play.onlineplay.ui.PlayActivity;
import com.zenletia.galtabex.tracker.config.AppEvent;
import com.zenletia.galtabex.tracker.config.TrackParams;
import com.zenletia.galtabex.tracker.EventTracker;
import com.zenletia.galtabex.tracker.PageInfoProvider;
import com.galtabex.library.base.color.LoadingDialog;
import com.galtabex.library.base.color.TagLogger;
import com.galtabex.library.base.kc.ToastManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state: every member is static, and each share call works on the Activity
 * passed in.
 */
public class ShareHelper implements AnalyticsEventNames {

    private static final String LOG_TAG = "";

    /**
     * @param activity 需要传入一个Activity作为context
     * @return 如果应该分享出去，则返回真，否则返回假
     */
    public final static Boolean shareToQZone(Activity activity,
                                             String str,
                                             String comment,
                                             String tag,
                                             String img,
                                             String thumbImg,
                                             String url) {
        // Returns false without sharing when the package check fails, and isQqInstalled has
        // already shown the warning toast. On the other path doShare always returns true, so true
        // means the share was started, not that it succeeded.
        if (isQqInstalled(activity)) {
            return doShare(activity, str, comment, tag, img, thumbImg, url, SHARE_MEDIA.QZONE);
        } else {
            return false;
        }
    }

    /**
     * @param activity 需要传入一个Activity作为context
     * @return 返回是否应该分享出去
     */
    public final static Boolean shareToWeibo(Activity activity,
                                             String str,
                                             String comment,
                                             String tag,
                                             String img,
                                             String thumbImg,
                                             String url) {
        // Same shape as shareToQZone, gated on the package check in isWeiboInstalled and sent to
        // SHARE_MEDIA.SINA.
        if (isWeiboInstalled(activity)) {
            return doShare(activity, str, comment, tag, img, thumbImg, url, SHARE_MEDIA.SINA);
        } else {
            return false;
        }
    }

    /**
     * @param activity 需要传入一个Activity作为context
     * @return 返回是否应该分享出去
     */
    public final static Boolean shareToWeixin(Activity activity,
                                              String str,
                                              String comment,
                                              String tag,
                                              String img,
                                              String thumbImg,
                                              String url) {
        // WEIXIN and WEIXIN_CIRCLE share this install check, so a missing client blocks chat and
        // timeline shares alike.
        if (isWeixinInstalled(activity)) {
            return doShare(activity, str, comment, tag, img, thumbImg, url, SHARE_MEDIA.WEIXIN);
        } else {
            return false;
        }
    }

    /**
     * @param activity 需要传入一个Activity作为context
     * @return 返回是否应该分享出去
     */
    public final static Boolean shareToWeixinCircle(Activity activity,
                                                    String str,
                                                    String comment,
                                                    String tag,
                                                    String img,
                                                    String thumbImg,
                                                    String url) {
        if (isWeixinInstalled(activity)) {
            return doShare(activity, str, comment, tag, img, thumbImg, url, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            return false;
        }
    }

    /**
     * Asks the Tencent open SDK whether the client is installed, instead of checking a package
     * name as the other two checks do. The warning toast is a side effect of the check, so a
     * caller that only wants the answer still shows it.
     */
    public static boolean isWeixinInstalled(Activity activity) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "");
        boolean isWxAppInstalled = msgApi.isWXAppInstalled();
        if (!isWxAppInstalled) {
            ToastManager.INSTANCE.showResource(R.drawable.ic_kc_toast_warn, R.string.warning_not_install_wechat);
        }
        return isWxAppInstalled;
    }

    /**
     * Checks the package name through AppUtils and shows the warning toast itself when the package
     * is missing.
     */
    public static boolean isWeiboInstalled(Activity activity) {
        boolean appInstalled = isAppInstalled("com.sina.weibo");
        if (!appInstalled) {
            ToastManager.INSTANCE.showResource(R.drawable.ic_kc_toast_warn, R.string.warning_not_install_weibo);
        }
        return appInstalled;
    }

    /**
     * Called right before share() in both bitmap share paths.
     */
    private static void showLoadingDialog(Activity activity) {
        LoadingDialog.INSTANCE.showWithDrawables(activity, R.drawable.ic_toast_loading, R.color.white);
    }

    public final static Boolean shareToQQ(Activity activity,
                                          String str,
                                          String comment,
                                          String tag,
                                          String img,
                                          String thumbImg,
                                          String url) {
        // Same gate as shareToQZone; both QQ targets rely on isQqInstalled.
        if (isQqInstalled(activity)) {
            return doShare(activity, str, comment, tag, img, thumbImg, url, SHARE_MEDIA.QQ);
        } else {
            return false;
        }
    }

    public final static void shareImageToWeixinCircle(Activity activity, Bitmap bitmap, UMShareListener umShareListener) {
        // Delegates to shareImage, which runs the WEIXIN install check before sharing.
        shareImage(activity, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
    }

    private static boolean isAppInstalled(String packageName) {
        return AppUtils.isPackageInstalled(packageName);
    }

    /**
     * Reports a share outcome only for activities that implement PageInfoProvider; other
     * activities send nothing. result is the status code set by doShare's listener: 1 for success,
     * 0 for failure and 2 for cancel.
     */
    private static void trackShareResult(SHARE_MEDIA shareMedia, Activity activity, String result, String shareContent) {
        if (activity instanceof PageInfoProvider) {

            // The course id is filled in only for CourseDetailActivity; other page providers send
            // the course event with an empty id.
            String courseId = activity instanceof CourseDetailActivity ? ((CourseDetailActivity) activity).getViewModel().getCourseId() : "";
            EventTracker.INSTANCE.trackEvent(((PageInfoProvider) activity).pageInfo(), AppEvent.courseShareChannelResult, TrackParams.buildParams(courseId, "", "",
                    getShareChannelType(shareMedia), result, "", "", "", "", "", "", "", "", "", "", ""));
        }

        // Second event with type, status and content keys. doShare passes the shared URL as
        // content, so a null URL is stored as a null value in the map.
        if (activity instanceof PageInfoProvider) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", getShareChannelType(shareMedia));
            params.put("status", result);
            params.put("content", shareContent);

            EventTracker.INSTANCE.trackEvent(((PageInfoProvider) activity).pageInfo(), AppEvent.shareChannelResult, params);
        }
    }

    /**
     * Uses the same package check and toast pattern as isWeiboInstalled.
     */
    public static boolean isQqInstalled(Activity activity) {
        boolean appInstalled = isAppInstalled("com.tencent.mobileqq");
        if (!appInstalled) {
            ToastManager.INSTANCE.showResource(R.drawable.ic_kc_toast_warn, R.string.warning_not_install_qq);
        }
        return appInstalled;
    }

    public final static void shareImageToWeibo(Activity activity, Bitmap bitmap, UMShareListener umShareListener) {
        // Unlike shareImage, this path does no install check. It compresses the bitmap as PNG with
        // the quality style and adds a fixed text to the post.
        UMImage image = new UMImage(activity, bitmap);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;

        showLoadingDialog(activity);
        new ShareAction(activity)
                .withText("\u8d8a\u52aa\u529b\uff0c\u8d8a\u5e78\u8fd0\u3002\u6211\u7684\u52aa\u529b\u5b66\u53cb\u89c1\u8bc1\uff0chttp://a.app.qq.com/o/simple.jsp?pkgname=com.zenletia.galtabex")
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * Picks the analytics event name from both the platform and the screen. Only
     * CourseDetailActivity and PlayActivity have names; any other activity or platform leaves
     * event at its initial value. Example: WEIXIN from PlayActivity gives
     * PlayLesson_Online_clickWeixin.
     */
    private static String getShareEventName(SHARE_MEDIA shareMedia, Activity activity) {
        String event = "";
        switch (shareMedia) {
            case WEIXIN:
                if (activity instanceof CourseDetailActivity) {
                    event = "HomePage_CourseDetails_clickWeixin";
                } else if (activity instanceof PlayActivity) {
                    event = "PlayLesson_Online_clickWeixin";
                }
                break;
            case WEIXIN_CIRCLE:
                if (activity instanceof CourseDetailActivity) {
                    event = "HomePage_CourseDetails_clickMoments";
                } else if (activity instanceof PlayActivity) {
                    event = "PlayLesson_Online_clickMoments";
                }
                break;
            case QQ:
                if (activity instanceof CourseDetailActivity) {
                    event = "HomePage_CourseDetails_clickQQ";
                } else if (activity instanceof PlayActivity) {
                    event = "PlayLesson_Online_clickQQ";
                }
                break;
            case QZONE:
                if (activity instanceof CourseDetailActivity) {
                    event = "HomePage_CourseDetails_clickQzone";
                } else if (activity instanceof PlayActivity) {
                    event = "PlayLesson_Online_clickQzone";
                }
                break;
            case SINA:
                if (activity instanceof CourseDetailActivity) {
                    event = "HomePage_CourseDetails_clickWeibo";
                } else if (activity instanceof PlayActivity) {
                    event = "PlayLesson_Online_clickWeibo";
                }
                break;
            default:
                break;
        }
        return event;
    }

    public final static void shareImage(Activity activity, Bitmap bitmap, SHARE_MEDIA shareMedia, UMShareListener umShareListener) {

        // Only SINA, WEIXIN and WEIXIN_CIRCLE are checked for an installed client; QQ, QZONE and
        // every other platform go straight to the share.
        if (SHARE_MEDIA.SINA == shareMedia) {
            if (!isWeiboInstalled(activity)) {
                ToastManager.INSTANCE.showResource(R.drawable.ic_kc_toast_warn, R.string.warning_not_install_weibo);
                return;
            }
        }

        if (SHARE_MEDIA.WEIXIN == shareMedia || SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
            if (!isWeixinInstalled(activity)) {
                ToastManager.INSTANCE.showResource(R.drawable.ic_kc_toast_warn, R.string.warning_not_install_wechat);
                return;
            }
        }

        // The full image and its thumbnail are separate UMImage objects built from the same
        // bitmap.
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(new UMImage(activity, bitmap));
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;

        // Results are reported only through the caller's listener. Unlike doShare, no analytics,
        // tracking or share record is sent here.
        showLoadingDialog(activity);
        new ShareAction(activity).setPlatform(shareMedia)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * Pulls a numeric id out of a detail page URL for sendShareRecord; callers treat an empty
     * result as no id.
     */
    private static String extractDetailId(String url) {
        // 将正则表达式编译为 Pattern 对象
        Pattern pattern = Pattern.compile("detail-(\\d+)\\.html");
        Matcher matcher = pattern.matcher(url);
        // 如果找到匹配项，返回捕获的数字部分
        if (matcher.find()) {
            return matcher.group(1);
        }

        // When the first pattern finds nothing, a second pattern is tried on the same URL before
        // falling back to the empty result.
        pattern = Pattern.compile("");
        matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    /**
     * Builds the ShareAction for the shareToX methods. The thumbnail comes from thumbImg, or from
     * the bundled logo when thumbImg is empty. A non-empty url wraps the share as a web card, with
     * comment as title and tag as description. The result is always true, because this method only
     * starts the share.
     */
    private static final Boolean doShare(Activity activity, String content, String comment, String tag, String img, String thumbImg, String url, SHARE_MEDIA shareMedia) {
        TagLogger.info(LOG_TAG, "share to " + shareMedia + " ");
        UMImage thumb = null;
        UMImage image = null;

        ShareAction shareAction = new ShareAction(activity);

        if (!TextUtils.isEmpty(thumbImg)) {
            thumb = new UMImage(activity, thumbImg);
        } else {
            thumb = new UMImage(activity, R.drawable.ic_share_logo);
        }

        // If img is set, thumb is reassigned here before web.setThumb runs below, so img also
        // becomes the web card's thumbnail and thumbImg is ignored.
        if (!TextUtils.isEmpty(img)) {
            image = new UMImage(activity, img);
            thumb = new UMImage(activity, img);
            image.setThumb(thumb);
        }

        // Without a url no web card is added, so the share carries only the text and any image.
        if (!TextUtils.isEmpty(url)) {
            UMWeb web = new UMWeb(url);
            web.setTitle(comment);//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(tag);//描述
            shareAction.withMedia(web);
            TagLogger.info(LOG_TAG, "set url " + url);
        }

        TagLogger.info(LOG_TAG, "text = " + content);
        shareAction.withText(content);
        shareAction.setPlatform(shareMedia);

        // The full image is attached only when img was non-empty.
        if (image != null) {
            shareAction.withMedia(image);
        }

        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // The share record uses the platform chosen by the caller (shareMedia), while the
                // analytics below use the platform reported back by the SDK. extractDetailId runs
                // twice, once to test the URL and once to send the id.
                if (url != null && !extractDetailId(url).isEmpty()) {
                    sendShareRecord(extractDetailId(url), shareMedia);
                }
                // The event name is empty when the activity is neither CourseDetailActivity nor
                // PlayActivity; it is still sent with the Success label.
                MobclickAgent.onEvent(KcApplicationDelegate.instance.initLogger(), getShareEventName(share_media, activity), "Success");
                TagLogger.info(LOG_TAG, "SUCCESS");
                ToastManager.INSTANCE.showToast(R.drawable.ic_toast_success, "");
                trackShareResult(share_media, activity, "1", url);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Failure and cancel follow the same steps as success but send no share record.
                // They differ only in the label, the toast icon and the status code passed to
                // trackShareResult.
                MobclickAgent.onEvent(KcApplicationDelegate.instance.initLogger(), getShareEventName(share_media, activity), "Fail");
                TagLogger.info(LOG_TAG, "FAIL");
                ToastManager.INSTANCE.showToast(R.drawable.ic_kc_toast_warn, "");
                trackShareResult(share_media, activity, "0", url);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                MobclickAgent.onEvent(KcApplicationDelegate.instance.initLogger(), getShareEventName(share_media, activity), "Cancel");
                TagLogger.info(LOG_TAG, "CANCEL");
                ToastManager.INSTANCE.showToast(R.drawable.ic_kc_toast_warn, "");
                trackShareResult(share_media, activity, "2", url);
            }
        });
        // share() only starts the platform flow. The outcome arrives later through the listener
        // above, so the true returned below says nothing about success.
        shareAction.share();
        return true;

    }

    /**
     * Maps a platform to the channel label sent in tracking events; platforms without a case,
     * WEIXIN among them, keep the initial value. Used by trackShareResult and shareFromJs.
     */
    public static String getShareChannelType(SHARE_MEDIA shareMedia) {
        String type = "";
        switch (shareMedia) {
            case WEIXIN_CIRCLE:
                type = "";
                break;
            case QQ:
                type = "";
                break;
            case QZONE:
                type = "";
                break;
            case SINA:
                type = "";
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Builds share text. When shareTo is non-empty, shareTo plus an underscore plus
     * ShareUtils.getWeiboKey() is appended to content. The slogan found for errorType comes first,
     * then from, then content. Example: shareTo qq, key K and content hi make content hi followed
     * by qq_K, placed after the slogan and from.
     */
    public final static String buildShareContent(String from, String shareTo, String content, int errorType) {
        String share;
        if (!TextUtils.isEmpty(shareTo)) {
            share = shareTo + "_" + ShareUtils.getWeiboKey();
        } else {
            // share is null on this path, so the TextUtils.isEmpty check below skips the append.
            share = null;
        }

        if (!TextUtils.isEmpty(share)) {
            content += "" + share;
        }

        return ShareSloganMappingModel.Companion.findMapping(errorType).getContent() + "" + from + "" + content;
    }

    /**
     * Shows the cash-back amount on a TextView and makes it open the invite card. A null view is
     * ignored, and any other View type is left untouched.
     */
    public static void bindCashBackView(Activity activity, CashBackBehaveBean behaveBean, View view, Bundle extraRootBundle) {
        if (null == view) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setText("" + behaveBean.getReturnMoney());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The analytics name depends on the host screen: CourseDetailActivity gets the
                    // course list name, and every other screen gets the MyCourse variant.
                    String sign = activity instanceof CourseDetailActivity ? "CourseList_clickDistribution" : "MyCourse_CourseList_clickDistribution";
                    MobclickAgent.onEvent(activity, sign);

                    // Logged-in users go to InviteCardActivity with behaveBean under the key
                    // extra, and a second event is logged. Otherwise the login screen opens with
                    // extraRootBundle, and the second event is not sent.
                    if (LoginManager.getInstance().isLoggedIn()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra", behaveBean);
                        com.zenletia.common.handler.AppUtils.startActivityWithBundle(activity, InviteCardActivity.class, bundle);


                        String sign1 = activity instanceof CourseDetailActivity ? "CourseList_EnterMyInvitation" : "MyCourse_CourseList_EnterMyInvitation";
                        MobclickAgent.onEvent(activity, sign1);
                    } else {
                        com.zenletia.common.handler.AppUtils.startLoginActivityWithBundle(activity, extraRootBundle);
                    }
                }
            });
        }
    }

    /**
     * Reports a finished share to the server with the category id and the platform's channel code;
     * the null listener means the response is not handled here.
     */
    public static void sendShareRecord(String categoryId, SHARE_MEDIA shareMedia) {
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().upShareSA(categoryId, getShareChannelCode(shareMedia)), null);
    }

    /**
     * Counts a click on a share channel for PageInfoProvider screens only. CourseDetailActivity
     * sends an extra course-level event with its course id, and every provider sends the generic
     * shareChannelClick event with the channel type.
     */
    private static void trackShareClick(Context context, String type) {
        if (context instanceof PageInfoProvider) {

            if (context instanceof CourseDetailActivity) {
                String courseId = ((CourseDetailActivity) context).getViewModel().getCourseId();
                EventTracker.INSTANCE.trackEvent(((PageInfoProvider) context).pageInfo(), AppEvent.courseShareChannelClick, TrackParams.buildParams(courseId, "", "",
                        type, "", "", "", "", "", "", "", "", "", "", "", ""));
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("type", type);
            EventTracker.INSTANCE.trackEvent(((PageInfoProvider) context).pageInfo(), AppEvent.shareChannelClick, params);
        }
    }

    /**
     * Channel code for the server share record, used only by sendShareRecord; platforms without a
     * case keep the initial value.
     */
    private static String getShareChannelCode(SHARE_MEDIA shareMedia) {
        String code = "";
        switch (shareMedia) {
            case WEIXIN_CIRCLE:
                code = "";
                break;
            case QQ:
                code = "";
                break;
            case QZONE:
                code = "";
                break;
            case SINA:
                code = "";
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * Shares on behalf of a web page. bean.platform picks the target: 0 SINA, 1 WEIXIN, 2
     * WEIXIN_CIRCLE, 4 QQ, 5 QZONE. Any other value, such as 3, shares nothing and returns false.
     * The link is rebuilt by ShareUtils.buildShareUrl from link, the platform code and bean.url.
     */
    public static Boolean shareFromJs(Activity activity, ShareData.JSShareBean bean, String link) {
        int shareTo = bean.platform;
        String img = bean.img;
        String title = bean.title;
        String content = bean.content;
        String url = ShareUtils.buildShareUrl(link, shareTo, bean.url);
        Boolean shareResult = false;
        switch (shareTo) {
            case 0:
                // For platform 0 the built URL is sent as the post text, with img as the image and
                // no web card, because url is passed as null.
                shareResult = shareToWeibo(activity, url, null, null, img, bean.thumbImg, null);
                // The click is tracked after the share call, so it is counted even when the client
                // is missing and the share returned false.
                trackShareClick(activity, getShareChannelType(SHARE_MEDIA.SINA));
                break;
            case 1:
                // Web-card platforms send content as both the text and the description and title
                // as the card title. img is passed as null, so there is no full image, and
                // bean.thumbImg is the thumbnail, with doShare falling back to the logo.
                shareResult = shareToWeixin(activity, content, title, content, null, bean.thumbImg, url);
                trackShareClick(activity, getShareChannelType(SHARE_MEDIA.WEIXIN));
                break;
            case 2:
                shareResult = shareToWeixinCircle(activity, content, title, content, null, bean.thumbImg, url);
                trackShareClick(activity, getShareChannelType(SHARE_MEDIA.WEIXIN_CIRCLE));
                break;
            case 4:
                shareResult = shareToQQ(activity, content, title, content, null, bean.thumbImg, url);
                trackShareClick(activity, getShareChannelType(SHARE_MEDIA.QQ));
                break;
            case 5:
                shareResult = shareToQZone(activity, content, title, content, null, bean.thumbImg, url);
                trackShareClick(activity, getShareChannelType(SHARE_MEDIA.QZONE));
                break;
            default:
                break;
        }
        return shareResult;
    }
}
