/*
 * Extends SimpleRecyclerViewAdapter with an optional header row and footer row, giving rows in the
 * order header, data items, footer. getItemCount, getItemViewType, getItemByPosition and
 * onBindViewHolder all find positions through getHeaderCount and getFooterPosition, so a header
 * shifts every data row down by one. The header and the footer each have one prebuilt
 * CacheViewHolder, which onCreateViewHolder returns instead of inflating a view. The header is
 * inserted at once, but the footer is inserted only on the first scroll event after addFooterView.
 */
package com.galtabex.library.base.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.getViewByResourceId

/**
 * 支持头部,尾部
 *(DH,DF)
 **/
abstract class MultiTypeRecyclerViewAdapter<D, DH, DF>(
        recyclerView: RecyclerView,
        itemLayoutId: Int
) : SimpleRecyclerViewAdapter<D>(recyclerView, itemLayoutId) {

    companion object {
        /**
         * View types: TRANS for data rows, HEAD and FOOT for the header and footer rows.
         */
        const val TRANS = 2
        const val HEAD = 1
        const val FOOT = 4
    }

    private lateinit var headerViewHolder: CacheViewHolder//头部ViewHolder

    private var headerData: DH? = null//头部数据

    private lateinit var footerViewHolder: CacheViewHolder//尾部ViewHolder

    private var footerData: DF? = null//尾部数据

    private var footerScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * 1.头部数据对象存在并且头部ItemView存在
     *
     * return  true
     */
    fun checkHeaderExist(): Boolean {
        // headerData is tested first, so the lateinit headerViewHolder is read only after
        // addHeaderView has set it.
        return headerData != null && headerViewHolder.itemView != null
    }

    /**
     * 头部ItemView，没有头部时为null
     */
    fun getHeader(): View? = if (checkHeaderExist()) headerViewHolder.itemView else null

    /**
     * 1.尾部数据对象存在并且尾部ItemView存在
     *
     * return  true
     */
    fun checkFooterExist(): Boolean {
        return footerData != null && footerViewHolder.itemView != null
    }

    /**
     * 添加头部数据
     *
     * @param headerLayoutId : 头布局id
     *
     */
    fun addHeaderView(headerData: DH, headerLayoutId: Int): MultiTypeRecyclerViewAdapter<D, DH, DF> {
        // A header that is already shown is announced as removed before the new one goes in.
        if (checkHeaderExist()) deleteHeaderView()
        this.headerData = headerData
        // Inflated once with the RecyclerView as parent but not attached; onCreateViewHolder hands
        // back this same holder.
        headerViewHolder = CacheViewHolder(recyclerView.context.getViewByResourceId(headerLayoutId, recyclerView, false))


        // The header always takes position 0.
        this.notifyItemInserted(0)
        return this
    }

    /**
     * 移除头部ItemView
     *
     * @return this
     */
    fun deleteHeaderView(): MultiTypeRecyclerViewAdapter<D, DH, DF> {
        if (checkHeaderExist()) {
            // Clearing headerData makes getHeaderCount 0, so data rows start at 0 again; the old
            // holder stays but is no longer read.
            this.notifyItemRemoved(0)
            headerData = null
        }
        return this
    }

    /**
     * 添加尾部ItemView,如果预先存在，
     * 那么先移除之前的footerView
     *
     * 为滚动视图添加监听，
     * 如果可以就添加尾部
     * @return this
     */
    fun addFooterView(footerData: DF, footerLayoutId: Int): MultiTypeRecyclerViewAdapter<D, DH, DF> {
        // The footer is attached on a scroll event, not right away. Until the list scrolls, no
        // footer row exists, and each call replaces the previously registered listener.
        footerScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        // The footer is set and inserted inside onScrolled, so nothing changes until the list
        // scrolls.
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Compared with equals: once this footerData is in place, later scroll events
                // return here and nothing is inserted again.
                if (this@MultiTypeRecyclerViewAdapter.footerData == footerData) return
                // A footer from an earlier call is removed first, so at most one footer row
                // exists.
                if (checkFooterExist()) this@MultiTypeRecyclerViewAdapter.deleteFooterView()
                this@MultiTypeRecyclerViewAdapter.footerData = footerData
                footerViewHolder = CacheViewHolder(this@MultiTypeRecyclerViewAdapter.recyclerView.context.getViewByResourceId(footerLayoutId, recyclerView, false))

                // This is computed after footerData is set, e.g. with a header and 5 items the
                // footer goes in at 1 + 5 = 6.
                this@MultiTypeRecyclerViewAdapter.notifyItemInserted(getFooterPosition())
                // onScrolled also comes at the end of a layout pass, which drops the insert's layout request: ask again after it
                recyclerView.post { recyclerView.requestLayout() }
            }
        }
        // Kept so the next addFooterView call can unregister this listener.
        footerScrollListener = listener
        recyclerView.addOnScrollListener(listener)
        return this
    }

    /**
     * 移除尾部ItemView,以及FooterData
     *
     * @return this
     */
    fun deleteFooterView(): MultiTypeRecyclerViewAdapter<D, DH, DF> {
        if (checkFooterExist()) {
            // The position is taken while the footer still counts, before footerData is cleared.
            this.notifyItemRemoved(getFooterPosition())
            footerData = null
        }
        return this
    }

    /**
     * override getItemViewType to do fix
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // E.g. with a header, 3 items and a footer: 0 is HEAD, 1 to 3 are TRANS and 4 is FOOT.
            position == 0 && checkHeaderExist() -> HEAD
            position == getFooterPosition() && checkFooterExist() -> FOOT
            else -> TRANS
        }
    }

    /**
     * override getItemCount to do fix
     */
    override fun getItemCount(): Int {
        // E.g. 3 items, a header and a footer give 5 rows.
        return this.datas.size+ getHeaderCount() + getFooterCount()
    }

    /**
     * 确定实际的获取item类型中必须处理头部、尾部
     */
    private fun getItemByPosition(position: Int): Any {
        when {
            checkHeaderExist() && position == 0 -> return headerData!!
            checkFooterExist() && position == getFooterPosition() -> return footerData!!
            else -> {
                // Removes the header offset: with a header, position 2 reads datas[1].
                val tramPosition = position - getHeaderCount()
                // The !! throws if the stored item is null.
                return this.datas[tramPosition]!!
            }
        }
    }

    /**
     * 根据位置获取实际的item需要减去头部ItemView的Position值
     *
     * position ： 实际的Item Position值
     *
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The superclass binding runs first for every row, header and footer included.
        super.onBindViewHolder(holder, position)
        when {
            position == 0 && checkHeaderExist() -> onBindHeaderEvent(holder as CacheViewHolder,
                    holder.itemView, getItemByPosition(position) as DH, position)
            position == getFooterPosition() -> onBindFooterEvent(holder as CacheViewHolder,
                    holder.itemView, getItemByPosition(position) as DF, position)
            else -> {
                // Rows whose holder is not a CacheViewHolder, which an overridden
                // createBodyViewHolder can return, go to onBindCustomItemEvent.
                if (holder is CacheViewHolder) {
                    onBindItemEvent(holder, holder.itemView, getItemByPosition(position) as D, position)
                } else {
                    onBindCustomItemEvent(holder, getItemByPosition(position) as D, position)
                }
            }
        }
    }

    /**
     * 提前拿到视图
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEAD -> {
                // A HEAD view type with no header data stops here with an exception.
                if (headerData == null) throw RuntimeException("not add headerView")
                // The same holder instance is returned every time, as only one header row exists.
                headerViewHolder
            }
            FOOT -> {
                if (footerData == null) throw RuntimeException("not add footerView")
                footerViewHolder
            }
            else -> {
                // Every view type other than HEAD and FOOT is passed on to createBodyViewHolder.
                createBodyViewHolder(parent,viewType)
            }
        }
    }

    /**
     * 创建item的时候传入
     */
    open fun createBodyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // By default viewType is ignored and every data row uses itemLayoutId; subclasses can
        // override this to return other holders.
        val v = recyclerView.context.getViewByResourceId(itemLayoutId, recyclerView, false)
        return CacheViewHolder(v)
    }

    /**
     * 获取头部ItemView个数
     * return : 0 or 1
     */
    private fun getHeaderCount(): Int {
        return if (checkHeaderExist()) 1 else 0
    }

    /**
     * 获取尾部部ItemView个数
     * return : 0 or 1
     */

    private fun getFooterCount(): Int {
        return if (checkFooterExist()) 1 else 0
    }

    /**
     * 获取尾部ItemView位置
     * headerCount + dataList.size
     * return : 根据占用情况
     */
    private fun getFooterPosition(): Int {
        // Equal to the number of rows before the footer, e.g. no header and 4 items give position
        // 4.
        return getHeaderCount() + this.datas.size
    }

    /**
     * 点击事件在holder上
     * @param itemHolder
     * @param view
     * @param data
     * @param position
     */
    abstract fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: D, position: Int)

    /**
     * @param holder
     * @param data
     * @param position
     */
    open fun onBindCustomItemEvent(holder: RecyclerView.ViewHolder, data: D, position: Int) {

    }

    /**
     *  @param headerHolder
     *  @param view
     *  @param data
     *  @param position
     */
    open fun onBindHeaderEvent(headerHolder: CacheViewHolder, view: View, data: DH, position: Int) {

    }

    /**
     * @param footerHolder
     * @param view
     * @param data
     * @param position
     */
    open fun onBindFooterEvent(footerHolder: CacheViewHolder, view: View, data: DF, position: Int) {

    }
}
