/*
 * When run, calls openLesson on the stored PurchasedLessonActivity with the stored
 * PurchasedEntity; the lesson list fragment posts it on a handler to open a lesson at a later
 * time.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity

class ActivityEntityRunnable(
    private val entity: PurchasedEntity,
    private val fragment: PurchasedAllLessonFragment,
    private val delay: Long,
    private val activity: PurchasedLessonActivity
) : Runnable {
    override fun run() {
        activity.openLesson(entity)
    }
}
