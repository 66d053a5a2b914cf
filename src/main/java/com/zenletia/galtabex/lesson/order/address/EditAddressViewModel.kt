/*
 * Holds the address being edited for an order. The Express comes from the intent, or is a new one,
 * and the form changes it in place. saveEnableData tracks whether the address is still empty.
 * saveAddress pushes the address params into addressParams, and a switchMap on that runs the
 * repository save. The mapped result updates the page state, stores the returned id on the Express
 * and reports whether the save succeeded. initData reads the ids and the default-address flag, so
 * it must run before the form binds.
 */
package com.zenletia.galtabex.lesson.order.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.account.adress.EditAddressRepository
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.util.InputValidator

/**
 * 订单页编辑收货地址：姓名、手机号、详细地址，保存后把地址带回订单页
 */
class EditAddressViewModel : BaseViewModel() {

    private val repository = EditAddressRepository()

    /**
     * The JvmName keeps the property's getter from clashing with the getExpress() function
     * declared below.
     */
    @get:JvmName("expressLazy")
    private val express: Express by lazy {
        // A missing extra, or one of the wrong type, falls back to a new Express, so this is never
        // null.
        intent?.getSerializableExtra(EditAddressActivity.ORDER_ADDRESS_KEY) as? Express ?: Express()
    }
    private var courseId: String? = null
    private var orderId: String? = null

    private val saveEnableData = MutableLiveData<Boolean>()

    //待上传的地址参数
    private val addressParams = MutableLiveData<Map<String, String>>()

    /**
     * Runs only while observed. Each new addressParams value starts a fresh save. The result's
     * state is copied into pageLiveData, and once that state is no longer OPEN_DIALOG, saveAddress
     * can run again.
     */
    private val saveSuccessData: LiveData<Boolean> =
        Transformations.map(Transformations.switchMap(addressParams) { map ->
            repository.saveExpressAddress(map)
        }) {
            pageLiveData.value = it.state
            it.data?.let { id -> express.id = id }
            PageLiveData.NORMAL == it.state
        }

    fun initData() {
        courseId = intent?.getStringExtra(EditAddressActivity.COURSE_ID_KEY)
        orderId = intent?.getStringExtra(EditAddressActivity.ORDER_ID_KEY)
        // Defaults to 1 when the extra is absent or the intent is null.
        express.defaultAddress = intent?.getIntExtra(EditAddressActivity.DEFAULT_ADDRESS_KEY, 1) ?: 1
        updateSaveEnable()
    }

    fun getExpress(): Express = express

    fun getCourseId(): String? = courseId

    fun getOrderId(): String? = orderId

    fun getSaveSuccessData(): LiveData<Boolean> = saveSuccessData

    fun getSaveEnableData(): LiveData<Boolean> = saveEnableData

    fun updateName(name: String) {
        express.realName = name
        updateSaveEnable()
    }

    fun updatePhone(phone: String) {
        express.contactTel = phone
        updateSaveEnable()
    }

    fun updateAddressDetail(detail: String) {
        express.address = detail
        updateSaveEnable()
    }

    private fun updateSaveEnable() {
        saveEnableData.value = !express.isAddressEmpty()
    }

    /**
     * "" when every field passes, otherwise the first problem (name, phone, detail).
     */
    fun checkInput(): String {
        val name = express.realName ?: ""
        val phone = express.contactTel ?: ""
        val detail = express.address ?: ""
        return when {
            name.isEmpty() -> "大侠请留名啦"
            name.length > 18 -> "最长18个字符哦"
            phone.isEmpty() -> "大侠请留下联系暗语吧"
            !InputValidator.isPhoneNumberValid(phone) -> "请输入正确的手机格式"
            detail.isEmpty() -> "地址不能为空哦"
            detail.length > 50 -> "详细地址限50个字符哦"
            else -> ""
        }
    }

    fun saveAddress() {
        //正在上传时不重复上传
        if (pageLiveData.value == PageLiveData.OPEN_DIALOG) return
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        addressParams.value = express.expressParams
    }
}
