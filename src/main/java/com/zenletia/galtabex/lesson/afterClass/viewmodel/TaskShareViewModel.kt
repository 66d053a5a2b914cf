/*
 * Backs the task share page. punchTask stores a course id and date as a TaskPunch, and
 * punchLiveData is derived from that parameter together with pageLiveData through a repository
 * punch call. createQRCode is independent of that flow: it renders a URL into a bitmap and hands
 * it back through a fresh event.
 */
package com.zenletia.galtabex.lesson.afterClass.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.lesson.afterClass.model.AfterClassShareResult
import com.zenletia.galtabex.lesson.afterClass.model.TaskPunch
import com.zenletia.galtabex.calendar.repository.CalendarRepository
import com.zenletia.galtabex.util.QrCodeGenerator
import com.zenletia.galtabex.util.RxUtils

class TaskShareViewModel : PageViewModel() {

    private val repository = CalendarRepository()

    private val punchParamsLiveData = MutableLiveData<TaskPunch>()

    /**
     * Each TaskPunch set on punchParamsLiveData is passed to repository.punchTask inside
     * transformSingleParamAndSplitLiveData, which also receives pageLiveData.
     */
    val punchLiveData: LiveData<AfterClassShareResult> = transformSingleParamAndSplitLiveData(punchParamsLiveData,
            pageLiveData) {
        repository.punchTask(it)
    }

    fun refresh() {
        // Reassigning the current value makes LiveData dispatch it again, so the same TaskPunch
        // reaches the punch transform once more. Before any punchTask call, this reassigns null.
        punchParamsLiveData.value = punchParamsLiveData.value
    }

    fun punchTask(courseId: String, taskDate: String) {
        punchParamsLiveData.value = TaskPunch(courseId, taskDate)
    }

    /**
     * 生成二维码
     * @param context Context
     * @param url String
     * @return SingleLiveEvent<Bitmap>
     */
    fun createQRCode(
        context: Context,
        url: String
    ): SingleLiveEvent<Bitmap> {
        // A new event object is created per call, so each caller observes only its own QR code.
        val qrCodeLiveData = SingleLiveEvent<Bitmap>()
        RxUtils.subscribeCallback(object : RxUtils.ResultCallback<Bitmap> {
            override fun provide(): Bitmap? {
                // The code's side length is 80 dp converted to pixels for the given context.
                return QrCodeGenerator.generate(url, DensityUtils.dpToPx(context, 80f))
            }

            override fun onSuccess(t: Bitmap?) {
                t?.let { qrCodeLiveData.value = it }
            }

            // A null bitmap is dropped and errors are ignored, so in either case the returned
            // event never emits.
            override fun onError(e: Throwable?) {}
        })
        return qrCodeLiveData
    }
}
