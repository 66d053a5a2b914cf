package com.galtabex.library.base.viewmodel

/**
 * 不需要自己数据的页面使用的空ViewModel
 */
class NullViewModel : BaseViewModel()
