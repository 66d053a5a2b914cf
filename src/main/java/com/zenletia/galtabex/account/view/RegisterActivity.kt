/*
 * Runs the sign-up screen: the user enters a phone number, password and SMS code, asks for a code,
 * and submits a registration through RegisterViewModel. Text and focus listeners keep each clear
 * icon, the send-code button and the register button in step with the fields, and basic checks run
 * before any request. Results come back through two LiveData streams observed in observeData: a
 * code-sent result starts a 60-tick resend countdown, and a registration result either finishes
 * with RESULT_OK or shows the error. After a successful registration, onDestroy reloads the
 * registration gift if the caller asked for coupon loading.
 */
package com.zenletia.galtabex.account.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.NetworkUtils
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.addTextChangedListener
import com.zenletia.common.onUmengEvent
import com.zenletia.common.util.ActivityLauncher
import com.zenletia.common.visibleElseInvisible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.login.register.RegisterViewModel
import com.zenletia.galtabex.common.LifecycleHandler
import com.zenletia.galtabex.common.dialog.KcRegisterGiftDialog
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.EventParamsBuilder
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.FormValidator

/**
 * 注册
 */
class RegisterActivity : AbsGaltaBexActivity<RegisterViewModel>(), PageInfoProvider {
    companion object {
        const val EXTRA_LOAD_COUPON_KEY = "KEY_IS_LOAD_COUPON"

        /**
         * Packs the source tag under "reg_from" and the coupon flag into a bundle that the lazy
         * regFrom and isLoadCoupon read back from the intent; requestCode defaults to 0.
         */
        fun start(activity: Activity, isLoadCoupon: Boolean = false, regFrom: String, requestCode: Int = 0) {
            val bundle = Bundle()
            bundle.putString("reg_from", regFrom)
            bundle.putBoolean(EXTRA_LOAD_COUPON_KEY, isLoadCoupon)
            ActivityLauncher.launch(activity, RegisterActivity::class.java, bundle, requestCode)
        }
    }

    /**
     * Set only by the registration success observer and read in onDestroy, so the gift reload
     * happens only after a registration that succeeded.
     */
    var isRegisterSuccess: Boolean = false

    /**
     * Shared by the click, terms and signup events; the success events build their own PageInfo()
     * instead.
     */
    private val pageInfo = PageInfo("signupPage", "注册")

    override fun getViewModelClazz(): Class<RegisterViewModel> = RegisterViewModel::class.java

    override fun getTitleStr(): String? = "注册青禾"

    override fun getContentId(): Int = R.layout.account_register_activity

    /**
     * Built from this activity's lifecycle and used only to drive the resend countdown.
     */
    private val lifecycleHandler = LifecycleHandler(lifecycle)

    /**
     * Written by the countdown callback so the phone text listener cannot re-enable the send
     * button while a countdown is still running.
     */
    private var isCountingDown = false

    override fun pageInfo(): PageInfo? = pageInfo

    private val regFrom by lazy { intent.getStringExtra("reg_from") }

    private val isLoadCoupon by lazy {
        intent.getBooleanExtra(EXTRA_LOAD_COUPON_KEY, false)
    }

    private val mViewModel: RegisterViewModel by lazy { viewModel }

    /**
     * Only checks that all three fields are non-empty; real phone and password validation happens
     * on click. Example: phone and password filled but code empty leaves the button disabled.
     */
    private fun checkRegisterButtonState() {
        val phone = findViewById<EditText>(R.id.phoneNumberEditText).text.toString()
        val password = findViewById<EditText>(R.id.passwordEditText).text.toString()
        val shortMsgCode = findViewById<EditText>(R.id.smsCodeEditText).text.toString()
        findViewById<Button>(R.id.registerButton).isEnabled =
            phone.isNotEmpty() && shortMsgCode.isNotEmpty() && password.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showContentPage()
        initViews()
        observeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both conditions are needed: the caller asked for coupon loading through start, and
        // registration actually succeeded before finish.
        if (isLoadCoupon && isRegisterSuccess) {
            KcRegisterGiftDialog.reloadRegisterGift()
        }
    }

