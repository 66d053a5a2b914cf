/*
 * Wraps the home API calls in LiveData of DataState. Each method creates a fresh LiveData, starts
 * a request through BaseRequestHelper and posts success, empty or error from the callback.
 * getFirstPage chains two requests, fetching the tab header first and only then page 1 of the
 * course list, and delivers both together as a Pair. Course requests also send the saved objective
 * type, read at the moment of the call.
 */
package com.zenletia.galtabex.home

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.DataState
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ApiService
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.mall.model.HomeCourseListEntity
import com.zenletia.galtabex.objective.ObjectiveManager

class MainTabRepository {

	/**
	 * Created once per repository from the shared Retrofit instance, and every method below issues
	 * its calls through it.
	 */
	private val apiService = RequestHelper.getRetrofit().create(ApiService.HomeApi::class.java)

	/**
	 * No loading state is set, so observers see nothing until the request ends, and a null body
	 * counts as an error.
	 */
	fun installTip(): MutableLiveData<DataState<InstallTip>> {
		val result = MutableLiveData<DataState<InstallTip>>()
		BaseRequestHelper.sendRequestWithListener(apiService.installTip,
			object : ResultCallback<InstallTip> {
				override fun onFail(errCode: Int, errMsg: String?) {
					result.postValue(DataState.error())
				}

				override fun onSuccess(data: InstallTip?) {
					if (data != null) {
						result.postValue(DataState.success(data))
					} else {
						result.postValue(DataState.error())
					}
				}
			})
		return result
	}

	fun getTabs(): LiveData<DataState<List<HomeTab>>> {
		val result = MutableLiveData<DataState<List<HomeTab>>>()
		// Set synchronously before the request starts, so the first value observed is loading, and
		// later results arrive through postValue.
		result.value = DataState.loading()
		BaseRequestHelper.sendRequestWithListener(apiService.tabs,
			object : ResultCallback<CommonListEntity<HomeTab>> {
				override fun onSuccess(data: CommonListEntity<HomeTab>?) {
					val list = data?.list
					// A null list or null data is an error, while an empty list is reported as
					// empty rather than success.
					when {
						list == null -> result.postValue(DataState.error())
						list.isEmpty() -> result.postValue(DataState.empty())
						else -> result.postValue(DataState.success(list))
					}
				}

				override fun onFail(errCode: Int, errMsg: String?) {
					result.postValue(DataState.error())
				}
			})
		return result
	}

	@SuppressLint("CheckResult")
	fun getFirstPage(wsType: Int, pageSize: Int): LiveData<DataState<Pair<TabHeader, HomeCourseListEntity>>> =
		MutableLiveData<DataState<Pair<TabHeader, HomeCourseListEntity>>>().apply {
			val tabSingle = apiService.getResourceByTab(wsType)
			postValue(DataState.loading())
			BaseRequestHelper.sendRequestWithListener(tabSingle, object : ResultCallback<TabHeader> {
				override fun onSuccess(tabHeader: TabHeader?) {
					// Without a header the course request is never sent.
					if (tabHeader == null) {
						postValue(DataState.error())
						return
					}

					// recItems becomes a mutable copy of the parsed list.
					tabHeader.recItems = tabHeader.recItems.toMutableList()
					// Sent only after the header request succeeded, and always asks for page 1
					// with the given page size.
					val courseSingle = apiService.getCourseListByTab(wsType, ObjectiveManager.getSavedWsType(), 1, pageSize)
					BaseRequestHelper.sendRequestWithListener(courseSingle,
						object : ResultCallback<HomeCourseListEntity> {
							override fun onSuccess(list: HomeCourseListEntity?) {
								if (list != null) {
									// Overwrites the page number with 1 whatever the server
									// returned, and does nothing when page is null.
									list.page?.pageNum = 1
									value = DataState.success(Pair(tabHeader, list))
								} else {
									postValue(DataState.error())
								}
							}

							override fun onFail(errCode: Int, errMsg: String?) {
								postValue(DataState.error())
							}
						})
				}

				override fun onFail(errCode: Int, errMsg: String?) {
					postValue(DataState.error())
				}

			})
		}

	/**
	 * Unlike getFirstPage, this emits no loading state and fetches no header. For example,
	 * pageNumber 3 stamps pageNum = 3 onto the returned page.
	 */
	fun getCourse(wsType: Int, pageNumber: Int, pageSize: Int): LiveData<DataState<HomeCourseListEntity>> =
		MutableLiveData<DataState<HomeCourseListEntity>>().apply {
			val courseSingle = apiService.getCourseListByTab(wsType, ObjectiveManager.getSavedWsType(), pageNumber, pageSize)
			BaseRequestHelper.sendRequestWithListener(courseSingle,
				object : ResultCallback<HomeCourseListEntity> {
					override fun onSuccess(list: HomeCourseListEntity?) {
						if (list != null) {
							list.page?.pageNum = pageNumber
							postValue(DataState.success(list))
						} else {
							postValue(DataState.error())
						}
					}

					override fun onFail(errCode: Int, errMsg: String?) {
						postValue(DataState.error())
					}
				})
		}
}
