/*
 * Hosts two word-list pages in a ViewPager, each with a tab text view, and keeps the tab selection
 * in step with the page shown. Clicking a tab moves the pager. Each page change, including the
 * first one forced in delayInit, marks only the matching tab as selected. start launches the
 * activity with the course id under the "course_id" extra.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.list.ui.TabPagerAdapter

/**
 * 词汇本：错词 / 已掌握 两个标签页，课程id经 intent 的 "course_id" 交给两个页面
 */
class AfterClassWrongWordsListActivity : AbsGaltaBexActivity<BaseViewModel>(), ViewPager.OnPageChangeListener {

    /**
     * Lazy, so the views are looked up after the layout is set. The tab at index i matches page i
     * of the fragments list.
     */
    private val tabs by lazy {
        arrayOf(findViewById<TextView>(R.id.tv_tab_wrong_words), findViewById<TextView>(R.id.tv_tab_grasp_words))
    }

    override fun getViewModelClazz(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getContentId(): Int = R.layout.acty_after_class_wrong_words_list

    override fun getTitleStr(): String = resources.getString(R.string.after_class_word_book_title)

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        val viewPager = findViewById<ViewPager>(R.id.vp_words)
        val fragments: List<Fragment> = listOf(AfterClassWrongWordsFragment(), AfterClassGraspWordsFragment())
        viewPager.adapter = TabPagerAdapter(supportFragmentManager, arrayOf(), fragments)
        viewPager.addOnPageChangeListener(this)
        tabs.forEachIndexed { index, tab ->
            tab.setFilterClickListener { viewPager.setCurrentItem(index, true) }
        }
        // ViewPager does not call onPageSelected for its initial page, so the first tab is
        // selected here by hand.
        onPageSelected(0)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
    }

    companion object {
        fun start(context: Context, courseId: String?) {
            context.startActivity(Intent(context, AfterClassWrongWordsListActivity::class.java).apply {
                putExtra("course_id", courseId)
            })
        }
    }
}
