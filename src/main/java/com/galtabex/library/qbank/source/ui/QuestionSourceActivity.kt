/*
 * Lists question sources, flags those with a saved local file as unfinished, and opens an exam
 * pager for a tapped source. delayInit attaches the adapter and asks the view model to load
 * sources, and showContentPage then pushes the loaded list into the adapter. A tap asks the view
 * model to generate a paper, and when that emits, SourceExamPagerActivity is started for a result.
 * onActivityResult deletes the source's file on RESULT_OK and refreshes that row after 500 ms. Row
 * binding and deletion both use the file name built in the companion object, so the two stay
 * consistent only while examType and the id match.
 */
package com.galtabex.library.qbank.source.ui

import com.galtabex.library.qbank.guide.addMobClickAgent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.FileUtils
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewInVisible
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsActivity
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.QuestionSource
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankInitializer
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.constant.getSubjectName
import com.galtabex.library.qbank.exam.ui.shuati.SourceExamPagerActivity
import com.galtabex.library.qbank.source.vm.QuestionSourceViewModel
import com.galtabex.library.qbank.utils.tracker.buildParams
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.bank_question_source_activity.*
import kotlinx.android.synthetic.main.bank_subject_app_bar_layout.view.*

class QuestionSourceActivity : AbsVipActivity<QuestionSourceViewModel>(), PageInfoProvider {

    private val pageInfo = PageInfo("paperBank", "真题库")

    // Built on first access through getSourceAdapter, which delayInit calls when it attaches the
    // adapter, so bank_recyclerview is only read at that point.
    private val sourceAdapterLazy = lazy {
        SimpleRecyclerViewAdapter<QuestionSource>(bank_recyclerview, R.layout.bank_question_source_item_layout)
        { holder: CacheViewHolder, view: View, data: QuestionSource, pos: Int ->
            //1、显示数据 data
            view.findViewById<TextView>(R.id.question_source_item_origin_tv).text = data.name

            // A row counts as unfinished only while its per-source file exists; onActivityResult
            // deletes that file on RESULT_OK, after which the rebound row shows an empty label.
            val isFileExists = FileUtils.isFileExists(getSourceFilePath(data))

            // The empty label doubles as a status: the tracker call below turns it into "未作答" via
            // ifEmpty.
            val doneText = if (isFileExists) "未完成" else ""

            view.findViewById<TextView>(R.id.question_source_item_done_tv).apply {
                text = doneText
            }

            //2、进入答题页面
            view.findViewById<RelativeLayout>(R.id.question_source_item_rl).setOnClickListener {
                //上报
                BankConstants.action?.tracker(pageInfo(), QBankAppEvent.paperClick,
                        buildParams(null, doneText.ifEmpty { "未作答" }, data.id.toString(), data.name))
                // This dialog stays up until the observer below fires and dismisses it.
                showKCLoadingDialog(R.string.bank_build_exampager_tip)

                // Each tap registers another observer with this activity as lifecycle owner; the
                // emitted Long is ignored and only its arrival triggers navigation.
                viewModel.generateBySource(data.id).observe(this, Observer<Long> {
                    dismissLoadingDialog()
                    startActivityForResult(Intent(this, SourceExamPagerActivity::class.java).apply {
                        // Set as a shared global flag before the pager starts, not passed through
                        // the Intent.
                        BankConstants.isPaperBank = true

                        putExtras(Bundle().apply {
                            putString("examName", data.name)
                            // onActivityResult reads an int under this same key from the returned
                            // Intent to locate the row to refresh.
                            putInt("sourceIds", data.id)
                            putInt("source", 2)
                            putSerializable("extra",data)
                        })

                    },
                            BankConstants.RequestCode.REQUEST_CODE_1008)

                })
            }
        }
    }

    private fun getSourceAdapter(): SimpleRecyclerViewAdapter<QuestionSource> {
        return sourceAdapterLazy.value
    }

    // Also clears the loading dialog shown on a tap or on a cancelled result.
    override fun closeSelfDialog() {
        super.closeSelfDialog()
        dismissLoadingDialog()
    }

