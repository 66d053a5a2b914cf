package com.galtabex.library.base.kc.ui

import com.galtabex.library.base.viewmodel.PageViewModel

/**
 * 业务Fragment基类：加载、空、错误页面与加载框同 [AbsKcFragment]
 */
abstract class AbsFragment<V : PageViewModel> : AbsKcFragment<V>()
