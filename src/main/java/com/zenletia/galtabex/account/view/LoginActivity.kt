/*
 * Runs a phone-number login screen where the user signs in with either a password or an SMS code.
 * Listeners set up in initViews keep the clear icons and the login button in step with the fields
 * and the chosen login type. Each request is checked locally first and then handed to
 * LoginViewModel. observeData reacts to the view model's LiveData: a sent code starts a 60-second
 * resend countdown, and a null failure reason means login succeeded. A successful login here or in
 * RegisterActivity sets RESULT_OK, calls gotoNextStep and finishes, while the back paths return
 * RESULT_CANCELED.
 */
package com.zenletia.galtabex.account.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.showToast
import com.galtabex.library.base.color.NetworkUtils
import com.zenletia.common.addTextChangedListener
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.common.onUmengEvent
import com.zenletia.common.util.ActivityLauncher
import com.zenletia.common.visibleElseGone
import com.zenletia.common.visibleElseInvisible
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.PendingActionHandler
import com.zenletia.galtabex.account.login.LoginViewModel
import com.zenletia.galtabex.common.LifecycleHandler
import com.zenletia.galtabex.common.dialog.KcRegisterGiftDialog
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.EventParamsBuilder
import com.zenletia.galtabex.util.FormValidator
import kotlinx.android.synthetic.main.account_login_actvity.*
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 登录界面
 */
class LoginActivity : AbsGaltaBexActivity<LoginViewModel>(), PageInfoProvider {

    /**
     * Set only when RegisterActivity returns RESULT_OK, and read in onDestroy together with the
     * LOAD_COUPON_KEY extra to decide whether the register gift is reloaded.
     */
    var isLoadCoupon = false
    /**
     * True while the resend countdown runs, so typing in the phone field cannot enable the send
     * button before the countdown ends.
     */
    private var isSmsCountingDown = false
    private val pageInfo = PageInfo("loginPage", "登录")
    /**
     * Lazy so that the intent is read only when first needed. It is null when start was called
     * without regFrom, and it is passed on unchanged to RegisterActivity.
     */
    private val regFrom by lazy {
        intent.getStringExtra("reg_from")
    }

    /**
     * Bound to this activity's lifecycle and used only to drive the SMS resend countdown.
     */
    private val lifecycleHandler = LifecycleHandler(lifecycle)

    /**
     * Lazy alias for the base class viewModel, resolved on first use.
     */
    private val mViewModel by lazy {
        viewModel
    }

    override fun getViewModelClazz(): Class<LoginViewModel> = LoginViewModel::class.java

    override fun getContentId(): Int = R.layout.account_login_actvity

    override fun getTitleStr(): String = "登录"

    override fun closeSelfDialog() {
        dismissLoadingDialog()
    }

