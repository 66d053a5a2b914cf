/*
 * Builds MagicIndicator tab titles that mirror a ViewPager whose adapter must be a
 * QuestionComplexAdapter. An observer relays the pager adapter's change and invalidate events to
 * this navigator adapter, so the tabs rebuild along with the pages. The init block attaches that
 * observer to the current adapter and moves it whenever the pager's adapter is swapped. Each tab
 * shows the question's own index, and a click selects that page. The indicator does nothing, so no
 * indicator line is drawn.
 */
package com.zenletia.galtabex.lesson.exam.adapter

import android.content.Context
import android.database.DataSetObserver
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenletia.common.orElse
import com.zenletia.galtabex.lesson.exam.bean.Question
import com.zenletia.galtabex.lesson.exam.view.QuestionComplexTabTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 拓展复合题目TabAdapter
 * @param [viewPager] 需要绑定的ViewPager
 * */
class QuestionComplexTabAdapter(private val viewPager: ViewPager) : CommonNavigatorAdapter() {

    /**
     * One shared observer instance, so the exact same object that was registered can later be
     * unregistered.
     */
    private val pagerAdapterDataSetObserver: DataSetObserver = object : DataSetObserver() {

        override fun onChanged() {
            super.onChanged()
            notifyDataSetChanged()
        }

        override fun onInvalidated() {
            super.onInvalidated()
            notifyDataSetInvalidated()
        }

    }

    /**
     * An adapter set before construction is handled here. Later adapter swaps are handled by the
     * listener below.
     */
    init {
        val viewPagerAdapter = viewPager.adapter
        viewPagerAdapter?.registerDataSetObserver(pagerAdapterDataSetObserver)
        viewPager.addOnAdapterChangeListener(object : ViewPager.OnAdapterChangeListener {
            override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
                if (oldAdapter != null) {
                    // Android's observable throws when an observer is missing or already
                    // registered. Ignoring these errors lets a swap go through either way.
                    try {
                        oldAdapter.unregisterDataSetObserver(pagerAdapterDataSetObserver)
                    } catch (ignored: IllegalArgumentException) {
                    } catch (ignore: IllegalStateException) {
                    }
                }
                if (newAdapter != null) {
                    try {
                        newAdapter.registerDataSetObserver(pagerAdapterDataSetObserver)
                    } catch (ignored: IllegalArgumentException) {
                    } catch (ignore: IllegalStateException) {
                    }
                }
            }

        })
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return EmptyNavigatorListener()
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val textView = QuestionComplexTabTextView(context)
        // Fails if the pager has no adapter or has an adapter of another type.
        val questionAdapter = viewPager.adapter as QuestionComplexAdapter
        val question = questionAdapter.getQuestion(index)
        // The label uses the question's index field rather than the tab position. For index 3 it
        // reads 第3题.
        textView.text = "第${question?.index}题"
        textView.setOnClickListener {
            viewPager.currentItem = index
        }
        return textView
    }

    override fun getCount(): Int {
        return viewPager.adapter?.count.orElse(0)
    }

    /**
     * Every callback is empty, so the navigator receives an indicator that ignores both positions
     * and scrolling.
     */
    class EmptyNavigatorListener : IPagerIndicator {
        override fun onPositionDataProvide(leftPositionInfoList: MutableList<net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData>?) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {

        }

    }
}
