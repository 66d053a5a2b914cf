package com.zenletia.galtabex.lesson.purchased.tracker

import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * The page the purchased-lesson dialogs report their events under: the purchased-lesson page.
 */
object PurchasedLessonTracker {
    fun getPageInfo(): PageInfo = PageInfo(pageName = PageNameRegistry.getPageName(PurchasedLessonActivity::class.java))
}
