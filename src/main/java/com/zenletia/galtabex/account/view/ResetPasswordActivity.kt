/*
 * Drives a password-reset screen where the user enters a phone number, requests an SMS code, types
 * a new password twice and submits. `initViews` wires watchers that toggle clear icons and button
 * enablement, plus click handlers that validate input before calling the view model. `observeData`
 * reacts to the view model's LiveData results, either starting a resend countdown or finishing
 * with `RESULT_OK`. `isSmsCountingDown` is written by the countdown callback and read by the phone
 * watcher, so both must agree on when the send button may be enabled.
 */
package com.zenletia.galtabex.account.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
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
import com.zenletia.common.visibleElseInvisible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.login.reset.ResetPasswordViewModel
import com.zenletia.galtabex.common.LifecycleHandler
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.util.FormValidator
import kotlinx.android.synthetic.main.account_reset_password_activity.*

class ResetPasswordActivity : AbsGaltaBexActivity<ResetPasswordViewModel>(), PageInfoProvider {
    override fun getViewModelClazz(): Class<ResetPasswordViewModel> {
        return ResetPasswordViewModel::class.java
    }

    override fun closeSelfDialog() {
        dismissLoadingDialog()
    }

    override fun showSelfDialog() {
        showKCLoadingDialog(R.string.request_net_loading)
    }

    // Shared by `pageInfo()` and `trackerRestPasswordClick`, so tracked events carry the same page
    // identity.
    private val pageInfo = PageInfo("retrievePasswordPage", "找回密码")

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    private val regFrom by lazy { intent.getStringExtra("reg_from") }
    // Read lazily from the intent; when absent or empty, `initViews` leaves the title from
    // `getTitleStr` in place.
    private val title by lazy { intent.getStringExtra("title") }

    private val lifecycleHandler = LifecycleHandler(lifecycle)
    // True while the resend countdown is above zero; it stops the phone watcher from re-enabling
    // the send button mid-countdown.
    private var isSmsCountingDown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showContentPage()
        initViews()
        observeData()

