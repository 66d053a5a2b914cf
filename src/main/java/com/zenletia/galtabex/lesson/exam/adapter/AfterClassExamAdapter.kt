/*
 * Pages an exam. setData replaces the item list and mode. Each ExamQuestionGroup becomes a
 * group-intro page built from its section id, and any other item becomes a question page from the
 * factory. Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged,
 * so new items or a new mode show up.
 */
package com.zenletia.galtabex.lesson.exam.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenletia.galtabex.lesson.exam.bean.ExamQuestionGroup
import com.zenletia.galtabex.lesson.exam.bean.Question
import com.zenletia.galtabex.lesson.exam.question.QuestionGroupFragment
import com.zenletia.galtabex.lesson.exam.repository.QuestionFragmentFactory

/**
 * 测试答题页：大题说明和每道题各占一页
 */
class AfterClassExamAdapter(fm: FragmentManager, private val examId: String?) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val items = ArrayList<Any>()

    /** 答题模式（0 作答，1 解析） */
    var mode: Int = 0
        private set

    fun setData(list: List<Any>, mode: Int) {
        this.mode = mode
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * Items that are not a Question reach the factory as null.
     */
    override fun getItem(position: Int): Fragment = when (val item = items[position]) {
        is ExamQuestionGroup -> QuestionGroupFragment.newInstance(item.sectionId)
        else -> QuestionFragmentFactory.createQuestionFragment(item as? Question)
    }
}
