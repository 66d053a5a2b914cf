/*
 * Describes one event's name, upload switch, category and description for tracking.
 */
package com.zenletia.galtabex.tracker.config

interface EventConfigItem {

    fun getxName(): String

    fun getxIsUpload(): Boolean

    fun getxCategory(): String

    fun getxDesc(): String

}
