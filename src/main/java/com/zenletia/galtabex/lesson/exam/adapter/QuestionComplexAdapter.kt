/*
 * Pages a list of questions as fragments, each made by QuestionFragmentFactory. getCount, getItem
 * and getQuestion all read the same list, which is set through setData.
 */
package com.zenletia.galtabex.lesson.exam.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenletia.galtabex.lesson.exam.bean.Question
import com.zenletia.galtabex.lesson.exam.repository.QuestionFragmentFactory

/**题目的适配器*/
class QuestionComplexAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**所有题目*/
    private var questions: List<Question>? = null

    fun getQuestion(position: Int): Question? {
        // Returns null before setData, and throws for a position outside the list.
        return questions?.get(position)
    }

    override fun getCount(): Int {
        return questions?.size ?: 0
    }

    /**
     * The pager only asks for positions below getCount, so the list is non-null whenever this
     * runs.
     */
    override fun getItem(position: Int): Fragment {
        val question = questions?.get(position)
        return QuestionFragmentFactory.createQuestionFragment(question)
    }

    fun setData(list: List<Question>?) {
        // A null list is ignored, so the current questions and count stay as they were.
        if (list != null) {
            questions = list
            notifyDataSetChanged()
        }
    }
}
