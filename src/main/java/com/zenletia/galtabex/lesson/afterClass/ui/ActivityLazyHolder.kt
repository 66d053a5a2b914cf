/*
 * Supplies the hosting TaskExamListActivity by casting the RecyclerView's context when invoked.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import androidx.recyclerview.widget.RecyclerView

internal class ActivityLazyHolder(private val recyclerView: RecyclerView) : () -> TaskExamListActivity {
    override fun invoke(): TaskExamListActivity = recyclerView.context as TaskExamListActivity
}