    override fun showSelfDialog() {
        showKCLoadingDialog(R.string.request_net_loading)
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    private fun initTitleBar() {
        titleBarView.setBackgroundColor(Color.WHITE)

        // Shows a close icon in place of the back arrow; what a tap does comes from
        // createBackListener.
        titleBarView.findViewById<ImageView>(R.id.bar_back_btn)?.setImageResource(R.drawable.ic_public_close)
        titleBarView.findViewById<TextView>(R.id.bar_text)?.apply {
            isBold()
            text = "注册"
            visibility = View.VISIBLE
            setOnClickListener {
                // Started for a result with REQUEST_REGISTER so that onActivityResult can
                // recognise a successful registration and finish the login flow for it.
                ActivityLauncher.launch(this@LoginActivity, RegisterActivity::class.java, Bundle().apply {
                    putString("reg_from", regFrom)
                }, REQUEST_REGISTER)
                // TrackingEvent
                onUmengEvent("Login_login_clickRigist")
                trackerRegisterButtonClick()
            }
        }
    }

    /**
     * Both this listener and onBackPressed return RESULT_CANCELED with the original intent, so the
     * caller sees a cancelled login however the user leaves.
     */
    override fun createBackListener(): View.OnClickListener {
        return View.OnClickListener {
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

    private fun initViews() {
        // login_type_radio_group
        loginTypeRadioGroup.setOnCheckedChangeListener { radioGroup, id ->
            checkLoginButtonState()
            // Switching tabs shows only the SMS group or only the password row, and
            // checkLoginButtonState re-reads the checked id so the button follows the new login
            // type.
            smsLoginViewsGroup.visibleElseGone(id == R.id.loginTypeSmsCodeRadioButton)
            passwordRow.visibleElseGone(id == R.id.loginTypePasswordRadioButton)
        }
        // phone_number_edit_text
        phoneNumberEditText.addTextChangedListener {
            // Sending needs a non-empty number and no running countdown. The number's format is
            // checked only when the button is clicked.
            sendSmsCodeTextView.isEnabled = it.isNotEmpty() && !isSmsCountingDown
            // The clear icon appears only when the field has both text and focus. The focus
            // listener below handles the focus half of that rule.
            clearPhoneNumberImageView.visibleElseInvisible(it.isNotEmpty() && phoneNumberEditText.hasFocus())
            checkLoginButtonState()
        }
        phoneNumberEditText.setOnFocusChangeListener { _, hasFocus ->
            clearPhoneNumberImageView.visibleElseInvisible(hasFocus && phoneNumberEditText.text.isNotEmpty())
        }
        clearPhoneNumberImageView.setOnClickListener {
            // Setting null text fires the text listener above, which hides the icon and disables
            // the login button.
            phoneNumberEditText.setText(null)
        }
        // password_edit_text
        passwordEditText.addTextChangedListener {
            clearPasswordImageView.visibleElseInvisible(it.isNotEmpty() && passwordEditText.hasFocus())
            checkLoginButtonState()
        }
        passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            clearPasswordImageView.visibleElseInvisible(hasFocus && passwordEditText.text.isNotEmpty())
        }
        clearPasswordImageView.setOnClickListener {
            passwordEditText.setText(null)
        }
        showPasswordCheckBox.setOnCheckedChangeListener { _, isChecked ->
            passwordEditText.inputType = if (isChecked) {
                // Switches between visible and masked password input while keeping the text input
                // class.
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Puts the cursor back at the end of the text after the input type has changed.
            passwordEditText.setSelection(passwordEditText.text.length)
        }
        // verify_code_edit_text
        smsCodeEditText.addTextChangedListener {
            clearSmsCodeImageView.visibleElseInvisible(it.isNotEmpty() && smsCodeEditText.hasFocus())
            checkLoginButtonState()
        }
        smsCodeEditText.setOnFocusChangeListener { _, hasFocus ->
            clearSmsCodeImageView.visibleElseInvisible(hasFocus && smsCodeEditText.text.isNotEmpty())
        }
        clearSmsCodeImageView.setOnClickListener {
            smsCodeEditText.setText(null)
        }

        sendSmsCodeTextView.setOnClickListener {
            // Uses the same phone check as the login button. On failure it shows a toast, focuses
            // the number field and sends nothing.
            if (!FormValidator.isValidPhone(phoneNumberEditText)) {
                ToastManager.showResource(R.drawable.ic_cachelist_tooltip_box, R.string.error_phone_number_tip)
                phoneNumberEditText.requestFocus()
                return@setOnClickListener
            }

            // No request is made while offline. A sent request reports back later through
            // sendSmsCodeResultLiveData.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastManager.showResource(R.drawable.ic_cachelist_tooltip_box, R.string.acty_login_dialog_connect_error)
                return@setOnClickListener
            }

            mViewModel.sendSmsCode(phoneNumberEditText.text.toString())
        }

        // The click is tracked before validation, so attempts rejected by the checks below are
        // still counted.
        loginButton.setOnClickListener {
            // TrackingEvent
            trackerLoginButtonClick()
            val phoneNumber = phoneNumberEditText.text.toString()

            if (!FormValidator.isValidPhone(phoneNumberEditText)) {
                ToastManager.showResource(R.drawable.ic_cachelist_tooltip_box, R.string.error_phone_number_tip)
                phoneNumberEditText.requestFocus()
                return@setOnClickListener
            }

            // Only the password path validates its second field. The SMS code is sent as typed,
            // and checkLoginButtonState only ensures it is non-empty.
            if (loginTypeRadioGroup.checkedRadioButtonId == R.id.loginTypePasswordRadioButton) {

                if (!FormValidator.isValidPassword(passwordEditText)) {
                    ToastManager.showResource(resId = R.string.error_password_tip)
                    passwordEditText.requestFocus()
                    return@setOnClickListener
                }
                val password = passwordEditText.text.toString()
                // The loading dialog opens before the request, and the login observer in
                // observeData does not close it itself.
                showKCLoadingDialog(R.string.request_net_loading)
                mViewModel.loginByPassword(phoneNumber, password)

            } else {
                val smsCode = smsCodeEditText.text.toString()
                showKCLoadingDialog(R.string.request_net_loading)

                mViewModel.loginBySmsCode(phoneNumber, smsCode)
            }
        }

        // This link and the privacy link send the same Umeng and tracker events and differ only in
        // the agreement page they open.
        tv_userProtocol.setOnClickListener {
            onUmengEvent("PersonalCenter_Home_clickServiceTermsPage")
            EventTracker.trackEvent(pageInfo, AppEvent.userTermsClick, null)
            UserAgreementActivity.toUserServiceProtocolPage()
        }

        tv_privateProtocol.setOnClickListener {
            onUmengEvent("PersonalCenter_Home_clickServiceTermsPage")
            EventTracker.trackEvent(pageInfo, AppEvent.userTermsClick, null)
            UserAgreementActivity.toUserPrivateProtocolPage()
        }

        // Logs both tracking events before opening the reset screen; this screen stays open
        // underneath it.
        forgotPasswordTextView.setOnClickListener {
            // TrackingEvent
            onUmengEvent("Login_login_clickForgetPassword")
            EventTracker.trackEvent(pageInfo, AppEvent.retrievePasswordClick, null)
            ActivityLauncher.launch(this, ResetPasswordActivity::class.java)
        }

        val calendar = Calendar.getInstance(Locale.CHINA)
        calendar.time = Date(ServerClock.getCurrentTimeMillis())
        copyrightTextView.text = getString(R.string.acty_login_notice_txt, calendar[Calendar.YEAR])
    }

    /**
     * 观察请求结果的数据
     */
    private fun observeData() {
        // A null value is ignored and false does nothing. Only true shows the success toast and
        // starts the countdown.
        mViewModel.sendSmsCodeResultLiveData.observe(this) { isSent ->
            isSent?.let {
                if (it) {
                    ToastManager.showResource(R.drawable.ic_downloadmanagement_success, R.string.acty_verify_code_request_success)
                    // Counts down from 60. While leftTime is above zero the button stays disabled
                    // and shows text such as "59S后重发". At zero the flag clears, the button is
                    // enabled and its text is set to null.
                    lifecycleHandler.countDown(60) { leftTime ->
                        isSmsCountingDown = leftTime > 0
                        sendSmsCodeTextView.isEnabled = leftTime <= 0
                        sendSmsCodeTextView.text = if (leftTime > 0) "${leftTime}S后重发" else null
                    }
                }
            }
        }

        // A null failure reason means success. Any other value goes to showError and the screen
        // stays open.
        mViewModel.loginResultLiveData.observe(this) { failedReason ->
            if (failedReason == null) {
                // TrackingEvent
                onUmengEvent("Login_login_Success")
                // "0": SMS code login, "1": password login
                val loginType = if (loginTypeRadioGroup.checkedRadioButtonId == R.id.loginTypeSmsCodeRadioButton) {
                    "0"
                } else {
                    "1"
                }
                // The params also carry UserSession's auto-register state, and the event is sent
                // with a new PageInfo rather than this page's.
                val params = EventParamsBuilder.build(loginType = loginType)
                params["state"] = UserSession.getAutoRegister()
                EventTracker.trackEvent(PageInfo(), AppEvent.loginSuccess, params)
                showToast(getString(R.string.acty_login_dialog_message_login_succeed))

                // The result is set before gotoNextStep, so the caller receives RESULT_OK even if
                // gotoNextStep opens another login screen.
                setResult(Activity.RESULT_OK, intent)
                gotoNextStep()

                finish()
            } else {
                // TrackingEvent
                onUmengEvent("Login_login_loginFailure")
                showError(failedReason)
            }
        }
    }

    /**
     * Uses the same "0"/"1" mapping as the success event, read from the radio group at click time.
     */
    private fun trackerLoginButtonClick() {
        EventTracker.trackEvent(pageInfo, AppEvent.loginClick,
            EventParamsBuilder.build(loginType = if (loginTypeRadioGroup.checkedRadioButtonId == R.id.loginTypeSmsCodeRadioButton) {
                "0"
            } else {
                "1"
            }))
    }

    private fun trackerRegisterButtonClick() {
        EventTracker.trackEvent(pageInfo, AppEvent.signupClick, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled registrations leave this screen open.
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK) {
            // Set before finish so that onDestroy sees it and can reload the register gift.
            isLoadCoupon = true
            setResult(Activity.RESULT_OK, intent)
            gotoNextStep()
            finish()
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    /**
     * Checks only for empty fields. For example, phone "138" with SMS code "1" enables the button,
     * and format checks wait for the click. The field of the unselected login type is ignored.
     */
    private fun checkLoginButtonState() {
        val phoneNumber = phoneNumberEditText.text.toString()
        val password = passwordEditText.text.toString()
        val smsCode = smsCodeEditText.text.toString()
        val passwordOrSmsCode = if (loginTypeRadioGroup.checkedRadioButtonId == R.id.loginTypeSmsCodeRadioButton) {
            smsCode
        } else {
            password
        }
        loginButton.isEnabled = phoneNumber.isNotEmpty() && passwordOrSmsCode.isNotEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shows the content page before the title bar, views and observers are set up.
        showContentPage()
        initTitleBar()
        initViews()
        observeData()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop using the same page-view event, so the pair brackets the time the
        // page is visible.
        EventTracker.onStart(this, AppEvent.loginPageview)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.loginPageview)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The extra defaults to true, so a screen opened without LOAD_COUPON_KEY still reloads the
        // gift after a registration. Calling start with isLoadCoupon false suppresses the reload.
        if (isLoadCoupon && intent.getBooleanExtra(LOAD_COUPON_KEY, true)) {
            KcRegisterGiftDialog.reloadRegisterGift()
        }
    }

    private fun gotoNextStep() {
        // Called after a success result. If LoginStateManager still reports logged out, the login
        // dialog is shown before this screen finishes; else the action that asked for the login runs.
        if (!LoginManager.getInstance().isLoggedIn) {
            AppUtils.startLoginActivity(this)
        } else {
            PendingActionHandler.respond()
        }
    }

    companion object {
        /**
         * Request code for RegisterActivity, matched in onActivityResult.
         */
        const val REQUEST_REGISTER = 12449
        const val BUNDLE_EXTRA = "bundle_extra"
        const val LOAD_COUPON_KEY = "KEY_IS_LOAD_COUPON"

        /**
         * Puts reg_from only when regFrom is non-null, so the regFrom property reads null
         * otherwise, and stores isLoadCoupon under LOAD_COUPON_KEY for onDestroy.
         */
        fun start(activity: Activity, regFrom: String? = null, isLoadCoupon: Boolean = true) {
            val intent = Intent(activity, LoginActivity::class.java)

            if (regFrom != null) {
                intent.putExtra("reg_from", regFrom)
            }
            intent.putExtra(LOAD_COUPON_KEY, isLoadCoupon)
            // Started for a result, so the calling activity's onActivityResult receives this
            // request code with the OK or CANCELED result set by this screen.
            activity.startActivityForResult(intent, 4660)
        }
    }
}
