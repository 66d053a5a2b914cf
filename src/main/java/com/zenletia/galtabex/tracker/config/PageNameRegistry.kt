/*
 * Maps screen classes, both activities and fragments, to the page names they are reported under,
 * and lets callers look up a name by class. The table is filled once, when the object is first
 * used, by an apply block of put calls, and getPageName is the lookup path. Several classes share
 * one name, so a host activity and its fragment, or two related screens, report as the same page.
 * Classes missing from the table get the caller's default instead of a name.
 */
package com.zenletia.galtabex.tracker.config

import com.zenletia.galtabex.account.adress.EditAddressActivity
import com.zenletia.galtabex.account.connect.ConnectWeActivity
import com.zenletia.galtabex.account.express.ExpressManagerActivity
import com.zenletia.galtabex.account.feedback.FeedBackActivity
import com.zenletia.galtabex.account.feedback.FeedBackFragment
import com.zenletia.galtabex.account.login.reset.ResetPasswordActivity
import com.zenletia.galtabex.account.notice.NoticeActivity
import com.zenletia.galtabex.accountSetting.AccountSettingActivity
import com.zenletia.galtabex.assembleOrder.ui.AssembleOrderListActivity
import com.zenletia.galtabex.challenge.activitydata.ChallengeDataActivity
import com.zenletia.galtabex.common.tomato.TomatoActivity
import com.zenletia.galtabex.course.ui.CourseDetailActivity
import com.zenletia.galtabex.daysign.DaySignListActivity
import com.zenletia.galtabex.daysign.DaySignListFragment
import com.zenletia.galtabex.daysign.DaySignMainActivity
import com.zenletia.galtabex.daysign.DaySignMainFragment
import com.zenletia.galtabex.daysign.TargetAllSignListActivity
import com.zenletia.galtabex.daysign.channel.ChannelMainActivity
import com.zenletia.galtabex.daysign.channel.ChannelMainFragment
import com.zenletia.galtabex.hole.signin.SignInActivity
import com.zenletia.galtabex.hole.target.StudyTargetActivity
import com.zenletia.galtabex.hole.util.StudyUtilActivity
import com.zenletia.galtabex.hole.worm.WormHoleFragment
import com.zenletia.galtabex.lesson.afterClass.ui.TaskDoneShareActivity
import com.zenletia.galtabex.lesson.afterClass.ui.TaskExamListActivity
import com.zenletia.galtabex.lesson.download.cache.LessonCacheActivity
import com.zenletia.galtabex.lesson.evaluate.CommentActivity
import com.zenletia.galtabex.lesson.exam.AfterClassExamActivity
import com.zenletia.galtabex.lesson.exam.AfterClassExamAnswerSheetActivity
import com.zenletia.galtabex.lesson.exam.AfterClassExamBeginActivity
import com.zenletia.galtabex.lesson.exam.AfterClassExamResultActivity
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeResultActivity
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeSpacialWordGuideActivity
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeSpacialWordResultActivity
import com.zenletia.galtabex.lesson.practice.ui.AfterClassWrongWordActivity
import com.zenletia.galtabex.lesson.practice.ui.AfterClassWrongWordsFragment
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.main.mycourse.course.ui.MyCoursePullFragment
import com.zenletia.galtabex.main.view.HomeFragment
import com.zenletia.galtabex.main.view.HomeTabFragment
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.medal.MedalDetailActivity
import com.zenletia.galtabex.medal.MyMedalActivity
import com.zenletia.galtabex.order.ui.MyOrderActivity
import com.zenletia.galtabex.order.ui.OrderDetailActivity
import com.zenletia.galtabex.order.ui.RefundActivity
import com.zenletia.galtabex.payment.PersonalNumPageGuideActivity
import com.zenletia.galtabex.profile.ui.ProfileActivity
import com.zenletia.galtabex.profile.ui.ProfileMainFragment
import com.zenletia.galtabex.setting.ui.SettingActivity
import com.zenletia.galtabex.splash.GuideActivity
import com.zenletia.galtabex.splash.SplashActivity
import com.zenletia.galtabex.usercenter.UserCenterFragment
import com.zenletia.galtabex.webview.article.ArticleActivity
import com.zenletia.galtabex.webview.article.comment.ArticleCommentActivity

/**
 * As a Kotlin object it has a single instance created on first use, so every caller reads and
 * writes the same map.
 */
object PageNameRegistry {

