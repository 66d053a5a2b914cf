/*
 * A bottom-anchored, full-width list dialog whose adapter comes from a subclass through
 * createRvAdapter. The content view and the adapter are both created lazily, so setDatas works
 * before or after the dialog is shown. Calling it early builds the view and the adapter, and
 * onCreate later attaches that same pair. Each show() places the window after super.show(),
 * because the window is only ready once the dialog has been shown.
 */
package com.galtabex.library.qbank

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.getViewByResourceId

/**
 * 底部弹出的列表弹窗，列表适配器由子类提供
 */
abstract class AbsRecyclerViewDialog<D>(context: Context) : AppCompatDialog(context, R.style.bank_confirm_dialog_style) {

    val view: View by lazy {
        context.getViewByResourceId(R.layout.bank_recyclerview_dialog_layout)
    }

    /**
     * The adapter is built once, on first access from either setDatas or onCreate, and receives
     * the same RecyclerView that onCreate binds it to.
     */
    private val rvAdapter by lazy {
        view.findViewById<RecyclerView>(R.id.dialog_rv).run {
            createRvAdapter(this)
        }
    }

    /**
     * The private gravity passed to the window in show(); BOTTOM anchors the list to the lower
     * edge.
     */
    private var gravity = Gravity.BOTTOM

    abstract fun createRvAdapter(rv: RecyclerView): SimpleRecyclerViewAdapter<D>

    fun setDatas(datas: ArrayList<D>) {
        rvAdapter.resetBindingDatas(datas)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)
        view.findViewById<TextView>(R.id.dialog_cancle_tv).setOnClickListener {
            this.dismiss()
        }
        view.findViewById<RecyclerView>(R.id.dialog_rv).run {
            layoutManager = LinearLayoutManager(this@AbsRecyclerViewDialog.context)
            adapter = rvAdapter
        }
    }

    override fun show() {
        super.show()
        // This runs on every show, so a tap outside never dismisses the list; the cancel text
        // does.
        setCanceledOnTouchOutside(false)
        // The window!! assertion throws if the dialog has no window.
        window!!.apply {
            setGravity(gravity)
            setWindowAnimations(R.style.bank_rv_dialog_anim_style)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }
}
