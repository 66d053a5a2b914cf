/*
 * Lets an activity hand its page info to event trackers, or return null.
 */
package com.zenletia.galtabex.tracker

import com.zenletia.galtabex.tracker.model.PageInfo

interface PageInfoProvider {
    fun pageInfo(): PageInfo?
}
