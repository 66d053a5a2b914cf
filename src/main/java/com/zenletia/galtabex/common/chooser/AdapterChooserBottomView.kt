/*
 * Implements a two-button bottom bar for a RecyclerView whose items can be checked. The bar has
 * two modes, set by the choosing flag. The host passes the adapter and its items through
 * setChooserDataAdapter or addData, and forwards item taps to changeItemChoose.
 * AdapterChooserListUtil holds the check state of the items. Each change to the items, the mode or
 * the resources calls updateButtonStatus, which rebuilds the button texts, enabled flags and
 * colors from that list and from ResourceUtil. Button clicks go to the DataListener with the
 * checked or toggled items.
 */
package com.zenletia.galtabex.common.chooser

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.CheckAbleItem

class AdapterChooserBottomView<T : CheckAbleItem>(context: Context, attrs: AttributeSet) : BottomButtonView(context, attrs){
    private val listUtil = AdapterChooserListUtil<T>()
    private var choosing: Boolean = true
    private  var chooserEventListener: DataListener<T>?=null
    private var resourceUtil : ResourceUtil = ResourceUtil()
    private var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null

    /**
     * Recomputes both buttons from the current list state. In choosing mode with at least one
     * selectable item, the right button is enabled only when something is checked. With enable
     * text S and 3 checked items, the right text becomes "S(3)". The left text offers select-all
     * until every selectable item is checked, then offers cancel-select-all. With no selectable
     * items, both buttons are disabled.
     */
    private fun updateButtonStatus() {
        var selectedCount = listUtil.getCheckedItems().size
        var checkAbleSize = listUtil.getCheckAbleItems().size
        if (choosing) {
            if (checkAbleSize > 0) {
                setTvRightEnable(selectedCount > 0)
                setTvRightText(if (selectedCount > 0) "${resourceUtil.tvRightEnableStr}($selectedCount)" else resourceUtil.tvRightEnableStr)
                setTvLeftEnable(true)
                setTvLeftText(if (!listUtil.isAllChecked()) ResourceUtil.getSelectAllRes() else ResourceUtil.getCancelSelectAllRes())
            }else{
                setTvLeftEnable(false)
                setTvRightEnable(false)
                setTvLeftText(ResourceUtil.getSelectAllRes())
                setTvRightText(resourceUtil.tvRightUnableStr)
            }
            setTvLeftColor(resourceUtil.tvLeftEnableColor,resourceUtil.tvLeftEnableColor)
            setTvRightColor(resourceUtil.tvRightEnableColor,resourceUtil.tvRightUnableColor)
        } else {
            setTvLeftEnable(true)
            setTvRightEnable(true)
            setTvLeftText(resourceUtil.tvLeftStr)
            setTvRightText(resourceUtil.tvRightStr)
            // In non-choosing mode, both buttons use the left enable color for both of their color
            // arguments.
            setTvLeftColor(resourceUtil.tvLeftEnableColor,resourceUtil.tvLeftEnableColor)
            setTvRightColor(resourceUtil.tvLeftEnableColor,resourceUtil.tvLeftEnableColor)
        }
    }

    /**
     * 修改状态
     */
    fun changeChooseStatus() : Boolean{
        // Flips the mode, then refreshes the buttons and the adapter so the rows can redraw for
        // the new mode. Returns the new mode.
        choosing = !choosing
        updateButtonStatus()
        adapter?.notifyDataSetChanged()
        return choosing
    }

