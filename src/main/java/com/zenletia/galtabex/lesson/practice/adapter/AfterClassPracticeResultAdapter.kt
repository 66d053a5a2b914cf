/*
 * Binds one numbered cell per question and colors it by whether the judged answer matches the
 * correct one. A tap reports the cell's position to onItemClick.
 */
package com.zenletia.galtabex.lesson.practice.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion

/**
 * 练习结果页的题号格子：答对绿色，答错红色，点击回到该题
 */
class AfterClassPracticeResultAdapter(recyclerView: RecyclerView, private val onItemClick: (Int) -> Unit) :
        SimpleRecyclerViewAdapter<PracticeQuestion>(recyclerView, R.layout.after_class_practice_result_item_layout) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val question = getItem(index)
        val numberView = holder.itemView as TextView
        numberView.text = "${question.index}"
        // Judged by the first answer when there is one, as the result counts are.
        val answer = question.firstUserAnswer ?: question.userAnswer
        // An unanswered question, with both answers null, shows as right only when question.answer
        // is also null; otherwise the cell is red.
        val color = if (answer == question.answer) R.color.practice_right else R.color.practice_wrong
        numberView.setTextColor(numberView.context.getColorCompat(color))
        // Passes the adapter position to the caller, not question.index.
        numberView.setFilterClickListener { onItemClick(index) }
    }
}
