/*
 * Fetches one month of check-in data into LiveData and keeps a cache of months already seen. The
 * cache is keyed by month string, and each month holds a map of month-plus-two-digit-day keys.
 * loadDaySignMonthData skips the request only for months that createHistoryData has stored, so a
 * month is fetched again until it has been recorded.
 */
package com.zenletia.galtabex.challenge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.daysign.bean.Checkin
import com.zenletia.galtabex.daysign.bean.DaySignMonthEntity
import io.reactivex.Observable

/**
 * 签到月份数据请求
 */
class SignMonthCalendarUtils {
    //历史数据
    //key = 月份 values = Map<String, Checkin>{key = 月份 + 两位日期}
    private val historyData = HashMap<String, Map<String, Checkin>>()


    /**
     * 备份历史数据
     */
    fun createHistoryData(monthStr: String, data: DaySignMonthEntity): HashMap<String, Map<String, Checkin>> {
        val historyDay = HashMap<String, Checkin>()
        data.checkInDay.forEach {
            // Days are padded to two digits: month "M" with day 7 gives "M07", and day 15 gives
            // "M15".
            val numZh: String = if (it.toInt() < 10) {
                "0$it"
            } else {
                it.toString()
            }
            //key = 月份 + 两位日期
            val key = monthStr + numZh
            // Each value is a new default Checkin, not data taken from the response.
            historyDay[key] = Checkin()
        }
        //key = 月份
        historyData[monthStr] = historyDay
        // Returns the whole shared cache, not just this month's entry.
        return historyData
    }

    /**
     * 请求打卡月份数据
     */
    fun loadDaySignMonthData(
            monthStr: String,
            observable: Observable<BaseApi<DaySignMonthEntity>>
    ): LiveData<DaySignMonthEntity>? {
        val keys = historyData.keys
        return if (keys.contains(monthStr)) {
            // Null means the month is already cached, and no request is sent.
            null
        } else {
            val liveData = MutableLiveData<DaySignMonthEntity>()
            BaseRequestHelper.sendRequestWithListener(
                    observable,
                    SignMonthCallback(
                            liveData
                    )
            )
            liveData
        }

    }


    class SignMonthCallback(private val liveData: MutableLiveData<DaySignMonthEntity>) : ResultCallback<DaySignMonthEntity> {
        override fun onSuccess(entity: DaySignMonthEntity?) {
            // This uses setValue, so the callback has to run on the main thread.
            liveData.value = entity
        }

        override fun onFail(errno: Int, message: String?) {
            // Failure also posts null, so observers see null both on error and on a success with
            // no entity.
            liveData.value = null
        }

    }
}
