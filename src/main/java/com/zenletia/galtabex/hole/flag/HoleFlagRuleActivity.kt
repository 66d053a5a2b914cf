/*
 * Shows a static rules page built from the acty_flag_rule layout, titled "打卡规则", with three
 * section headings set in bold. It needs no view model, so it uses NullViewModel, and it is opened
 * through the companion start method, which passes no extras.
 */
package com.zenletia.galtabex.hole.flag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.isBold
import kotlinx.android.synthetic.main.acty_flag_rule.*

class HoleFlagRuleActivity : AbsGaltaBexActivity<NullViewModel>() {
    override fun getViewModelClazz(): Class<NullViewModel> {
        return NullViewModel::class.java
    }

    // The base delayInit runs first and the content page is shown before the headings are styled.
    // The three headings are then made bold one after another, and no data is loaded.
    override fun delayInit(bundle: Bundle?) {
        super.delayInit(bundle)
        showContentPage()
        val flagRuleTitle: TextView = tv_flagRuleTitle
        flagRuleTitle.isBold()
        val giftRuleTitle: TextView = tv_giftRuleTitle
        giftRuleTitle.isBold()
        val otherRuleTitle: TextView = tv_otherRuleTitle
        otherRuleTitle.isBold()
    }

    override fun getContentId(): Int {
        return R.layout.acty_flag_rule
    }

    override fun getTitleStr(): String {
        return "打卡规则"
    }

    companion object {
        /**
         * Starts the page with a plain Intent that carries no extras or flags, so the page has no
         * input to read.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HoleFlagRuleActivity::class.java))
        }
    }
}
