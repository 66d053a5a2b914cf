/*
 * Tracks selection over the item list of a bound IMultiChooser and keeps a bottom bar and the
 * adapter in step with it. Only items whose canSelect is true are counted or changed. Until bind
 * runs, the list is null and treated as empty, so every count is zero. Each change refreshes the
 * bar with the selected and selectable counts and notifies the whole adapter.
 */
package com.zenletia.galtabex.common.chooser

import androidx.recyclerview.widget.RecyclerView
import com.zenletia.galtabex.common.ui.CheckAbleItem

/**
 * 分组多选辅助类
 */
class ChooserSelectionHelper<T : CheckAbleItem> : IMultiChooser<T> {
    private var chooser: IMultiChooser<T>? = null
    private var bottomView: NewAdapterGroupChooserBottomView? = null

    /**
     * Does nothing in this helper; the isDeleting flag is ignored.
     */
    override fun resetBottomData(isDeleting: Boolean) {
    }
    /**
     * For check changes made outside this helper: the bar is recounted and the whole list is
     * redrawn.
     */
    override fun changeItemChanged() {
        refreshBottomView()
        getAdapter()?.notifyDataSetChanged()
    }
    /**
     * 底部按钮的显示
     */
    private fun refreshBottomView() {
        bottomView?.refreshBottomButtonStatus(getSelectedCount(), getSelectableCount())
    }


    override fun getMultiChooseDataList(): MutableList<T>? {
        return chooser?.getMultiChooseDataList()
    }


    /**
     * Replaces any earlier binding and refreshes at once so the bar matches the current data; a
     * null bottomView means later changes update no bar.
     */
    fun bind(chooser: IMultiChooser<T>, bottomView: NewAdapterGroupChooserBottomView?){
        this.chooser = chooser
        this.bottomView = bottomView
        refreshBottomView()

    }

    /**获取选中项的列表*/
    fun getSelectedItems(): List<T> {
        val list = mutableListOf<T>()
        for (item in getMultiChooseDataList() ?: listOf()) {
            if (item.canSelect() && item.isChecked()) {
                list.add(item)
            }
        }
        return  list
    }

    /**获取选中项个数*/
    fun getSelectedCount(): Int {
        var num = 0
        for (item in getMultiChooseDataList() ?: listOf()) {
            if (item.canSelect() && item.isChecked()) {
                num++
            }

        }
        return num
    }

    /**
     * 全选/取消全选 的处理业务
     */
    fun toggleSelectAll() {
        //操作前, 若已经选择数量和最大可选则认为处于全选状态
        val isSelectAll = (getSelectedCount() == getSelectableCount())

        //操作
        for ( item in getMultiChooseDataList() ?: listOf() ) {
            // Equal counts mean everything is selected: with 3 of 5 selected, all 5 become
            // checked; with 5 of 5, all are cleared. With zero selectable items, nothing changes.
            if (item.canSelect()) {
                item.setChecked(!isSelectAll)
            }

        }
        //底部按钮刷新
        refreshBottomView()
        //adapter 刷新
        getAdapter()?.notifyDataSetChanged()
    }



    /**
     * 返回可选的数量
     */
    fun getSelectableCount(): Int {
        var num = 0
        for ( item in getMultiChooseDataList()?: listOf() ) {
            if (item.canSelect()) {
                num++
            }
        }
        return num
    }

    /**统计选中的数量*/
    fun countSelected(list: List<T>?) : Int {
        // This and the next two methods work on a list the caller passes in rather than on the
        // bound list.
        var num = 0
        for ( item in list?: listOf() ) {
            if (item.canSelect() && item.isChecked()) {
                num++
            }
        }
        return num
    }

    fun countSelectable(list: List<T>?): Int {
        var num = 0
        for ( item in list ?: listOf() ) {
            if (item.canSelect()) {
                num++
            }
        }
        return num
    }

    fun setCheckedAll(list: List<T>?, isSelect: Boolean) {
        for (item in list ?: listOf()) {
            if (item.canSelect()) {
                item.setChecked(isSelect)
            }
        }
        // The bar is still recounted from the bound list, not from the list passed in.
        getAdapter()?.notifyDataSetChanged()
        refreshBottomView()
    }


    /**
     * Returns null until bind has been called.
     */
    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return chooser?.getAdapter()
    }

}
