/*
 * Activity that shows the content page and adds TomatoFragment in delayInit. It owns one lazily
 * built TomatoDialog, handed out through getTomatoDialog, and reports a page name for tracking.
 * start passes an optional push body as a Serializable extra.
 */
package com.zenletia.galtabex.common.tomato

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * 番茄钟: hosts TomatoFragment. A push body comes in under KEY_TOMATO_PUSH_BODY, where
 * TomatoViewModel reads it.
 */
class TomatoActivity : AbsGaltaBexActivity<NullViewModel>(), PageInfoProvider {

    /**
     * Built on first use. The page name is looked up in the registry by this class.
     */
    private val pageInfoDelegate by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(TomatoActivity::class.java)
        }
    }

    /**
     * A delegated private property still gets a JVM getter. The JvmName renames it so it does not
     * clash with the public getTomatoDialog below.
     */
    @get:JvmName("tomatoDialogLazy")
    private val tomatoDialog by lazy { TomatoDialog(this) }

    companion object {
        fun start(context: Activity, body: AddTomatoBody? = null) {
            context.startActivity(Intent(context, TomatoActivity::class.java).putExtra("KEY_TOMATO_PUSH_BODY", body))
        }
    }

    /**
     * Every caller gets the same dialog instance, so a dialog shown from anywhere replaces the one
     * already showing.
     */
    fun getTomatoDialog(): TomatoDialog = tomatoDialog

    override fun pageInfo(): PageInfo? = pageInfoDelegate

    override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

    override fun getTitleStr(): String = "番茄钟"

    override fun getContentId(): Int = R.layout.acty_tomato

    override fun delayInit(bundle: Bundle?) {
        super.delayInit(bundle)
        showContentPage()
        // After a restart the fragment manager brings the fragment back itself.
        if (bundle == null) {
            supportFragmentManager.beginTransaction().add(R.id.tomato_fragment_container, TomatoFragment()).commit()
        }
    }
}
