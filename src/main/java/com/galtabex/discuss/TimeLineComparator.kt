/*
 * Orders messages by ascending timeLine, used to re-sort the looper's cache.
 */
package com.galtabex.discuss

import com.galtabex.discuss.common.bean.Message

class TimeLineComparator : Comparator<Message> {
    override fun compare(o1: Message, o2: Message): Int {
        return compareValues(o1.timeLine, o2.timeLine)
    }
}
