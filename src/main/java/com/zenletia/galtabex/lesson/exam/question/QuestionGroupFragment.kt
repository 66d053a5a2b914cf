/*
 * Shows the heading of an exam section that several questions share. The fragment is built with a
 * section id in its arguments. Once its view exists, it looks that section up in ExamQuestionCache
 * and fills the title and description from HTML text.
 */
package com.zenletia.galtabex.lesson.exam.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.library.base.color.fromHtml
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.exam.AfterClassExamActivity
import com.zenletia.galtabex.lesson.exam.repository.ExamQuestionCache

/**
 * 试题类型，多个试题共享的部分。
 */
class QuestionGroupFragment private constructor() : QuestionBaseFragment<AfterClassExamActivity>() {
    companion object {
        const val SECTION_ID = "section_id"

        /**
         * The constructor is private, so callers must use this factory. The id is stored as a
         * Serializable but read back with getString, which works because the stored value is a
         * String or null.
         */
        fun newInstance(sectionId: String?) = QuestionGroupFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SECTION_ID, sectionId)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.after_class_exam_group_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sectionId = arguments?.getString(SECTION_ID)
        // If the id is missing or no section matches, section is null and both text views end up
        // with null text.
        val section = ExamQuestionCache.findGroupBySectionId(sectionId)
        //部分名
        view.findViewById<TextView>(R.id.title).text = section?.partName?.let {
            fromHtml(it)
        }
        //description
        view.findViewById<TextView>(R.id.description).text =
                section?.directions?.txt?.let {
                    fromHtml(it)
                }
    }
}