        // Runs after `initViews` has attached the watchers, so prefilling the stored phone updates
        // the send button and reset button state straight away.
        phoneNumberEditText.setText(AppPrefs.getLoginPhone())
    }

    // Paired with `onStop`, which passes the same event, so the pageview is bracketed by the
    // visible period.
    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.retrievePasswordPageview)

    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.retrievePasswordPageview)
    }

    // Only checks that all four fields are non-empty; format and matching checks happen later in
    // the reset click handler.
    private fun checkResetPasswordButtonState() {
        val cho = phoneNumberEditText.text.toString()
        val yan = smsCodeEditText.text.toString()
        val passWord = passwordEditText.text.toString()
        val repeatPassword = repeatPasswordEditText.text.toString()
        resetPasswordButton.isEnabled =
            cho.isNotEmpty() && yan.isNotEmpty() && passWord.isNotEmpty() && repeatPassword.isNotEmpty()
    }

    private fun initViews() {
        rootViewGroup.setBackgroundColor(Color.WHITE)
        if (!title.isNullOrEmpty()) {
            setNewTitle(title)
        }
        // The button label depends on `AppPrefs.isLoginPasswordRequired()`; the click behaviour is
        // the same either way.
        resetPasswordButton.text =
                if (AppPrefs.isLoginPasswordRequired()) "确定设置" else "重置密码"
        phoneNumberEditText.addTextChangedListener {
            // Enabled only when the phone is non-empty and no countdown runs, e.g. typing a digit
            // while 30 seconds remain leaves it disabled.
            this.sendSmsCodeTextView.isEnabled = it.isNotEmpty() && !isSmsCountingDown
            this.clearPhoneNumberImageView.visibleElseInvisible(it.isNotEmpty() && phoneNumberEditText.hasFocus())
            checkResetPasswordButtonState()
        }
        // The clear icon shows only when the field both has focus and holds text, so it hides when
        // focus moves away.
        phoneNumberEditText.setOnFocusChangeListener { v, hasFocus ->
            this.clearPhoneNumberImageView.visibleElseInvisible(hasFocus && this.phoneNumberEditText.text.isNotEmpty())
        }
        clearPhoneNumberImageView.setOnClickListener { phoneNumberEditText.text = null }
        passwordEditText.addTextChangedListener {
            this.clearPasswordImageView.visibleElseInvisible(it.isNotEmpty() && passwordEditText.hasFocus())
            checkResetPasswordButtonState()
        }
        passwordEditText.setOnFocusChangeListener { v, hasFocus ->
            this.clearPasswordImageView.visibleElseInvisible(hasFocus && this.passwordEditText.text.isNotEmpty())
        }
        repeatPasswordEditText.addTextChangedListener {
            this.clearPasswordImageView.visibleElseInvisible(it.isNotEmpty() && passwordEditText.hasFocus())
            checkResetPasswordButtonState()
        }
        clearPasswordImageView.setOnClickListener { passwordEditText.text = null }
        // Only `passwordEditText` switches between visible and masked; `repeatPasswordEditText`
        // keeps its own input type.
        showPasswordCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            passwordEditText.inputType =
                    if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Puts the cursor back at the end of the text after the input type has been
            // reassigned.
            passwordEditText.setSelection(passwordEditText.text.length)
        }
        smsCodeEditText.addTextChangedListener {
            this.clearSmsCodeImageView.visibleElseInvisible(it.isNotEmpty() && smsCodeEditText.hasFocus())
            checkResetPasswordButtonState()
        }
        smsCodeEditText.setOnFocusChangeListener { v, hasFocus ->
            this.clearSmsCodeImageView.visibleElseInvisible(hasFocus && this.smsCodeEditText.text.isNotEmpty())
        }
        clearSmsCodeImageView.setOnClickListener { smsCodeEditText.text = null }

        // The phone format is checked before network availability, and each failure returns early
        // with a toast. The outcome arrives later through `sendSmsCodeResultLiveData`.
        sendSmsCodeTextView.setOnClickListener{
            if (!FormValidator.isValidPhoneNumber(phoneNumberEditText)) {
                ToastManager.showResource(R.drawable.ic_cachelist_tooltip_box, R.string.error_phone_number_tip)
                phoneNumberEditText.requestFocus()
                return@setOnClickListener
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastManager.showResource(
                        R.drawable.ic_cachelist_tooltip_box,
                        R.string.acty_login_dialog_connect_error
                )
                return@setOnClickListener
            }
            viewModel.sendSmsCode(phoneNumberEditText.text.toString())
        }
        // The checks run in order (phone format, password, repeat password, equality, network).
        // The first failure shows a message and returns, and most failures also focus the
        // offending field. `resetPassword` is called only when every check passes.
        resetPasswordButton.setOnClickListener {
            val regioncg = phoneNumberEditText.text.toString()
            if (!FormValidator.isValidPhoneNumber(phoneNumberEditText)) {
                ToastManager.showResource(R.drawable.ic_cachelist_tooltip_box, R.string.error_phone_number_tip)
                phoneNumberEditText.requestFocus()
                return@setOnClickListener
            }
            if (!FormValidator.isValidPassword(passwordEditText)) {
                ToastManager.showResource(resId = R.string.error_password_tip)
                passwordEditText.requestFocus()
                return@setOnClickListener
            }
            if (!FormValidator.isValidPassword(repeatPasswordEditText)) {
                ToastManager.showResource(resId = R.string.error_repeat_password_tip)
                repeatPasswordEditText.requestFocus()
                return@setOnClickListener
            }
            // Compares the raw strings, so "abc123" against "abc1234" fails here even though both
            // passed `isValidPassword` on their own.
            if (passwordEditText.text.toString() != repeatPasswordEditText.text.toString()) {
                ToastManager.showToast(s = "密码输入不一致,请重新输入")
                repeatPasswordEditText.requestFocus()
                return@setOnClickListener
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastManager.showToast(s = "请检查网络连接是否成功")
                onUmengEvent("Register_register_Fail", "FailedNetwork")
                return@setOnClickListener
            }
            val pw = passwordEditText.text.toString()
            val code = smsCodeEditText.text.toString()
            viewModel.resetPassword(regioncg, pw, code)
        }
    }

    private fun observeData() {
        // A null value is ignored. `true` starts the countdown, and `false` only logs an event.
        viewModel.sendSmsCodeResultLiveData.observe(this, Observer<Boolean?> {
            it?.let { codeSend ->
                if (codeSend) {
                    onUmengEvent("PersonalCenter_ModifyPassWord_sentVerificationCodeFail")
                    ToastManager.showResource(
                            R.drawable.ic_downloadmanagement_success,
                            R.string.acty_verify_code_request_success
                    )
                    //倒计时
                    lifecycleHandler.countDown(60) { last ->
                        isSmsCountingDown = last > 0
                        // The countdown callback receives the remaining count. For any value above
                        // zero, e.g. 5, the text becomes "5S后重发" and the button stays disabled. At
                        // 0 the button is re-enabled and its text is cleared.
                        sendSmsCodeTextView.isEnabled = last <= 0
                        sendSmsCodeTextView.text = if (last > 0) "${last}S后重发" else null
                    }
                } else {
                    onUmengEvent("PersonalCenter_ModifyPassWord_sentVerificationCodeSuccess")
                }
            }
        })

        // A null string means success, and any non-null string is an error message shown to the
        // user. The click is tracked first, for both outcomes.
        viewModel.resetPasswordResultLiveData.observe(this, Observer<String?> {
            trackerRestPasswordClick(it)
            if (it == null) {
                showSuccess("重置成功")
                // Sets `RESULT_OK` before `finish()` so the calling activity receives it.
                setResult(Activity.RESULT_OK)
                onUmengEvent("PersonalCenter_ModifyPassWord_ModifyPassWordSuccess")
                finish()
            } else {
                showError(it)
            }
        })
    }

    // The status is "1" when `error` is null and "0" otherwise, so the tracked value mirrors the
    // success branch in the observer above.
    private fun trackerRestPasswordClick(error: String?) {
        val params = hashMapOf(
                "status" to if (error == null) "1" else "0"
        )
        EventTracker.trackEvent(pageInfo, AppEvent.resetPasswordClick, params)
    }

    override fun getTitleStr(): String? = "找回密码"

    // This layout supplies the synthetic view references such as `phoneNumberEditText` used
    // throughout `initViews`.
    override fun getContentId(): Int = R.layout.account_reset_password_activity

}
