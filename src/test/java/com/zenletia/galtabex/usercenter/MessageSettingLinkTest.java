/*
 * Opens MessageSettingActivity through the messageSetting link and checks the reminder switches
 * and the calendar sync. The switch test turns SMS on and WeChat off, confirms the WeChat change
 * in a dialog, then builds a second screen from the same intent to read the kept states. The
 * calendar test installs PhoneCalendar, a content provider over an in-memory SQLite database,
 * under the calendar authority before the app writes to it. reminders reads the events and
 * reminders tables back and joins them by event id into a map from title to minutes.
 */
package com.zenletia.galtabex.usercenter;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.common.ui.KcSwitchButton;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The messageSetting link opens the class-start reminders: the SMS and WeChat switches show the server's states, and
 * what the user switches is kept there, so the screen opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingLinkTest {

    /**
     * Both tests use the same payload: the action only, with an empty response and extra.
     */
    private static final String LINK = "{\"action\":\"messageSetting\",\"response\":\"\",\"extra\":{}}";

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void switchedRemindersAreKeptOnTheServer() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink(LINK);
        assertEquals(MessageSettingActivity.class.getName(), next.getComponent().getClassName());

        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class, next).setup().get();
        KcSwitchButton wechat = settings.findViewById(R.id.wechatNotificationSwitch);
        KcSwitchButton sms = settings.findViewById(R.id.course_sms_notification);
        // WeChat loads as on from the server, so the test waits for that before reading SMS, which
        // starts off.
        waitFor(wechat::isChecked);
        assertFalse(sms.isChecked());
        assertEquals("短信开课提醒", label(sms));
        assertEquals("微信开课提醒", label(wechat));
        TestBackend.tapAsUser(sms);
        TestBackend.tapAsUser(wechat);
        // Turning WeChat off asks for confirmation, and the dialog is polled for until it is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapAsUser(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // The WeChat switch is expected to turn off only after the confirm tap.
        waitFor(() -> !wechat.isChecked());

        // A new screen from the same intent loads the states again, and both waits must pass
        // before the final check.
        MessageSettingActivity again = Robolectric.buildActivity(MessageSettingActivity.class, next).setup().get();
        waitFor(() -> ((KcSwitchButton) again.findViewById(R.id.course_sms_notification)).isChecked());
        waitFor(() -> !((KcSwitchButton) again.findViewById(R.id.wechatNotificationSwitch)).isChecked());
        assertTrue(((KcSwitchButton) again.findViewById(R.id.course_sms_notification)).isChecked());
    }

    /**
     * 同步课表到手机日历, allowed: the lessons of the user's course 101 go to the phone's calendar, each with a reminder
     * as many minutes before it as the stand-in gives (data.json lessons 5001-5003, earlyNotice 15, 30, 60).
     */
    @Test
    public void syncedLessonsRemindAsEarlyAsTheServerSays() throws Exception {
        // Registered before the backend starts and the screen opens, so the app's calendar queries
        // and inserts reach PhoneCalendar's tables.
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink(LINK);
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class, next).setup().get();
        TestBackend.tapWhenShown(settings, R.id.calendar_sync_notification);
        // The permissions the screen asked for are granted and the result is fed back by hand; the
        // result array holds two grants, so the request is expected to name two permissions.
        waitFor(() -> shadowOf(settings).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        shadowOf(settings.getApplication()).grantPermissions(asked.requestedPermissions);
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Each lesson title is paired with its earlyNotice minutes of 15, 30 and 60; as map keys,
        // the titles must be distinct.
        Map<String, Integer> expected = Map.of("考研数学强化班 第1讲", 15, "考研数学强化班 第2讲", 30, "考研数学强化班 第3讲", 60);
        // Waits until three titles have reminders, then compares the whole map, so a wrong minute
        // or an extra title fails.
        waitFor(() -> reminders().size() == expected.size());
        assertEquals(expected, reminders());
    }

    /** The phone calendar's events by title, each with its reminder's minutes (null where it has none). */
    private static Map<String, Integer> reminders() {
        ContentResolver phone = RuntimeEnvironment.getApplication().getContentResolver();
        Map<Long, String> titles = new HashMap<>();
        try (Cursor e = phone.query(CalendarContract.Events.CONTENT_URI,
                new String[] {CalendarContract.Events._ID, CalendarContract.Events.TITLE}, null, null, null)) {
            while (e.moveToNext()) {
                // Maps each event id to its title so reminders, which carry only event_id, can be
                // named.
                titles.put(e.getLong(0), e.getString(1));
            }
        }
        Map<String, Integer> minutes = new HashMap<>();
        try (Cursor r = phone.query(CalendarContract.Reminders.CONTENT_URI, new String[] {
                CalendarContract.Reminders.EVENT_ID, CalendarContract.Reminders.MINUTES}, null, null, null)) {
            while (r.moveToNext()) {
                // A reminder whose event has no row is filed under a null title; if one event has
                // two reminders, the last one read wins, so the size check counts titles rather
                // than reminders.
                minutes.put(titles.get(r.getLong(0)), r.isNull(1) ? null : r.getInt(1));
            }
        }
        return minutes;
    }

    /** The phone's calendar: its calendars, events and reminders, as the app writes and reads them. */
    public static class PhoneCalendar extends ContentProvider {
        /**
         * Each provider instance builds its own in-memory database when the object is created, so
         * its data lasts only as long as that instance.
         */
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // Columns have no declared types, which SQLite allows; each column the app writes must
            // still exist, or the insert fails.
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name, account_name, account_type,"
                    + " calendar_displayName, visible, calendar_color, calendar_access_level, calendar_timezone,"
                    + " ownerAccount, canOrganizerRespond)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, title, description, dtstart, dtend,"
                    + " hasAlarm, eventTimezone)");
            db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The first path segment of the URI picks the table, so a URI ending in events reads
            // the events table; no grouping is applied.
            return db.query(uri.getPathSegments().get(0), columns, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the caller's URI with the new row's id appended.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            // Deletes by the id in the URI's last path segment, ignoring the given where clause
            // and its arguments.
            return db.delete(uri.getPathSegments().get(0), "_id = ?", new String[] {uri.getLastPathSegment()});
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Changes nothing and reports zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** The shown word of the switch's row: a drawn switch carries none itself. */
    private static String label(View toggle) {
        // The label is taken as the first child of the switch's parent row.
        TextView label = (TextView) ((ViewGroup) toggle.getParent()).getChildAt(0);
        TestBackend.layOut(label);
        // Laid out first so that a positive width shows the text is really on screen, not only
        // set.
        assertTrue(label.isShown() && label.getWidth() > 0);
        return label.getText().toString();
    }
}
