/*
 * Holds one app-wide set of questions whose submission failed, so it outlives any single screen.
 * Calling init empties the set and registers a lifecycle observer that empties it again on
 * ON_DESTROY; the add and remove calls change the set in between.
 */
package com.zenletia.galtabex.lesson.exam.repository

import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zenletia.galtabex.lesson.exam.bean.Question

/**
 * 记录提交失败的小题
 */
object ExamCommitFailManager {

    val failQuestions = HashSet<Question>()

    /**
     * Each call registers a new observer, so calling this repeatedly with the same owner stacks
     * observers that all clear the same set.
     */
    fun init(lifecycle: LifecycleOwner) {
        failQuestions.clear()
        initLifeCycle(lifecycle)
    }

    private fun initLifeCycle(lifecycle: LifecycleOwner?) {
        // A null owner skips registration, and the set is then only emptied by explicit clear
        // calls.
        lifecycle?.lifecycle?.addObserver(object : GenericLifecycleObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    failQuestions.clear()
                }
            }
        })
    }

    fun clearFailQuestions() {
        failQuestions.clear()
    }

    fun removeFailQuestion(question: Question) {
        failQuestions.remove(question)
    }

    fun addFailQuestion(question: Question) {
        failQuestions.add(question)
    }
}
