/*
 * Lets the user pick an exam subject, then routes into the knowledge-point screen for that
 * subject. The companion functions hold the entry logic. launch stores the host action and request
 * params in the shared BankConstants state. It then opens SubjectKnowledgePointActivity when a
 * saved subject can be restored, opens this chooser, or asks the host to log in. The activity
 * fetches the exam configuration through its view model and shows the exams in a two-column grid.
 * A tap saves the subject through enterExam, calls launch again and finishes this screen, with
 * BankConstants and the subject_type/subject_name preferences carrying state between these steps.
 */
package com.galtabex.library.qbank.subject

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.setViewVisibleOrInvisible
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsActivity
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.Exam
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.getPageFrom
import com.galtabex.library.qbank.guide.addMobClickAgent
import com.galtabex.library.qbank.guide.readSpInt
import com.galtabex.library.qbank.guide.readSpString
import com.galtabex.library.qbank.guide.saveSpInt
import com.galtabex.library.qbank.guide.saveSpString
import com.galtabex.library.qbank.point.ui.SubjectKnowledgePointActivity
import com.galtabex.library.qbank.utils.tracker.buildParams
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.bank_exam_item_layout.view.*
import kotlinx.android.synthetic.main.bank_recycleview_layout.*
import kotlinx.android.synthetic.main.bank_subject_app_bar_layout.view.*

class BankSubjectActivity : AbsVipActivity<BankSubjectViewModel>(), PageInfoProvider {

    // Fixed page identity, returned by pageInfo() and passed along with the examClick tracking
    // event.
    private val pageInfo = PageInfo(
            "examChoose",
            "考试类型选择"
    )

