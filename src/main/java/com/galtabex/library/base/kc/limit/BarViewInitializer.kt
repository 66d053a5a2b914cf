/*
 * Contract for supplying a bar layout id and filling the view inflated from it.
 */
package com.galtabex.library.base.kc.limit

import android.view.View

interface BarViewInitializer {

    /**
     * 传递给子类一个barView的id，通过这个id为view设置数据
     */
    fun getBarLayoutId(): Int

    /**
     * 初始化子类的barView数据
     */
    fun initBarView(barView: View)
}
