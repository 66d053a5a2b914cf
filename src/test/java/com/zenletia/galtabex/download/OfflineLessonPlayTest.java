/*
 * Seeds a downloaded course and lesson straight into the app database, then walks the screens as a
 * user would. The myMaterial link opens MyDownloadActivity, and its row 1 opens the course in
 * DownloadCompletedActivity. Tapping row 0 there either starts OfflinePlayerActivity or shows a
 * toast. The downloaded helper must run first, because it also starts the test backend, logs in,
 * grants storage permission and registers free space. In the play test the fake surface and the
 * metadata registered for the deciphered copy take the place of real decoding, and main-looper
 * time is advanced by hand to move playback forward.
 */
package com.zenletia.galtabex.download;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.database.AppDatabase;
import com.zenletia.galtabex.download.completed.DownloadCompletedActivity;
import com.zenletia.galtabex.download.my.MyDownloadActivity;
import com.zenletia.galtabex.lesson.db.CourseDb;
import com.zenletia.galtabex.lesson.db.LessonDb;
import com.zenletia.galtabex.play.offlineplay.ui.OfflinePlayerActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * A downloaded lesson plays from the downloads list: myMaterial link, the course, the lesson, the offline player
 * deciphers the file, the player reports it ready (its length on screen), plays, seeks, ends and starts over;
 * a lesson whose file is gone shows the broken-file notice instead.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineLessonPlayTest {

    @After
    public void closeScreens() {
        // This runs after each test, whichever way the test ends.
        TestBackend.closeScreens();
    }

    @Test
    public void downloadedLessonPlaysInTheOfflinePlayer() throws Exception {
        LessonDb lesson = downloaded("7001", true);
        Activity lessons = openLessonList();
        clickRow(lessons, 0);
        Intent play = waitForStarted();
        assertEquals(OfflinePlayerActivity.class.getName(), play.getComponent().getClassName());

        // The player is built from the recorded intent, since Robolectric only records started
        // activities.
        OfflinePlayerActivity player = Robolectric.buildActivity(OfflinePlayerActivity.class, play).setup().get();
        SurfaceView surface = player.findViewById(R.id.media_surface_view);
        // Nothing calls the fake holder's callbacks on its own here, so surfaceCreated is called
        // by hand to hand the player its surface.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        SeekBar bar = find(player.getWindow().getDecorView(), SeekBar.class);
        // The loop polls for up to 100 rounds, each advancing 100 ms of looper time and sleeping
        // 20 ms of real time for work on other threads, until the max equals the 60000 ms duration
        // registered in downloaded.
        for (int i = 0; i < 100 && bar.getMax() != 60_000; i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertEquals(60_000, bar.getMax());

        tapAsUser(player.findViewById(R.id.btn_play));
        assertTrue(player.getPresenter().isPlaying());
        // Ten seconds of looper time pass while the lesson plays, so the position saved on pause
        // should be just over 10000 ms.
        idle(10_000);
        // The bar has hidden while the lesson played: a double tap on the screen pauses it.
        View screen = ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        tapAsUser(screen);
        idle(100);
        tapAsUser(screen);
        assertFalse(player.getPresenter().isPlaying());
        // Pausing stores the position in the lesson cache, which is read back here by user and
        // lesson id.
        long saved = AppDatabase.Companion.fetchInstance().getLessonCacheDao()
                .getLesson(UserSession.getLocalUid(), lesson.getLessonId()).getLessonPosition();
        // The range allows up to one second beyond 10 s for the extra 100 ms of idling and the
        // steps between the taps.
        assertTrue("saved " + saved, saved >= 10_000 && saved < 11_000);

        // setProgress alone does not seek; the seek happens in onStopTrackingTouch, which is
        // called here as a finished drag would call it.
        bar.setProgress(50_000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertTrue(player.getPresenter().isPlaying());
        // From 50 s, another 11 s runs past the 60 s length, so playback ends, stops, and the bar
        // returns to 0.
        idle(11_000);
        assertFalse(player.getPresenter().isPlaying());
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void lessonWithoutItsFileShowsTheBrokenNotice() throws Exception {
        downloaded("7002", false);
        Activity lessons = openLessonList();
        clickRow(lessons, 0);
        // The app's toast uses its own view, so the text is read from default_toast_message.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.default_toast_message);
        assertEquals("下载的课程已损坏，请删除后重新下载", toast.getText().toString());
    }

    /**
     * The lesson id doubles as the course id, parsed as an int, so "7001" also makes course 7001,
     * and a non-numeric id would throw NumberFormatException.
     */
    private static LessonDb downloaded(String lessonId, boolean withFile) throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The external files directory is registered with 1000 blocks, of which 500 are free and
        // available, so free-space queries on it return non-zero.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1000, 500, 500);
        long uid = UserSession.getLocalUid();
        CourseDb course = new CourseDb();
        course.setLocalUid(uid);
        course.setCourseId(Integer.parseInt(lessonId));
        course.setCtime(System.currentTimeMillis());
        course.setType(1);
        course.setTitle("四级听力");
        course.setDownloadedCount(1);
        LessonDb lesson = new LessonDb();
        lesson.setLocaluid(uid);
        lesson.setLessonId(lessonId);
        lesson.setCourseId(lessonId);
        lesson.setTitle("听力第一讲");
        lesson.setLessonUrl("http://127.0.0.1/lesson/" + lessonId + ".mp4");
        lesson.setDownloadStatus(1);
        AppDatabase.Companion.fetchInstance().getCourseDao().insertCourses(Collections.singletonList(course));
        AppDatabase.Companion.fetchInstance().getLessonCacheDao().insertLessonList(Collections.singletonList(lesson));
        if (withFile) {
            // As downloaded: the first 64 bytes inverted.
            File file = new File(DownloadFileUtils.INSTANCE.getDownloadPath(lesson));
            file.getParentFile().mkdirs();
            // The file is 256 bytes with 'M' first and zeros after; inverting the first 64 turns
            // 'M' (0x4D) into 0xB2 and bytes 1 to 63 into 0xFF, while bytes 64 to 255 stay 0.
            byte[] data = new byte[256];
            data[0] = 'M';
            for (int i = 0; i < 64; i++) data[i] = (byte) ~data[i];
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            // The player reads the deciphered copy, kept under the hidden name while it plays.
            ShadowMediaMetadataRetriever.addMetadata(new File(file.getParent(), "." + file.getName()).getPath(),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        }
        return lesson;
    }

    private static Activity openLessonList() {
        Intent next = TestBackend.openLink(
                "{\"action\":\"myMaterial\",\"response\":\"\",\"extra\":{}}");
        assertEquals(MyDownloadActivity.class.getName(), next.getComponent().getClassName());
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class, next).setup().get();
        // The course row sits at position 1 of the downloads list.
        clickRow(downloads, 1);
        Intent courseIntent = shadowOf(downloads).getNextStartedActivity();
        assertEquals(DownloadCompletedActivity.class.getName(), courseIntent.getComponent().getClassName());
        return Robolectric.buildActivity(DownloadCompletedActivity.class, courseIntent).setup().get();
    }

    private static Intent waitForStarted() {
        // peek leaves the recorded intent in place while waiting; get then takes it off the queue.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void clickRow(Activity activity, int position) {
        // The one-element array lets the lambda store the list it finds, because lambdas can
        // capture only effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = find(activity.getWindow().getDecorView(), RecyclerView.class);
            // The row is not tappable until the adapter holds more than position items and, after
            // layout, a view holder exists at that position.
            if (list[0] == null || list[0].getAdapter() == null || list[0].getAdapter().getItemCount() <= position) {
                return false;
            }
            TestBackend.layOut(list[0]);
            return list[0].findViewHolderForAdapterPosition(position) != null;
        });
        tapAsUser(list[0].findViewHolderForAdapterPosition(position).itemView);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The search is depth first and returns the first match that isShown, which requires the
        // view and all its ancestors to be visible; it returns null when nothing matches.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock by the given time and runs every task due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
