/*
 * Drives lesson downloads end to end under Robolectric, from the course home through my downloads
 * to the offline player and deletion in manage mode. start() has to run first: it starts
 * WorkManager and the backend, binds the downloader, logs in and registers free storage.
 * chooseAndDownload() then picks two lessons and starts their download. settle() pumps the main
 * looper until the lesson status map marks both lessons done. The static finders and waiters
 * (settle, waitForList, row, text, shows, find) are reused by the other tests in this package.
 */
package com.zenletia.galtabex.lesson.download.cache;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.download.completed.DownloadCompletedActivity;
import com.zenletia.galtabex.download.my.MyDownloadActivity;
import com.zenletia.galtabex.lesson.db.LessonDb;
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import com.zenletia.galtabex.play.offlineplay.ui.OfflinePlayerActivity;
import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Lessons downloaded from the course home (course 101): the title bar's 下载 opens the course's download list
 * (chapters from the stand-in), two lessons chosen and downloaded; the files arrive, my downloads lists the course
 * under its first visit's hint (closed with 我知道了),
 * its lesson opens in the offline player, which deciphers the file; the player's back leaves it; under 管理 a picked
 * lesson is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLessonDownloadTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void lessonsChosenOnTheCourseHomeDownloadAndPlayOffline() throws Exception {
        // start() logs in, so the uid read below comes from that session.
        Application app = start();
        TestBackend.onWifiWithStorage();
        chooseAndDownload(app);

        long uid = UserSession.getLocalUid();
        // Status 1 for both lesson ids 5001 and 5002 is treated as finished, and the file is
        // checked only after that. settle gives up after 60 s.
        settle(() -> {
            Map<String, Integer> status = LessonCache.LessonCacheProvider.getInstance().getLessonStatusMap(uid);
            return Integer.valueOf(1).equals(status.get("5001")) && Integer.valueOf(1).equals(status.get("5002"));
        });
        LessonDb lesson = LessonCache.LessonCacheProvider.getInstance().getLessonById("5001");
        File file = new File(DownloadFileUtils.INSTANCE.getDownloadPath(lesson));
        // The downloaded file's exact byte length has to match 9028.
        assertEquals(9028, file.length());

        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class, TestBackend.openLink(
                "{\"action\":\"myMaterial\",\"response\":\"\",\"extra\":{}}")).setup().get();
        // The list needs at least two rows, and the course is tapped at position 1.
        RecyclerView courses = waitForList(downloads, 2);
        // The first visit's hint on where the materials are closes with its 我知道了.
        tapAsUser(downloads.findViewById(R.id.hint_btn_ok));
        assertTrue(!downloads.findViewById(R.id.hint).isShown());
        tapAsUser(row(courses, 1));
        // getNextStartedActivity only records the intent. The test builds the next screen from
        // that intent itself.
        Intent courseIntent = shadowOf(downloads).getNextStartedActivity();
        assertEquals(DownloadCompletedActivity.class.getName(), courseIntent.getComponent().getClassName());
        DownloadCompletedActivity course = Robolectric.buildActivity(DownloadCompletedActivity.class, courseIntent).setup().get();
        RecyclerView lessons = waitForList(course, 2);
        tapAsUser(row(lessons, 0));
        // The player is started asynchronously and recorded on the application's shadow, so the
        // test polls that shadow until an intent appears.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflinePlayerActivity.class.getName(), play.getComponent().getClassName());
        OfflinePlayerActivity player = Robolectric.buildActivity(OfflinePlayerActivity.class, play).setup().get();
        SurfaceView surface = player.findViewById(R.id.media_surface_view);
        // Fires surfaceCreated by hand on every callback the fake holder holds, so the player's
        // surface callbacks run as they would on a device.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        // The player deciphers the file and reads it under its hidden name: the stand-in's MP3.
        File[] played = new File[1];
        settle(() -> {
            played[0] = new File(DownloadFileUtils.INSTANCE.getDownloadPath(player.getPresenter().getLesson()));
            return played[0].getName().startsWith(".") && played[0].exists();
        });
        byte[] head = new byte[3];
        try (RandomAccessFile in = new RandomAccessFile(played[0], "r")) {
            in.readFully(head);
        }
        // The first three bytes read "ID3", the tag header at the start of an MP3 file, which
        // shows the stored file has been turned back into playable audio.
        assertEquals("ID3", new String(head, "ISO-8859-1"));
        tapAsUser(player.findViewById(R.id.media_player_back));
        assertTrue(player.isFinishing());

        // 管理, 第2讲 picked, 删除(1): the lesson leaves the list and the store, 第1讲 stays.
        tapAsUser(course.findViewById(R.id.bar_text));
        assertEquals("第2讲", text(lessons, 0, R.id.tv_title));
        tapAsUser(row(lessons, 0));
        TextView delete = course.findViewById(R.id.tvRight);
        assertEquals("删除(1)", delete.getText().toString());
        tapAsUser(delete);
        // Deletion finishes asynchronously, so the test waits for the list to drop to one row
        // before it checks the titles.
        settle(() -> lessons.getAdapter().getItemCount() == 1);
        assertEquals("第1讲", text(lessons, 0, R.id.tv_title));
        assertEquals("管理", ((TextView) course.findViewById(R.id.bar_text)).getText().toString());
        // Only 5001 is left in the status map, so the deleted lesson has gone from the store as
        // well as from the list.
        assertEquals(Collections.singleton("5001"),
                LessonCache.LessonCacheProvider.getInstance().getLessonStatusMap(uid).keySet());

        // The course's downloaded materials: none here (CourseMaterialDownloadTest downloads some), its empty page.
        Fragment materials = CourseMaterialDownloadTest.openTab(course, 1);
        waitFor(() -> materials.getView() != null && shows(materials.getView(), "暂无下载内容"));
    }

    /**
     * Walks the tree depth first and matches only a TextView that is shown (it and all its
     * ancestors visible) and whose text is exactly equal.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper with the clock moving on (the downloader hands its results on after short intervals) until
     * done holds; the download's steps are workers and a real transfer, so it waits up to 60 s.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // The 60 s deadline uses the wall clock. Each round advances the looper's fake clock 20 ms
        // and also sleeps 20 ms of real time, so background workers and the transfer can progress.
        // Passing the deadline fails with "timed out".
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static Application start() throws Exception {
        TestBackend.startWorkManager();
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.bindDownloader();
        TestBackend.logIn();
        // Registers 1000 blocks, 500 free and 500 available on the external files directory, so
        // storage checks see free space.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 500, 500);
        return app;
    }

    /** The course home's 下载: the course's chapters from the stand-in; 第1讲 and 第2讲 chosen and downloaded. */
    static void chooseAndDownload(Application app) {
        PurchasedLessonActivity home = Robolectric.buildActivity(PurchasedLessonActivity.class, TestBackend.openLink(
                "{\"action\":\"myCourseDetail\",\"response\":\"\",\"extra\":{\"courseId\":101}}")).setup().get();
        ViewPager tabs = home.findViewById(R.id.viewPager);
        // Four pager tabs mean the course detail has loaded.
        waitFor(() -> tabs.getAdapter().getCount() == 4);
        TextView download = home.findViewById(R.id.bar_text);
        assertEquals("下载", download.getText().toString());
        tapAsUser(download);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LessonCacheActivity.class.getName(), next.getComponent().getClassName());

        LessonCacheActivity cache = Robolectric.buildActivity(LessonCacheActivity.class, next).setup().get();
        ViewPager pager = cache.findViewById(R.id.viewPager);
        Fragment chapters = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // Five rows: the chapter header 函数与极限 at 0, with lessons below it. Rows 1 and 2 (第1讲, 第2讲)
        // are tapped through their cl_item, and tvRight then starts the download.
        RecyclerView rows = waitForRows(chapters, 5);
        assertEquals("函数与极限", text(rows, 0, R.id.tv_title));
        assertEquals("第2讲", text(rows, 2, R.id.lesson_cache_item_title_txt));
        tapAsUser(row(rows, 1).findViewById(R.id.cl_item));
        tapAsUser(row(rows, 2).findViewById(R.id.cl_item));
        tapAsUser(cache.findViewById(R.id.tvRight));
    }

    static RecyclerView waitForRows(Fragment page, int count) {
        // Waits for the QMUI section layout before reaching into its RecyclerView. The row count
        // must then match exactly.
        waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.default_section_layout) != null);
        RecyclerView rows = ((QMUIStickySectionLayout) page.getView().findViewById(R.id.default_section_layout)).getRecyclerView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        return rows;
    }

    /**
     * The count here is a minimum (>=), unlike the exact match in waitForRows. The list is looked
     * up again on every poll, because the view tree can change while loading.
     */
    static RecyclerView waitForList(Activity activity, int count) {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = find(activity.getWindow().getDecorView());
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= count;
        });
        return list[0];
    }

    static RecyclerView find(View view) {
        // Returns the first shown RecyclerView, depth first. Hidden lists are skipped, so the
        // visible page's list wins over lists on other pages.
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static View row(RecyclerView rows, int position) {
        // Lays the list out first, so that view holders exist for the positions asked for.
        // Otherwise findViewHolderForAdapterPosition can return null.
        TestBackend.layOut(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }
}
