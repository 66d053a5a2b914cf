/*
 * Holds the state of the express-address edit form. Its Express is read once from the intent, and
 * initAddress seeds the name, phone and detail fields. Each update* method stores its input,
 * records a warning text and refreshes saveButtonStatus. Province, city and area choices go
 * through AddressSelector, and their display texts live in tabStrList. uploadExpressAddress
 * publishes the parameters to addressParams, and uploadExpressAddressLiveData switch-maps them to
 * a repository save. That save only runs while uploadExpressAddressLiveData has an active
 * observer.
 */
package com.zenletia.galtabex.account.adress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.util.InputValidator
import com.zenletia.galtabex.util.ValidationUtils

/**
 * <p>
 * 编辑快递地址页面的ViewModel，
 * 包括地址和姓名手机号
 *
 */
class EditAddressViewModel : BaseViewModel() {

    var mCourseId: String? = null
    var mOrderId: String? = null
    /**
     * Set by uploadExpressAddress to whatever the caller passed. It is not read in this class.
     */
    var isCloseLastActivity = false


    //选中的省份文本
    val provinceIndexLiveData = MutableLiveData<String>("")
    //选中的城市文本
    val cityIndexLiveData = MutableLiveData<String>("")
    //选中的地区文本
    val areaIndexLiveData = MutableLiveData<String>("")

    //分类列表
    val tabStrList = arrayOf(DEFAULT_SELECT_HINT, DEFAULT_SELECT_HINT, DEFAULT_SELECT_HINT)

    /**
     * Each save goes through this, and each save gets its own result LiveData.
     */
    val repository = EditAddressRepository()
    //保存按钮状态
    var saveButtonStatus = MutableLiveData<Boolean>()

    //省市区选择帮助类
    val addressUtil = AddressSelector()

    //快递地址信息
    val mExpress: Express by lazy {
        // Falls back to an empty Express when there is no intent, no extra, or the extra is not an
        // Express.
        val s = intent?.getSerializableExtra("order_address")
        if (s is Express) {
            s
        } else {
            Express()
        }
    }

    //名字错误信息
    var nameWarn = ""
    //手机号错误信息
    var phoneWarn = ""
    //地址详情错误信息
    var addressDetailWarn = ""

    //待上传的地址参数
    private val addressParams by lazy { MutableLiveData<Map<String, String>>() }

    fun getFromSource(): Int {
        // Returns -1 when there is no intent or no KEY_SOURCE extra.
        return intent?.getIntExtra("KEY_SOURCE", -1) ?: -1
    }

    fun initAddress() {
        //获取课程id和订单id
        mCourseId = intent?.getStringExtra("KEY_COURSE_ID")
        mOrderId = intent?.getStringExtra("KEY_ORDER_ID")
        //是否默认地址
        val isDefaultAddress = intent?.getIntExtra("KEY_IS_DEFAULT_ADDRESS", 1) ?: 1
        // The first read of mExpress happens here, so the intent extra is resolved at this point.
        // Empty name or phone values fall back to the stored login nickname or phone. These go
        // through the update methods, so their warnings are computed at startup too.
        val express = mExpress
        //名称
        updateName(if (express.getName().isNotEmpty()) express.getName() else AppPrefs.getAppString("login_nickname"))
        //真实手机号
        updatePhone(if (express.getPhoneTel().isNotEmpty()) express.getPhoneTel() else AppPrefs.getLoginPhone())
        //详细地址
        updateAddressDetail(express.address ?: "")
        //是否默认
        express.defaultAddress = isDefaultAddress
        //更新保存按钮的状态
        updateSaveButtonStatus()
    }


    /**
     * 根据地址是否填写完整，更新保存按钮状态
     *
     */
    private fun updateSaveButtonStatus() {
        //填完整，才显示保存
        saveButtonStatus.value = !mExpress.isAddressEmpty()
    }

    /**
     * 通过地址初始化地址标题
     *
     */
    fun initAddressCode(): String {
        // On a match, the three tab texts take the resolved names and the joined address is
        // returned. On no match, it returns "" and leaves the tabs unchanged.
        return if (addressUtil.selectByCodes(mExpress.provinceCode, mExpress.cityCode, mExpress.areaCode)) {
            tabStrList[0] = addressUtil.getProvinceName()
            tabStrList[1] = addressUtil.getCityName()
            tabStrList[2] = addressUtil.getAreaName()
            getAddressStr()
        } else ""
    }

    fun getAddressStr(): String {
        // The save button is refreshed only when the selector's names were copied in. A failed
        // fill returns "" without touching the button.
        if (mExpress.fillAddress(addressUtil)) {
            updateSaveButtonStatus()
            return mExpress.provinceName + " " + mExpress.cityName + " " + mExpress.areaName
        }
        return ""
    }

    /**
     * The OPEN_DIALOG guard stops double submits. It clears when the mapped result writes
     * CLOSE_DIALOG or NORMAL back into pageLiveData.
     */
    fun uploadExpressAddress(isCloseLastActivity: Boolean = false) {
        //如果正在上传地址，不给同意上传
        if (pageLiveData.value == PageLiveData.OPEN_DIALOG) return
        //设置提示框显示
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        this.isCloseLastActivity = isCloseLastActivity
        // Every assignment, even with equal contents, makes switchMap start a new save.
        addressParams.value = mExpress.expressParams
    }

