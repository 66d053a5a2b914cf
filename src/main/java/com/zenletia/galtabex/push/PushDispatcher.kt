/*
 * Routes push commands to launchers keyed by action name. Each entry point ends in
 * pushFromJson(json, delegate). The URI and URI-string entry points first strip a fixed scheme
 * prefix and URL-decode the remainder into JSON. pushFromJson then parses that JSON into a
 * PushActionModel, looks up the launcher and wraps its state in a PushResult. The launcher map is
 * filled once in the object's initializer, before any entry point can run.
 */
package com.zenletia.galtabex.push

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.ToastHelper
import com.zenletia.galtabex.push.launchers.AddressLauncher
import com.zenletia.galtabex.push.launchers.ArticleCommentLauncher
import com.zenletia.galtabex.push.launchers.ArticleLauncher
import com.zenletia.galtabex.push.launchers.AfterClassPracticeLauncher
import com.zenletia.galtabex.push.launchers.AssembleOrderPushLauncher
import com.zenletia.galtabex.push.launchers.CancelNoIdCardPushLauncher
import com.zenletia.galtabex.push.launchers.ChannelLauncher
import com.zenletia.galtabex.push.launchers.CourseDetailLauncher
import com.zenletia.galtabex.push.launchers.CourseGroupLauncher
import com.zenletia.galtabex.push.launchers.DiscoveryTabLauncher
import com.zenletia.galtabex.push.launchers.DownloadLauncher
import com.zenletia.galtabex.push.launchers.DownloadManagerLauncher
import com.zenletia.galtabex.push.launchers.IncomeLauncher
import com.zenletia.galtabex.push.launchers.JsBridgeLauncher
import com.zenletia.galtabex.push.launchers.LessonCalendarLauncher
import com.zenletia.galtabex.push.launchers.LessonLauncher
import com.zenletia.galtabex.push.launchers.LinkPushLauncher
import com.zenletia.galtabex.push.launchers.LinkWithoutTitleBarPushLauncher
import com.zenletia.galtabex.push.launchers.MainTabPushLauncher
import com.zenletia.galtabex.push.launchers.MedalLauncher
import com.zenletia.galtabex.push.launchers.MessageSettingLauncher
import com.zenletia.galtabex.push.launchers.MixListPushLauncher
import com.zenletia.galtabex.push.launchers.NoticeLauncher
import com.zenletia.galtabex.push.launchers.OrderConfirmLauncher
import com.zenletia.galtabex.push.launchers.OrderLauncher
import com.zenletia.galtabex.push.launchers.OtherAppLauncher
import com.zenletia.galtabex.push.launchers.PersonalNumLauncher
import com.zenletia.galtabex.push.launchers.PurchasedLessonPushLauncher
import com.zenletia.galtabex.push.launchers.QBankLauncher
import com.zenletia.galtabex.push.launchers.RelatedMallLauncher
import com.zenletia.galtabex.push.launchers.ProfileLauncher
import com.zenletia.galtabex.push.launchers.SignInLauncher
import com.zenletia.galtabex.push.launchers.StudyDataLauncher
import com.zenletia.galtabex.push.launchers.TaskExamLauncher
import com.zenletia.galtabex.push.launchers.TomatoLauncher
import com.zenletia.galtabex.push.launchers.UrlLauncher
import com.zenletia.galtabex.push.launchers.WithdrawRecordLauncher
import com.zenletia.galtabex.push.launchers.WxMiniProgramLauncher
import java.net.URLDecoder

/**
 * 根据 action 把推送分发到对应的 PushLauncher
 */
