package com.zenletia.galtabex.lesson.purchased.bean

import java.io.Serializable

/**
 * One award step of a course's after-class tasks: how far the user is (0 to 1) and its state
 * (1, 2 not reachable yet; 3, 4 reachable; 5 received).
 */
class AfterClassPrize : Serializable {
    var progress: Float = 0f
    var status: Int? = null
}
