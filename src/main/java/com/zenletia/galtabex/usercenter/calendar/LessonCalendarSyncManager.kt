/*
 * Copies a lesson schedule from the server into the device calendar through the CalendarContract
 * provider. A sync starts in one of two ways: silently, if a stored enable flag, both calendar
 * permissions and a once-per-calendar-day check all allow it, or interactively, after a runtime
 * permission request. Both paths end in sync(), which dismisses the prompt dialog and sends the
 * request. SyncResultCallback hands the returned list to an Rx task, which deletes this app's
 * calendar events that start from today's midnight onward and then inserts the new events, each
 * with one reminder. Preferences hold the enable flag, the one-time prompt flag and the last
 * success time, and mSyncDialog is the shared reference to the current prompt.
 */
package com.zenletia.galtabex.usercenter.calendar

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper.getTeachingRequest
import com.zenletia.galtabex.lesson.afterClass.ui.CalendarUndoDialog
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.usercenter.bean.LessonCalendarEntity
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.util.RxUtils
import java.util.Calendar
import java.util.TimeZone

object LessonCalendarSyncManager {

    /**
     * Holds the prompt built by showSyncDialog, so that sync() and the cancel button can dismiss
     * it. It is never cleared, so it keeps pointing at the last dialog after dismissal.
     */
    private var mSyncDialog: Dialog? = null

    /**
     * Time of the last successful server response, set in SyncResultCallback.onSuccess. canSync
     * compares its calendar day with today's.
     */
    private fun getLastSuccessTime(): Long {
        return AppPrefs.getAppLong("calendarSyncSuccessTime")
    }

    private fun hasSyncPermission(): Boolean {
        val writeResult = ContextCompat.checkSelfPermission(KcApplicationDelegate.instance, Manifest.permission.WRITE_CALENDAR)
        val readResult = ContextCompat.checkSelfPermission(KcApplicationDelegate.instance, Manifest.permission.READ_CALENDAR)
        // Both permissions must be granted. If either is missing, the silent sync stops here and
        // disabling sync leaves the existing events in place.
        return writeResult == PackageManager.PERMISSION_GRANTED && readResult == PackageManager.PERMISSION_GRANTED
    }

    private fun isCalendarRemindShowed(): Boolean {
        return AppPrefs.getAppBoolean("calendarSyncReminderShowed")
    }

    private fun setLastSuccessTime() {
        AppPrefs.putAppLong("calendarSyncSuccessTime", System.currentTimeMillis())
    }

    /**
     * Writes the key that isCalendarRemindShowed reads. Once it is true, showSyncDialog never
     * builds the prompt again.
     */
    private fun setNeedShowDialog() {
        AppPrefs.putAppBoolean("calendarSyncReminderShowed", true)
    }

    private fun sync() {
        // The prompt's sync button reaches this point through syncLessonCalendarData without
        // closing itself, so the dialog is dismissed here. The response arrives in
        // SyncResultCallback.
        mSyncDialog?.dismiss()
        val syncCalendar = getTeachingRequest().syncCalendar()
        BaseRequestHelper.sendRequestWithListener(syncCalendar, SyncResultCallback())
    }

    private fun canSync(): Boolean {
        val lastTime = getLastSuccessTime()
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = lastTime
        val lastYear = calendar.get(Calendar.YEAR)
        val lastDay = calendar.get(Calendar.DAY_OF_YEAR)
        calendar.timeInMillis = now
        val nowYear = calendar.get(Calendar.YEAR)
        val nowDay = calendar.get(Calendar.DAY_OF_YEAR)
        // Compares the year and day-of-year in the default time zone, not the time elapsed.
        // Example: a success at 23:50 on day 100 and a call at 00:10 on day 101 allow a sync after
        // 20 minutes, but a success at 00:10 blocks every call until midnight. The year is checked
        // too because day 5 of one year equals day 5 of the next.
        return lastDay != nowDay || lastYear != nowYear
    }


