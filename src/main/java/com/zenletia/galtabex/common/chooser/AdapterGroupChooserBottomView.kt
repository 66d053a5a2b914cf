/*
 * Drives a two-button bottom bar from the check state of the children of several expandable-list
 * groups. setChooserDataAdapter registers one AdapterChooserListUtil per parent and addData loads
 * each parent's children into it. Item, group and button clicks change check flags on those child
 * objects, then updateButtonStatus recomputes texts and enablement and the adapter is told to
 * redraw. Selections are reported outward through the ExpandableDataListener, and ResourceUtil
 * supplies the texts and colors.
 */
package com.zenletia.galtabex.common.chooser

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bignerdranch.expandablerecyclerview.model.Parent
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.CheckAbleItem

class AdapterGroupChooserBottomView<P : Parent<C>, C : CheckAbleItem> : BottomButtonView{

    /**
     * Set by setChooserDataAdapter; every change of check state ends with notifyDataSetChanged on
     * it, so rows redraw from the items' own checked flags.
     */
    private var mAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    /**
     * Keyed by the parent objects, so lookups depend on P's equals and hashCode; a parent not
     * registered here is ignored by every method below.
     */
    private val groupChooserMap = HashMap<P, AdapterChooserListUtil<C>>()

    private var mOnChooserEventListener: ExpandableDataListener<P, C>? = null

    /**
     * Chooses between the selection layout in updateButtonStatus and onClick and the fixed-text
     * layout with clear/notifyDataChanged callbacks.
     */
    private var isChoosing: Boolean = true
    /**
     * Written only by updateButtonStatus, from the last recount.
     */
    var isAllSelected: Boolean = false
    //是否处于全选状态


    private var resourceUtil: ResourceUtil =
        ResourceUtil()

    fun setResourceUtil(util: ResourceUtil) {
        this.resourceUtil = util
    }

