package com.galtabex.classroom.announcement

import com.galtabex.classroom.model.bean.AnnouncementBean
import com.galtabex.classroom.mvp.PresenterHolder

/**
 * 应用公告展示
 */
interface AnnouncementDisplay : PresenterHolder<AnnouncementPresenter> {

    /**
     * 更新公告列表
     *
     * @param announcements 公告列表
     */
    fun updateAnnouncements(announcements: List<AnnouncementBean>)

    /**
     * 显示下拉公告框
     */
    fun show()

    /**
     * 关闭公告下拉框
     */
    fun close()

    /**
     * 判断是否是打开的
     */
    fun isShown(): Boolean

    /**
     * 显示公告提示
     *
     * @param announcementBean 公告
     */
    fun showAnnouncementToast(announcementBean: AnnouncementBean)
}