    private fun initViews() {
        rootViewGroup.setBackgroundColor(Color.WHITE)
        // The send button needs a non-empty phone number and no running countdown. The clear icon
        // appears only while the field has text and focus, which is why a matching focus listener
        // follows.
        findViewById<EditText>(R.id.phoneNumberEditText).addTextChangedListener {
            findViewById<TextView>(R.id.sendSmsCodeTextView).isEnabled = it.isNotEmpty() && !isCountingDown
            findViewById<ImageView>(R.id.clearPhoneNumberImageView).visibleElseInvisible(it.isNotEmpty() && findViewById<EditText>(R.id.phoneNumberEditText).hasFocus())
            checkRegisterButtonState()
        }
        findViewById<EditText>(R.id.phoneNumberEditText).setOnFocusChangeListener { _, hasFocus ->
            findViewById<ImageView>(R.id.clearPhoneNumberImageView).visibleElseInvisible(hasFocus && findViewById<EditText>(R.id.phoneNumberEditText).text.isNotEmpty())
        }
        findViewById<ImageView>(R.id.clearPhoneNumberImageView).setOnClickListener {
            // Clearing the text fires the text listener again, which hides the icon and disables
            // the register button.
            findViewById<EditText>(R.id.phoneNumberEditText).setText(null)
        }
        findViewById<EditText>(R.id.passwordEditText).addTextChangedListener {
            findViewById<ImageView>(R.id.clearPasswordImageView).visibleElseInvisible(it.isNotEmpty() && findViewById<EditText>(R.id.passwordEditText).hasFocus())
            checkRegisterButtonState()
        }
        findViewById<EditText>(R.id.passwordEditText).setOnFocusChangeListener { _, hasFocus ->
            findViewById<ImageView>(R.id.clearPasswordImageView).visibleElseInvisible(hasFocus && findViewById<EditText>(R.id.passwordEditText).text.isNotEmpty())
        }
        findViewById<ImageView>(R.id.clearPasswordImageView).setOnClickListener {
            findViewById<EditText>(R.id.passwordEditText).setText(null)
        }
        // 切换密码明文/密文显示，并把光标移到末尾
        findViewById<CheckBox>(R.id.showPasswordCheckBox).setOnCheckedChangeListener { _, isChecked ->
            findViewById<EditText>(R.id.passwordEditText).inputType =
                if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Changing inputType can move the cursor, so it is placed back after the last
            // character.
            findViewById<EditText>(R.id.passwordEditText).setSelection(findViewById<EditText>(R.id.passwordEditText).text.length)
        }
        findViewById<EditText>(R.id.smsCodeEditText).addTextChangedListener {
            findViewById<ImageView>(R.id.clearSmsCodeImageView).visibleElseInvisible(it.isNotEmpty() && findViewById<EditText>(R.id.smsCodeEditText).hasFocus())
            checkRegisterButtonState()
        }
        findViewById<EditText>(R.id.smsCodeEditText).setOnFocusChangeListener { _, hasFocus ->
            findViewById<ImageView>(R.id.clearSmsCodeImageView).visibleElseInvisible(hasFocus && findViewById<EditText>(R.id.smsCodeEditText).text.isNotEmpty())
        }
        findViewById<ImageView>(R.id.clearSmsCodeImageView).setOnClickListener {
            findViewById<EditText>(R.id.smsCodeEditText).setText(null)
        }
        // Checks the phone format first and then the network, focusing the phone field on a bad
        // number; the request is sent only when both pass.
        findViewById<TextView>(R.id.sendSmsCodeTextView).setOnClickListener {
            if (!FormValidator.isValidPhone(findViewById<EditText>(R.id.phoneNumberEditText))) {
                ToastManager.showResource(R.drawable.ic_cachelist_tooltip_box, R.string.error_phone_number_tip)
                findViewById<EditText>(R.id.phoneNumberEditText).requestFocus()
                return@setOnClickListener
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastManager.showResource(R.drawable.ic_cachelist_tooltip_box, R.string.acty_login_dialog_connect_error)
                return@setOnClickListener
            }
            mViewModel.sendSmsCode(findViewById<EditText>(R.id.phoneNumberEditText).text.toString())
        }
        findViewById<Button>(R.id.registerButton).setOnClickListener {
            // Tracked before validation, so every tap is counted, including ones rejected below.
            EventTracker.trackEvent(pageInfo, AppEvent.signupClick, null)
            val phoneNumber = findViewById<EditText>(R.id.phoneNumberEditText).text.toString()
            // Checks run in the order phone, password, network, and the first failure stops the
            // click; only the network failure also logs a failure event.
            if (!FormValidator.isValidPhone(findViewById<EditText>(R.id.phoneNumberEditText))) {
                ToastManager.showResource(R.drawable.ic_cachelist_tooltip_box, R.string.error_phone_number_tip)
                findViewById<EditText>(R.id.phoneNumberEditText).requestFocus()
                return@setOnClickListener
            }
            if (!FormValidator.isValidPassword(findViewById<EditText>(R.id.passwordEditText))) {
                ToastManager.showResource(resId = R.string.error_password_tip)
                findViewById<EditText>(R.id.passwordEditText).requestFocus()
                return@setOnClickListener
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastManager.showToast(s = "请检查网络连接是否成功")
                onUmengEvent("Register_register_Fail", "FailedNetwork")
                return@setOnClickListener
            }
            val password = findViewById<EditText>(R.id.passwordEditText).text.toString()
            val shortMessageCode = findViewById<EditText>(R.id.smsCodeEditText).text.toString()
            // The outcome arrives asynchronously through registerResultLiveData, not as a return
            // value.
            mViewModel.register(phoneNumber, password, shortMessageCode)
        }
        findViewById<TextView>(R.id.tv_userProtocol).setOnClickListener {
            onUmengEvent("PersonalCenter_Home_clickServiceTermsPage")
            EventTracker.trackEvent(pageInfo, AppEvent.userTermsClick, null)
            //用户注册协议页面
            UserAgreementActivity.toUserServiceProtocolPage()
        }
        findViewById<TextView>(R.id.tv_privateProtocol).setOnClickListener {
            onUmengEvent("PersonalCenter_Home_clickServiceTermsPage")
            EventTracker.trackEvent(pageInfo, AppEvent.userTermsClick, null)
            //用户隐私协议页面
            UserAgreementActivity.toUserPrivateProtocolPage()
        }
    }

