/*
 * Supplies default title-bar behavior for page templates. createTitleBarWrapper returns a
 * BarViewInitializer that names the title bar layout and wires its back button, optional text
 * button and title from the overridable hooks below. Implementers must supply createAppBarWrapper
 * and may override the title, back and text hooks. The title and text hooks are read once when the
 * bar view is initialized, while the back hook is asked again on every click.
 */
package com.galtabex.library.base.kc.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.limit.BarViewInitializer

/**
 * 用来给模板添加各种默认参数
 */
interface TemplateViewFunctions {
    fun createTitleBarWrapper(activity: Activity): BarViewInitializer {
        return object : BarViewInitializer {
            override fun getBarLayoutId(): Int {
                return R.layout.template_title_bar_layout
            }

            override fun initBarView(view: View) {
                val backBtn = view.findViewById<ImageView>(R.id.bar_back_btn)
                backBtn.setFilterClickListener {
                    // Looked up on each click, so a subclass can change its answer later; a null
                    // result falls back to closing the activity.
                    val listener = createBackListener()
                    if (listener == null) {
                        activity.finish()
                    } else {
                        listener.onClick(view.findViewById<ImageView>(R.id.bar_back_btn))
                    }
                }

                // Asked only once at init. A null listener hides the text view entirely, and a
                // non-null one becomes its only click handler.
                val textListener = createTxtListener(view.findViewById<TextView>(R.id.bar_text))
                view.findViewById<TextView>(R.id.bar_text).apply {
                    setFilterClickListener {
                        if (textListener != null) {
                            textListener.onClick(view.findViewById<TextView>(R.id.bar_text))
                        }
                    }
                    setViewVisibleOrGone(textListener != null)
                }

                view.findViewById<TextView>(R.id.bar_title)
                        .apply {
                            // The title stays blank unless the host activity is an
                            // AbsGaltaBexActivity.
                            text = if (isVipStyle(activity)) getTitleStr() else ""
                        }
            }
        }
    }

    /**
     * 新旧view的兼容，在旧的大模板中不显示标题，在新应用view中使用标题
     */
    fun isVipStyle(activity: Activity): Boolean {
        return activity is AbsGaltaBexActivity<*>
    }

    /**
     * 返回默认标题
     */
    fun getTitleStr(): String {
        return ""
    }

    fun createBackListener(): View.OnClickListener? {
        return null
    }

    fun createTxtListener(view: View): View.OnClickListener? {
        return null
    }

    /**
     * Has no default, so every implementer must decide whether an app bar is used; null is an
     * allowed answer.
     */
    fun createAppBarWrapper(): BarViewInitializer?
}
