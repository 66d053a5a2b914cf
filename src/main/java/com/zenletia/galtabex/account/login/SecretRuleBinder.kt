package com.zenletia.galtabex.account.login

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.view.UserAgreementActivity

/**
 * The agreement row of the account forms: its check box reports each change, its two links open
 * the user agreement and the privacy policy.
 */
object SecretRuleBinder {

    fun bind(view: LinearLayout, onChanged: () -> Unit) {
        view.findViewById<CheckBox>(R.id.login_secret_rule_cb).setOnCheckedChangeListener { _, _ -> onChanged() }
        view.findViewById<TextView>(R.id.login_secret_rule_user_tv).setOnClickListener {
            UserAgreementActivity.toUserServiceProtocolPage()
        }
        view.findViewById<TextView>(R.id.login_secret_rule_private_tv).setOnClickListener {
            UserAgreementActivity.toUserPrivateProtocolPage()
        }
    }
}