object PushDispatcher {
    /**
     * Action name to launcher. Several names share one launcher class, but each name gets its own
     * instance. Registering a name again replaces the earlier launcher.
     */
    private val pushLauncherHashMap = HashMap<String, PushLauncher<*>>()
    /**
     * Used only by createLauncherActionJson. The JSON entry point creates its own Gson on each
     * call.
     */
    private val gson by lazy { Gson() }
    /**
     * Rejects an empty action name with IllegalArgumentException. A duplicate name silently
     * overwrites the existing entry.
     */
    private fun <T> addHandlers(action: String, launcher: PushLauncher<T>) {
        if (TextUtils.isEmpty(action)) {
            throw IllegalArgumentException("\"action\" can not be null or empty!")
        }
        pushLauncherHashMap[action] = launcher
    }
    /**
     * Any action not listed here makes pushFromJson return NO_ACTION_ERROR. For example, "tabbar"
     * and "main" both open the main tab, and "externalBrowser" and "downloadVipApp" both go to
     * UrlLauncher.
     */
    private fun initHandlers() {
        addHandlers("tabbar", MainTabPushLauncher())
        addHandlers("main", MainTabPushLauncher())
        addHandlers("link", LinkPushLauncher())
        addHandlers("externalBrowser", UrlLauncher())
        addHandlers("downloadVipApp", UrlLauncher())
        addHandlers("mixedListPage", MixListPushLauncher())
        addHandlers("courseGroup", CourseGroupLauncher())
        addHandlers("myCourseDetail", PurchasedLessonPushLauncher())
        addHandlers("courseDetail", CourseDetailLauncher())
        addHandlers("downloadmanager", DownloadManagerLauncher())
        addHandlers("wxMiniProgram", WxMiniProgramLauncher())
        addHandlers("qBank", QBankLauncher())
        addHandlers("openPlayer", LessonLauncher())
        addHandlers("confirmOrder", OrderConfirmLauncher())
        addHandlers("launchAppStore", JsBridgeLauncher())
        addHandlers("launchEvaluation", JsBridgeLauncher())
        addHandlers("wormHoleArticle", ArticleLauncher())
        addHandlers("wormHoleChannel", ChannelLauncher())
        addHandlers("wormHoleMain", DiscoveryTabLauncher())
        addHandlers("launchArticleMyComments", ArticleCommentLauncher())
        addHandlers("myOrder", OrderLauncher())
        addHandlers("myMaterial", DownloadLauncher())
        addHandlers("myIncome", IncomeLauncher())
        addHandlers("myAssemble", AssembleOrderPushLauncher())
        addHandlers("addressManager", AddressLauncher())
        addHandlers("myMessage", NoticeLauncher())
        addHandlers("questionAnalysis", AfterClassPracticeLauncher())
        addHandlers("withdrawRecord", WithdrawRecordLauncher())
        addHandlers("personalNumPage", PersonalNumLauncher())
        addHandlers("myMedalPage", MedalLauncher())
        addHandlers("challengeStudyDataPage", StudyDataLauncher())
        addHandlers("challengeCommentPage", SignInLauncher())
        addHandlers("challengeTomatoPage", TomatoLauncher())
        addHandlers("challengeCollegePage", ProfileLauncher())
        addHandlers("taskPracticeList", TaskExamLauncher())
        addHandlers("logoffSuccessPage", CancelNoIdCardPushLauncher())
        addHandlers("launchOtherApp", OtherAppLauncher())
        addHandlers("lessonCalendar", LessonCalendarLauncher())
        addHandlers("messageSetting", MessageSettingLauncher())
        addHandlers("webviewWithoutTitleBar", LinkWithoutTitleBarPushLauncher())
        addHandlers("kcstore", RelatedMallLauncher())
    }

    /**
     * Runs when the object is first accessed, so every entry point sees a fully populated map.
     */
    init {
        initHandlers()
    }

    /**
     * 通过 uri 来进行跳转
     * @param uri Uri
     * @param delegate PushDelegate
     * @return PushResult
     */
    @JvmStatic
    fun pushFromUri(uri: Uri, delegate: PushDelegate): PushResult {
        // The whole URI, scheme included, is matched as a string by pushFromUriString.
        val uriString = uri.toString()
        return pushFromUriString(uriString, delegate)
    }

