/*
 * Runs the lesson download flow from course 101's home while the download storage reports almost
 * no free space. It checks that the download is refused with a toast, that lesson 5001 ends with
 * the resulting status, and that no file is written for it.
 */
package com.zenletia.galtabex.lesson.download.cache;

import static com.zenletia.galtabex.lesson.download.cache.CourseLessonDownloadTest.chooseAndDownload;
import static com.zenletia.galtabex.lesson.download.cache.CourseLessonDownloadTest.settle;
import static com.zenletia.galtabex.lesson.download.cache.CourseLessonDownloadTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.lesson.db.LessonDb;
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Lessons chosen on the course home (course 101) with too little free space: a JVM of its own, the downloader keeps its task. */
@RunWith(RobolectricTestRunner.class)
public class LessonDownloadDiskSpaceTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    /** With 4 KB free on the download storage, the chosen lessons (9,028 bytes each) are refused with the app's message. */
    @Test
    public void lessonsLargerThanTheFreeSpaceAreRefused() throws Exception {
        Application app = start();
        // Registers stats for the app's external files directory: 1000 blocks in total, with one
        // free and one available, so a lesson of 9,028 bytes cannot fit.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1, 1);
        TestBackend.onWifiWithStorage();
        chooseAndDownload(app);

        // The refusal arrives on the main thread, so the test waits for any toast before it reads
        // the text.
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("存储空间不足，无法下载", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.default_toast_message)).getText().toString());
        // Advances the main looper by two seconds so that work posted with a delay after the
        // refusal has run before the lesson's record is read back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LessonDb lesson = LessonCache.LessonCacheProvider.getInstance().getLessonById("5001");
        assertEquals(3, lesson.getDownloadStatus());
        // No file at the lesson's download path means nothing was written for the refused lesson.
        assertTrue(!new File(DownloadFileUtils.INSTANCE.getDownloadPath(lesson)).exists());
    }

}