    fun setOnChooserEventListener(onChooserEventListener: ExpandableDataListener<P, C>) {
        mOnChooserEventListener = onChooserEventListener
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Recounts across all groups on each call. Example: group A has 3 selectable children with 2
     * checked and group B has 1 checked, so the right button shows tvRightEnableStr with "(3)"
     * and, since A is not fully checked, the left button offers select-all.
     */
    private fun updateButtonStatus() {

        if (isChoosing) {
            var selectedCount = 0
            var selectableCount = 0
            var isGlobalAllSelected = true
            // A group with no selectable children counts as fully checked, so it never blocks the
            // global all-selected state.
            for (parent in groupChooserMap.keys) {
                val selectedInner = groupChooserMap.get(parent)?.getCheckedChildren()?.size ?: 0
                selectableCount += groupChooserMap.get(parent)?.getSelectableChildren()?.size ?: 0
                selectedCount += selectedInner

                if (groupChooserMap.get(parent)?.isAllChecked() != true) {
                    isGlobalAllSelected = false
                }
            }

            // With nothing selectable at all, both buttons are disabled whatever the check flags
            // are.
            if (selectableCount > 0) {
                if (selectedCount > 0) {
                    setTvRightEnable(true)
                } else {
                    setTvRightEnable(false)
                }
                setTvRightText(if (selectedCount > 0) {
                    "${resourceUtil.tvRightEnableStr}($selectedCount)"
                } else {
                    resourceUtil.tvRightEnableStr
                })
                setTvLeftEnable(true)
                setTvLeftText(
                    if (!isGlobalAllSelected) ResourceUtil.getSelectAllText() else ResourceUtil.getCancelSelectAllText())
                isAllSelected = isGlobalAllSelected

            } else {
                setTvRightEnable(false)
                setTvLeftEnable(false)
                setTvLeftText(ResourceUtil.getSelectAllText())
                setTvRightText(resourceUtil.tvRightUnableStr)
                isAllSelected = false
            }

            setTvLeftColor(resourceUtil.tvLeftEnableColor, resourceUtil.tvLeftEnableColor)

            setTvRightColor(resourceUtil.tvRightEnableColor, resourceUtil.tvRightUnableColor)

        } else {
            setTvLeftEnable(true)
            setTvRightEnable(true)
            setTvLeftText(resourceUtil.tvLeftStr)
            setTvRightText(resourceUtil.tvRightStr)
            setTvLeftColor(resourceUtil.tvLeftEnableColor, resourceUtil.tvLeftEnableColor)
            setTvRightColor(resourceUtil.tvLeftEnableColor, resourceUtil.tvLeftEnableColor)
        }


    }

    fun setChooserDataAdapter(
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        checkAbleList: List<P>?
    ) {
        // A null list returns early and leaves the previous adapter and groups untouched.
        checkAbleList ?: return
        this@AdapterGroupChooserBottomView.mAdapter = adapter
        // Groups from an earlier list are dropped before the new parents are registered; addData
        // then only fills registered parents.
        groupChooserMap.clear()
        for (parent in checkAbleList) {
            groupChooserMap[parent] = AdapterChooserListUtil()
        }
        addData(checkAbleList)
    }

    /**
     * position indexes this parent's children; an unknown parent or out-of-range position returns
     * false and changes nothing, though the buttons are still recounted.
     */
    fun changeItemChoose(parent: P, position: Int): Boolean {
        val isSelected = groupChooserMap[parent]?.toggleChild(position) ?: false
        updateButtonStatus()
        MainHandler.post {
            // 延后到下一个消息刷新列表
            mAdapter?.notifyDataSetChanged()
        }
        return isSelected

    }

    /**
     * If any selectable child is unchecked, every selectable child is checked; otherwise all are
     * unchecked. Returns true whenever the group has a selectable child.
     */
    fun changeParentChoose(parent: P?): Boolean{
        val changedChild =  groupChooserMap[parent]?.toggleAllSelectable()
        updateButtonStatus()
        MainHandler.post {
            // 延后到下一个消息刷新列表
            mAdapter?.notifyDataSetChanged()
        }
        return (changedChild?.size ?: 0) > 0

    }



    /**
     * Appends each parent's childList to its existing group, so calling this again with the same
     * parents adds the children a second time.
     */
    fun addData(checkAbleList: List<P>) {

        for (parent in checkAbleList) {
            groupChooserMap[parent]?.apply {
                addChildren(parent.childList)
            }
        }

        updateButtonStatus()
        MainHandler.post {
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvLeft -> {
                if (isChoosing) {

                    // Ends true when at least one group is not fully checked; the click then
                    // checks everything, and on a fully checked list it unchecks everything.
                    var isCurrentGlobalAllSelected = false

                    for (parent in groupChooserMap.keys) {
                        val isAllSelected: Boolean = groupChooserMap[parent]?.isAllChecked() ?: false
                        isCurrentGlobalAllSelected = isCurrentGlobalAllSelected || !isAllSelected
                    }
                    val selectedLessonList = ArrayList<C>()
                    // The list collects every selectable child, not only checked ones; dataFlag
                    // tells the listener whether they were just checked or unchecked.
                    for (parent in groupChooserMap.keys) {
                        groupChooserMap[parent]?.setAllChecked(isCurrentGlobalAllSelected)
                        groupChooserMap[parent]?.getSelectableChildren()
                            ?.let { selectedLessonList.addAll(it) }
                    }

                    updateButtonStatus()
                    // Called directly here, unlike the posted refresh in the other change paths.
                    mAdapter?.notifyDataSetChanged()

                    mOnChooserEventListener?.setDataWithFlag(
                        dataFlag = isCurrentGlobalAllSelected,
                        data = selectedLessonList
                    )
                } else {
                    mOnChooserEventListener?.clear()
                }



            }
            // Reports only children that are both checked and selectable, in map iteration order.
            R.id.tvRight -> {
                if (isChoosing) {
                    val selectedLessonList = ArrayList<C>()
                    for (parent in groupChooserMap.keys) {
                        groupChooserMap[parent]?.getCheckedChildren()?.let { selectedLessonList.addAll(it) }
                    }


                    mOnChooserEventListener?.setData(selectedLessonList)

                } else {
                    mOnChooserEventListener?.notifyDataChanged()
                }

            }
        }

    }

    /**
     * Counts checked children plus non-selectable ones. Example: 4 children, 1 not selectable, 2
     * of the rest checked, gives 3.
     */
    fun getSelectedLessonByParent(parent: P?): Int {
        return groupChooserMap[parent]?.getCheckedOrFixedChildren()?.size ?: 0
    }

    fun getAllLessonsByParent(parent: P?): Int {
        return groupChooserMap[parent]?.getChildren()?.size ?: 0
    }

    /**
     * True also for an unknown parent's absence? No: an unknown parent gives false, while an empty
     * group gives true.
     */
    fun isParentAllSelected(parent: P?): Boolean {
        val isAllChecked = groupChooserMap[parent]?.isAllChecked() ?: false
        return isAllChecked
    }

    /**
     * Holds the child objects added from the parent, so check state lives in those items and the
     * adapter sees changes made here.
     */
    class AdapterChooserListUtil<T : CheckAbleItem> {

        private val children = ArrayList<T>()

        fun addChildren(list: List<T>) {
            children.addAll(list)
        }

        /**
         * Non-selectable children keep their current flag.
         */
        fun setAllChecked(isAllChecked: Boolean) {
            for (child in children) {
                if (child.canSelect()) {
                    child.setChecked(isAllChecked)
                }
            }
        }

        /**
         * Flips the flag without checking canSelect and returns the new value.
         */
        fun toggleChild(position: Int): Boolean {
            if (children.size <= position) {
                return false
            }
            val newChecked = !children[position].isChecked()
            children[position].setChecked(newChecked)
            return newChecked
        }

        fun clearChildren() {
            children.clear()
        }

        fun setChildren(list: List<T>) {
            children.clear()
            children.addAll(list)
        }

        fun removeChild(position: Int) {
            if (children.size <= position) {
                return
            }
            children.removeAt(position)
        }

        /**
         * Returns the backing list itself, so callers see later additions and removals.
         */
        fun getChildren(): List<T> {
            return children
        }

        fun getSelectableChildren(): List<T> {
            val list = ArrayList<T>()
            for (child in children) {
                if (child.canSelect()) {
                    list.add(child)
                }
            }
            return list
        }

        /**
         * Treats a non-selectable child as always counted, whatever its flag.
         */
        fun getCheckedOrFixedChildren(): List<T> {
            val list = ArrayList<T>()
            for (child in children) {
                if (child.isChecked() || !child.canSelect()) {
                    list.add(child)
                }
            }
            return list
        }

        fun getCheckedChildren(): List<T> {
            val list = ArrayList<T>()
            for (child in children) {
                if (child.isChecked() && child.canSelect()) {
                    list.add(child)
                }
            }
            return list
        }

        /**
         * Only selectable children are tested, so an empty group or one with none selectable
         * returns true.
         */
        fun isAllChecked(): Boolean {
            for (child in children) {
                if (!child.isChecked() && child.canSelect()) {
                    return false
                }
            }
            return true
        }

        /**
         * Returns all selectable children, including any whose flag was already at the new value.
         */
        fun toggleAllSelectable(): List<T> {
            val list = ArrayList<T>()
            val isAllChanged = !this@AdapterChooserListUtil.isAllChecked()
            for (child in children) {
                if (child.canSelect()) {
                    child.setChecked(isAllChanged)
                    list.add(child)
                }
            }
            return list
        }
    }

    /**
     * Instance fields hold per-view texts and color resource ids; the companion's string resource
     * ids are shared by all instances.
     */
    class ResourceUtil {
        companion object {
            private var selectAllTextId: Int = R.string.view_lesson_cache_select_all
            private var cancelSelectAllTextId: Int = R.string.view_lesson_cache_cancel_select_all
            private var downloadTextId: Int = R.string.view_lesson_cache_download
            fun getSelectAllText(): Int {
                return selectAllTextId
            }

            fun getCancelSelectAllText(): Int {
                return cancelSelectAllTextId
            }

            fun getDownloadText(): Int {
                return downloadTextId
            }

        }
        /**
         * 按钮文字
         */
        var tvLeftStr: String = ""

        var tvRightStr: String = ""

        var tvRightEnableStr: String = "下载"

        var tvRightUnableStr: String = "下载"
        /**
         * 按钮颜色
         */
        var tvLeftEnableColor: Int = com.zenletia.galtabex.R.color.view_cache_download_panel_tab_all_font

        var tvLeftUnableColor: Int = com.zenletia.galtabex.R.color.view_cache_download_panel_tab_do_font_unable

        var tvRightEnableColor: Int = com.zenletia.galtabex.R.color.view_cache_download_panel_tab_do_font_enable

        var tvRightUnableColor: Int = com.zenletia.galtabex.R.color.view_cache_download_panel_tab_do_font_unable

    }
}