    /**
     * 直接通过 json 来处理逻辑
     * @param json String
     * @param delegate PushDelegate
     * @return PushResult
     */
    @JvmStatic
    fun pushFromJson(json: String, delegate: PushDelegate): PushResult {
        // The Gson created here is also passed to the launcher, which uses it to parse the extra
        // payload into its own type.
        val gson = Gson()
        // A parse failure here is not caught in this method. It propagates to the caller; the
        // Activity/Fragment overload and pushFromUriString catch and log it.
        val model = gson.fromJson(json, PushActionModel::class.java)
        val launcher = pushLauncherHashMap[model.action]
        // An unknown or empty action yields NO_ACTION_ERROR without calling any launcher.
        val resultState = if (launcher == null) {
            PushState.NO_ACTION_ERROR
        } else {
            // Any Exception thrown by the launcher, including while it parses extra, becomes
            // INTERNAL_ERROR instead of propagating.
            try {
                launcher.dispatch(delegate, gson, model.action, model.extra)
            } catch (e: Exception) {
                PushState.INTERNAL_ERROR
            }
        }

        // The model's response string is echoed back unchanged, so callers can match a result to
        // the push that produced it.
        return PushResult(model.response, model.action, resultState)
    }

    /**
     * 通过分解现有的参数，在需要的时候可以自动生成一个推送模型的 json 内容，可以直接使用 pushFromJson 的方法来进行解析
     * @param action String
     * @param extra Any
     * @return String
     */
    fun createLauncherActionJson(action: String, extra: Any = Object()): String {
        // Only extra is serialized by Gson; action is inserted as is, and response is always the
        // literal "response". With the default extra, createLauncherActionJson("qBank") gives
        // {"action": "qBank", "response": "response","extra": {}}.
        return "{\"action\": \"$action\", \"response\": \"response\"," +
            "\"extra\": ${gson.toJson(extra)}}"
    }

    /**
     * 外部调起推送到App处理的入口函数
     * @param json String? 推送模型的 json 内容
     * @param activity Activity? 当前Activity
     * @param fragment Fragment? 当前Fragment
     */
    fun pushFromJson(
        json: String?,
        activity: Activity? = null,
        fragment: Fragment? = null
    ) {
        // Null or empty JSON returns without dispatching or logging anything.
        if (json == null || TextUtils.isEmpty(json)) {
            return
        }
        // The PushResult is discarded here, so callers of this overload learn nothing about
        // success or failure.
        try {
            pushFromJson(json, PushDelegate(activity, fragment))
        } catch (e: Throwable) {
            // Any Throwable from parsing or dispatch is logged under the "PushDispatcher" tag
            // rather than rethrown.
            TagLogger.error(
                "PushDispatcher",
                "推送启动错误", e
            )
        }
    }

    @JvmStatic
    fun pushFromUriString(originUri: String, delegate: PushDelegate): PushResult {
        // An empty string skips all parsing and goes straight to the INTERNAL_ERROR result at the
        // end.
        if (!TextUtils.isEmpty(originUri)) {
            val uri =
                if (ToastHelper.isShellBuild() && originUri.startsWith("kaochongshell://")) {
                    originUri.replace("kaochongshell://", "galtabex://", true)
                } else {
                    originUri
                }
            // Only URIs with exactly this prefix are dispatched; anything else falls through to
            // INTERNAL_ERROR.
            if (uri.startsWith("galtabex://galtabex?action=")) {
                val json =
                    uri.substring(
                        ("galtabex://galtabex?action=")
                            .length
                    )
                // 解析json
                try {
                    // content是Uri里encode过的部分，用UTF-8解码成Json，再pushFromJson
                    val encodeContent: String = URLDecoder.decode(json, "UTF-8")
                    // A successful decode returns pushFromJson's result directly, including
                    // NO_ACTION_ERROR for unknown actions.
                    return pushFromJson(encodeContent, delegate)
                } catch (e: Throwable) {
                    // A malformed encoding or unparsable JSON is logged here, and control then
                    // continues to the fallback result below.
                    TagLogger.error(
                        "PushDispatcher",
                        "推送启动错误", e
                    )
                }
            }
        }
        // The fallback result has a null response and an empty action name, so callers cannot tell
        // which push failed.
        return PushResult(
            null,
            "", PushState.INTERNAL_ERROR
        )
    }
}
