/*
 * Lists one day's lessons passed in through the fragment arguments, showing each lesson's status,
 * title, teacher and a type label. delayInit attaches the lazily built adapter and then fills it
 * from the arguments. Tapping a row hands the lesson to PlayUtils.openPlayer and logs a click
 * event once the returned LiveData emits true.
 */
package com.zenletia.galtabex.mycourse.todaylesson.ui

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLessonEntity
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams

class DayStampLessonFragment : AbsListFragment<NullViewModel>() {


    /**
     * Built on first access, which happens in delayInit, so getRecyclerView must already return
     * the list view by then.
     */
    private val lessonAdapter: SimpleRecyclerViewAdapter<DayLessonEntity> by lazy {
        SimpleRecyclerViewAdapter<DayLessonEntity>(
            getRecyclerView(),
            R.layout.fragment_mycourse_day_lesson_item_layout
        )
        { viewHolder, item, data, position ->
            val statusStr = PlayUtils.getLessonStateStrByStatus(data.playStatus)
            viewHolder.itemView.findViewById<TextView>(R.id.day_lesson_status_tv).text = statusStr
            // Maps playStatus to a background level and a text colour: 4 gives level 0 with
            // orange1, 3 or 1 give level 2 with gray_cc, and any other value gives level 1 with
            // black_323232. For example, playStatus 3 yields level 2 and gray text.
            val (lessonStateDrawable, statusTextColor) =
                when (data.playStatus) {
                    4 -> Pair(
                        0,
                        requireActivity().getColorCompat(R.color.orange1)
                    )
                    3, 1 -> Pair(
                        2,
                        requireActivity().getColorCompat(R.color.gray_cc)
                    )
                    else -> Pair(
                        1,
                        requireActivity().getColorCompat(R.color.black_323232)
                    )
                }
            viewHolder.itemView.findViewById<TextView>(R.id.day_lesson_status_tv).background.level =
                lessonStateDrawable
            viewHolder.itemView.findViewById<TextView>(R.id.day_lesson_status_tv)
                .setTextColor(statusTextColor)

            viewHolder.itemView.findViewById<TextView>(R.id.day_lesson_title_tv).text = data.title
            viewHolder.itemView.findViewById<TextView>(R.id.day_lesson_teacher_name_tv).text =
                data.teacherName

            // recorded == 1 picks the first label whatever the play status is. Otherwise
            // playStatus 5 picks the second label and every other status the third.
            viewHolder.itemView.findViewById<TextView>(R.id.day_lesson_label).text =
                when (data.recorded) {
                    1 -> "录播"
                    else -> when (data.playStatus) {
                        5 -> "回放"
                        else -> "直播"
                    }
                }
            // Unlike the status view, the label background level is the same for every row.
            viewHolder.itemView.findViewById<TextView>(R.id.day_lesson_label).background.level = 2
            viewHolder.itemView.setFilterClickListener {
                gotoPlayer(data)
            }
        }
    }

    private fun getDayLessons(): ArrayList<DayLessonEntity> {
        // A missing arguments bundle, a missing "extra" key or a value that is not an ArrayList
        // all fall back to an empty list.
        return arguments?.run {
            getSerializable("extra") as? ArrayList<DayLessonEntity>
        } ?: ArrayList()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        getRecyclerView().adapter = lessonAdapter
        // The adapter is attached before data is bound, so the first bind goes to a list that is
        // already showing it.
        lessonAdapter.resetBindingDatas(getDayLessons())
    }

    override fun createViewModel(): NullViewModel =
        createFragmentViewModel(NullViewModel::class.java)

    override fun isAutoObservePageLiveData(): Boolean = false

    // 去下载或者播放
    private fun gotoPlayer(data: DayLessonEntity) {
        val downloadLiveData =
            PlayUtils.openPlayer(data.createIDownloadLesson())
        // The observer is tied to the fragment's lifecycle, and each tap observes the LiveData
        // returned by that tap's call.
        downloadLiveData.observe(this,
            Observer {
                // Only an exact true value logs the click; false or null values skip it.
                if (it == true) {
                    EventTracker.trackEvent(
                        (activity as MainActivity).pageInfo,
                        AppEvent.lessonClick,
                        TrackParams.buildParams(
                            data.courseId.toString(),
                            data.lessonId.toString(),
                            content = PlayUtils.getLessonContent(data.createIDownloadLesson())
                        )
                    )
                }
            })
    }

}
