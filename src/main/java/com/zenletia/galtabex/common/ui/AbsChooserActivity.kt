/*
 * Base activity for lists with a choose mode: a bottom bar inflated from a view stub tracks
 * selection, and its four callbacks are routed to abstract hooks that subclasses implement. The
 * edit text view handed over by createTxtListener is kept so that every choose-mode toggle
 * rewrites its label through updateEditText. Item choosing, deletion and adapter binding are all
 * delegated to the bar.
 */
package com.zenletia.galtabex.common.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.chooser.AdapterChooserBottomView
import com.zenletia.galtabex.common.chooser.DataListener

abstract class AbsChooserActivity<V : BaseViewModel, T : CheckAbleItem> : AbsVipActivity<V>() {

    /**
     * Lazy, so the stub is inflated on first use; because getChooseStatus also reads this, calling
     * it in delayInit or on the back key is enough to inflate the bar.
     */
    private val courseBottomView: AdapterChooserBottomView<T> by lazy {
        getMongoliaViewStub().layoutResource = R.layout.view_lesson_cache_bottom
        val boottomView = getMongoliaViewStub().inflate() as AdapterChooserBottomView<T>

        val params = boottomView.layoutParams as RelativeLayout.LayoutParams
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        // The bar is pinned to the parent's bottom edge with a fixed height of 49dp, converted to
        // pixels for the current screen density.
        params.height = DensityUtils.dp2px(this, 49f)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        boottomView.layoutParams = params

        // Each bar event maps to one hook: clear to the left event, notifyDataChanged to the right
        // event, setDataWithFlag to the select event and setData to the execute event.
        boottomView.setOnChooserEventListener(object : DataListener<T> {
            override fun clear() = onMNotChooseLeftEvent()

            override fun notifyDataChanged() = onMNotChooseRightEvent()

            override fun setDataWithFlag(ifCheck: Boolean, cacheData: List<T>) = onMSelectEvent(ifCheck, cacheData)

            override fun setData(t : List<T>) {
                onMExecuteEvent(t)
            }
        })

        boottomView.setChooseResource(initChooseResource())

        boottomView
    }

    var editTextView: TextView? = null

    override fun createTxtListener(txtText: TextView): View.OnClickListener? {
        // Kept so that changeChooseStatus and delayInit can refresh the label later; it stays null
        // until the base class calls this.
        editTextView = txtText
        return editOnClickListener(txtText)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // If the bar is already in choose mode when initialisation finishes, it is switched out,
        // so the screen starts in normal mode with a matching label.
        if (getChooseStatus()) changeChooseStatus()

        editTextView?.text = updateEditText()
    }

    fun changeItemChoose(position: Int): Boolean {
        return courseBottomView.changeItemChoose(position)
    }

    fun deleteItem(position: Int) {
        courseBottomView.deleteItem(position)
    }

    /**
     * Consumes the back key: in choose mode it leaves that mode, otherwise it finishes
     * the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        if (getChooseStatus()) {
            changeChooseStatus()
        } else {
            finish()
        }
        return true
    }

    /**
     * Shows the content layout and hides the bottom bar instead of an empty page; emptyMsgs and
     * imgResId are not used.
     */
    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        showContentPage()
        setBottomViewVisibleOrGone(false)
    }

    /**
     * Returns the bar's status after toggling, and updates the label in the same step so text and
     * mode stay in step.
     */
    protected fun changeChooseStatus(): Boolean {
        val chooseStatus = courseBottomView.changeChooseStatus()
        editTextView?.text = updateEditText()
        return chooseStatus
    }

    fun getChooseStatus(): Boolean {
        return courseBottomView.isChoosing()
    }

    //设置bottomview是否显示
    private fun setBottomViewVisibleOrGone(isVisible: Boolean) {
        courseBottomView.setViewVisibleOrGone(isVisible)
    }

    //设置数据适配器
    fun setChooserDataAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, checkAbleList: List<T>) =
        courseBottomView.setChooserDataAdapter(adapter, checkAbleList)

    override fun getContentId(): Int {
        return R.layout.acty_fragment_layout
    }

    /***
     * @return 编辑文本的点击事件
     */
    abstract fun editOnClickListener(txtText: TextView): View.OnClickListener

    /***
     * @return 编辑按钮的文本
     */
    abstract fun updateEditText(): String

    /***
     * 底部栏左侧事件回调
     */
    abstract fun onMNotChooseLeftEvent()

    /***
     * 底部栏右侧事件回调
     */
    abstract fun onMNotChooseRightEvent()

    /***
     * 底部栏选中回调
     */
    abstract fun onMSelectEvent(isAllChoose: Boolean, list: List<T>)

    /***
     * 底部栏执行回调
     */
    abstract fun onMExecuteEvent(list: List<T>)

    /***
     * @return 底部ui资源
     */
    abstract fun initChooseResource(): AdapterChooserBottomView.ResourceUtil
}
