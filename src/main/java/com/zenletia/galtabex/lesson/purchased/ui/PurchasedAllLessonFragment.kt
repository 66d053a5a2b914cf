/*
 * Lists a course's purchased lessons, binding each row through PurchasedListAdapter and giving the
 * empty, error and loading views a gray background. In delayInit it builds the adapter and
 * attaches three observers before it asks for data. Lesson updates from PurchasedViewModel are
 * merged into matching rows by lessonId. Each new lesson list first drives launchLiveBoard, then
 * is bound and scrolled to its toggle point. Jump data becomes a wxMiniProgram push action handed
 * to PushDispatcher. launchLiveBoard schedules its work on viewModel.handler and clears that
 * handler at the start of every call, so only the newest schedule stays pending.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtabex.classroom.common.reset
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedLessonViewModel
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedViewModel
import com.zenletia.galtabex.push.PushActionModel
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.push.model.bean.WxMiniProgram

class PurchasedAllLessonFragment : AbsListFragment<PurchasedLessonViewModel>() {

    /**
     * Assigned in initAdapter; before that, every null-safe call on it does nothing.
     */
    private var mAdapter: MultiTypeRecyclerViewAdapter<PurchasedEntity, String, String>? = null

    /**
     * Creates the activity view model on first access; the property below delegates to it.
     */
    private val activityViewModelDelegate = lazy {
        FragmentViewModels.createFragmentActivityViewModel(this, PurchasedViewModel::class.java)
    }

    private val activityViewModel: PurchasedViewModel by activityViewModelDelegate

    /**
     * Does the real per-row binding for the adapter below.
     */
    private val depositAdapter = PurchasedListAdapter()

    private fun initAdapter() {
        mAdapter = object :
            MultiTypeRecyclerViewAdapter<PurchasedEntity, String, String>(getRecyclerView(), R.layout.frag_live_lesson_item) {
            override fun onBindFooterEvent(footerHolder: CacheViewHolder, view: View, data: String, position: Int) {

            }

            override fun onBindHeaderEvent(headerHolder: CacheViewHolder, view: View, data: String, position: Int) {
            }

            override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: PurchasedEntity, position: Int) {
                depositAdapter.bindLessonItem(
                    this@PurchasedAllLessonFragment,
                    viewModel,
                    view,
                    data,
                    false
                )
                // extra bottom space after the last item
                if (mAdapter?.itemCount?.let { position + 1 == it } == true) {
                    // For example, with itemCount 5 the row at position 4 gives 4 + 1 == 5, so it
                    // gets 30dp of bottom padding.
                    view.setPadding(0, 0, 0, DensityUtils.dp2px(requireContext(), 30f))
                } else {
                    // Other rows get zero padding, so a reused row that was once last loses its
                    // extra space.
                    view.setPadding(0, 0, 0, 0)
                }
            }
        }

    }


    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        return super.createEmptyView(emptyMsgs, imgResId).apply {
            // Adds 200dp of bottom padding and paints bank_error_view gray; the error view below
            // does the same.
            setPadding(0,0,0,DensityUtils.dp2px(activity, 200f))
            findViewById<View>(R.id.bank_error_view).setBackgroundColor(getColorCompat(requireActivity(), R.color.gray_f8))
        }
    }

    override fun createErrorView(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        errorImgRes: Int
    ): View {
        return super.createErrorView(listener, errorMsgs, errorImgRes).apply {
            setPadding(0,0,0,DensityUtils.dp2px(activity, 200f))
            findViewById<View>(R.id.bank_error_view).setBackgroundColor(getColorCompat(requireActivity(), R.color.gray_f8))
        }
    }


    override fun createLoadingView(): View {
        return super.createLoadingView().apply {
            // Only the background changes here; no padding is added.
            findViewById<View>(R.id.bank_loading_view).setBackgroundColor(getColorCompat(requireActivity(), R.color.gray_f8))
        }
    }


    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        initAdapter()


        activityViewModel.lessonUpdateLiveData.observe(this, Observer {

            if (it != null) {
                // Every row with the same lessonId takes the new data; null updates are ignored.
                // The whole list is then redrawn.
                mAdapter?.getRvDatas()?.forEach { listEntity ->
                    if (listEntity.lessonId == it.lessonId) {
                        listEntity.setData(it)
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }

        })

        viewModel.lessonsLiveData.observe(this, Observer {
            if (it != null) {
                // Precondition: the host must be a PurchasedLessonActivity, or the cast throws.
                // Scheduling runs before the rows are bound.
                launchLiveBoard(activity as PurchasedLessonActivity, it)
                mAdapter?.setBindingDatas(it)

                // scroll to the first entity flagged as toggle point
                var togglePoint = 0
                // Counts the entities before the first one with togglePoint == 1. Flags [0, 0, 1,
                // 0] give 2. If no entity is flagged, the count ends at the list size.
                for (entitiy in it) {
                    if (entitiy.togglePoint == 1) {
                        break
                    }
                    togglePoint++
                }
                getRecyclerView().layoutManager?.scrollToPosition(togglePoint)
            }
        })

        viewModel.jumpLiveData.observe(this, Observer {
            // reset() runs on every emission, null included, before the null check.
            reset()

            if (it != null) {
                val miniProgram = WxMiniProgram(
                    it.miniProgramName,
                    it.jumpUrl,
                    0
                )
                // The mini program is serialized to JSON and parsed back into a JsonObject that
                // becomes the action payload. The whole model is then serialized again for
                // pushFromJson.
                val actionModel = PushActionModel(
                    "wxMiniProgram",
                    "response",
                    JsonParser().parse(Gson().toJson(miniProgram)).asJsonObject
                )
                PushDispatcher.pushFromJson(
                    json = Gson().toJson(actionModel),
                    delegate = PushDelegate(fragment = this)
                )

            }
        })

        // The observers are already attached when this runs. The playback flag is false if there
        // are no arguments or the key is missing.
        viewModel.fetchLessons(activityViewModel.courseId, arguments?.getBoolean(PLAYBACK_KEY) ?: false)


        getRecyclerView().adapter = mAdapter
        // Sets 20dp margins on the left and right and none on the top and bottom.
        var lp:ViewGroup.MarginLayoutParams? = getRecyclerView().layoutParams as? ViewGroup.MarginLayoutParams
        lp?.setMargins(DensityUtils.dp2px(requireContext(), 20f),
            0,
            DensityUtils.dp2px(requireContext(), 20f),
            0)
        getRecyclerView().layoutParams = lp
    }


    fun refreshLiveBoard() {
        // Reruns the scheduling with the list already held. A null list only clears the handler.
        launchLiveBoard(activity as PurchasedLessonActivity, viewModel.lessonsLiveData.value)
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // Shows this message and image over the base empty view.
        showEmptyPage(
            arrayListOf("别着急，课还没有讲完呢"),
            R.drawable.img_playback_noclass
        )
    }

    override fun createViewModel(): PurchasedLessonViewModel {
        return FragmentViewModels.createFragmentActivityViewModel(
            this,
            PurchasedLessonViewModel::class.java
        )
    }


    /**
     * Opens a running live lesson right away, or schedules the nearest upcoming one,
     * and reloads the activity once that lesson is over.
     */
    private fun launchLiveBoard(activity: PurchasedLessonActivity, mEntities: ArrayList<PurchasedEntity>?) {
        var delaytime = Long.MAX_VALUE
        val currentMillis = System.currentTimeMillis()
        var mEntity: PurchasedEntity? = null

        // Drops every pending open and reload callback, so repeated calls do not stack timers.
        viewModel.handler.removeCallbacksAndMessages(null)
        mEntities?.forEach { entity ->
            when {
                (entity.lessonType == 0 || entity.lessonType == 1) && entity.playStatus == 4 -> {
                    // Lessons of type 0 or 1 with playStatus 4 are handled here. A missing finish
                    // counts as 0, so overTime is negative.
                    val overTime = (entity.finish ?: 0L) - System.currentTimeMillis()
                    if (overTime > 0) {
                        activity.openLesson(entity)
                        viewModel.handler.postDelayed(Runnable { activity.loadData() }, overTime)
                        // Both returns leave launchLiveBoard itself, because forEach is inline, so
                        // no later entity is looked at.
                        return
                    } else {
                        return
                    }
                }
                (entity.lessonType == 0 || entity.lessonType == 1) && entity.playStatus == 3 -> {
                    // Keeps the playStatus 3 entity with the smallest time to playTime. If
                    // playTime is now + 5000 and then now + 2000, the second wins with 2000. On a
                    // tie the earlier entity is kept, because the test is a strict <.
                    if (((entity.playTime ?: Long.MAX_VALUE) - currentMillis) < delaytime) {
                        delaytime = ((entity.playTime ?: Long.MAX_VALUE) - currentMillis)
                        mEntity = entity
                    }
                }
            }
        }
        mEntity?.let {


            var overTime = (it.finish ?: 0L) - System.currentTimeMillis()

            // If the chosen lesson's finish has passed or is missing, nothing is scheduled.
            if (overTime <= 0) {
                return@let
            }

            // A delay of zero or less means playTime has already been reached, so the lesson opens
            // now.
            if (delaytime <= 0) {
                activity.openLesson(it)
            } else {
                viewModel.handler.postDelayed(
                    ActivityEntityRunnable(it, this@PurchasedAllLessonFragment,delaytime, activity),
                    delaytime
                )
            }
            // In both branches the activity reloads once the lesson's finish time is reached.
            viewModel.handler.postDelayed(Runnable { activity.loadData() }, overTime)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val PLAYBACK_KEY = "isPlayback"
    }

}