    /**
     * The prompt is shown only once. The flag is set as soon as the dialog is shown, whichever
     * button is pressed later. The activity must implement PageInfoProvider, or the tracking
     * casts throw.
     */
    @Synchronized
    fun showSyncDialog(activity: Activity) {
        if (!isCalendarRemindShowed()) {
            // Back is disabled, so the dialog only closes through one of its two buttons or
            // through sync().
            mSyncDialog = CalendarUndoDialog.Builder(activity)
                .setTitle("是否同步课表到手机日历？")
                .setSubTitle("用日历做整体规划更有效率噢！")
                .setLeftButtonText("取消")
                .setRightButtonText("立即同步")
                .setBackEnable(false)
                .setRightListener {
                    // Passing isSync = false sends the tap through the interactive permission
                    // path. Its grant callback calls sync(), which closes this dialog.
                    syncLessonCalendarData(false, false)
                    EventTracker.trackEvent((activity as PageInfoProvider).pageInfo(), AppEvent.calendarSyncNowClick)
                }.setLeftListener {
                    EventTracker.trackEvent((activity as PageInfoProvider).pageInfo(), AppEvent.calendarSyncCancelClick)
                    mSyncDialog?.dismiss()
                }
                .create()
            mSyncDialog?.show()
            setNeedShowDialog()
            EventTracker.trackEvent((activity as PageInfoProvider).pageInfo(), AppEvent.calendarSyncWindowShow)
        }
    }

    fun setCalendarSyncEnable(enable: Boolean) {
        AppPrefs.putAppBoolean("calendarSync", enable)
        // Disabling deletes every event in this app's calendar, because the default beginTime of 0
        // matches all DTSTART values at or after the epoch. This only happens while both
        // permissions are held. Enabling does not start a sync here.
        if (!enable && hasSyncPermission()) {
            deleteAllCalendarEvent(KcApplicationDelegate.instance)
        }
    }

    fun getCalendarSyncEnable(): Boolean {
        return AppPrefs.getAppBoolean("calendarSync")
    }

