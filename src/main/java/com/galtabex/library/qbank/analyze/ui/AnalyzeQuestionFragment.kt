/*
 * Shows one question together with its analysis. When initialisation runs, the fragment first uses
 * the question passed in its arguments if that question already carries knowledge. If not, it uses
 * the activity's list entry at this position when that entry has knowledge. Otherwise it fetches
 * the question through its own view model, shows it, and later stores it back in the activity's
 * list. A missing argument or a null fetch result shows an error page whose retry runs the same
 * lookup again. Delayed and posted work all goes through viewModel.handler.
 */
package com.galtabex.library.qbank.analyze.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.ui.AbsActivity
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.pager.adapter.OptionAdapter
import com.galtabex.library.qbank.analyze.base.AbsAnalyzeQuestionActivity
import com.galtabex.library.qbank.analyze.base.AbsQuestionFragment
import com.galtabex.library.qbank.analysis.viewmodel.AnalyzeViewModel
import com.galtabex.library.qbank.bean.Question
import java.util.ArrayList

class AnalyzeQuestionFragment : AbsQuestionFragment<AnalyzeViewModel>() {

    override fun getEnableAnalyze() = true

    /**
     * Reveals the host activity's content page 250 ms after the call. On the fetch path, the
     * write-back into the activity list is scheduled 500 ms after the call, so the page is
     * revealed first.
     */
    private fun showActivityContentPage() {
        //延迟展示内容页
        viewModel.handler.postDelayed({
            val activityVM = getActivityViewModel()
            activityVM?.pageLiveData?.postValue(PageLiveData.NORMAL)
        }, 250L)
    }

    /**
     * Unchecked cast: this throws if the host activity is not an AbsAnalyzeQuestionActivity.
     */
    private fun getAnalyzeActivity() = activity as AbsAnalyzeQuestionActivity<AnalyzeViewModel>

    private fun getActivityViewModel(): AnalyzeViewModel? {
        // Returns null once the fragment is detached, so delayed callbacks that run after
        // detachment skip their work.
        return if (activity == null) {
            null
        } else {
            getAnalyzeActivity().viewModel
        }
    }

    override fun createViewModel(): AnalyzeViewModel {
        return ViewModelProviders.of(this).get(AnalyzeViewModel::class.java)
    }


    /**
     * Checks two local sources before using the network. A non-empty knowledge field on a question
     * means its analysis is already loaded.
     */
    private fun getQuestionOrFromServer() {
        val que = arguments?.getSerializable("extra")
        if (que is Question) {
            if (que.knowledge.isNotEmpty()) {
                //携带了题目解析信息,不用请求服务端了
                showActivityContentPage()
                refreshQuestion()
                return
            }
            val activityVM = getActivityViewModel()
            val activityQue = activityVM?.questionLists?.get(getPosition())
            if (activityQue != null && activityQue.knowledge.isNotEmpty()) {
                //携带了题目解析信息,不用请求服务端了
                showActivityContentPage()
                refreshQuestion()
                return
            }
            // The observer is bound to this fragment's lifecycle. A null result means the fetch
            // failed and leads to the error page.
            viewModel.requestQuestion(que).observe(this, Observer<Question> {
                if (it != null) {
                    showActivityContentPage()
                    refreshQuestion()
                    //延迟写回 Activity 的题目列表
                    viewModel.handler.postDelayed({
                        getActivityViewModel()?.setQuestionAt(getPosition(), it)
                    }, 500L)
                } else {
                    showErrorPage()
                }
            })

        } else {
            showErrorPage()
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        getQuestionOrFromServer()
    }

    override fun createOptionAdapter(): SimpleRecyclerViewAdapter<String> {
        return OptionAdapter(requireView().findViewById<RecyclerView>(R.id.bank_recyclerview))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.handler.removeCallbacks(null)
    }

    /**
     * Resolves the question in this order: an argument that has knowledge, then the fetched
     * LiveData value, then the activity list entry, then the raw argument. The final cast throws
     * if the argument is absent and every earlier source is empty.
     */
    override fun getQuestion(): Question {
        var q = arguments?.getSerializable("extra")
        if (q is Question && q.knowledge.isNotEmpty()) {
            return q
        }
        var liveQue = viewModel.questionLiveData.value
        if (liveQue != null) {
            return liveQue
        }
        val activityVM = getActivityViewModel()
        return activityVM?.questionLists?.get(getPosition()) ?: q as Question
    }


    /**
     * Ignores the listener, messages and image passed in by the caller. It always installs a retry
     * listener, an empty message list and -1 as the image.
     */
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        super.showErrorPage(object : View.OnClickListener {
            override fun onClick(v: View) {
                showLoadingPage()
                getQuestionOrFromServer()
            }

        }, ArrayList(), -1)
    }

    override fun refreshOptionChoice() {
        // Posting to the handler makes the option binding run after the current work, using
        // whichever question getQuestion resolves at that moment.
        viewModel.handler.post {
            (optionAdapter as OptionAdapter).bindQuestion(getQuestion())
        }
    }
}
