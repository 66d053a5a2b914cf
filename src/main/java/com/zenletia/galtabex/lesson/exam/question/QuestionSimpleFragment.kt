/*
 * Displays a single question with its options. When the question asks for it, it also shows the
 * user's choice, the correct answer and the analysis. The factory stores the question id and a
 * multi-select flag in the arguments. onViewCreated then installs the option list, fills the
 * header from mQuestion, shows the analysis if needed, and observes
 * ExamQuestionCache.updateLiveData so that each update hands mQuestion to the existing
 * OptionAdapter again. Each option tap is passed to the host activity's onQuestionClicked.
 */
package com.zenletia.galtabex.lesson.exam.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.fromHtml
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getDrawableCompat
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.image.ImageLoader
import com.zenletia.galtabex.lesson.exam.adapter.OptionAdapter
import com.zenletia.galtabex.lesson.exam.bean.Question
import com.zenletia.galtabex.lesson.exam.repository.ExamQuestionCache

class QuestionSimpleFragment : QuestionTypeBaseFragment() {
    //multi mode. 选择题是多选
    private val multiModeLazy by lazy { arguments?.getBoolean(MULTI_MODE_KEY) ?: false }

    /**
     * The choice is coloured as wrong whenever it differs from question.answer. A null userAnswer
     * against a non-null answer therefore counts as wrong and is printed as an empty string.
     */
    private fun showAnswerResult(question: Question?, view: View) {
        if (question != null) {
            view.findViewById<TextView>(R.id.tv_my_answer).text = "我的选择：${question.userAnswer ?: ""}"
            //用户的答案是错的
            if (question.answer != question.userAnswer) {
                view.findViewById<TextView>(R.id.tv_my_answer).setTextColor(view.context.getColorCompat(R.color.practice_wrong))
            } else {
                view.findViewById<TextView>(R.id.tv_my_answer).setTextColor(view.context.getColorCompat(R.color.practice_right))
            }
            view.findViewById<TextView>(R.id.tv_right_answer).text = "正确答案：${question.answer}"
        }
    }

    /**
     * Does nothing if mQuestion is null or the list has no OptionAdapter yet. Otherwise the same
     * question is given to the adapter again.
     */
    private fun refreshOptions(view: View) {
        mQuestion?.let {
            val adapter = view.findViewById<RecyclerView>(R.id.rv_options).adapter as? OptionAdapter
            adapter?.setQuestion(it)
        }
    }

    /**
     * 绑定上方的header, header中包括标题1，2，描述文字，图片，等。
     */
    private fun bindQuestionHeader(rootView: View?) {
        rootView?.let { root ->
            //标题1
            root.findViewById<TextView>(R.id.question_type).apply {
                // The type line is visible only when the question has no father. Its text joins
                // partName, indexInSection and totalQuestionCount; for example Reading, 3 and 10
                // give "Reading(3/10)".
                setViewVisibleOrGone(mQuestion?.father == null)
                root.findViewById<TextView>(R.id.question_type).text = "${mQuestion?.section?.partName}(${mQuestion?.indexInSection}/${mQuestion?.section?.totalQuestionCount})"
            }
            //没有确定按钮
            root.findViewById<LinearLayout>(R.id.bottom_button_part).setViewGone()
            //设置题目内容
            root.findViewById<TextView>(R.id.exam_template_content_tv).text =
                    mQuestion?.title?.txt?.let {
                        fromHtml(it)
                    }
            //设置图片
            val picUrl = mQuestion?.title?.img
            //图片非空
            if (!picUrl.isNullOrEmpty()) {
                // The picture is loaded only for a non-empty URL. The visibility call after this
                // block uses the same test, so a null or empty URL hides the image view.
                val view = root.findViewById<ImageView>(R.id.exam_template_question_iv)
                ImageLoader.loadImage(view, picUrl, centerCrop = true)
            }
            //标题2的图片是否显示，是根据图片是否有来确定的
            root.findViewById<ImageView>(R.id.exam_template_question_iv).setViewVisibleOrGone(!mQuestion?.title?.img.isNullOrEmpty())
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.after_class_exam_analyze_question_fragment, container, false)
    }

    /**
     * setupOptions must run before the observer is added, because refreshOptions only reaches an
     * adapter that setupOptions has installed. The observer is tied to viewLifecycleOwner, so
     * updates stop reaching this view once it is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //1. 初始化选项
        setupOptions(view)
        //2. 初始化title
        bindQuestionHeader(view)
        //3. 设置答案和解析
        if (mQuestion?.isShowAnalysis == true) {
            showAnalysis(mQuestion, view)
        }
        //4. 刷新选项
        ExamQuestionCache.updateLiveData.observe(viewLifecycleOwner) {
            refreshOptions(view)
        }
    }

    /**
     * The analysis text view is hidden when its text is empty. An analysis image is loaded only
     * when its URL is non-empty; otherwise its click listener is cleared. The whole analyze_part
     * container is made visible last.
     */
    private fun showAnalysis(question: Question?, view: View) {
        if (question != null) {
            showAnswerResult(question, view)

            view.findViewById<TextView>(R.id.analyze_answer_analysis_tv).text = question.analysis?.txt?.let {
                fromHtml(it)
            }
            view.findViewById<TextView>(R.id.analyze_answer_analysis_tv).setViewVisibleOrGone(!question.analysis?.txt.isNullOrEmpty())

            val img = question.analysis?.img
            if (img.isNullOrEmpty()) {
                view.findViewById<ImageView>(R.id.analyze_answer_analysis_iv).setOnClickListener(null)
            } else {
                view.findViewById<ImageView>(R.id.analyze_answer_analysis_iv).setViewVisibleOrGone()
                ImageLoader.loadImage(view.findViewById<ImageView>(R.id.analyze_answer_analysis_iv), img)
                view.findViewById<ImageView>(R.id.analyze_answer_analysis_iv).setOnClickListener { }
            }

            view.findViewById<ConstraintLayout>(R.id.analyze_part).setViewVisible()
        }
    }

    /**
     * 设置选项列表
     */
    private fun setupOptions(view: View?) {
        if (view != null) {
            // The adapter and the divider decoration are added only the first time this
            // RecyclerView is seen. On later calls, when an adapter is already present, the
            // options are only refreshed, so decorations do not pile up.
            if (view.findViewById<RecyclerView>(R.id.rv_options).adapter == null) {
                // multiModeLazy is false when the fragment has no arguments. A tap is dropped if
                // mActivity is null.
                val adapter = OptionAdapter(view.findViewById(R.id.rv_options), multiModeLazy) {
                    mActivity?.onQuestionClicked(it)
                }
                view.findViewById<RecyclerView>(R.id.rv_options).adapter = adapter
                val mDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
                mDecoration.setDrawable(view.context.getDrawableCompat(R.drawable.after_class_practice_option_item_diver))
                view.findViewById<RecyclerView>(R.id.rv_options).addItemDecoration(mDecoration)

                mQuestion?.let {
                    adapter.setQuestion(it)
                }
            } else {
                refreshOptions(view)
            }
        }
    }

    companion object {
        const val MULTI_MODE_KEY = "multi_mode"

        /**
         * The question id goes under the literal key question_no, not under a constant of this
         * class, next to the multi-select flag.
         */
        fun newInstance(questionId: String?, multiMode: Boolean) = QuestionSimpleFragment().apply {
            arguments = Bundle().apply {
                putSerializable("question_no", questionId)
                putBoolean(MULTI_MODE_KEY, multiMode)
            }
        }
    }
}
