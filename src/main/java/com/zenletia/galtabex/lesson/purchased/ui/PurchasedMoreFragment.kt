/*
 * Hosts the course-materials list as a child fragment, building the Course it needs from the
 * activity-scoped PurchasedViewModel.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenletia.galtabex.R
import com.zenletia.galtabex.dataPacket.packet.cache.DataPacketCacheFragment
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedViewModel

/**
 * The purchased-lesson page's 课程服务 tab (wsType 106): the course's materials online (data_type "2"), where a
 * folder opens its files and a file downloads.
 */
class PurchasedMoreFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.tab_fragment_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A view made again keeps the child already added, so a second list is not stacked on top
        // of it.
        if (childFragmentManager.findFragmentById(R.id.tab_fragment_content) != null) return
        // Activity scope gives this tab the view model the activity loads. Before the course info
        // arrives, the title falls back to the view model's title and the type to 0.
        val course = ViewModelProvider(requireActivity()).get(PurchasedViewModel::class.java).let { vm ->
            Course().apply {
                courseId = vm.courseId
                title = vm.lessonInfo()?.title ?: vm.title
                type = vm.lessonInfo()?.type ?: 0
            }
        }
        // add is enough here, because the early return above guarantees the container holds no
        // child yet.
        childFragmentManager.beginTransaction().add(R.id.tab_fragment_content, DataPacketCacheFragment().apply {
            arguments = Bundle().apply {
                putString("data_type", "2")
                putSerializable(Course::class.java.name, course)
            }
        }).commit()
    }
}