    fun setCityIndex(index: Int) {
        //先选择城市
        addressUtil.selectCity(index)
        //更新城市之后，显示城市名称
        val cityName = addressUtil.getCityStrList()[index]
        // The same index both selects the city and reads its name, so it must be valid for the
        // city list of the current province.
        tabStrList[1] = cityName
        cityIndexLiveData.value = cityName
    }

    fun setProvinceIndex(index: Int) {
        //先选省份
        addressUtil.selectProvince(index)
        //更新省份之后显示省份名称
        val provinceName = addressUtil.getProvinceStrList()[index]
        tabStrList[0] = provinceName
        provinceIndexLiveData.value = provinceName
    }

    /**
     * Returns the first non-empty warning in the order name, phone, address detail. An empty name
     * with a bad phone yields the name warning, and "" means all three passed.
     */
    fun checkAddressStatus(): String {
        return when {
            nameWarn.isNotEmpty() -> {
                nameWarn
            }
            phoneWarn.isNotEmpty() -> {
                phoneWarn
            }
            addressDetailWarn.isNotEmpty() -> {
                addressDetailWarn
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Each result wrap is mirrored into pageLiveData and maps to true only for NORMAL. For a
     * successful save that means CLOSE_DIALOG→false, then NORMAL→true.
     */
    val uploadExpressAddressLiveData: LiveData<Boolean> =
        Transformations.map(Transformations.switchMap(addressParams) { map ->
            repository.saveExpressAddress(map)
        }) {
            //同步页面状态
            pageLiveData.value = it.state
            //这种情况是返回id结果
            val id = it.data
            // Only the success wrap is built with an id here, and a non-null id is stored on
            // mExpress.
            if (id != null) {
                //记录返回的地址id
                mExpress.id = id
            }
            //状态为NORMAL，就代表保存成功了
            PageLiveData.NORMAL == it.state
        }

    /**
     * As with the city, the index must fit the area list of the selected city.
     */
    fun setAreaIndex(index: Int) {
        addressUtil.selectArea(index)
        val areaName = addressUtil.getAreaStrList()[index]
        tabStrList[2] = areaName
        areaIndexLiveData.value = areaName
    }

    fun initTabStrList(index: Int) {
        //超范围了
        if (index >= tabStrList.size) return
        // Resets one tab to the hint text so getAddressChooseIndex reports it as unselected.
        // Indexes at or past the end are ignored.
        tabStrList[index] = DEFAULT_SELECT_HINT
    }

    fun getAddressChooseIndex(index: Int): Int {
        val length = tabStrList.size
        //超范围了，返回-1
        if (index < 0 || length <= index) return -1
        //如果是默认是不选择
        if (tabStrList[index] == DEFAULT_SELECT_HINT) return -1
        // Example: index 1 whose tab still shows the hint returns -1, and once a city is chosen it
        // returns getCityPos().
        return when(index) {
            0 -> addressUtil.getProvincePos()
            1 -> addressUtil.getCityPos()
            else -> addressUtil.getAreaPos()
        }
    }


    /**
     * A null leaves the text and its warning as they were, but the save button is still refreshed.
     * The checks apply in order, so a 60-character text containing an emoji gets the length
     * warning.
     */
    fun updateAddressDetail(addressDetail: String?) {
        if (addressDetail != null) {
            mExpress.address = addressDetail
            addressDetailWarn = when {
                addressDetail.isEmpty() -> ("地址不能为空哦")
                addressDetail.length > 50 -> ("详细地址限50个字符哦")
                ValidationUtils.containsEmoji(addressDetail) ->
                    ("地址不能有emoji表情哦～")
                else -> ""
            }
        }
        updateSaveButtonStatus()
    }


    /**
     * An empty name is caught first, then a length over 18, and the character check only applies
     * to names that pass both.
     */
    fun updateName(name: String?) {
        if (name != null) {
            mExpress.realName = name
            nameWarn = when {
                name.isEmpty() ->
                    ("大侠请留名啦")
                name.length > 18 ->
                    ("最长18个字符哦")
                !ValidationUtils.isChineseLetterOrDigit(name) ->
                    ("昵称只能包括汉字、英文字母和数字")
                else -> ""
            }
        }
        updateSaveButtonStatus()
    }

    /**
     * An empty phone gets its own message before format validation runs.
     */
    fun updatePhone(phone: String?) {
        if (phone != null) {
            mExpress.contactTel = phone
            phoneWarn = when {
                phone.isEmpty() -> {
                    ("大侠请留下联系暗语吧")
                }
                !InputValidator.isPhoneNumberValid(phone) -> {
                    ("请输入正确的手机格式")
                }
                else -> {
                    ""
                }
            }
        }
        updateSaveButtonStatus()
    }

    companion object {
        /**
         * Marks a tab as unselected. getAddressChooseIndex compares against this exact text.
         */
        private const val DEFAULT_SELECT_HINT = "请选择"
    }
}
