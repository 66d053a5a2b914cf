/*
 * Supplies the live player's duration, reading it afresh from the manager on each call rather than
 * keeping a copy.
 */
package com.galtabex.classroom.view

import com.galtabex.live.LiveManager

/**
 * Function0 接口的实现类
 *
 */
private class ClassroomDurationSupplier(private val liveController: LiveManager) : () -> Long {
    override fun invoke(): Long {
        return liveController.getPlayer().getDuration()
    }
}
