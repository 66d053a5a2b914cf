/*
 * Shows a list of image paths or URLs as swipeable full-screen pages. A caller uses start, which
 * packs the list, the starting index, the local-file flag, a background color resource and the
 * page-number switch into a bundle. delayInit later reads those extras back, builds one
 * ImageFragment per entry and hands them to ImagePagerAdapter. It also keeps the "current/total"
 * label in step as pages change.
 */
package com.galtabex.library.fullimageview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import kotlinx.android.synthetic.main.full_image_activity.*

class FullImageActivity : AbsGaltaBexActivity<NullViewModel>() {


    // These key strings link start, delayInit and ImageFragment, which reads fromSdKey from its
    // own arguments, so renaming one side alone loses that value.
    companion object {
        var imageListKey = "image_list"
        var imagePositionKey = "image_postion"
        var fromSdKey = "from_sd"
        var backgroundKey = "background"
        var showPageNumberKey = "show_page_number"

        /**
         * Companion defaults are read as default argument values each time start is called, so
         * setDisplayDefaults only affects later start calls that omit these arguments.
         */
        @ColorRes
        private var backgroundColor = R.color.black
        private var showPageNumberDefault: Boolean = true

        /**
         * 设置默认的展示规则
         * @param backgroundColor 背景色
         * @param showPageNumberDefault 是否展示当前的总图片数量
         */
        fun setDisplayDefaults(@ColorRes backgroundColor: Int = R.color.black, showPageNumberDefault: Boolean = true) {
            this.backgroundColor = backgroundColor
            this.showPageNumberDefault = showPageNumberDefault
        }


        /**
         * 打开大图预览
         * @param context   当前页
         * @param images    需要查看的图片列表
         * @param position  图片列表里当前展示的图片位置
         * @param fromSd    是否为本地图片
         */
        fun start(
            context: Context, images: List<String>,
            position: Int,
            fromSd: Boolean = true,
            backgroundColor: Int = Companion.backgroundColor,
            showPageNumber: Boolean = Companion.showPageNumberDefault
        ) {
            val bundle = Bundle()
            bundle.putInt(imagePositionKey, position)
            // The list is copied into an ArrayList because the bundle's string-list entry takes
            // that type.
            bundle.putStringArrayList(
                imageListKey, ArrayList<String>
                    (images)
            )
            bundle.putBoolean(fromSdKey, fromSd)
            bundle.putInt(backgroundKey, backgroundColor)
            bundle.putBoolean(showPageNumberKey, showPageNumber)
            ActivityStarter.start(context, FullImageActivity::class.java, bundle)
        }
    }

    override fun getContentId(): Int {
        return R.layout.full_image_activity
    }

    override fun getViewModelClazz(): Class<NullViewModel> {
        return NullViewModel::class.java
    }

    override fun getTitleStr(): String? {
        return null
    }

    override fun createTitleBarWrapper(): BarViewInterface {
        return TitleBarWrapper()
    }

    class TitleBarWrapper : BarViewInterface {
        override fun getBarLayoutId(): Int {
            return -1

        }

        override fun initBarView(barView: View) {

        }
    }


    override fun delayInit(savedInstanceState: Bundle?) {
        val imageList = intent.getStringArrayListExtra(imageListKey)
        val position = intent.getIntExtra(imagePositionKey, 0)
        val fromSd = intent.getBooleanExtra(fromSdKey, true)
        // If an extra is absent, the fallbacks here are fixed to black and true, not the companion
        // defaults set through setDisplayDefaults.
        val backgroundColor = intent.getIntExtra(backgroundKey, R.color.black)
        val showPageNumber = intent.getBooleanExtra(showPageNumberKey, true)
        val fragmentList = ArrayList<Fragment>()

        // One fragment is created up front per entry, in list order, so a pager index is also the
        // image's index in the list.
        imageList.mapTo(fragmentList) {
            ImageFragment.newInstance(it, fromSd)
        }
        viewPager.adapter = ImagePagerAdapter(fragmentList, supportFragmentManager)
        // backgroundColor holds a color resource id, so it is resolved through resources here; a
        // raw color value passed to start would be looked up as an id.
        viewPager.setBackgroundColor(resources.getColor(backgroundColor))
        if (showPageNumber) {
            tv_page_number?.visibility = View.VISIBLE
        } else {
            tv_page_number?.visibility = View.GONE
        }
        // Sets the initial label before any page change, for example position 2 with 5 images
        // shows 3/5.
        updatePageNumber(position, imageList.size)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Receives the zero-based index of the newly selected page and refreshes the label
            // with the same total.
            override fun onPageSelected(position: Int) {
                updatePageNumber(position, imageList.size)
            }

        })

        // Index 0 is already the pager's first page, so only other positions are applied.
        if (position != 0) {
            viewPager.currentItem = position
        }
        showContentPage()

    }


    private fun updatePageNumber(position: Int, total: Int) {
        // Converts the zero-based pager index to a one-based count shown over the total.
        tv_page_number.text = String.format("%d/%d", position + 1, total)
    }


}
