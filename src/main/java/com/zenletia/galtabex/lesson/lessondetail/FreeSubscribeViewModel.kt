/*
 * Drives two requests for the free subscription page: sending an SMS code to a phone number, and
 * submitting a subscription for the course named in the intent. Each request starts when a
 * parameter is written into a private action LiveData, and the init block chains the repository
 * call to it. The subscribe chain sets the dialog state, maps the result's state into
 * pageLiveData, shows any KcErrorException and passes the data on. That chain is observed forever
 * from init and released in onCleared, so results arrive even while no page observes them.
 */
package com.zenletia.galtabex.lesson.lessondetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.login.AccountRepository
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.common.oss.RequestParams
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SubscribeMessage

/**
 * 免费预约的ViewModel
 *
 * @property sendSmsCodeActionLiveData 发送验证码的Action
 * @property sendSmsCodeResultLiveData 发送验证码的结果
 */
class FreeSubscribeViewModel : BaseViewModel() {

    private val repository = AccountRepository()
    private val freeSubscribeRepository  = FreeSubscribeRepository()

    private val sendSmsCodeActionLiveData = MutableLiveData<String>()
    private val sendSubscribeActionLiveData = MutableLiveData<Map<String,String>>()
    val sendSmsCodeResultLiveData: LiveData<Boolean?>

    // Each result reaches the page once: a page made again (e.g. turned) is not handed the last
    // success again.
    val sendSubscribeResultLiveData = SingleLiveEvent<SubscribeMessage>()
    private val subscribeResultLiveData : LiveData<SubscribeMessage>
    /**
     * Kept as a field so that onCleared can remove the very observer instance that init
     * registered.
     */
    private val subscribeResultObserver = Observer<SubscribeMessage> { sendSubscribeResultLiveData.value = it }

    init {
        sendSmsCodeResultLiveData =
            transformSingleParamAndSplitLiveData(sendSmsCodeActionLiveData, pageLiveData) {
                repository.sendSmsCode(it)
            }
        // switchMap starts a fresh request for every parameter map. The chain runs for the view
        // model's life and hands each result to sendSubscribeResultLiveData.
        subscribeResultLiveData = Transformations.map(Transformations.switchMap(sendSubscribeActionLiveData) {
            // Runs before each request, so the loading dialog state is set before the repository
            // call starts.
            pageLiveData.value = PageLiveData.OPEN_DIALOG
           return@switchMap freeSubscribeRepository.getSubscribeRequest(it)
        }){
            // The result's own state replaces OPEN_DIALOG. Only a KcErrorException leads to an
            // error message; any other exception leaves the page state as the only signal.
            pageLiveData.value = it.state
            getSubscribeFail(it.exception as? KcErrorException)
            return@map it.data
        }
        subscribeResultLiveData.observeForever(subscribeResultObserver)
    }

    override fun onCleared() {
        // Without this, the forever observer would keep forwarding results after the view model is
        // cleared.
        subscribeResultLiveData.removeObserver(subscribeResultObserver)
        super.onCleared()
    }

    /**
     * 发送短信验证码
     * @param phoneNumber 手机号码
     */
    fun sendSmsCode(phoneNumber: String) {
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        sendSmsCodeActionLiveData.value = phoneNumber
    }

    fun sendSubscribeRequest(tel : String, verifyCode : String){
        // If there is no intent or no "course_id" extra, a null course id goes to
        // buildCourseParams.
        val courseId = intent?.getStringExtra("course_id")
        val params = RequestParams.buildCourseParams(courseId, tel, verifyCode)
        sendSubscribeActionLiveData.value = params
    }

    private fun getSubscribeFail(exception: KcErrorException?) {
        if (exception != null) {
            val application = KcApplicationDelegate.instance
            // If the exception has no message, the net_disable string is shown instead.
            application.showError(exception.message ?: application.getString(R.string.net_disable))
        }
    }
}
