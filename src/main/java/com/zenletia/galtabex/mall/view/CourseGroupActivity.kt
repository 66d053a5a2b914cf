/*
 * Shows one course group's list screen. start packs a title and group id into a bundle. The
 * activity reads them lazily from its intent, sets the title bar and hosts a CourseGroupFragment
 * in the shared container. On every start and stop it reports the page to EventTracker with the
 * same event name and data.
 */
package com.zenletia.galtabex.mall.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * 课程组列表页面
 */
class CourseGroupActivity : AbsGaltaBexActivity<CourseGroupViewModel>(), PageInfoProvider {

    override fun getViewModelClazz(): Class<CourseGroupViewModel> {
        return CourseGroupViewModel::class.java
    }

    override fun getContentId(): Int {
        return R.layout.common_fragment_container
    }

    companion object {
        /**
         * The bundle keys "title" and "groupId" must match the keys groupTitle and groupId read
         * back from the intent.
         */
        fun start(activity: Activity, title: String, groupId: Int){
            val intent = Bundle().apply {
                putString("title", title)
                putInt("groupId", groupId)
            }
            AppUtils.startActivityWithBundle(activity, CourseGroupActivity::class.java, intent)
        }
    }

    private val groupTitle: String by lazy {
        // Falls back to the default group title when no title extra was passed.
        intent.getStringExtra("title") ?: "课程组"
    }

    private val groupId: Int by lazy {
        // Without a groupId extra this is -1, and that value flows into both the fragment and the
        // tracking data as "-1".
        intent.getIntExtra("groupId", -1)
    }

    override fun isAutoObservePageLiveData(): Boolean = false

    /**
     * The title is left empty here because onCreate sets the real one through setNewTitle.
     */
    override fun getTitleStr(): String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNewTitle(groupTitle)

        // After recreation the fragment manager has already restored the fragment, so adding only
        // when the container is empty avoids creating a second copy.
        if (supportFragmentManager.findFragmentById(com.galtabex.shell.R.id.fragment_container) == null) {
            addFragment(groupTitle, groupId)
        }
    }

    private fun addFragment(title: String, groupId: Int) {
        supportFragmentManager.beginTransaction()
            .replace(com.galtabex.shell.R.id.fragment_container, CourseGroupFragment.create(title, groupId))
            .commit()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        //找到阴影线，去掉
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view)?.setViewGone()
    }


    /**
     * The same PageInfo instance is returned on every call to pageInfo.
     */
    private val pageInfoHolder = PageInfo("courseListPage", "课程组列表页")
    override fun pageInfo(): PageInfo? {
        return pageInfoHolder
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so each visible period is reported as one start and one stop of
        // courseListPageShow.
        trackPageVisible(true)
    }

    override fun onStop() {
        super.onStop()
        trackPageVisible(false)
    }

    private fun trackPageVisible(isAppearEvent: Boolean){

        // The tracking key is lowercase "groupid", unlike the "groupId" intent extra key.
        val eventData = hashMapOf(
            "title" to groupTitle,
            "groupid" to groupId.toString()
        )

        if (isAppearEvent){
            EventTracker.onStart(this,AppEvent.courseListPageShow,eventData)
        }else{
            EventTracker.onStop(this,AppEvent.courseListPageShow,eventData)
        }
    }


}
