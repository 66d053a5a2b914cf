/*
 * Fills one home-tab header row in a RecyclerView with three parts: a banner carousel from
 * bannerItems, up to four ad slots, and a second carousel from recItems. The holder owns two
 * lazily built HomeBannerUtil helpers, one per Banner and indicator pair, and bind fills all three
 * parts from a TabHeader. Page selections and clicks go out through the two constructor callbacks,
 * each with the item, its zero-based position and a ResourceItemType. bind does nothing when its
 * argument is not a TabHeader.
 */
package com.zenletia.galtabex.main.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.umeng.analytics.MobclickAgent
import com.zenletia.common.isNullOrEmpty
import com.zenletia.common.visibleElseGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.image.load
import com.zenletia.galtabex.home.TabHeader
import com.zenletia.galtabex.mall.model.ResourceItem
import com.zenletia.galtabex.mall.model.ResourceItemType
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

class HomeTabHeaderViewHolder(
    itemView: View,
    private val onHeaderItemClick: (ResourceItem, Int, ResourceItemType) -> Unit,
    private val onBannerScroll: (ResourceItem, Int, ResourceItemType) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<Banner>(R.id.banner).setBannerStyle(0)
        itemView.findViewById<Banner>(R.id.srcBanner).setBannerStyle(0)
    }

    class HomeBannerUtil(
        private val banner: Banner,
        private val bannerIndicator: HomeBannerIndicator,
        private val onBannerScroll: (ResourceItem, Int, ResourceItemType) -> Unit,
        private val onHeaderItemClick: (ResourceItem, Int, ResourceItemType) -> Unit
    ) {
        /**
         * -1 means no page has been reported yet, so the first selection of any page, including 0,
         * reaches onBannerScroll.
         */
        private var currentBannerPosition = -1

        fun bindBanner(banners: List<ResourceItem>, resourceItemType: ResourceItemType) {
            // Resetting on every bind means the first selection after a rebind is reported again,
            // even if it matches the page last reported before the rebind.
            currentBannerPosition = -1
            bannerIndicator.indicatorSize = banners.size
            banner.setImageLoader(object : ImageLoader() {
                override fun displayImage(context: Context?, path: Any?, imageView: ImageView) {
                    if (path is String) {
                        imageView.load(path)
                    }
                }
            })
            banner.setImages(banners.map { it.imgUrl })
            banner.setOnPageChangeListener(
                if (banners.isNullOrEmpty()) {
                    null
                } else {
                    object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageSelected(position: Int) {
                            bannerIndicator.selectedPosition = position
                            // Only changes of page are reported. Selecting page 2 twice in a row
                            // moves the indicator both times but calls onBannerScroll once.
                            if (currentBannerPosition != position) {
                                currentBannerPosition = position
                                onBannerScroll(banners[position], position, resourceItemType)
                            }
                        }
                    }
                }
            )
            // This listener is set even for an empty list. The clicked position is used directly
            // as an index into banners.
            banner.setOnBannerListener(object : com.youth.banner.listener.OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    onHeaderItemClick(banners[position], position, resourceItemType)
                }
            })
            banner.start()
        }
    }

    /**
     * Built on first access. bannerTop is created only once a bind sees non-empty recItems.
     */
    private val bannerRecs: HomeBannerUtil by lazy {
        HomeBannerUtil(
            itemView.findViewById(R.id.banner),
            itemView.findViewById(R.id.bannerIndicator), onBannerScroll,
            onHeaderItemClick
        )
    }

    private val bannerTop: HomeBannerUtil by lazy {
        HomeBannerUtil(
            itemView.findViewById(R.id.srcBanner),
            itemView.findViewById(R.id.srcBannerIndicator), onBannerScroll,
            onHeaderItemClick
        )
    }

    val adLayout: View = itemView.findViewById<LinearLayout>(R.id.adLayout)
    val adImage1: ImageView = itemView.findViewById(R.id.adImage1)
    val adImage2: ImageView = itemView.findViewById(R.id.adImage2)
    val adImage3: ImageView = itemView.findViewById(R.id.adImage3)
    val adImage4: ImageView = itemView.findViewById(R.id.adImage4)
    val adTitle1: TextView = itemView.findViewById(R.id.adTitle1)
    val adTitle2: TextView = itemView.findViewById(R.id.adTitle2)
    val adTitle3: TextView = itemView.findViewById(R.id.adTitle3)
    val adTitle4: TextView = itemView.findViewById(R.id.adTitle4)

    val recommendGroup: Group = itemView.findViewById(R.id.recommendGroup)

    fun bind(tabHeader: Any?) {
        if (tabHeader !is TabHeader) return

        // banner儿
        bannerRecs.bindBanner(tabHeader.bannerItems, ResourceItemType.Banner)

        // 四个Ad
        val adLayouts = arrayOf<LinearLayout>(
            adLayout.findViewById(R.id.adLayout1),
            adLayout.findViewById(R.id.adLayout2),
            adLayout.findViewById(R.id.adLayout3),
            adLayout.findViewById(R.id.adLayout4)
        )
        val adImages = arrayOf(adImage1, adImage2, adImage3, adImage4)
        val adTitles = arrayOf(adTitle1, adTitle2, adTitle3, adTitle4)
        // Only four slots exist, so any ads after the fourth are dropped.
        tabHeader.adItems.take(4).apply {
            adLayout.visibleElseGone(!isNullOrEmpty())
            forEachIndexed { index, adItem ->
                adLayouts[index].setOnClickListener {
                    // The click is logged to analytics with the ad id and the zero-based slot
                    // index, and then passed to onHeaderItemClick.
                    MobclickAgent.onEvent(
                        it.context,
                        "Ads_Click",
                        mapOf(
                            "Ads_ID" to adItem.id.toString(),
                            "element_position" to index.toString()
                        )
                    )
                    onHeaderItemClick(adItem, index, ResourceItemType.AD)
                }
                adImages[index].load(adItem.imgUrl)
                adTitles[index].text = adItem.name
            }
            // Slots after the last ad are cleared so that a recycled holder shows no old ads. With
            // 2 ads, slots 2 and 3 lose their listener, image and title.
            for (index in size until adLayouts.size) {
                adLayouts[index].setOnClickListener(null)
                adImages[index].setImageDrawable(null)
                adTitles[index].text = ""
            }
        }

        // recs
        val isRecsItemsEmpty = tabHeader.recItems.isNullOrEmpty()
        recommendGroup.visibleElseGone(!isRecsItemsEmpty)
        // When recItems is empty, the group is only hidden. bannerTop keeps whatever it was last
        // bound with.
        if (!isRecsItemsEmpty) {
            bannerTop.bindBanner(tabHeader.recItems, ResourceItemType.Recs)
        }
    }
}
