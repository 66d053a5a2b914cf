/*
 * Base for login-style screens that formats a phone number as it is typed, shows or masks a
 * password, and drives an SMS code button with a resend countdown. Subclasses decide when login is
 * allowed (checkLoginButtonState) and how a code is sent (sendSmsCodeCallback). delayInit wires
 * only the phone field, so a subclass calls initPasswordView or initSmsCodeView for the other
 * rows. phoneChar holds the spaced text last written to the phone field, and phoneStr strips it
 * back to digits for checking and sending. The check methods return a boolean and, on failure,
 * write an error line and move focus; each error line is blanked on the next edit of its field.
 */
package com.zenletia.galtabex.account.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.viewmodel.PageViewModel
import com.galtabex.library.base.kc.ui.AbsKcFragment
import com.zenletia.common.addTextChangedListener
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.common.orElse
import com.zenletia.common.visibleElseInvisible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.LifecycleHandler
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.util.InputValidator
import com.zenletia.galtabex.util.KeyboardUtils

abstract class AccountGaltaBexFragment<V : PageViewModel> : AbsKcFragment<V>() {

    /**
     * Last formatted phone text, e.g. "138 1234 5678"; onTextChanged compares against it to avoid
     * reformatting text it has just written.
     */
    var phoneChar = ""

    /**
     * True while the resend countdown runs; updateSmsCodeBt does nothing while it is set.
     */
    private var countingDown = false