    /**
     * 获取状态
     */
    fun isChoosing() : Boolean{
        return choosing
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // In choosing mode, the left button toggles all selectable items. The flag passed to
            // the listener is the state after the toggle: true when everything was just selected,
            // false when it was just cleared.
            R.id.tvLeft -> {
                if (choosing) {
                    val selectedList = listUtil.toggleAll()
                    updateButtonStatus()
                    adapter?.notifyDataSetChanged()
                    chooserEventListener?.setDataWithFlag(listUtil.isAllChecked(),selectedList)
                }else{
                    chooserEventListener?.clear();
                }
            }
            R.id.tvRight ->{
                if (choosing) {
                    // Sends only items that are both checked and selectable.
                    chooserEventListener?.setData(listUtil.getCheckedItems())
                } else {
                    chooserEventListener?.notifyDataChanged()
                }
            }
            else -> {
            }
        }
    }

    /**
     * 设置选择器资源
     */
    fun setChooseResource(resourceUtil: ResourceUtil) {
        this.resourceUtil = resourceUtil
        updateButtonStatus()
    }

    /**
     * Only stores the flag. The buttons change at the next call that runs updateButtonStatus, such
     * as addData or setChooseResource.
     */
    fun setChoosing(choosing: Boolean) {
        this.choosing = choosing
    }

    /**
     * 设置事件监听器
     */
    fun setOnChooserEventListener( onChooserEventListener: DataListener<T>) {
        chooserEventListener = onChooserEventListener
    }

    /**
     * 删除一个选择对象
     */
    fun deleteItem( position: Int) {
        // The position indexes the list's own items in insertion order. An index at or past the
        // end is ignored. The adapter is not notified here.
        listUtil.removeItem(position)
        updateButtonStatus()
    }

    /**
     * 设置数据适配器
     * [adapter] 适配器
     * [checkAbleList] 该适配器的可选元素
     */
    fun setChooserDataAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, checkAbleList : List<T>) {
        this.adapter = adapter
        // Replaces rather than appends: the old items are cleared first, and addData then
        // refreshes the buttons and posts the adapter refresh.
        listUtil.clearItems()
        addData(checkAbleList)
    }

    fun changeItemChoose(position: Int) : Boolean{
        // A position at or past the end returns false and changes nothing, but the buttons are
        // still recomputed.
        val checked = listUtil.toggleItem(position)
        updateButtonStatus()
        return checked
    }

    /**
     * 添加可选择的数据项
     *  [checkAbleList] 可选数据项
     */
    fun addData(checkAbleList: List<T>) {
        listUtil.addItems(checkAbleList)
        updateButtonStatus()
        // The adapter refresh is posted through MainHandler, so it runs after this call
        // returns, while the button state above is updated at once.
        MainHandler.post(object : Runnable {
            override fun run() {
                adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Keeps the items in insertion order and reads their check state directly from each item.
     * Items whose canSelect is false are ignored by every count, check test and toggle.
     */
    class AdapterChooserListUtil<T : CheckAbleItem>{
        private val items = mutableListOf<T>()

        fun addItems(list: List<T>) {
            items.addAll(list)
        }

        fun replaceItems(list: List<T>) {
            items.clear()
            items.addAll(list)
        }

        fun getCheckAbleItems() : List<T> {
            val selectedList = mutableListOf<T>()
            for (item in items) {
                if (item.canSelect()) {
                    selectedList.add(item)
                }
            }
            return selectedList
        }

        fun getCheckedItems() : List<T> {
            val selectedList = mutableListOf<T>()
            for (item in items) {
                if (item.isChecked() && item.canSelect()) {
                    selectedList.add(item)
                }
            }
            return selectedList
        }

        /**
         * Returns true when no item is selectable, including when the list is empty.
         */
        fun isAllChecked(): Boolean {
            var flag = true
            for (item in items) {
                if (!item.isChecked() && item.canSelect()) {
                    flag = false
                    break
                }
            }
            return flag
        }

        fun toggleItem(i: Int): Boolean {
            if(items.size <= i) return false
            val checked = !items[i].isChecked()
            items[i].setChecked(checked)
            return checked
        }

        fun clearItems() {
            items.clear()
        }

        fun removeItem(i: Int) {
            if(items.size <= i) return
            items.removeAt(i)
        }

        /**
         * With 3 selectable items of which 2 are checked, isAllChecked is false, so all 3 are set
         * checked. If all 3 were already checked, all 3 are unchecked. Returns every selectable
         * item with its new state.
         */
        fun toggleAll(): List<T> {
            val itemList = mutableListOf<T>()
            val selected = !isAllChecked()
            for (item in items) {
                if(item.canSelect()) {
                    item.setChecked(selected)
                    itemList.add(item)
                }
            }
            return itemList
        }



    }

    /**
     * 资源文件
     */
    class ResourceUtil{
        /**
         * The per-instance texts and colors used by updateButtonStatus. The color fields hold
         * color resource ids, not resolved colors.
         */
        var tvLeftStr : String = ""
        var tvRightStr: String = ""
        var tvRightEnableStr : String = "下载"
        var tvRightUnableStr: String = "下载"
        var tvLeftEnableColor = R.color.view_cache_download_panel_tab_all_font
        var tvLeftUnableColor = R.color.view_cache_download_panel_tab_do_font_unable
        var tvRightEnableColor =R.color.view_cache_download_panel_tab_do_font_enable
        var tvRightUnableColor = R.color.view_cache_download_panel_tab_do_font_unable

        /**
         * The string resource ids here are shared by all instances and can only be read through
         * the getters below.
         */
        companion object {
            private var selectAllRes: Int = R.string.view_lesson_cache_select_all
            private var downloadRes: Int = R.string.view_lesson_cache_download

            fun getSelectAllRes(): Int {
                return selectAllRes
            }

            fun getCancelSelectAllRes(): Int {
                return cancelSelectAllRes
            }

            fun getDownloadRes(): Int {
                return downloadRes
            }

            private var cancelSelectAllRes: Int = R.string.view_lesson_cache_cancel_select_all
        }

    }

}