    /**
     * Shows the loading dialog with the shared network-loading text; closeSelfDialog below
     * dismisses it.
     */
    override fun showSelfDialog() {
        showKCLoadingDialog(R.string.request_net_loading)
    }

    override fun closeSelfDialog() {
        dismissLoadingDialog()
    }

    private fun observeData() {
        // Only a true result starts the countdown; false or null leave the button state as it is.
        mViewModel.sendSmsCodeResultLiveData.observe(this, Observer {
            if (it == true) {
                ToastManager.showResource(R.drawable.ic_downloadmanagement_success, R.string.acty_verify_code_request_success)
                // The send button stays disabled while remaining is above 0 and is re-enabled at
                // 0. Its original label is restored at that point, after showing, for example,
                // "59S后重发".
                val sendLabel = findViewById<TextView>(R.id.sendSmsCodeTextView).text
                // Example: tick 59 sets isCountingDown true, disables the button and shows
                // "59S后重发"; tick 0 clears the flag, enables the button and puts back the label
                // captured above.
                lifecycleHandler.countDown(60) { remaining ->
                    isCountingDown = remaining > 0
                    findViewById<TextView>(R.id.sendSmsCodeTextView).isEnabled = remaining <= 0
                    findViewById<TextView>(R.id.sendSmsCodeTextView).text = if (remaining > 0) "${remaining}S后重发" else sendLabel
                }
            }
        })
        mViewModel.registerResultLiveData.observe(this, Observer {
            // A null value means success; any other value is the error passed to showError.
            if (it == null) {
                isRegisterSuccess = true
                showSuccess("注册成功")
                // Sets RESULT_OK before finish so a caller that started this screen for a result
                // can tell that registration succeeded.
                setResult(Activity.RESULT_OK)
                onUmengEvent("Register_register_Success")
                val pageInfo = PageInfo()
                EventTracker.trackEvent(pageInfo, AppEvent.signupSuccess, null)
                // 注册成功也算登录成功
                val eventParams = EventParamsBuilder.build(isAutoLogin = "0")
                EventTracker.trackEvent(pageInfo, AppEvent.loginSuccess, eventParams)
                // Finishing leads to onDestroy, where the flag set above allows the gift reload.
                finish()
            } else {
                showError(it)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the page view covers only the time the screen is visible.
        EventTracker.onStart(this, AppEvent.signupPageview)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.signupPageview)
    }
}
