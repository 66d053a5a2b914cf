package com.zenletia.galtabex.lesson.purchased.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.purchased.bean.SortDisplay

/**
 * The lesson list tab of the purchased-lesson page: "playback" shows the playback groups in the
 * course's default sort, "all" every lesson of the course.
 */
class PurchasedLessonListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.purchased_list_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A view made again (a pager page detached and attached again) keeps the list page it holds: a second one would
        // list the lessons the shared view model holds once more.
        if (savedInstanceState != null || childFragmentManager.findFragmentById(view.id) != null) return
        val list: Fragment = if (arguments?.getSerializable("type") == "playback") {
            @Suppress("UNCHECKED_CAST")
            val sorts = arguments?.getSerializable("tabs") as? List<SortDisplay>
            val sort = sorts?.firstOrNull { it.sortDefault == 1 } ?: sorts?.firstOrNull()
            PlayBackListFragment().apply {
                arguments = Bundle().apply {
                    putString(PurchasedGroupLessonsFragment.SORT_TYPE, sort?.sortType)
                    putBoolean(PurchasedGroupLessonsFragment.AUTO_EXPAND, true)
                }
            }
        } else {
            PurchasedAllLessonFragment()
        }
        childFragmentManager.beginTransaction().replace(view.id, list).commit()
    }
}