    companion object {

        // Returns true when a saved login phone and a user token both exist; in that case the
        // current token is copied into the shared request params. Otherwise the result depends on
        // whether a saved subject can be restored, which also writes that subject into
        // BankConstants as a side effect.
        private fun hasSession(context: Context): Boolean {
            if (context.readSpString("login_phone").isNotEmpty()
                    && BankConstants.getUserToken().isNotEmpty()) {
                if (BankConstants.getUserToken().isEmpty()) {
                    BankConstants.requestParams.remove("token")
                } else {
                    BankConstants.requestParams["token"] = BankConstants.getUserToken()
                }
                return true
            }
            return restoreSubject(context)
        }

        // Succeeds only if the stored subject type is at least 0 and the stored name is non-empty.
        // On success BankConstants.examType and examName are overwritten with the saved values.
        private fun restoreSubject(context: Context): Boolean {
            val subjectType = context.readSpInt("subject_type")
            val subjectName = context.readSpString("subject_name")
            if (subjectType >= 0 && subjectName.isNotEmpty()) {
                TagLogger.info("reset", "befor :" + BankConstants.examType + "  after = $subjectType")
                BankConstants.examType = "$subjectType"
                BankConstants.examName = subjectName
                return true
            }
            return false
        }

        // An action is optional, so callers already inside the module can relaunch without one;
        // BankConstants.action then keeps whatever was stored by an earlier call.
        fun launch(activity: Context, action: QBankAction? = null) {
            if (action != null) {
                BankConstants.action = action;
                BankConstants.pageFrom = action.getHostUrl()
                // Common params from the host are added after qbver, so a host-supplied "qbver"
                // entry would replace it.
                BankConstants.requestParams.put("qbver", "0.4.0")
                BankConstants.requestParams.putAll(action.getRequestCommonParams())
            }
            if (hasSession(activity)) {
                if (restoreSubject(activity)) {
                    // For example, examType "3" reads key "year_range_exam_type_3", and the value
                    // falls back to 1 when nothing is stored under it.
                    val key = String.format("year_range_exam_type_%s", BankConstants.examType)
                    BankConstants.yearRange = activity.readSpInt(key, 1)
                    val pointIntent = Intent(activity, SubjectKnowledgePointActivity::class.java)
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (activity !is Activity) {
                        pointIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.startActivity(pointIntent)
                } else {
                    // Logged in but no subject saved yet, so the user is sent to the subject
                    // chooser.
                    startWithFrom(activity, BankConstants.pageFrom)
                }
            } else {
                if (action != null) {
                    startWithFrom(activity, BankConstants.pageFrom)
                } else {
                    // Without a new action and without a session, the host is asked to log in; if
                    // no action was ever stored, nothing happens.
                    BankConstants.action?.gotoLogin()
                }
            }
        }

        private fun startWithFrom(activity: Context, from: String) {
            val intent = Intent(activity, BankSubjectActivity::class.java)
            intent.putExtra("from", from)
            if (activity !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
        }

        // Does nothing without a session. Otherwise it makes the exam current and persists its
        // type and name, so that a later restoreSubject in launch finds them. The Int examType is
        // turned into a string and parsed back for storage.
        fun enterExam(activity: Context, exam: Exam, from: String) {
            if (hasSession(activity)) {
                BankConstants.examType = "${exam.examType}"
                BankConstants.examName = exam.examName
                BankConstants.pageFrom = from
                activity.saveSpInt("subject_type", Integer.parseInt(BankConstants.examType))
                activity.saveSpString("subject_name", BankConstants.examName)
            }
        }


    }

    // Callbacks the host app supplies through launch; this screen uses it for login, page source,
    // request params and tracking.
    interface QBankAction {

        fun gotoLogin()
        fun getHostUrl(): String
        fun getPageFrom(): String
        fun getRequestCommonParams(): HashMap<String, String>
        fun checkTestSubjectOpen(): Boolean
        fun trackerOnStart(page: PageInfoProvider?, event: QBankAppEvent, extraParams: HashMap<String, String> = HashMap())
        fun trackerOnStop(page: PageInfoProvider?, event: QBankAppEvent, extraParams: HashMap<String, String> = HashMap())
        fun tracker(pageInfo: PageInfo?, event: QBankAppEvent, extraParams: Map<String, String>? = null)
        fun backSpaceKC(action: Int)
        fun checkUpgrade()

    }

    // Created lazily on first access in delayInit, after the content layout holding
    // bank_recyclerview exists.
    private val subjectAdapter: SimpleRecyclerViewAdapter<Exam> by lazy {
        SimpleRecyclerViewAdapter<Exam>(
                bank_recyclerview,
                R.layout.bank_exam_item_layout
        ) { holder, rootView, data, _ ->
            rootView.exam_type_name.text = data.examName
            // A remote picture takes precedence; the bundled drawable chosen by examType is used
            // only when examPic is empty.
            if (data.examPic.isNotEmpty()) {
                Glide.with(this@BankSubjectActivity)
                        .load(data.examPic)
                        .into(rootView.exam_type_img)
            } else {
                rootView.exam_type_img.setImageResource(
                        getSubjectImgResId(data.examType)
                )
            }
            rootView.setOnClickListener({
                // The session is checked again at tap time because the login state may have
                // changed since the screen opened.
                if (hasSession(this@BankSubjectActivity)){
                    BankConstants.action?.tracker(pageInfo(), QBankAppEvent.examClick, buildParams(data.examName))
                    enterExam(this@BankSubjectActivity, data, this@BankSubjectActivity.getPageFrom())
                    // finish is posted to run after this click handler returns, so launch below
                    // starts the next screen from a still-running activity.
                    viewModel.handler.post(object : Runnable {
                        override fun run() {
                            this@BankSubjectActivity.finish()
                        }
                    })
                    // enterExam has just saved the subject, so this launch normally restores it
                    // and opens the knowledge-point screen.
                    launch(this@BankSubjectActivity)
                }else{
                    BankConstants.action?.gotoLogin()
                }
            })
        }
    }

    override fun createAppBarWrapper(): BarViewInterface? {
        return object : BarViewInterface {
            override fun getBarLayoutId(): Int {
                return R.layout.bank_subject_app_bar_layout
            }

            override fun initBarView(view: View) {
                view.bank_bar_title_tv.text = getTitleStr()
                // The tip text is hidden and the divider line is hidden while still keeping its
                // space.
                view.bank_bar_tip_tv.setViewVisibleOrGone()
                view.bank_bar_devide_line.setViewVisibleOrInvisible(false)
            }
        }
    }

    override fun createEmptyMsgs(): ArrayList<String> {
        return ArrayList<String>().apply {
            add("建设中...")
            add("暂时没有开放科目")
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        bank_recyclerview.setBackgroundColor(this.getColorCompat(R.color.bank_f7))
        bank_recyclerview.layoutManager = GridLayoutManager(this, 2)
        val pad = DensityUtils.dp2px(this, 10f)
        bank_recyclerview.setPadding(pad, 0, pad, 0)
        bank_recyclerview.adapter = subjectAdapter
        getExamConfig()
    }

    // Pending posts, including the finish posted by a click, are dropped once the activity
    // finishes.
    override fun finish() {
        super.finish()
        viewModel.handler.removeCallbacksAndMessages(null)
    }

    override fun getContentId(): Int = R.layout.bank_recycleview_layout

    override fun getViewModelClazz(): Class<BankSubjectViewModel> = BankSubjectViewModel::class.java

    override fun getTitleStr(): String? = "学林题库"

    // Fallback icon for exams with no picture URL; types 1, 2 and 3 have their own drawables, and
    // any other value uses the last one.
    private fun getSubjectImgResId(examType: Int): Int {
        return when (examType) {
            1 -> {
                R.drawable.bank_ic_questionbank_gongwuyuan
            }
            2 -> {
                R.drawable.bank_ic_questionbank_personalcenter
            }
            3 -> {
                R.drawable.bank_ic_questionbank_xiyi
            }
            else -> {
                R.drawable.bank_ic_questionbank_zhengzhi
            }
        }
    }

    override fun onResume() {
        super.onResume()
        addMobClickAgent("page_exam_chose")
    }

    override fun showContentPage() {
        super.showContentPage()
        // Binds an empty list when the config or its exam list is null.
        subjectAdapter.setBindingDatas(viewModel.configBean?.exams ?: arrayListOf())
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop send paired tracker calls for the same pageview event, using this
        // activity as the page provider.
        BankConstants.action?.trackerOnStart(this, QBankAppEvent.examChoosePageview)
    }

    override fun onStop() {
        super.onStop()
        BankConstants.action?.trackerOnStop(this, QBankAppEvent.examChoosePageview)
    }

    // The caller's listener, messages and image are ignored. The retry listener shows the loading
    // page and requests the exam config again.
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        super.showErrorPage(View.OnClickListener {
            showLoadingPage()
            getExamConfig()
        }, arrayListOf("科目错误页"), -1)
    }

    private fun getExamConfig() {
        // The page source is forwarded so the view model can fetch the config for this source.
        viewModel.getExamConfig(getPageFrom())
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

}
