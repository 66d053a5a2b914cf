/*
 * Course is a mall course record that Gson fills through the SerializedName keys, with each
 * constructor default used when a key is missing. Its computed properties compare ServerClock time
 * with the sell window and quota to give the sale state. The two open methods turn the record's
 * URLs into navigation. openExternalUrl launches externalUrl and reports whether it did, and
 * openVipPage picks a native intent or WebViewActivity.
 */
package com.zenletia.galtabex.mall.model

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.launchUriAction
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.webview.WebViewActivity
import java.util.concurrent.TimeUnit

data class Course(

        @SerializedName("courseId")
        val courseId: Int = 0,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("type")
        val type: Int = -1,
        @SerializedName("price")
        val price: Long = 0,
        @SerializedName("courseTagType")
        val courseTagType: String = "",
        @SerializedName("courseBegin")
        val courseBegin: Long = 0,
        @SerializedName("courseFinish")
        val courseFinish: Long = 0,
        @SerializedName("teachers")
        val teachers: List<Teacher> = emptyList(),
        @SerializedName("courseCardGroup")
        val courseCardGroup: Int = 0,
        @SerializedName("groupId")
        val groupId: Int = 0,
        @SerializedName("sellStart")
        val sellStart: Long = 0,
        @SerializedName("sellEnd")
        val sellEnd: Long = 0,
        @SerializedName("quota")
        val quota: Int = 0,
        @SerializedName("goodsNo")
        val goodsNo: String? = null,
        @SerializedName("expectDate")
        val expectDate: String? = null,
        @SerializedName("usedQuota")
        val usedQuota: Int = 0,
        @SerializedName("reserveType")
        val reserveType: Int = 0,
        @SerializedName("vipUrl")
        val vipUrl: String? = null,
        @SerializedName("vipNativeUrl")
        val vipNativeUrl: String? = null,
        @SerializedName("lessonCount")
        val lessonCount: Int = 0,
        // 以下组合购相关

        @SerializedName("assembleType")
        val assembleType: Int = 0,
        @SerializedName("assemblePrice")
        val assemblePrice: Long = 0,
        @SerializedName("notShowPrice")
        val notShowPrice: Int = 0,
        @SerializedName("choice")
//选课完成状态，大于0已完成,等于0未完成
        val choice: Int = 0,
        @SerializedName("originPrice")
        val originPrice: Long = 0,//原价
        @SerializedName("discountEnd")
        val discountEnd: Long = 0, //活动结束时间
        @SerializedName("discountStart")
        val discountStart: Long = 0, //活动开始时间
        @SerializedName("showDiscount")
        val showDiscount: Int = 0,
        @SerializedName("externalUrl")
        val externalUrl: String = ""

) {

    // Null and the empty string both give false, so only a goodsNo with at least one character
    // counts.
    fun hasGoodsNo() = !goodsNo.isNullOrEmpty()

    // When externalUrl is empty it returns false and launches nothing. Otherwise it returns true
    // without checking the outcome of launchUriAction.
    fun openExternalUrl(activity: Activity): Boolean {
        return if (TextUtils.isEmpty(externalUrl)) {
            false
        } else {
            externalUrl.launchUriAction(activity)
            true
        }
    }

    fun openVipPage(activity: Activity) {
        // The native route needs both a non-empty vipNativeUrl and AppUtils.isVipAppUpToDate. If
        // either fails it falls back to the web page, even when vipUrl is null.
        if (!vipNativeUrl.isNullOrEmpty() && AppUtils.isVipAppUpToDate(activity)) {
            //跳转原生
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(vipNativeUrl)
            }
            .also { activity.startActivity(it) }
        } else {
            //跳转h5页面
            val bundle = Bundle().apply {
                // vipUrl is put under "url" unchanged, so a null value reaches the bundle as null.
                putString("url", vipUrl)
                putString("title", title)
            }
            AppUtils.startActivityWithBundle(activity, WebViewActivity::class.java, bundle)

        }
    }

    // Both conditions must hold. With usedQuota 50 and quota 50 but sellEnd still ahead, this is
    // false. With the defaults of quota 0 and usedQuota 0, the quota part is already true.
    val soldOut: Boolean
        get() = usedQuota >= quota && ServerClock.getCurrentTimeMillis() >= sellEnd

    val earlyReserve: Boolean
        get() {
            val nowValue = ServerClock.getCurrentTimeMillis()
            // The gap must be strictly more than 20 minutes. A sellStart 30 minutes away gives
            // true, while one 20 or 10 minutes away gives false.
            return (reserveType == 1
                    && (nowValue < sellStart
                    && sellStart - nowValue > TimeUnit.MINUTES.toMillis(20)))
        }

    val onSale: Boolean
        get() {
            val nowValue = ServerClock.getCurrentTimeMillis()
            // Both ends are inclusive. With the default sellStart and sellEnd of 0, sellEnd >= now
            // fails, so the result is false.
            return sellStart <= nowValue && sellEnd >= nowValue
        }
    val isNotChoice: Boolean
        get() = choice == 0

    val isAssembled: Boolean
        get() = assembleType == 1

    val isShowDiscount: Boolean
        get() = showDiscount == 1

    val isCardGroupEnabled: Boolean
        get() = courseCardGroup == 1

    // This checks only the prefix, so "https" URLs also match.
    fun hasHttpVipUrl() = vipUrl?.startsWith("http") == true

}