    private fun initPhoneNumberEditText() {
        requireView().findViewById<EditText>(R.id.phoneNumberEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(phoneNumber: Editable?) {
                val ph = phoneNumber.orElse("").toString()
                // Any edit blanks the phone error that checkPhone may have left.
                requireView().findViewById<TextView>(R.id.tv_topDesc).text = ""
                requireView().findViewById<ImageView>(R.id.clearPhoneNumberImageView)
                    .visibleElseInvisible(ph.isNotEmpty() && requireView().findViewById<EditText>(R.id.phoneNumberEditText).hasFocus())
                // Any non-empty text enables the SMS button; the format is only checked by
                // checkPhone on click.
                updateSmsCodeBt(ph.isNotEmpty())
                checkLoginButtonState()
            }

            override fun onTextChanged(s: CharSequence?, oldStart: Int, before: Int, count: Int) {
                if (s != null) {
                    // If the rewrite below re-enters this callback, the text equals phoneChar and
                    // formatting stops here instead of looping.
                    if (phoneChar == s.toString()) return

                    // Rebuilds from digits only, dropping old spaces, so typing, deleting and
                    // pasting all format the same way.
                    val buffer = StringBuilder()
                    s.forEach {
                        if (it != ' ') {
                            buffer.append(it)
                        }
                    }

                    // Spaces go after the 3rd and 7th digit; the second index is 8 because the
                    // first space has already shifted the text. 11 digits give "138 1234 5678",
                    // and three digits give "138 " with a trailing space.
                    if (buffer.length > 2) {
                        buffer.insert(3, ' ')
                    }
                    if (buffer.length > 7) {
                        buffer.insert(8, ' ')
                    }
                    phoneChar = buffer.toString()

                    requireView().findViewById<EditText>(R.id.phoneNumberEditText).kcText(
                        phoneChar
                    )

                    // A plain insertion at positions 2, 3, 7 or 8 moves the cursor two places so
                    // it lands past the space just added; other single insertions move it one place,
                    // a multi-character insertion puts it after the last inserted digit, and
                    // deletions leave it at oldStart. The result is clamped to the new text
                    // length.
                    val insertedDigits = s.subSequence(0, oldStart + count).count { it != ' ' }
                    // Example: pasting 11 digits into an empty field gives before 0, count 11 and
                    // insertedDigits 11, so 11 + 1 + 1 = 13, the end of "138 1234 5678".
                    var newSelect = if (before == 0 && count > 1) insertedDigits + (if (insertedDigits >= 3) 1 else 0) + (if (insertedDigits >= 7) 1 else 0)
                        else oldStart + if (before == 0 && (oldStart == 2 || oldStart == 3 || oldStart == 7 || oldStart == 8)) 2 else if (before == 0) 1 else 0
                    try {
                        if (newSelect > phoneChar.length) newSelect = phoneChar.length
                        requireView().findViewById<EditText>(R.id.phoneNumberEditText).setSelection(newSelect)
                    } catch (e: Exception) {
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        // Uses the digits from phoneStr, so the clear icon shows only while the field is focused
        // and holds a number.
        requireView().findViewById<EditText>(R.id.phoneNumberEditText).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            requireView().findViewById<ImageView>(R.id.clearPhoneNumberImageView)
                .visibleElseInvisible(hasFocus && phoneStr.isNotEmpty())
        }

        requireView().findViewById<ImageView>(R.id.clearPhoneNumberImageView).setOnClickListener {
            // Clearing runs the watcher with empty text, which resets phoneChar, hides the icon
            // and, unless counting down, disables the SMS button.
            requireView().findViewById<EditText>(R.id.phoneNumberEditText).setText(null)
        }

        addHideEditTextEvent(requireView().findViewById<EditText>(R.id.phoneNumberEditText))
    }

    /**
     * Returning during the countdown keeps the remaining-seconds label; otherwise a disabled
     * button is also given empty text.
     */
    private fun updateSmsCodeBt(isEnable: Boolean) {
        if (countingDown) return

        requireView().findViewById<TextView>(R.id.tv_smCodeBt).isEnabled = isEnable
        requireView().findViewById<TextView>(R.id.tv_smCodeBt).kcText(
            if (isEnable) resources.getString(R.string.acty_register_verify_code_request_txt) else ""
        )
    }

    open fun initPasswordView() {
        requireView().findViewById<RelativeLayout>(R.id.rl_password).setViewVisibleOrGone(true)
        requireView().findViewById<CheckBox>(R.id.cb_clearPassword).setOnCheckedChangeListener { buttonView, isChecked ->
            // 显示密码
            requireView().findViewById<EditText>(R.id.et_password).inputType =
                if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

            // Puts the cursor back at the end after the input type is switched.
            requireView().findViewById<EditText>(R.id.et_password).setSelection(requireView().findViewById<EditText>(R.id.et_password).text.length)
        }

        requireView().findViewById<EditText>(R.id.et_password).addTextChangedListener { password ->
            requireView().findViewById<ImageView>(R.id.iv_clearPassword).visibleElseInvisible(password.isNotEmpty() && requireView().findViewById<EditText>(R.id.et_password).hasFocus())
            // Editing the password blanks the message that checkPassword writes on failure.
            requireView().findViewById<TextView>(R.id.tv_passwordDesc).text = ""

            checkLoginButtonState()
        }

        requireView().findViewById<ImageView>(R.id.iv_clearPassword).setOnClickListener {
            requireView().findViewById<EditText>(R.id.et_password).setText(null)
        }

        addHideEditTextEvent(requireView().findViewById<EditText>(R.id.et_password))
    }

    open fun initSmsCodeView() {
        requireView().findViewById<RelativeLayout>(R.id.rl_smsCode).setViewVisibleOrGone(true)

        // Checks the phone format first, then connectivity, and passes the unspaced number to the
        // subclass; a failed checkNet returns without a message.
        requireView().findViewById<TextView>(R.id.tv_smCodeBt).setOnClickListener {
            if (!checkPhone()) return@setOnClickListener

            if (!checkNet()) return@setOnClickListener

            sendSmsCodeCallback(phoneStr)
        }

        // Typing a code blanks tv_bottomDesc, which holds either the sent notice or the verify
        // error; its colour stays as last set.
        requireView().findViewById<EditText>(R.id.smsCodeEditText).addTextChangedListener { smsCode ->
            requireView().findViewById<TextView>(R.id.tv_bottomDesc).text = ""

            checkLoginButtonState()
        }
    }

    /**
     * Called after every phone, password or SMS code edit so the subclass can recompute whether
     * login is allowed.
     */
    abstract fun checkLoginButtonState()

    /**
     * Receives the digits-only number once the phone format and network checks have passed.
     */
    abstract fun sendSmsCodeCallback(phone: String)

    private val handler: LifecycleHandler = LifecycleHandler(lifecycle)

    fun isCountingDown() = countingDown

    /**
     * Sets the flag only; the timer and the button are left unchanged.
     */
    fun setCountingDown(countingDown: Boolean) {
        this.countingDown = countingDown
    }

    fun startCountDown() {
        // Must run before countingDown is set, because updateSmsCodeBt ignores calls once the flag
        // is true.
        updateSmsCodeBt(false)
        countingDown = true
        // Black undoes the red that a failed checkSmsCode may have set on the same line.
        requireView().findViewById<TextView>(R.id.tv_bottomDesc).setTextColor(requireContext().getColorCompat(R.color.black_323232))
        requireView().findViewById<TextView>(R.id.tv_bottomDesc).text = resources.getString(R.string.login_sms_code_request_success)

        handler.countDown(60) {
            // Above zero the button shows the count, e.g. "59s后重发"; at zero the notice clears and
            // the button is re-enabled even if the phone field has since been emptied.
            if (it > 0) {
                requireView().findViewById<TextView>(R.id.tv_smCodeBt).text = "${it}s后重发"
            } else {
                requireView().findViewById<TextView>(R.id.tv_bottomDesc).text = ""
                // Cleared before updateSmsCodeBt(true), or that call would return without enabling
                // the button.
                countingDown = false
                updateSmsCodeBt(true)
            }
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        initPhoneNumberEditText()

        // The phone field starts empty, so the SMS button starts disabled.
        updateSmsCodeBt(false)

        requireView().findViewById<EditText>(R.id.phoneNumberEditText).requestFocus()
    }

    /**
     * Digits-only number, e.g. "138 1234 5678" becomes "13812345678"; it is built from phoneChar,
     * not the live field text.
     */
    val phoneStr: String
        get() {
            val buffer = StringBuilder()
            phoneChar.forEach {
                if (it != ' ') {
                    buffer.append(it)
                }
            }
            return buffer.toString()
        }

    fun checkNet(): Boolean = NetworkUtils.isNetworkConnected(requireContext())

    /**
     * These check emptiness only; format rules are in checkPhone, checkSmsCode and checkPassword.
     */
    fun checkPhoneStr() = phoneStr.isNotEmpty()

    fun checkSmsCodeStr() = requireView().findViewById<EditText>(R.id.smsCodeEditText).text.toString().isNotEmpty()

    fun checkPasswordStr() = requireView().findViewById<EditText>(R.id.et_password).text.toString().isNotEmpty()

    fun checkPhone(): Boolean {
        // On failure shows the error above the field and focuses it; afterTextChanged blanks it on
        // the next edit.
        if (!InputValidator.isPhoneNumberValid(phoneStr)) {
            requireView().findViewById<TextView>(R.id.tv_topDesc).text = resources.getString(R.string.error_phone_number_tip)
            requireView().findViewById<EditText>(R.id.phoneNumberEditText).requestFocus()
            return false
        }
        return true
    }

    fun checkSmsCode(): Boolean {
        if (!InputValidator.isSmsCodeValid(requireView().findViewById<EditText>(R.id.smsCodeEditText))) {
            requireView().findViewById<TextView>(R.id.tv_bottomDesc).text = resources.getString(R.string.error_verity_fail)
            // Turns the shared bottom line red; startCountDown sets it back to black.
            requireView().findViewById<TextView>(R.id.tv_bottomDesc).setTextColor(requireContext().getColorCompat(R.color.red_FF4C4C))
            requireView().findViewById<EditText>(R.id.smsCodeEditText).requestFocus()
            return false
        }
        return true
    }

    fun checkPassword(): Boolean {
        if (!InputValidator.isPasswordValid(requireView().findViewById<EditText>(R.id.et_password))) {
            requireView().findViewById<TextView>(R.id.tv_passwordDesc).text = resources.getString(R.string.error_password_tip)
            requireView().findViewById<EditText>(R.id.et_password).requestFocus()
            return false
        }
        return true
    }

    fun addHideEditTextEvent(editText: EditText) {
        // Hides the soft keyboard when the editor action arrives as IME_NULL; returning false
        // leaves the event unconsumed, so default handling still runs.
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_NULL) {
                KeyboardUtils.hideSoftKeyboard(activity)
            }
            false
        }
    }

}
