/*
 * Fetches purchased-course data (lesson schedules, playback groups, course detail, after-class
 * tasks, prizes, service groups, QR codes, refunds and delivery info) by sending RequestHelper
 * observables through BaseRequestHelper.sendRequestWithListener and publishing each callback
 * result as a LiveData value, mostly wrapped in DataWrap as success, empty or error. Some methods
 * create a new LiveData on every call, while others write into a field of the repository, so
 * repeated calls on one instance push into the same holder and earlier observers also receive
 * later results. Playback and personal-service lists are turned into QMUISection groups by
 * buildGroupSections. Course detail first passes through modifyTab, which marks a default sort tab
 * before the value is published.
 */
package com.zenletia.galtabex.lesson.purchased.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.DataWrap
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.account.model.bean.Message
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.network.base.request
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.express.bean.LessonDetailExpress
import com.zenletia.galtabex.lesson.afterClass.KcListenSystemEntity
import com.zenletia.galtabex.lesson.afterClass.model.Exe
import com.zenletia.galtabex.lesson.purchased.bean.LessonInfoEntity
import com.zenletia.galtabex.lesson.purchased.bean.PersonalServiceDataList
import com.zenletia.galtabex.lesson.purchased.bean.PersonalServiceGroup
import com.zenletia.galtabex.lesson.purchased.bean.PlayBackEntity
import com.zenletia.galtabex.lesson.purchased.bean.PlayBackGroup
import com.zenletia.galtabex.lesson.purchased.bean.PrizeList
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity
import com.zenletia.galtabex.lesson.purchased.bean.SortDisplay
import com.zenletia.galtabex.lesson.purchased.model.AfterClassWechatQRCodeBean
import com.zenletia.galtabex.lesson.purchased.model.CourseTaskReports
import io.reactivex.Observable

/**
 * Holds no request state apart from the LiveData fields below; each public method starts its
 * request as soon as it is called and returns a holder that is filled later from the callback.
 */
class PurchasedRepository {
    /**
     * Shared by every getLessonInfoByCourseId call on this instance, so all callers observe the
     * same holder.
     */
    private val lessonInfoWrapLiveData = SingleLiveEvent<DataWrap<LessonInfoEntity>>()
    /**
     * Shared by every returnLessonByOrderNo call and receives the 1 or -1 result codes.
     */
    private val returnLessonWrapLiveData = SingleLiveEvent<DataWrap<Int>>()
    private val lessonExpressWrapLiveData = SingleLiveEvent<DataWrap<LessonDetailExpress>>()
    /**
     * Shared by getLiveLessons; as a MutableLiveData it keeps the last result, and an observer
     * that attaches later receives that stored value.
     */
    private val liveLessonWrapLiveData = MutableLiveData<DataWrap<ArrayList<PurchasedEntity>>>()
    /**
     * Shared by loadPlayBackGroupLessonsByCourseId, unlike getAllPlaybackLessons, which builds the
     * same kind of value into a new holder on each call.
     */
    private val playBackGroupWrapLiveData = MutableLiveData<DataWrap<List<QMUISection<PlayBackEntity, PurchasedEntity>>>>()

    //小程序分享     miniprogramLivedata
    val miniprogramLivedata = MutableLiveData<KcListenSystemEntity>()


