package com.galtabex.library.base.kc.limit

/**
 *  @desc 需要配合[AppbarHeaderBehavior]使用
 *      用于联动[AppBarLayout]的滚动使标题栏有悬停的效果。
 *  @default
 *  @getTop() 默认为-1，功能：表示某个view的顶端离可见区域顶端的位置 一般从onGloablLayout()中获取，-1则表示已经滚出屏幕
 *  @showTitle() 默认空实现，功能：显示/隐藏视图 一般为视图的顶端离父视图不为0时，即显示
 *                  (会检测当前view是否已经实现[CoordinatorLayoutTitleInterface]接口)
 */
interface CoordinatorLayoutTitleInterface {
    /**
     * A value of 0 or less, including this default, makes AppbarHeaderBehavior use the parent's
     * top instead.
     */
    fun getTop(): Int = -1
    fun showTitle() {}
    fun hideTitle() {}
}
