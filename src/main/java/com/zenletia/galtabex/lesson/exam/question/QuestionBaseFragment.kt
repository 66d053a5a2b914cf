package com.zenletia.galtabex.lesson.exam.question

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

open class QuestionBaseFragment<T> : Fragment() where T : AppCompatActivity, T : ExamAnswerSheetView {

    // Host activity, resolved once; null when the host is not an AppCompatActivity
    private val activityDelegate by lazy {
        // Erased cast checks only AppCompatActivity; a null read before attach stays cached.
        activity as? T
    }

    protected val mActivity: T?
        get() = activityDelegate

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
