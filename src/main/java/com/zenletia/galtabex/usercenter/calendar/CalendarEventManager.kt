/*
 * Inserts events and their reminders into the device calendar through the CalendarContract
 * provider, under a local calendar account that is created on first use. The public entry points
 * route through requestCalendarPermission, which asks the current activity for calendar read and
 * write permission and posts the outcome to permissionLiveData. Insertion runs only from that
 * permission callback. It first resolves or creates the account id, then batch-inserts one event
 * row per item, then batch-inserts reminder rows keyed by the event ids from the first batch, so
 * the event batch must finish before reminders are built.
 */
package com.zenletia.galtabex.usercenter.calendar

import android.Manifest
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.usercenter.bean.CalendarEvent
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

object CalendarEventManager {

    // 账户
    @Suppress("SpellCheckingInspection")
    private const val CALENDARS_NAME = "EXAMPLEAPP"
    // 账户类型
    private const val CALENDARS_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL
    // 账户名称
    private const val CALENDARS_DISPLAY_NAME = "示例日历"

    /**
     * Gets true right before the insertion block runs and false from the other permission
     * callback; nothing is posted when the current activity is not an AbsGaltaBexActivity.
     */
    val permissionLiveData = SingleLiveEvent<Boolean>()

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     * 获取账户成功返回账户id，否则返回-1
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        val oldId = checkCalendarAccount(context)
        return if (oldId >= 0) {
            oldId
        } else {
            // The id returned by the insert is only checked for success; the account is then
            // looked up again, so the returned id always comes from the name-and-type query.
            val addId = addCalendarAccount(context)
            if (addId >= 0) {
                checkCalendarAccount(context)
            } else {
                -1
            }
        }
    }

    /**
     * 检查是否存在日历account
     */
    private fun checkCalendarAccount(context: Context): Int {
        // Both the account name and the local account type are bound as selection arguments, so a
        // calendar with the same name under another account type does not match.
        val cursor = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, null, "((${CalendarContract.CalendarEntity.ACCOUNT_NAME} = ?) AND (${CalendarContract.CalendarEntity.ACCOUNT_TYPE} = ?))", arrayOf(CALENDARS_NAME, CALENDARS_ACCOUNT_TYPE), null)
        cursor?.use {
            return if (it.count > 0) {
                it.moveToFirst()
                // When several calendars match, the id of the first cursor row is used.
                return it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
            } else {
                // 没有账户信息
                -1
            }
        }
        // Reached when the query returns a null cursor.
        return -1
    }

    /**
     * 添加一个日历账户
     * 返回日历账户id
     */
    private fun addCalendarAccount(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        val yellow = context.getColorCompat(R.color.yellow_ffdd00)
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, yellow)
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        // Inserting into Calendars requires the sync-adapter caller flag plus the account name and
        // type as query parameters; without them the provider refuses the insert.
        val calendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build()
        val result = context.contentResolver.insert(calendarUri, value)
        // parseId reads the new row id from the last path segment of the returned URI; a null URI
        // gives -1.
        return result?.let { ContentUris.parseId(it) } ?: -1
    }

    /**
     * 添加一组事件到日历账户当中，并添加到通知
     */
    private fun addCalendarEventList(list: ArrayList<CalendarEvent>?) {
        if (list == null) {
            return
        }

        // Provider calls use the application context, not the activity that was checked for
        // permission.
        val context = KcApplicationDelegate.sApp.applicationContext

        val calID = checkAndAddCalendarAccount(context)
        if (calID < 0) {
            return
        }

        val operations = ArrayList<ContentProviderOperation>()
        list.forEach {
            // The Calendar round trip returns the same millis it was given, so a null start or end
            // becomes 0, the epoch.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.start ?: 0
            val startTime = calendar.time.time

            calendar.timeInMillis = it.end ?: 0
            val endTime = calendar.time.time

            val value = ContentValues()
            value.put(CalendarContract.Events.TITLE, it.title)
            // For example, a description of "Sale" with a null url is stored as "Sale  ", with two
            // trailing spaces.
            value.put(CalendarContract.Events.DESCRIPTION, "${it.description ?: ""} ${it.url ?: ""} ")
            value.put(CalendarContract.Events.CALENDAR_ID, calID)
            value.put(CalendarContract.Events.DTSTART, startTime)
            value.put(CalendarContract.Events.DTEND, endTime)

            // HAS_ALARM is set only under the same non-null, non-negative test that the reminder
            // step uses.
            val noticeTime = it.noticeTime ?: -1
            if (noticeTime >= 0) {
                value.put(CalendarContract.Events.HAS_ALARM, 1)
            }

            // The event zone is fixed, while the account is created with the device's default
            // zone.
            value.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")

            val operation = ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI).withValues(value).build()
            operations.add(operation)
        }

        // Results come back in operation order, so result i belongs to list[i].
        val cpResult = context.contentResolver.applyBatch(CalendarContract.AUTHORITY, operations)

        val reminderList = ArrayList<ContentProviderOperation>()
        cpResult.forEachIndexed { index, contentProviderResult ->
            val reminders = ContentValues()
            // The event id is read from the URI of each inserted event row.
            reminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(contentProviderResult.uri))
            if (index < list.size) {
                // A null or negative noticeTime adds no reminder for this event.
                val noticeTime = list[index].noticeTime ?: -1
                if (noticeTime >= 0) {
                    reminders.put(CalendarContract.Reminders.MINUTES, noticeTime)
                } else {
                    // Works like continue: this event gets no reminder row.
                    return@forEachIndexed
                }
            }
            // Reminders use the alert method, with the lead time taken from noticeTime as MINUTES.
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            val reminderOperation = ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI).withValues(reminders).build()
            reminderList.add(reminderOperation)
        }

        // This batch is empty when no event has a usable noticeTime.
        context.contentResolver.applyBatch(CalendarContract.AUTHORITY, reminderList)
    }

    /**
     * A null event is dropped before any permission request; otherwise it is wrapped in a
     * one-element list.
     */
    fun addCalendarEvent(event: CalendarEvent?) {
        if (event != null) {
            requestCalendarPermission {
                addCalendarEventList(ArrayList<CalendarEvent>().apply { add(event) })
            }
        }
    }

    /**
     * A null list still triggers the permission request, after which addCalendarEventList returns
     * at once.
     */
    fun addCalendarEvents(list: ArrayList<CalendarEvent>?) {
        requestCalendarPermission {
            addCalendarEventList(list)
        }
    }

    private fun requestCalendarPermission(block: () -> Unit) {
        // If the current activity is not an AbsGaltaBexActivity, nothing runs: the block is
        // skipped and no permission result is posted.
        val activity = ActivityHolder.currentActivity() as? AbsGaltaBexActivity<*>
        if (activity != null) {
            // If createPermissionDelegate returns null, nothing happens. The first callback posts
            // true and then runs the block, and the second only posts false.
            activity.createPermissionDelegate()?.checkNecessaryPermission(activity, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), "当前状态无法同步，请尝试以下方案解决：\n1、在应用管理设置中打开日历获取或修改权限", {
                permissionLiveData.postValue(true)
                block()
            }, {
                permissionLiveData.postValue(false)
            })
        }
    }
}
