/*
 * Loads an assemble-order list page by page and emits the server clock every second to drive
 * countdowns. Setting paramsLiveData, together with pageLiveData from LoadMoreViewModel, triggers
 * a repository load. Each result updates paging state, and orderListLiveData exposes only its
 * list. The timer runnable reposts itself on handler, so every startCountDownTimer needs a
 * matching stopCountDownTimer or the loop keeps running.
 */
package com.zenletia.galtabex.assembleOrder.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.assembleOrder.repository.AssembleRepository

class AssembleOrderViewModel : LoadMoreViewModel() {

    private val repository: AssembleRepository by lazy {
        AssembleRepository()
    }

    private val paramsLiveData = MutableLiveData<MutableMap<String, String>>()
    val showTitleLiveData = MutableLiveData<Boolean>()

    private val orderEntityLiveData = transformMultipleParamAndSplitLiveData(
        paramsLiveData,
        pageLiveData,
        { repository.loadAssembleOrderList(it) },
        {
            // A null result skips the paging update.
            it?.let {
                onRequestSuccess(it.page, it.page.pageNum)
            }
        }
    )

    val orderListLiveData = Transformations.map(orderEntityLiveData) { it?.list }

    /**
     * With the default page 1, pageNum is "1", and pageSize comes from LoadMoreViewModel.
     */
    private fun createParamsMap(pageNumber: Int = 1): HashMap<String, String> {
        val hashMap = hashMapOf<String, String>()
        hashMap["pageSize"] = pageSize.toString()
        hashMap["pageNum"] = pageNumber.toString()
        return hashMap
    }

    private val countDownTimerRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                countDownTimerLiveData.value = ServerClock.getCurrentTimeMillis()
                // Reposting itself keeps the tick running until stopCountDownTimer removes it.
                handler.postDelayed(this, 1000)
            }
        }
    }
    val countDownTimerLiveData: MutableLiveData<Long> by lazy {
        MutableLiveData<Long>()
    }

    fun startCountDownTimer() {
        // Removing any queued tick first prevents two loops from running after repeated starts.
        stopCountDownTimer()
        handler.post(countDownTimerRunnable)
    }

    fun stopCountDownTimer() {
        handler.removeCallbacks(countDownTimerRunnable)
    }

    fun showTitle(show: Boolean) {
        // An unset value counts as false, so showTitle(false) on a fresh model emits nothing; only
        // real changes are set.
        if (showTitleLiveData.value ?: false != show) {
            showTitleLiveData.value = show
        }
    }

    fun loadOrderListByPageNumber(pageNumber: Int) {
        // Each call sets a fresh map, which drives the load in orderEntityLiveData.
        paramsLiveData.value = createParamsMap(pageNumber)
    }
}
