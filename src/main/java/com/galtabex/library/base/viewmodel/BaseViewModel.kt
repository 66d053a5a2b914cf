package com.galtabex.library.base.viewmodel

/**
 * 业务页面的ViewModel基类：页面状态（pageLiveData）与生命周期回调来自PageViewModel
 */
open class BaseViewModel : PageViewModel()
