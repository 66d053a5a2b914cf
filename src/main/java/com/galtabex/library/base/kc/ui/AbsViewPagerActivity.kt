/*
 * Base activity for fragment-paging screens that hosts a ViewPager, shows the current page number
 * beside the total, and reports whether the user paged forward or backward. A subclass fills the
 * shared fragments list, then initViewPager attaches the lazy adapter built from it. Page changes,
 * whether from a swipe or from switchPager, pass through onPageSelected, which updates the counter
 * and the stored position. A switchPager call clears isTouchMoveEvent so that moveEvent is not
 * called for that one change. The position is saved to the Bundle and restored in onCreate.
 */
package com.galtabex.library.base.kc.ui

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.common.TitledFragmentPagerAdapter
import com.galtabex.library.base.viewmodel.PageViewModel
import com.galtabex.library.base.kc.R

/**
 * ViewPager 页面基类：显示当前页码与总页数，并在用户翻页时回调翻页方向
 */

abstract class AbsViewPagerActivity<V : PageViewModel> : AbsGaltaBexActivity<V>(),
        ViewPager.OnPageChangeListener {

    private var currentViewpagerPosition: Int = 0
    val fragments: ArrayList<Fragment> by lazy { ArrayList<Fragment>() }
    /**
     * The capacity is read from fragments.size when titles is first used, but the list itself
     * starts empty.
     */
    private val titles: ArrayList<String> by lazy { ArrayList<String>(fragments.size) }
    val viewPagerAdapter: TitledFragmentPagerAdapter by lazy { TitledFragmentPagerAdapter(supportFragmentManager, titles, fragments) }
    /**
     * Starts true and is reset to true after every dispatch, so only the single change that
     * follows switchPager is kept from calling moveEvent.
     */
    private var isTouchMoveEvent: Boolean = true

    companion object {
        const val PRE_QUESTIONS_POSITION = "pre_questions_position"
        /**
         * These are vars, so the values passed to moveEvent follow whatever they hold at dispatch
         * time.
         */
        var forwardScrollTarget = 1//向前滚动
        var backwardScrollTarget = 2 //向后滚动
    }

    protected val viewPager: ViewPager
        get() = findViewById(R.id.template_viewpager)

    protected val currentCountTextView: TextView
        get() = findViewById(R.id.view_pager_currentCount)

    protected val totalCountTextView: TextView
        get() = findViewById(R.id.view_pager_totalCount)

    protected val typeNameTextView: TextView
        get() = findViewById(R.id.view_pager_type_name)

    open fun initViewPager() {
        viewPager.adapter = viewPagerAdapter
        // Keeps two pages on each side of the current one in memory.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(this)
    }

    protected fun getPrePosition(savedInstanceState: Bundle?): Int {
        // Returns -1 when there is no saved state, and 0 when the state lacks the key.
        var position = -1
        savedInstanceState?.let {
            position = it.getInt(PRE_QUESTIONS_POSITION, 0)
        }

        return position
    }

    abstract fun initFragments()

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // For example, five fragments give "/5", so fragments must be filled before this line
        // runs.
        totalCountTextView.text = "/" + fragments.size
    }

    /**
     * 用户翻页时回调，默认不做处理
     * @param position forwardScrollTarget 或 backwardScrollTarget
     */
    open fun moveEvent(position: Int) {
    }

    override fun getContentId(): Int = R.layout.bank_viewpager_layout

    open fun switchPager(position: Int) {
        isTouchMoveEvent = false
        viewPager.setCurrentItem(position, true)
        // If the pager's own listener already handled this change, this second call sees an
        // unchanged position and calls no moveEvent.
        onPageSelected(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != savedInstanceState) {
            val prePosition = savedInstanceState.getInt(PRE_QUESTIONS_POSITION, 0)
            switchPager(prePosition)
            currentCountTextView.text = (prePosition + 1).toString()
        } else {
            currentCountTextView.text = "1"
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        dispatchPageScroll(position)
        currentViewpagerPosition = position
        // Positions are zero-based, so position 3 is shown as "4".
        currentCountTextView.text = (position + 1).toString()
        currentCountTextView.setViewVisibleOrGone()
        totalCountTextView.setViewVisibleOrGone()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(PRE_QUESTIONS_POSITION, currentViewpagerPosition)
        super.onSaveInstanceState(outState)
    }

    // switchPager 触发的切换不回调方向，只跳过这一次
    private fun dispatchPageScroll(position: Int) {
        if (isTouchMoveEvent) {
            // For example, moving from page 3 to page 2 reports backwardScrollTarget, and an equal
            // position reports nothing.
            if (position < currentViewpagerPosition) {
                moveEvent(backwardScrollTarget)
            } else {
                if (position > currentViewpagerPosition) {
                    moveEvent(forwardScrollTarget)
                }
            }
        }
        isTouchMoveEvent = true

    }
}