    /**
     * Creates a new holder per call, so concurrent requests with different params do not overwrite
     * each other.
     */
    fun getAllPlaybackLessons(params: Map<String, String>): LiveData<DataWrap<List<QMUISection<PlayBackEntity, PurchasedEntity>>>> {
        return MutableLiveData<DataWrap<List<QMUISection<PlayBackEntity, PurchasedEntity>>>>().apply {
            val observable = RequestHelper.getTeachingRequest().getLessonSchedule(params)
            BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<ArrayList<PlayBackEntity>> {
                override fun onSuccess(data: ArrayList<PlayBackEntity>?) {
                    data?.let {
                        // With three entries the value becomes success with three sections; with
                        // an empty list it becomes empty carrying an empty section list, so
                        // observers can tell no data apart from a failure.
                        this@apply.value = if (it.isNotEmpty()) {
                            DataWrap.success(buildGroupSections(it))
                        } else {
                            DataWrap.empty(buildGroupSections(it))
                        }
                    } ?: reportError()
                }

                override fun onFail(errorCode: Int, message: String?) {
                    reportError()
                }

                private fun reportError() {
                    this@apply.value = DataWrap.error()
                }

            })
        }
    }

    /**
     * The refund response body is not read; only the outcome is reported, as 1 on success and -1
     * on failure, through the shared holder.
     */
    fun returnLessonByOrderNo(orderNo: String):LiveData<DataWrap<Int>>{
        val observable = RequestHelper.getCommonRequest().refundByOrderNo(orderNo)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<Message> {
            override fun onSuccess(data: Message?) {
                returnLessonWrapLiveData.value = DataWrap.wrap(1)
            }

            override fun onFail(errorCode: Int, message: String?) {
                returnLessonWrapLiveData.value = DataWrap.wrap(-1)
            }
        })
        return returnLessonWrapLiveData
    }

    /**
     * 获取服务号二维码
     */
    fun requestServiceWechatQRCode(params: Map<String, String>): LiveData<AfterClassWechatQRCodeBean> {
        // Shares its callback handling with requestPersonalWechatQRCode through
        // requestWechatQRCode; only the endpoint differs.
        val observable = RequestHelper.getTeachingRequest().getPublicWindowStrategy(params)
        return requestWechatQRCode(observable)
    }


    /**
     * A null body on success sets no value, so observers of that request get nothing.
     */
    fun getPrizeList(courseId: String): LiveData<DataWrap<PrizeList>> {
        return SingleLiveEvent<DataWrap<PrizeList>>().apply {
            val observable = RequestHelper.getTeachingRequest().getAwardList(courseId)
            BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<PrizeList> {
                override fun onSuccess(data: PrizeList?) {
                    data?.let {
                        this@apply.value = DataWrap.success(it)
                    }
                }

                override fun onFail(errorCode: Int, message: String?) {
                    // A failure with errorCode 0 is ignored, so the holder stays unset; any other
                    // code posts an error.
                    if (errorCode != 0)
                        reportError()
                }

                private fun reportError() {
                    this@apply.value = DataWrap.error()
                }

            })
        }
    }


    fun loadCourseTaskReports(courseId: String):LiveData<DataWrap<CourseTaskReports>> {
        val observable = RequestHelper.getTeachingRequest().getTaskReports(courseId)
        // Delegates to the request extension, which returns the LiveData itself, so no callback is
        // written here.
        return observable.request(false)
    }

    /**
     * 获取回放课  这里其实是返回分组列表
     */
    fun loadPlayBackGroupLessonsByCourseId(params: Map<String, String>): LiveData<DataWrap<List<QMUISection<PlayBackEntity, PurchasedEntity>>>> {
        // Same success, empty and error mapping as getAllPlaybackLessons, but it uses a different
        // endpoint and writes to the shared field.
        val observable = RequestHelper.getTeachingRequest().getPlaybackList(params)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<ArrayList<PlayBackEntity>> {
            override fun onSuccess(data: ArrayList<PlayBackEntity>?) {
                data?.let {
                    playBackGroupWrapLiveData.value = if (it.isNotEmpty()) {
                        DataWrap.success(buildGroupSections(it))
                    } else {
                        DataWrap.empty(buildGroupSections(it))
                    }
                } ?: reportError()
            }

            override fun onFail(errorCode: Int, message: String?) {
                reportError()
            }

            private fun reportError() {
                playBackGroupWrapLiveData.value = DataWrap.error()
            }
        })
        return playBackGroupWrapLiveData
    }

    /**
     * Marks the last entry whose sortDefault is 1 as selected, falling back to the first entry
     * when none matches. For sortDefault values [0, 1, 1], index 2 is selected; for [0, 0], index
     * 0 is selected. Flags already set on other entries are left as they are.
     */
    private fun modifyTab(list: MutableList<SortDisplay>?) {
        // Returns early on a null or empty list, so the list[index] access below is never reached
        // with a missing element.
        if (list.isNullOrEmpty()) return
        var index = 0
        list.forEachIndexed { i, sortDisplay ->
            if (sortDisplay.sortDefault == 1) {
                index = i
            }
        }
        list[index].selected = true
    }

    /**
     * Failure and a null body both leave the returned holder without a value; no error state is
     * exposed here.
     */
    fun getLessonDetail(courseId: String, lessonId: String): MutableLiveData<PurchasedEntity> {
        return MutableLiveData<PurchasedEntity>().apply {
            val observable = RequestHelper.getTeachingRequest().getTimetableLesson(lessonId, courseId)
            BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<PurchasedEntity> {
                override fun onSuccess(data: PurchasedEntity?) {
                    data?.let {
                        this@apply.value = it
                    }
                }

                override fun onFail(errorCode: Int, message: String?) {

                }

            })
        }
    }

    //获取小程序分享数据
    fun getMiniProgram(params: Map<String, String>): MutableLiveData<KcListenSystemEntity> {
        // Writes to the public miniprogramLivedata field, so callers can observe either the
        // returned value or the field itself.
        val observable = RequestHelper.getTeachingRequest().getMiniProgramParams(params)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<KcListenSystemEntity> {
            override fun onSuccess(data: KcListenSystemEntity) {
                miniprogramLivedata.value = data
            }

            override fun onFail(errorCode: Int, message: String?) {
                // A failure clears the shared value to null, replacing any earlier successful
                // result.
                miniprogramLivedata.value = null
            }
        })
        return miniprogramLivedata
    }

    /**
     * 获取个人号二维码
     */
    fun requestPersonalWechatQRCode(params: Map<String, String>): LiveData<AfterClassWechatQRCodeBean> {
        // Same flow as requestServiceWechatQRCode, using the personal strategy endpoint.
        val observable = RequestHelper.getTeachingRequest().getPersonalWindowStrategy(params)
        return requestWechatQRCode(observable)
    }

    /**
     * A null body is treated as empty rather than error; only onFail produces an error state.
     */
    fun getLiveLessons(params: Map<String, String>): LiveData<DataWrap<ArrayList<PurchasedEntity>>> {
        val observable = RequestHelper.getTeachingRequest().getLiveTimetable(params)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<ArrayList<PurchasedEntity>> {
            override fun onSuccess(data: ArrayList<PurchasedEntity>?) {
                data?.let {
                    liveLessonWrapLiveData.value = if (it.isNotEmpty()) DataWrap.success(it) else DataWrap.empty(it)
                } ?: run { liveLessonWrapLiveData.value = DataWrap.empty(data) }
            }

            override fun onFail(errorCode: Int, message: String?) {
                reportError()
            }

            private fun reportError() {
                liveLessonWrapLiveData.value = DataWrap.error()
            }

        })
        return liveLessonWrapLiveData
    }

    fun getLessonInfoByCourseId(courseId: String): LiveData<DataWrap<LessonInfoEntity>> {
        val observable = RequestHelper.getTeachingRequest().getCourseDetail(courseId)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<LessonInfoEntity> {
            override fun onSuccess(data: LessonInfoEntity?) {
                //计算排序是否是默认因子
                modifyTab(data?.sortDisplay)
                // modifyTab has already changed sortDisplay in place, so observers see the
                // selected default tab in the published entity; a null body becomes an error.
                data?.let {
                    lessonInfoWrapLiveData.value = DataWrap.success(data)
                } ?: reportError()
            }

            override fun onFail(errorCode: Int, message: String?) {
                reportError()
            }

            private fun reportError() {
                lessonInfoWrapLiveData.value = DataWrap.error()
            }
        })
        return lessonInfoWrapLiveData
    }


    /**
     * Calls the same course-detail endpoint as getLessonInfoByCourseId but skips modifyTab and
     * DataWrap; a null body and a failure both leave the holder without a value.
     */
    fun getOnlyLessonInfoByCourseId(courseId: String): LiveData<LessonInfoEntity> {
        return SingleLiveEvent<LessonInfoEntity>().apply {
            val observable = RequestHelper.getTeachingRequest().getCourseDetail(courseId)
            BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<LessonInfoEntity> {
                override fun onSuccess(data: LessonInfoEntity?) {
                    data?.let {
                        this@apply.value = data
                    }
                }

                override fun onFail(errorCode: Int, message: String?) {
                }

            })
        }
    }

    /**
     * Builds foldable service groups in a new holder per call.
     */
    fun requestPersonalService(courseId: String): LiveData<DataWrap<List<QMUISection<PersonalServiceGroup, PurchasedEntity>>>> {
        return MutableLiveData<DataWrap<List<QMUISection<PersonalServiceGroup, PurchasedEntity>>>>().apply {
            val observable = RequestHelper.getTeachingRequest().getCourseServiceInfo(courseId)
            BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<PersonalServiceDataList> {
                override fun onSuccess(data: PersonalServiceDataList?) {
                    if (data?.stagePackage != null) {
                        this@apply.value = if (data.stagePackage.isNotEmpty()) {
                            // Group ids are set to list positions 0..n-1 before the sections are
                            // built, so the ids match the display order.
                            data.stagePackage.forEachIndexed { index, personalServiceGroup ->
                                personalServiceGroup.groupId = index
                            }
                            DataWrap.success(buildGroupSections(data.stagePackage))
                        } else {
                            DataWrap.empty(buildGroupSections(data.stagePackage))
                        }
                    } else {
                        // A null response or a null stagePackage is reported as empty with no
                        // data, not as an error.
                        this@apply.value = DataWrap.empty(null)
                    }
                }

                override fun onFail(errorCode: Int, message: String?) {
                    // A failure with errorCode 0 is reported as empty; any other code is reported
                    // as an error.
                    if (errorCode == 0) {
                        this@apply.value = DataWrap.empty(null)
                    } else {
                        reportError()
                    }
                }

                private fun reportError() {
                    this@apply.value = DataWrap.error()
                }

            })
        }
    }

    /**
     * A null body and a failure both post DataWrap.wrap(null) rather than DataWrap.error().
     */
    fun requestAfterClassStatus(lessonId: String): MutableLiveData<DataWrap<Exe>> {
        return MutableLiveData<DataWrap<Exe>>().apply {
            val observable = RequestHelper.getTeachingRequest().getLessonTaskDetail(lessonId)
            BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<Exe> {
                override fun onSuccess(data: Exe?) {
                    data?.let {
                        this@apply.value = DataWrap.success(it)
                    } ?: reportError()
                }

                override fun onFail(errorCode: Int, message: String?) {
                    reportError()
                }

                private fun reportError() {
                    this@apply.value = DataWrap.wrap(null)
                }

            })
        }
    }


    /**
     * The request uses only orderId and goodsId, and the result goes to the shared express holder.
     */
    fun refreshLessonExpressInfo(orderId: String, goodsId: String, courseId: String): LiveData<DataWrap<LessonDetailExpress>> {
        val observable = RequestHelper.getCommonRequest().getWaitModAddress(orderId, goodsId)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<LessonDetailExpress> {
            override fun onSuccess(data: LessonDetailExpress?) {
                data?.let {
                    // A null body on success posts nothing, so observers keep whatever value the
                    // holder already has.
                    lessonExpressWrapLiveData.value = DataWrap.success(it)
                }
            }

            override fun onFail(errorCode: Int, message: String?) {
                // A failure still posts success, carrying a LessonDetailExpress built with null
                // and false.
                lessonExpressWrapLiveData.value = DataWrap.success(LessonDetailExpress(null, false))
            }
        })
        return lessonExpressWrapLiveData
    }

    /**
     * A null body is reported as empty with null data; only onFail produces an error.
     */
    fun loadScheduleLessonsByCourseId(params: Map<String, String>): LiveData<DataWrap<ArrayList<PurchasedEntity>>> {
        return MutableLiveData<DataWrap<ArrayList<PurchasedEntity>>>().apply {
            val observable = RequestHelper.getTeachingRequest().getAllScheduleList(params)
            BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<ArrayList<PurchasedEntity>> {
                override fun onSuccess(data: ArrayList<PurchasedEntity>?) {
                    data?.let {
                        this@apply.value = if (it.isNotEmpty()) DataWrap.success(it) else DataWrap.empty(it)
                    } ?: run { this@apply.value = DataWrap.empty(data) }
                }

                override fun onFail(errorCode: Int, message: String?) {
                    reportError()
                }

                private fun reportError() {
                    this@apply.value = DataWrap.error()
                }

            })
        }
    }

    /**
     * Fetches from the getAllPlaybackList endpoint into a new holder per call, with the same empty
     * and error mapping as loadScheduleLessonsByCourseId.
     */
    fun getAllScheduleLessons(params: Map<String, String>): LiveData<DataWrap<ArrayList<PurchasedEntity>>> {
        return MutableLiveData<DataWrap<ArrayList<PurchasedEntity>>>().apply {
            val observable = RequestHelper.getTeachingRequest().getAllPlaybackList(params)
            BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<ArrayList<PurchasedEntity>> {
                override fun onSuccess(data: ArrayList<PurchasedEntity>?) {
                    data?.let {
                        this@apply.value = if (it.isNotEmpty()) DataWrap.success(it) else DataWrap.empty(it)
                    } ?: run { this@apply.value = DataWrap.empty(data) }
                }

                override fun onFail(errorCode: Int, message: String?) {
                    reportError()
                }

                private fun reportError() {
                    this@apply.value = DataWrap.error()
                }

            })
        }
    }

    /**
     * 构建分组需要的数据结构
     */
    private fun <P : PlayBackGroup<P>> buildGroupSections(list: List<P>?): ArrayList<QMUISection<P, PurchasedEntity>> {
        // A single group is always built unfolded, whatever its isFold value; for two or more
        // groups each section takes its own isFold. For example, one group with isFold true gives
        // one section with fold false. A null list yields an empty result.
        val listTemp = ArrayList<QMUISection<P, PurchasedEntity>>()
        if (list != null && list.size == 1) {//只有一个分组时不折叠
            listTemp.add(QMUISection(list[0], list[0].childList, false))
            return listTemp
        }
        list?.forEach {
            listTemp.add(QMUISection(it, it.childList, it.isFold))
        }
        return listTemp
    }


    /**
     * Both a null body and a failure post null, so observers must check for null instead of
     * reading a DataWrap state.
     */
    private fun requestWechatQRCode(observable: Observable<BaseApi<AfterClassWechatQRCodeBean>>): LiveData<AfterClassWechatQRCodeBean> {
        return MutableLiveData<AfterClassWechatQRCodeBean>().apply {
            BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<AfterClassWechatQRCodeBean> {
                override fun onSuccess(data: AfterClassWechatQRCodeBean?) {
                    data?.let {
                        this@apply.value = it
                    } ?: reportError()
                }

                override fun onFail(errorCode: Int, message: String?) {
                    reportError()
                }

                private fun reportError() {
                    this@apply.value = null
                }

            })
        }
    }
}
