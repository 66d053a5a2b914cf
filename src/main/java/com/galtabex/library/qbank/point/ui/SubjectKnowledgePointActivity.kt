/*
 * Shows one subject's knowledge-point tree as the main page, building on
 * AbsKnowledgePointActivity, which runs the loading flow and calls the hooks overridden here. The
 * app bar made in createAppBarWrapper leads to subject choice, the wrong-question book, the paper
 * bank and the collection, and holds year-range radio buttons. A range tap asks the view model to
 * recount and keeps the choice in tmpYearRange. closeSelfDialog then commits that choice to
 * BankConstants.yearRange and saves it. A tree tap either expands a node or builds questions and
 * opens a practice or study pager for a result. Mode, year range, knowledge id and exam type all
 * live in the shared BankConstants.
 */
package com.galtabex.library.qbank.point.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setTextSizeAndColor
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.getExamType
import com.galtabex.library.qbank.constant.getPageFrom
import com.galtabex.library.qbank.constant.getSubjectName
import com.galtabex.library.qbank.exam.ui.shuati.NodeExamPagerActivity
import com.galtabex.library.qbank.exam.ui.study.StudyExamPagerActivity
import com.galtabex.library.qbank.guide.BootGuideHelper
import com.galtabex.library.qbank.guide.addMobClickAgent
import com.galtabex.library.qbank.guide.isNetEnable
import com.galtabex.library.qbank.guide.saveSpInt
import com.galtabex.library.qbank.point.adapter.KnowledgeTreeAdapter
import com.galtabex.library.qbank.point.adapter.ProgressTreeAdapter
import com.galtabex.library.qbank.point.vm.SubjectKnowledgePointViewModel
import com.galtabex.library.qbank.source.ui.QuestionSourceActivity
import com.galtabex.library.qbank.subject.BankSubjectActivity
import com.galtabex.library.qbank.utils.tracker.buildParams
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.umeng.analytics.MobclickAgent

/**
 * 科目知识点树页面
 */
class SubjectKnowledgePointActivity : AbsKnowledgePointActivity<SubjectKnowledgePointViewModel>() {

    /**
     * 科目标题点击监听
     */
    private val subjectClickListener = View.OnClickListener {
        // Logs the tap with the current subject name. The same listener serves both the title text
        // and the switch icon.
        BankConstants.action?.tracker(
            pageInfo(),
            QBankAppEvent.examNameClick,
            buildParams(this@SubjectKnowledgePointActivity.getSubjectName())
        )
        // Opened with plain startActivity, so no result comes back to onActivityResult from the
        // subject list.
        startActivity(Intent(this@SubjectKnowledgePointActivity, BankSubjectActivity::class.java))
    }
    /**
     * 刷新模式切换按钮的文字
     */
    private fun setModelTip() {
        // Called from delayInit and after every mode switch, so the label always matches the
        // current BankConstants mode.
        val textView = rootViewGroup.findViewById<TextView>(R.id.bar_text)
        textView.text = ""
        val color = getColorCompat(this, R.color.yellow_f5d220)
        // The 15dp size is converted to pixels before it is passed on.
        val textSize = DensityUtils.dpToPx(this, 15f)
        // The label names the mode a tap will switch to, not the current one. In test mode it
        // reads 切换为学习模式.
        textView.setTextSizeAndColor(
            color,
            textSize, "切换为" + if (BankConstants.isTestMode()) STUDY_MODE_NAME else PRACTICE_MODE_NAME
        )
    }

    private fun switchMode() {
        // The flag is read before switchMode flips it, so the logged value runs from old mode to
        // new. Leaving test mode logs 刷题模式_学习模式.
        BankConstants.action?.tracker(
            pageInfo(),
            QBankAppEvent.learningModeClick,
            buildParams(getSubjectName(), if (BankConstants.isTestMode()) "刷题模式_学习模式" else "学习模式_刷题模式")
        )
        // Flips the global mode first; setModelTip runs after so the label reflects the new state.
        BankConstants.switchMode()
        setModelTip()
    }

