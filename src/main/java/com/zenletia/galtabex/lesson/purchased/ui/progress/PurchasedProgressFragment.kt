/*
 * Shows course progress for a purchased lesson by observing the lesson info from
 * PurchasedViewModel once the view is set up and pushing three rates from its report into three
 * progress widgets.
 */
package com.zenletia.galtabex.lesson.purchased.ui.progress

import android.view.View

import androidx.lifecycle.Observer

import com.galtabex.library.base.kc.ui.AbsKcFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.purchased.bean.LessonInfoEntity
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedViewModel

import kotlinx.android.synthetic.main.fragment_purchased_progress.*

class PurchasedProgressFragment : AbsKcFragment<PurchasedViewModel>() {


    override fun initView(view: View?) {
        // The fragment is the lifecycle owner, so updates arrive only while it is active, and each
        // new LessonInfoEntity redraws all three bars.
        viewModel.getLessonInfo().observe(this, Observer { setCourseProgress(it) })
    }

    private fun setCourseProgress(lessonInfoEntity: LessonInfoEntity?) {
        // A null entity or a null report leaves the bars as they are, while a null rate inside the
        // report is shown as 0f.
        lessonInfoEntity?.report?.apply {
            purchased_lesson_teacher_progress.setProgress(taughtRate ?: 0f)
            purchased_lesson_learned_progress.setProgress(learnedRate
                    ?: 0f)
            purchased_lesson_class_progress.setProgress(classAvgRate
                    ?: 0f)
        }

    }

    override fun createViewModel(): PurchasedViewModel =
        FragmentViewModels.obtainViewModel(this, PurchasedViewModel::class.java)
    override fun getContentId(): Int = R.layout.fragment_purchased_progress

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