    /**
     * When isSync is true, the sync is silent. It needs the enable flag and both permissions, and
     * it runs at most once a day unless canNetForce is set. When isSync is false, the interactive
     * path needs the top activity to be an AbsGaltaBexActivity, and otherwise does nothing.
     */
    fun syncLessonCalendarData(isSync: Boolean, canNetForce: Boolean) {
        // The cast gives null for any other activity type. The result is used only by the
        // interactive branch.
        val activity = ActivityHolder.currentActivity() as? AbsGaltaBexActivity<*>
        if (isSync) {
            //静默同步
            if (!getCalendarSyncEnable()) {
                return
            }
            if (hasSyncPermission()) {
                // canNetForce skips only the daily limit. The enable flag and the permissions are
                // still required.
                if (canNetForce || canSync()) {
                    sync()
                }
            }
        } else if (activity != null) {
            //交互式同步
            activity.createPermissionDelegate()?.checkNecessaryPermission(
                activity, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR),
                REMIND_NO_PERMISSION,
                {
                    //同意授权
                    permissionRequestLiveData.value = true
                    // Grant callback. The LiveData emits true before the request is sent, and the
                    // enable flag is stored afterwards, so later silent syncs pass the flag check.
                    // A denial emits false and leaves the flag unchanged.
                    sync()
                    //同意权限后默认开启同步
                    setCalendarSyncEnable(true)
                },
                {
                    //拒绝授权
                    permissionRequestLiveData.value = false
                }
            )
        }
    }

    /**
     * Carries the outcome of the interactive permission request to observers: true on grant, false
     * on denial.
     */
    val permissionRequestLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private fun writeCalendarData(calendarEntities: ArrayList<LessonCalendarEntity>?) {
        // A null list schedules no calendar work.
        calendarEntities?.let {
            RxUtils.subscribeCallback(SyncLessonsTask(it))
        }
    }

    class SyncLessonsTask(private val list: ArrayList<LessonCalendarEntity>) : RxUtils.EmptyResultCallback<Void>() {
        override fun provide(): Void? {
            // Midnight today in the default time zone. Only events starting at or after this point
            // are replaced, and earlier ones stay. Example: at 15:30 a lesson at 09:00 today is
            // deleted and re-added from the list, while yesterday's lessons remain.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Deleting before inserting keeps a repeated sync on the same day from duplicating
            // upcoming events.
            deleteAllCalendarEvent(KcApplicationDelegate.instance, calendar.timeInMillis)
            addCalendarEvent(KcApplicationDelegate.instance, list)
            return super.provide()
        }

    }

    class SyncResultCallback : ResultCallback<ArrayList<LessonCalendarEntity>> {

        override fun onSuccess(data: ArrayList<LessonCalendarEntity>?) {
            // The success time is stored right after the list is handed off, even when the list is
            // null.
            writeCalendarData(data)
            setLastSuccessTime()
        }

        /**
         * Failures are ignored and the success time is not updated, so another silent call on the
         * same day can try again.
         */
        override fun onFail(code: Int, msg: String?) {

        }
    }


    /**
     * 检查日历账户是否存在，若不存在，则新增
     *
     * @return id
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        val oldId = queryCalendarAccountId(context)
        if (oldId >= 0) {
            return oldId
        } else {
            val addId = addCalendarAccount(context)
            return if (addId >= 0) {
                // After a successful insert, the id is read back with the same account query
                // instead of being taken from addId. A failed insert gives -1.
                queryCalendarAccountId(context)
            } else {
                -1
            }
        }
    }

    /**查询日历账户是否存在并获取ID*/
    private fun queryCalendarAccountId(context: Context): Int {
        val calendarUri = CalendarContract.Calendars.CONTENT_URI
        // A calendar matches only if both its account name and its account type equal the
        // constants used when it was created.
        val selection =
            "((${CalendarContract.Calendars.ACCOUNT_NAME} = ?) AND (${CalendarContract.Calendars.ACCOUNT_TYPE} = ?))"
        val selectionArgs = arrayOf(CALENDARS_NAME, CALENDARS_ACCOUNT_TYPE)
        context.contentResolver
            .query(calendarUri, null, selection, selectionArgs, null)?.use { cursor ->
                if (cursor.count > 0) {
                    // If several calendars match, only the first row's _ID is used.
                    cursor.moveToFirst()
                    return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
                }
            }
        // Returned when the query gives a null cursor or no rows.
        return -1
    }

    /**新增日历账户*/
    private fun addCalendarAccount(context: Context): Long {
        val timezone = TimeZone.getDefault()
        val value = ContentValues()
        val red = getColorCompat(context, R.color.yellow_ffdd00)

        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(
            CalendarContract.Calendars.ACCOUNT_NAME,
            CALENDARS_NAME
        )
        value.put(
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CALENDARS_ACCOUNT_TYPE
        )
        value.put(
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CALENDARS_NAME
        )
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR,red)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        // The calendar uses the device's default zone, while each event sets its own zone in
        // addCalendarEvent.
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timezone.id)
        value.put(
            CalendarContract.Calendars.OWNER_ACCOUNT,
            CALENDARS_NAME
        )
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        var calendarUri =
            CalendarContract.Calendars.CONTENT_URI
        // The calendar provider accepts inserts into Calendars only from a sync adapter, so the
        // URI sets CALLER_IS_SYNCADAPTER along with the account name and type.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_NAME,
                CALENDARS_NAME
            )
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CALENDARS_ACCOUNT_TYPE
            ).build()
        val result = context.contentResolver.insert(calendarUri, value)
        result ?: return -1
        // Parses the new calendar's row id from the URI returned by insert. A null URI gives -1
        // instead.
        return ContentUris.parseId(result)
    }

    /**删除课表日历事件*/
    private fun deleteAllCalendarEvent(context: Context?, beginTime: Long = 0) {
        context ?: return
        // If no account exists, the id is "-1". No calendar has that _ID, so the query matches no
        // rows and nothing is deleted.
        val calendarId = queryCalendarAccountId(context).toString()
        val result: Cursor? =
            context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                arrayOf(CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART),
                "((${CalendarContract.Events.CALENDAR_ID} = ?) AND (${CalendarContract.Events.DTSTART} >= ?))",
                arrayOf(calendarId, beginTime.toString()),
                null
            )

        result ?: return

        val batch = ArrayList<ContentProviderOperation>()
        val idIndex = result.getColumnIndex(CalendarContract.Events._ID)
        try {
            // On an empty cursor, isAfterLast is already true, so the loop adds no operations.
            result.moveToFirst()
            while (!result.isAfterLast) {
                val eventId: Long = result.getLong(idIndex)
                val uri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
                val operation = ContentProviderOperation.newDelete(uri).build()
                batch.add(operation)
                result.moveToNext()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            result.close()
        }
        // All deletes are applied in one batch after the cursor is closed.
        context.contentResolver.applyBatch(CalendarContract.AUTHORITY, batch)
    }

    /**新增日历事件*/
    private fun addCalendarEvent(context: Context?, entities: ArrayList<LessonCalendarEntity>?) {

        context ?: return
        entities ?: return
        // Unlike the delete path, this creates the calendar when it is missing. It stops only if
        // creation fails.
        val calendarId = checkAndAddCalendarAccount(context)
        if (calendarId < 0) {
            return
        }

        val batch = ArrayList<ContentProviderOperation>()
        for (item in entities) {
            val calendar = Calendar.getInstance()
            // A null begin or finish becomes 0, the epoch. Passing the value through Calendar
            // leaves the milliseconds unchanged.
            calendar.timeInMillis = item.begin ?: 0
            val startMillis = calendar.time.time
            calendar.timeInMillis = item.finish ?: 0
            val endMillis = calendar.time.time
            val values = ContentValues().apply {
                put(CalendarContract.Events.TITLE, item.title)
                // String templates render a null remark or url as the text "null".
                put(CalendarContract.Events.DESCRIPTION, "${item.remark}\n${item.url}")
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.DTSTART, startMillis)
                put(CalendarContract.Events.DTEND, endMillis)
                put(CalendarContract.Events.HAS_ALARM, 1)//设置有提篮
                // DTSTART and DTEND are UTC milliseconds. The zone id only tells the provider how
                // to show them.
                put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
            }
            val operation = ContentProviderOperation
                .newInsert(CalendarContract.Events.CONTENT_URI)
                .withValues(values)
                .build()
            batch.add(operation)
        }
        // applyBatch returns one result per operation in the same order, so result i belongs to
        // entities[i].
        val results = context.contentResolver.applyBatch(CalendarContract.AUTHORITY, batch)
        var index = 0
        val reminderBatch = ArrayList<ContentProviderOperation>()
        // Reminders go in a second batch because they need event ids, and those only exist after
        // the first batch runs.
        for (result in results) {
            val reminderValues = ContentValues().apply {
                put(
                    CalendarContract.Reminders.EVENT_ID,
                    ContentUris.parseId(result.uri)
                )
                if (index < entities.size) {
                    // Minutes before DTSTART at which the alert fires. Example: an earlyNotice of
                    // 15 for a lesson at 19:00 alerts at 18:45.
                    put(CalendarContract.Reminders.MINUTES, entities[index].earlyNotice)
                }
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            val operation = ContentProviderOperation
                .newInsert(CalendarContract.Reminders.CONTENT_URI)
                .withValues(reminderValues)
                .build()
            index++
            reminderBatch.add(operation)
        }
        context.contentResolver.applyBatch(CalendarContract.AUTHORITY, reminderBatch)
    }

    /**
     * This one value is used as the calendar's name, account name, display name and owner account,
     * and as the lookup key in queryCalendarAccountId.
     */
    private const val CALENDARS_NAME = "Galtabex"
    /**
     * "LOCAL" is the local account type in CalendarContract, so this calendar is not tied to a
     * synced account.
     */
    private const val CALENDARS_ACCOUNT_TYPE = "LOCAL"

    /**
     * Passed to checkNecessaryPermission as the message for the interactive permission request.
     */
    const val REMIND_NO_PERMISSION =
        """当前状态无法同步，请尝试以下方案解决：
1、在应用管理设置中打开日历获取或修改权限"""

}
