/*
 * Runs the nickname editor: the field starts with the view model's default name, and the submit
 * button hands the edited text to the view model. Each message the view model posts is shown as a
 * toast; only the repository's success message ends the screen, and any other message leaves it
 * open for another try.
 */
package com.zenletia.galtabex.account.nickname

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.R

/** Edit the nickname; a saved name returns RESULT_OK so the profile reloads. */
class RenameNickNameActivity : AbsGaltaBexActivity<RenameNickNameViewModel>() {

    override fun getViewModelClazz(): Class<RenameNickNameViewModel> = RenameNickNameViewModel::class.java

    override fun getContentId(): Int = R.layout.acty_rename_nickname_layout

    override fun getTitleStr(): String? = "修改昵称"

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        val nickName = findViewById<EditText>(R.id.rename_nickname)
        nickName.setText(viewModel.getDefaultNickName())
        findViewById<TextView>(R.id.rename_submit).setFilterClickListener {
            // Outer spaces are trimmed, so "  Ann " is sent as "Ann", and an all-space entry is
            // sent as an empty string.
            viewModel.updateNickName(nickName.text.toString().trim())
        }
        viewModel.messageLiveData.observe(this, Observer { message ->
            ToastManager.showToast(s = message)
            // Success is detected by matching the message text exactly.
            if (message == RenameNickNameRepository.successMessage) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }
}
