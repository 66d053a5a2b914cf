package com.galtabex.library.base.kc.limit

/**
 * 页面标题栏/顶部栏的提供者：布局id与初始化见 [BarViewInitializer]
 */
interface BarViewInterface : BarViewInitializer
