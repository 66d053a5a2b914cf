package com.zenletia.galtabex

/**
 * Home page events. The banner image and the ads button report separate events for the same ad
 * slot.
 */
interface HomeEvent {
    companion object {
        const val subjectClick = "Subject_Click"//我的科目+ 点击科目按钮时触发
        const val subjectChangeClick = "Subject_Change_Click"//顶部栏——考试科目切换 点击时触发
        const val bannerClick = "Banner_Click"//首页——广告位图 点击广告位图时触发
        const val adsClick = "Ads_Click"//首页—广告位图 点击“广告”按钮时触发
        const val recommendClick = "Recommend_Click"//首页——精品推荐- 点击“精品推荐”按钮时触发
        const val cardClick = "Card_Click"//首页——精品推荐-课程/精选资料卡片 点击“课程/精选资料卡片”按钮时触发
    }
}
