/*
 * Opens the group-buy course screen with the title and group id from the push payload.
 */
package com.zenletia.galtabex.push.launchers

import com.zenletia.galtabex.mall.view.CourseGroupActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushLauncher
import com.zenletia.galtabex.push.PushState
import com.zenletia.galtabex.push.model.bean.ActionCourseGroup

/**
 * 打开拼团
 */
class CourseGroupLauncher : PushLauncher<ActionCourseGroup>() {
    override fun handleAction(delegate: PushDelegate, actionName: String, group: ActionCourseGroup?): PushState {
        // The payload parameter is named group here; a null value yields ILLEGAL_ARGS and no
        // screen opens.
        if (group != null) {
            CourseGroupActivity.start(delegate.activity, group.title, group.groupId)
            return PushState.SUCCESS
        } else {
            return PushState.ILLEGAL_ARGS
        }
    }
}