    // Uses the subject bar layout with the page title, hiding the tip text and removing the
    // divider.
    override fun createAppBarWrapper(): BarViewInterface? {
        return object : BarViewInterface {
            override fun getBarLayoutId() = R.layout.bank_subject_app_bar_layout

            override fun initBarView(view: View) {
                view.bank_bar_title_tv.text = getTitleStr()
                view.bank_bar_tip_tv.setViewInVisible()
                view.bank_bar_devide_line.setViewGone()
            }
        }
    }

    // Two lines shown when the loaded source list is empty.
    override fun createEmptyMsgs(): ArrayList<String> {
        return arrayListOf<String>().apply {
            add("暂无题源")
            add("正在建设中...")
        }
    }

    override fun getContentId() = R.layout.bank_question_source_activity

    override fun getViewModelClazz() = QuestionSourceViewModel::class.java

    override fun getTitleStr(): String? = "真题库"

    override fun delayInit(savedInstanceState: Bundle?) {

        bank_recyclerview.setBackgroundColor(getColorCompat(this, R.color.light_gray_f7))
        bank_recyclerview.layoutManager = LinearLayoutManager(this)
        bank_recyclerview.adapter = getSourceAdapter()
        viewModel.getQuestionSource()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the pager started with REQUEST_CODE_1008 are handled.
        if (requestCode == BankConstants.RequestCode.REQUEST_CODE_1008) {
            //更新item 上的信息
            val sourceId = data?.getIntExtra("sourceIds", -1) ?: -1
            if (sourceId > 0 && BankSession.QuestionSourceStore.sourceBean != null && viewModel != null) {
                // Falls back to 0 when no source has this id, so row 0 is the one acted on.
                val index = getIndexBySourceId(sourceId)
                if (resultCode == Activity.RESULT_OK) {
                    //删除文件
                    FileUtils.deleteFile(this, getSourceFileName(BankSession.QuestionSourceStore.sourceBean?.list!![index].id))
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Shown here so the delayed task below has a dialog to dismiss.
                    showKCLoadingDialog(R.string.dialog_loading_message)
                }
                //延迟刷新
                viewModel.handler.postDelayed({
                    getSourceAdapter().notifyItemChanged(index)
                    dismissLoadingDialog()
                }, 500)
            }
        }
    }

    // 找不到对应题源时返回 0
    private fun getIndexBySourceId(sourceId: Int): Int {
        // Linear scan; the first source whose id matches wins, so duplicate ids resolve to the
        // earliest position.
        var index = 0
        BankSession.QuestionSourceStore.sourceBean!!.list.forEach {
            if (it.id == sourceId) {
                return index
            }
            index++
        }
        return 0
    }

    override fun showContentPage() {
        super.showContentPage()
        // Replaces the adapter data with the view model's current list whenever the content page
        // is shown.
        getSourceAdapter().resetBindingDatas(viewModel.getSourceList())
    }

    override fun onResume() {
        super.onResume()
        addMobClickAgent("page_exam_questions")
    }

    // Paired with onStop so the page-view event is tracked from start to stop of visibility.
    override fun onStart() {
        super.onStart()
        BankConstants.action?.trackerOnStart(this, QBankAppEvent.paperBankPageview, buildParams(getSubjectName()))
    }

    override fun onStop() {
        super.onStop()
        BankConstants.action?.trackerOnStop(this, QBankAppEvent.paperBankPageview, buildParams(getSubjectName()))
    }

    // The caller's listener, messages and image are replaced: retry shows the loading page and
    // reloads sources, with a fixed message and -1 as the image.
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        titleBarView.findViewById<TextView>(R.id.bar_text).text = ""
        // 点击错误页面 点击重试
        val retryListener = View.OnClickListener {
            showLoadingPage()
            viewModel.getQuestionSource()
        }
        super.showErrorPage(retryListener, arrayListOf("正在建设中..."), -1)
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    companion object {
        /**
         * For examType 3 and source id 12 this yields
         * "file_bank_real_question_examtype_3_sourceid_12", so files are separated per exam type
         * and per source.
         */
        fun getSourceFileName(sourceId: Int): String {
            return String.format("file_bank_real_question_examtype_%s_sourceid_%s", BankConstants.examType, sourceId)
        }

        fun getSourceFilePath(data: QuestionSource): String {
            // Resolves the name under the application's internal files directory, the same place
            // deleteFile is expected to target by name.
            return FileUtils.getFileByName(BankInitializer.application.filesDir.absolutePath, getSourceFileName(data.id)).absolutePath
        }
    }
}
