/*
 * Turns a course id into cash-back data for the lesson detail share dialog. Setting
 * courseIdLiveData feeds each id, together with pageLiveData, through
 * transformSingleParamAndSplitLiveData into a repository load. The getters read cashBackLiveData's
 * current value, so they return fallbacks until a load has succeeded.
 */
package com.zenletia.galtabex.lesson.lessondetail.cashback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.lessondetail.model.bean.CashBackBehaveBean

class CashBackViewModel : PageViewModel() {
    private val repository by lazy { CashBackRepository() }
    val courseIdLiveData = MutableLiveData<String>()
    val cashBackLiveData: LiveData<CashBackBehaveBean> =
        transformSingleParamAndSplitLiveData(courseIdLiveData, pageLiveData) {
            repository.loadCashBackActivityByCourseId(it)
        }

    private fun getCashBackMoney(): String {
        // Falls back to "0.0" when nothing has loaded or the amount is null.
        return cashBackLiveData.value?.returnMoney ?: "0.0"
    }

    fun getShareDialogTitleStr(): String {
        // Before any data has loaded, the title is formatted with "0.0".
        return String.format(
            KcApplicationDelegate.sApp.getString(R.string.cash_back_titile_tip),
            getCashBackMoney()
        )
    }

    fun isCashBackShareValid(): Boolean {
        // Reports invalid until cash-back data has arrived.
        val value = cashBackLiveData.value ?: return false
        return value.isBehaveValid
    }

    fun setCourseId(courseId: String) {
        // An unchanged id is not set again, so the same course is not fetched twice.
        if (courseId != courseIdLiveData.value) {
            courseIdLiveData.value = courseId
        }
    }

    fun getCashBackActivityId(): String {
        val value = cashBackLiveData.value
        // Gives the literal text "null" rather than a null reference when nothing has loaded.
        return if (value == null) {
            "null"
        } else {
            value.id.toString()
        }
    }
}