    /**
     * The two lines shown when the subject has no knowledge points; the base class decides when to
     * show them.
     */
    override fun createEmptyMsgs(): ArrayList<String> = arrayListOf<String>().apply {
        add("建设中")
        add("知识点列表还未更新")
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Writes the mode label once the base class has done its delayed setup.
        setModelTip()
    }

    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        return View.OnClickListener {
            switchMode()
            // The toast reads the mode after switchMode has run, so it names the new mode. Leaving
            // study mode shows 当前为刷题模式.
            this@SubjectKnowledgePointActivity.showSuccess("当前为" + if (BankConstants.isTestMode()) PRACTICE_MODE_NAME else STUDY_MODE_NAME)
        }
    }

    /** The tree's guide, made once: the content page shows again on every load. */
    private val bootGuideView: ViewGroup by lazy {
        // Being lazy, this always yields the same view instance, which is what lets
        // showContentPage test its parent.
        getViewByResourceId(R.layout.bank_knowledge_tree_boot_layout, rootViewGroup) as ViewGroup
    }

    /**
     * 显示知识点树的引导层
     */
    override fun showContentPage() {
        super.showContentPage()
        // A non-null parent means the guide is already attached from an earlier load, so it is not
        // added a second time.
        if (bootGuideView.parent != null) return
        BootGuideHelper.showBootGuideView(
            rootViewGroup,
            bootGuideView,
            "knowledge_tree_boot_guide_%s"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_CODE_1000 comes back from a question pager opened by the tree. The adapter is
        // redrawn in place, without rebuilding the tree.
        if (requestCode == BankConstants.RequestCode.REQUEST_CODE_1000 && resultCode == Activity.RESULT_OK) {
            showKCLoadingDialog(R.string.bank_upgrade_knowledge_point)
            knowledgePointAdapter.notifyDataSetChanged()
            dismissLoadingDialog()
        } else if (requestCode == BankConstants.RequestCode.REQUEST_CODE_1005 && resultCode == Activity.RESULT_OK) {
            viewModel?.also {
                if (isNetEnable()) {
                    showKCLoadingDialog(R.string.bank_upgrade_knowledge_point)
                    it.buildKnowledgeTree(getPageFrom(), getExamType())
                }
            }
        }
    }

    override fun finish() {
        // RESULT_OK is set on every exit, so the caller always sees success. The view model's
        // cached structures are cleared before the activity goes.
        setResult(Activity.RESULT_OK)
        viewModel.clearAllDataStructure()
        super.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Umeng page timing starts here and ends in onDestroy under the same name, so it spans the
        // activity's whole life.
        MobclickAgent.onPageStart("length_of_use")
    }

    override fun onDestroy() {
        MobclickAgent.onPageEnd("length_of_use")
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //重新识别科目名称
        rootViewGroup.findViewById<TextView>(R.id.bank_knowledge_title_tv)
            .apply { text = this@SubjectKnowledgePointActivity.getSubjectName() }
        // The steps below reset state before the rebuild: force a full adapter refresh, drop any
        // pending year, clear cached data. Clearing before buildKnowledgeTree keeps the old
        // subject's data out of the new tree.
        showLoadingPage()
        //强制刷新知识点树
        forceRefreshKnowledgeAdapter = true
        //重置临时年限为未知
        tmpYearRange = -1
        //清除缓存
        viewModel.clearAllDataStructure()
        buildKnowledgeTree()
    }

    override fun onResume() {
        super.onResume()
        addMobClickAgent("page_point_lists")
        // Resets the paper-bank flag every time this page returns to the front.
        BankConstants.isPaperBank = false
    }

    override fun getPageType(): String {
        return "主页"
    }

    override fun createAppBarWrapper(): BarViewInterface? {
        // The base class inflates getBarLayoutId and then passes the view to initBarView, which
        // wires every bar control.
        return object : BarViewInterface {
            override fun getBarLayoutId(): Int {
                return R.layout.bank_knowledge_app_bar_layout
            }

            override fun initBarView(view: View) {
                view.findViewById<TextView>(R.id.bank_knowledge_title_tv).text = getTitleStr()
                //点击科目标题或切换图标均可进入科目选择列表
                view.findViewById<TextView>(R.id.bank_knowledge_title_tv).setOnClickListener(subjectClickListener)
                view.findViewById<ImageView>(R.id.bank_knowledge_switch_exam_img).setOnClickListener(subjectClickListener)
                //跳转到错题页面
                view.findViewById<TextView>(R.id.bank_knowledge_wrong_book_tv).apply {
                    setFilterClickListener {
                        // The wrong-book and paper-bank links do nothing while offline. The
                        // collection link below has no such check.
                        if (isNetEnable()) {
                            startActivity(
                                Intent(
                                    this@SubjectKnowledgePointActivity,
                                    WrongQuestionKnowledgePointActivity::class.java
                                )
                                    .apply {
                                        putExtra("examName", "错题本")
                                    }
                            )
                            BankConstants.action?.tracker(
                                pageInfo(),
                                QBankAppEvent.errorBookClick,
                                buildParams(this@SubjectKnowledgePointActivity.getSubjectName())
                            )
                        }
                    }
                }
                //显示试卷库页面
                view.findViewById<TextView>(R.id.bank_knowledge_filter_tv).apply {
                    setFilterClickListener {
                        if (isNetEnable()) {
                            // Opened for a result, so returning with RESULT_OK rebuilds the tree
                            // in onActivityResult.
                            startActivityForResult(
                                Intent(
                                    this@SubjectKnowledgePointActivity,
                                    QuestionSourceActivity::class.java
                                ), BankConstants.RequestCode.REQUEST_CODE_1005
                            )
                            BankConstants.action?.tracker(
                                pageInfo(),
                                QBankAppEvent.paperBankClick,
                                buildParams(this@SubjectKnowledgePointActivity.getSubjectName())
                            )
                        }
                    }
                }
                //显示收藏页面
                view.findViewById<TextView>(R.id.bank_knowledge_collection_tv).apply {
                    setFilterClickListener {
                        startActivity(
                            Intent(
                                this@SubjectKnowledgePointActivity,
                                CollectKnowledgePointActivity::class.java
                            )
                        )
                        BankConstants.action?.tracker(
                            pageInfo(),
                            QBankAppEvent.myCollectionClick,
                            buildParams(this@SubjectKnowledgePointActivity.getSubjectName())
                        )
                    }
                }
                // The year buttons are synced last, to the committed BankConstants.yearRange.
                refreshRangeYearViews(view)
            }
        }
    }

    /**
     * Runs again from its own click handler and from closeSelfDialog. Each run re-sets every check
     * and sets each child's listener again.
     */
    private fun refreshRangeYearViews(view: View) {
        // Each radio child at position i stands for YEAR_RANGES[i], so the group may hold at most
        // four children, in the order 1, 3, 5, 10. A child is checked only when its value equals
        // the committed BankConstants.yearRange.
        for (index in 0 until view.findViewById<RadioGroup>(R.id.bank_knowledge_radio_view).childCount) {
            (view.findViewById<RadioGroup>(R.id.bank_knowledge_radio_view).getChildAt(index) as RadioButton).isChecked =
                YEAR_RANGES[index] == BankConstants.yearRange
            view.findViewById<RadioGroup>(R.id.bank_knowledge_radio_view).getChildAt(index).setFilterClickListener {
                // Tapping the range that is already committed, or tapping while offline, only
                // restores the checked state. Otherwise the choice is held in tmpYearRange as pending, and
                // closeSelfDialog commits it once the tree has loaded.
                if (isNetEnable() && BankConstants.yearRange != YEAR_RANGES[index]) {
                    // Example: with yearRange 3, tapping the child at index 3 sets tmpYearRange to
                    // 10 and recounts for 10 years. BankConstants.yearRange stays 3 until
                    // closeSelfDialog.
                    showKCLoadingDialog(R.string.dialog_loading_message)
                    tmpYearRange = YEAR_RANGES[index]
                    viewModel.updateDoneAndTotalNumber(
                        getPageFrom(),
                        getExamType(),
                        tmpYearRange
                    )
                    BankConstants.action?.tracker(
                        pageInfo(),
                        QBankAppEvent.tabClick,
                        buildParams(this@SubjectKnowledgePointActivity.getSubjectName(),
                            when (index) {
                                1 -> "近3年"
                                2 -> "近5年"
                                3 -> "近10年"
                                else -> "全部"
                            })
                    )
                } else {
                    // A RadioGroup checks the tapped child itself, so the checks are put back to
                    // the committed range.
                    refreshRangeYearViews(view)
                }
            }
        }
    }

    override fun getTitleStr(): String? = this@SubjectKnowledgePointActivity.getSubjectName()

    override fun getViewModelClazz(): Class<SubjectKnowledgePointViewModel> = SubjectKnowledgePointViewModel::class.java

    /**
     * 临时选择的年限，-1表示未选择
     */
    private var tmpYearRange: Int = -1

    /**
     * True until the first closeSelfDialog; onNewIntent sets it back to true so the next load
     * fully refreshes the adapter.
     */
    private var forceRefreshKnowledgeAdapter: Boolean = true
    override fun isForceRefreshAdapter(): Boolean {
        return forceRefreshKnowledgeAdapter
    }

    override fun closeSelfDialog() {
        super.closeSelfDialog()
        forceRefreshKnowledgeAdapter = false
        showContentPage()
        dismissLoadingDialog()
        // A commit needs a positive pending value that differs from the committed one. Example:
        // tmpYearRange 5 with yearRange 3 stores 5 under year_range_exam_type_ followed by the
        // exam type. A value of -1, or an equal one, goes to the else branch, which re-checks the
        // buttons.
        if (tmpYearRange > 0 && tmpYearRange != BankConstants.yearRange) {
            //如果当前知识点树的进入和离开页面的年份不同，且不是默认
            BankConstants.yearRange = tmpYearRange
            //记录当前指定了的year_range
            saveSpInt(
                String.format("year_range_exam_type_%s", BankConstants.examType),
                BankConstants.yearRange
            )
            // Cleared so a later close does not commit the same value again.
            tmpYearRange = -1
        } else {
            //恢复年限选项的选中状态
            refreshRangeYearViews(rootViewGroup)
        }
        // Runs after either branch, redrawing the list through the adapter's filter with a null
        // argument.
        knowledgePointAdapter.filterAndNotify(null)
    }

    override fun createAdapter(): KnowledgeTreeAdapter {
        return ProgressTreeAdapter(
            findViewById<RecyclerView>(R.id.bank_recyclerview)
        ) { data: NodeData, _: Int, holder: CacheViewHolder ->
            if (!isFinishing && isNetEnable() && data.total != 0) {
                trackerKnowledgePointClick(data)

                // In study mode a top-level node, one with no parentNodeData, only toggles open or
                // closed. In test mode every node builds questions, and so do child nodes in study
                // mode.
                if (!BankConstants.isTestMode() && data.parentNodeData == null) {
                    knowledgePointAdapter.toggleExpanded(data, holder.itemView)
                } else {
                    // A visible loading dialog means a build is already under way, so a second tap
                    // starts nothing.
                    if (!LoadingDialog.isShowing()) {
                        showKCLoadingDialog(
                            R.string.bank_build_exampager_tip
                        )
                        //记录选中的知识点并构建试题
                        BankConstants.knowledgeId =
                            if (BankConstants.isTestMode() || data.sub == null) data.knowledgeId.toString() else data.getFirstConformKnowledgeId()
                        // The chosen id is stored globally before the build. Test mode, or a node
                        // with no sub, uses the node's own id; otherwise
                        // getFirstConformKnowledgeId picks it.
                        viewModel.buildExamQuestions(BankConstants.knowledgeId)
                            .observe(this, Observer<String> {
                                // Observed with this activity as owner. Every value the LiveData
                                // emits dismisses the dialog and opens a pager.
                                dismissLoadingDialog()
                                val clazz: Class<*>? = if (BankConstants.isTestMode())
                                    NodeExamPagerActivity::class.java
                                else StudyExamPagerActivity::class.java
                                // Test mode opens NodeExamPagerActivity with source 1; study mode
                                // opens StudyExamPagerActivity with source 3.
                                val sourceType: Int =
                                    if (BankConstants.isTestMode())
                                        1
                                    else
                                        3
                                startActivityForResult(Intent(
                                    this@SubjectKnowledgePointActivity,
                                    clazz
                                ).apply {
                                    putExtras(Bundle().apply {
                                        // In test mode the title is the node's own name. In study
                                        // mode it is the name that getSelfOrChildName matches to
                                        // the stored id.
                                        putString(
                                            "examName",
                                            if (BankConstants.isTestMode())
                                                data.knowledgeName
                                            else data.getSelfOrChildName(BankConstants.knowledgeId)
                                        )
                                        putInt("source", sourceType)
                                        // The whole node is passed as a Serializable. The pager's
                                        // return, REQUEST_CODE_1000, redraws the tree.
                                        putSerializable("extra", data)
                                    })
                                }, BankConstants.RequestCode.REQUEST_CODE_1000)
                            })

                    }
                }
            }
        }
    }

    companion object {

        const val PRACTICE_MODE_NAME = "刷题模式"
        const val STUDY_MODE_NAME = "学习模式"
        /**
         * Index i matches the radio child at position i, so this order must follow the order of
         * the buttons in the layout.
         */
        val YEAR_RANGES = intArrayOf(1, 3, 5, 10)

        @JvmField
        val PAGE_TYPE_PRACTICE = 1
        @JvmField
        val PAGE_TYPE_STUDY = 2
    }

}
