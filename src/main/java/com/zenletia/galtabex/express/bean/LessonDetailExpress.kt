package com.zenletia.galtabex.express.bean

/**
 * The deliveries of a lesson's order still waiting for an address, and whether one is waiting.
 */
data class LessonDetailExpress(
    val list: List<ExpressManagerEntity.ExpressLst.Express>?,
    val waitAddress: Boolean
)
