/*
 * Shows a vertical list of mixed course and tool cards, given a title and an id through the intent
 * extras that start() writes. The view model's LiveData feeds the adapter, and a retry on the
 * error view calls refresh() again. The adapter's callbacks send tracking events and open the
 * matching screen. onStart and onStop bracket the page-show event.
 */
package com.zenletia.galtabex.mall.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.navigation.Navigator
import com.zenletia.common.sendTrack
import com.zenletia.galtabex.R
import com.zenletia.galtabex.EventParams
import com.zenletia.galtabex.mall.model.CardItem
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.view.adapter.MixContentAdapter
import com.zenletia.galtabex.push.PushCallback
import com.zenletia.galtabex.push.PushRegistry
import com.zenletia.galtabex.tracker.CourseTracker
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import kotlinx.android.synthetic.main.recyclerview_layout.*

class MixContentActivity : AbsGaltaBexActivity<MixContentViewModel>(), PageInfoProvider {
    // Reused as this page's tracking identity, both by pageInfo() and by the tool-card click
    // event.
    private val pageInfo: PageInfo = PageInfo("courseListMixPage", "课程混排页")

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    companion object {
        /**
         * The "title" and "id" keys must match the keys that the lazy title and id properties read
         * back.
         */
        fun start(activity: Activity, title: String, id: Int) {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putInt("id", id)
            Navigator.navigate(activity, MixContentActivity::class.java, bundle)
        }
    }

    // This can be null when the intent carries no "title" extra.
    override fun getTitleStr(): String? {
        return title
    }

    override fun getContentId(): Int {
        return R.layout.recyclerview_layout
    }

    override fun getViewModelClazz(): Class<MixContentViewModel> {
        return MixContentViewModel::class.java
    }

    // Built on first access, which is in onCreate. Its three callbacks handle course exposure,
    // course click and tool-card click, in that order.
    private val mixContentAdapter: MixContentAdapter by lazy {
        MixContentAdapter(
            { course: Course, position: Int -> CourseTracker.trackCourseExposure(this, course, position, null) },
            { course: Course, position: Int ->
                val courseId = if (course.isGroup) course.groupId else course.courseId
                // Group courses are tracked by groupId and other courses by courseId. For example,
                // a group with groupId 7 is sent as ID "7".
                trackCardClick(courseId, position)
                CourseTracker.trackCourseClick(this, course, position, null)
                // The external check runs first, so an external course that is also a group opens
                // through open() and not through the group screen.
                if (course.isExternal)
                    course.open(this)
                else if (course.isGroup)
                    CourseGroupActivity.start(this, course.title, course.groupId)
                else
                    Navigator.navigate(this, course.courseId.toString(), "1")
            },
            { item: CardItem, position: Int ->
                trackCardClick(item.cardId, position)
                // The card name is sent as the event's cardName. A null name still sends the event
                // but skips push registration.
                val page = item.cardName
                val trackerParams =
                    TrackParams.create(cardName = page, cardId = item.cardId.toString())
                EventTracker.trackEvent(pageInfo, AppEvent.toolCardClick, trackerParams)
                item.cardName?.let {
                    PushRegistry.register(it, PushCallback(this))
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with the stop in onStop, so each time the page is visible it is measured from
        // start to stop.
        trackPageVisible(true)
    }

    override fun onStop() {
        super.onStop()
        trackPageVisible(false)
    }

    // Starts the page-show event when visible and ends it when hidden
    private fun trackPageVisible(isVisible: Boolean) {
        val trackerParams = hashMapOf("title" to title)
        if (isVisible) {
            EventTracker.onStart(this, AppEvent.courseListMixPageShow, trackerParams)
        } else {
            EventTracker.onStop(this, AppEvent.courseListMixPageShow, trackerParams)
        }
    }

    private fun trackCardClick(itemId: Int, position: Int) {
        // With a page id of 12, an item id of 5 and position 0, this sends page-ID "12", ID "5"
        // and element_position "0".
        val map = EventParams.create(this.title)
        map["page-ID"] = this.id.toString()
        map["ID"] = itemId.toString()
        map["element_position"] = position.toString()
        sendTrack(this, "Card_Click", map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNewTitle(title)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = mixContentAdapter
        // The adapter is attached before observing, and the observer is set before refresh(), so
        // the first load reaches the list.
        viewModel.mixPageContentLiveData.observe(this, Observer {
            mixContentAdapter.setData(it)
        })
        viewModel.refresh()
    }

    override fun createEmptyMsgs(): ArrayList<String> {
        // Message shown when the loaded content is empty.
        return arrayListOf("敬请期待")
    }

    override fun createErrorView(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        imgResId: Int
    ): View {
        // The listener passed in is ignored. Retrying on the error view always reloads through the
        // view model.
        return super.createErrorView(
            View.OnClickListener { viewModel.refresh() }, errorMsgs, imgResId
        )
    }

    private val title by lazy { intent.getStringExtra("title") }
    // Falls back to -1 when the intent carries no "id", and that -1 is then used in tracking; the
    // view model reads the same extra, with the same fallback, for its load.
    private val id by lazy { intent.getIntExtra("id", -1) }
}
