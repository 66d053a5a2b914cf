/*
 * Defines what a screen must supply to the load-more delegate: the adapter, footer data, view
 * model, and a loadMoreCallBack run when the list nears its end. The defaults (a linear layout,
 * the default footer layout, and a network check as the load condition) may each be overridden.
 */
package com.galtabex.library.base.kc.loadmore.agreement

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.NetworkUtils
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel

interface LoadMoreInterface<D : Any, DH : Any, DF : Any> {

    fun getDefaultFooterLayoutId() = R.layout.default_load_more_footer_view

    fun getRecyclerAdapter(): AbsLoadMoreAdapter<D, DH, DF>


    /**
     * 获取对应的recyclerview
     */
    fun getRecyclerView(): RecyclerView

    fun getDefaultFooterData(): DF

    fun getLoadMoreViewModel(): LoadMoreViewModel

    /**
     * 获取layoutmanager
     */
    fun createLayoutManager(context: Context): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /**
     * 加载更多
     */
    fun loadMoreCallBack()

    /**
     * 设置是否满足加载更多条件
     */
    fun isSupportLoadMoreCondition(context: Context): Boolean {
        // When this returns false, the delegate's task clears the loading flag instead of calling
        // loadMoreCallBack.
        return NetworkUtils.isNetworkAvailable(context)
    }

    /**
     * 创建列表适配器
     */
    fun createRecyclerAdapter():AbsLoadMoreAdapter<D,DH,DF>
}
