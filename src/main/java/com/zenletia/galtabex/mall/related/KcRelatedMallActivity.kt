/*
 * Hosts the related-mall screen: a titled activity whose body is one KcRelatedMallFragment placed
 * in tab_fragment_content. The fragment and its view model do all list loading. start opens the
 * screen through AppUtils from any Context.
 */
package com.zenletia.galtabex.mall.related

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R

class KcRelatedMallActivity : AbsGaltaBexActivity<KcRelatedMallViewModel>() {
    companion object {
        fun start(context: Context) {
            AppUtils.startActivity(context, KcRelatedMallActivity::class.java)
        }
    }

    override fun getViewModelClazz(): Class<KcRelatedMallViewModel> {
        return KcRelatedMallViewModel::class.java
    }

    override fun getContentId(): Int {
        return R.layout.acty_mall_layout
    }

    override fun getTitleStr(): String {
        return "示例周边商城"
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        val tvTipView = findViewById<TextView>(R.id.tv_tip)
        tvTipView.isSelected = true
        // Only on first creation: after a restore the FragmentManager re-adds the tagged fragment
        // itself, and replacing again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.tab_fragment_content, KcRelatedMallFragment(), KcRelatedMallFragment::class.java.name)
                    .commit()
        }
    }
}