    /**
     * Keys are the exact Class objects, and HashMap keeps one value per key, so a second put for a
     * class already present replaces the earlier name. Because the property is a public var
     * holding a mutable map, code elsewhere can add entries or replace the whole map, and
     * getPageName always reads whichever map the property holds at that moment.
     */
    var pageNames: HashMap<Class<out Any>, String> = hashMapOf<Class<out Any>, String>().apply {

        // MainActivity and both home fragments resolve to "homePage", so a lookup on the activity
        // or on either fragment gives the same name, and their events cannot be told apart by page
        // name.
        put(MainActivity::class.java, "homePage")
        put(HomeFragment::class.java, "homePage")
        put(HomeTabFragment::class.java, "homePage")

        // - 树洞
        put(WormHoleFragment::class.java, "wormholePage")

        // - 我的课程
        put(MyCoursePullFragment::class.java, "myCoursePage")

        // - 课程详情
        put(CourseDetailActivity::class.java, "courseDetailPage")

        // The entries from here down to SettingActivity have no label. Each gives one screen its
        // own name, and that name, not the class, is what a caller gets back.
        put(PurchasedLessonActivity::class.java, "liveAndPlaybackPage")
        put(MyOrderActivity::class.java, "myOrderPage")
        put(CommentActivity::class.java, "courseEvaluationPage")
        put(EditAddressActivity::class.java, "editDeliveryPage")
        put(LessonCacheActivity::class.java, "lessonDownloadListPage")
        put(FeedBackActivity::class.java, "technicalFeedbackPage")
        put(AccountSettingActivity::class.java, "myAccountPage")
        put(SettingActivity::class.java, "setPage")

        // - 个人中心
        put(UserCenterFragment::class.java, "personalCenterPage")

        // - 在线客服
        put(ConnectWeActivity::class.java, "connectServerPage")

        // - 使用反馈
        put(FeedBackActivity::class.java, "technicalFeedbackPage")

        // - 使用反馈
        put(FeedBackFragment::class.java, "technicalFeedbackPage")

        // A lookup on ResetPasswordActivity returns "resultPage" exactly as written here.
        put(ResetPasswordActivity::class.java, "resultPage")

        // - 个人信息
        put(ProfileMainFragment::class.java, "myProfilePage")

        // - 个人信息
        put(ProfileActivity::class.java, "myProfilePage")

        // - 课后练习题
        put(AfterClassPracticeActivity::class.java, "missionPracticeQuestionPage")

        // - 退款申请
        put(RefundActivity::class.java, "requestRefundPage")

        // - 订单详情
        put(OrderDetailActivity::class.java, "orderDetailPage")

        put(AssembleOrderListActivity::class.java, "myGroupBuyPage")

        // - 闪屏
        put(SplashActivity::class.java, "launchPage")

        // The word-practice guide and result screens get separate names, so getPageName can tell
        // the start of that flow from its completion.
        put(AfterClassPracticeSpacialWordGuideActivity::class.java, "wordStartPage")
        put(AfterClassPracticeSpacialWordResultActivity::class.java, "wordCompletedPage")

        // - 完成任务分享
        put(TaskDoneShareActivity::class.java, "clockInPage")

        // - 任务卷集合
        put(TaskExamListActivity::class.java, "missionPracticeListPage")

        // - 我的快递
        put(ExpressManagerActivity::class.java, "myExpressPage")

        // - 课后练习题结果
        put(AfterClassPracticeResultActivity::class.java, "missionPracticeResultPage")

        // - 错题本
        put(AfterClassWrongWordsFragment::class.java, "errorWordNotePage")

        // - 错词详情
        put(AfterClassWrongWordActivity::class.java, "errorWordDetailPage")

        // - 选择年级页
        put(GuideActivity::class.java, "selectGradePage")

        // - 编辑目标页
        put(StudyTargetActivity::class.java, "editFlagPage")

        // - 打卡工具
        put(StudyUtilActivity::class.java, "toolLibraryPage")

        // - 打卡主页
        put(DaySignMainActivity::class.java, "punchInPage")
        // The activity and the fragment share "punchInPage", so the lookup gives the same result
        // whichever of the two a caller passes.
        put(DaySignMainFragment::class.java, "punchInPage")

        // - 栏目+频道
        put(ChannelMainActivity::class.java, "columnHomePage")
        // These are paired like the punch-in screens: both channel classes resolve to
        // "columnHomePage".
        put(ChannelMainFragment::class.java, "columnHomePage")

        // - 打卡列表
        put(DaySignListActivity::class.java, "punchInRecordPage")
        // TargetAllSignListActivity, registered further down, also maps to "punchInRecordPage", so
        // three classes report under this one name.
        put(DaySignListFragment::class.java, "punchInRecordPage")

        // - 文章页
        put(ArticleActivity::class.java, "articlePage")

        // - 文章评论页
        put(ArticleCommentActivity::class.java, "messagePage")

        // - 我的消息
        put(NoticeActivity::class.java, "myMessagePage")

        // - 所有目标打卡列表
        put(TargetAllSignListActivity::class.java, "punchInRecordPage")

        // - 挑战日记签到
        put(SignInActivity::class.java, "challengeCheckDiaryPage")

        // - 番茄钟
        put(TomatoActivity::class.java, "tomatoClock")

        // - 挑战数据页
        put(ChallengeDataActivity::class.java, "challengeDataPage")

        // - 我的勋章页
        put(MyMedalActivity::class.java, "myMedalPage")

        // - 勋章详情页
        put(MedalDetailActivity::class.java, "medalDetailPage")

        // - 加微信页
        put(PersonalNumPageGuideActivity::class.java, "addWeChatPage")

        // - 任务卷开始答题页
        put(AfterClassExamBeginActivity::class.java, "startAnswerPage")

        // - 任务卷答题页
        put(AfterClassExamActivity::class.java, "answerSheetPage")

        // - 报告页
        put(AfterClassExamResultActivity::class.java, "reportPage")

        // - 任务卷答案解析页
        put(AfterClassExamAnswerSheetActivity::class.java, "answerSheetPage")
    }

    /**
     * Looks up the class in pageNames and falls back to default when there is no entry. Matching
     * is by exact class, so a subclass of a registered screen is not found under its parent's
     * name. For example, SettingActivity::class.java yields "setPage", while an unregistered class
     * yields whatever default the caller passed.
     */
    fun getPageName(clazz: Class<out Any?>, default: String = ""): String = pageNames[clazz] ?: default
}
