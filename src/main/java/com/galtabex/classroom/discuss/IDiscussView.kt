/*
 * Declares the discussion view contract tied to a DiscussPresenter: discussion data, toasts, input
 * and gag state, the recommend panel's expansion and position, the teacher-only filter and
 * keyboard queries.
 */
package com.galtabex.classroom.discuss

import com.galtabex.classroom.mvp.PresenterHolder

interface IDiscussView : PresenterHolder<DiscussPresenter> {

    fun init()

    fun setClassRoomDatas(datas: MutableList<Any>?)

    fun showToast(text: String)

    fun enableDiscussInput(sendAble: Boolean)

    fun setShowQuestion(show: Boolean)

    fun updateRecommendExpanded(isExpanded: Boolean)

    fun updateRecommendPosition()

    fun isKeyboardShowing(): Boolean

    fun isJustShowTeacher(): Boolean

    fun updateGagStatus(gag: Boolean)

    fun updateRecommend()

    fun hideRecommend()

    fun onStop()

    fun isRecommendExpanded(): Boolean?

    fun dismissEditDiscussDialog()
}
