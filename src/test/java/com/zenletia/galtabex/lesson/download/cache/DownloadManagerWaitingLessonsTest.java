/*
 * Chooses course 101's lessons on mobile data, so their downloads wait, then drives the download
 * manager to pause all, delete one and, once on Wi-Fi, start the rest. After the last download the
 * manager closes itself, and my downloads deletes the course together with its file. The steps
 * depend on each other in order, because each reads the lesson store left by the one before.
 */
package com.zenletia.galtabex.lesson.download.cache;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.lesson.download.cache.CourseLessonDownloadTest.chooseAndDownload;
import static com.zenletia.galtabex.lesson.download.cache.CourseLessonDownloadTest.row;
import static com.zenletia.galtabex.lesson.download.cache.CourseLessonDownloadTest.settle;
import static com.zenletia.galtabex.lesson.download.cache.CourseLessonDownloadTest.text;
import static com.zenletia.galtabex.lesson.download.cache.CourseLessonDownloadTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.download.manager.DownloadManagerActivity;
import com.zenletia.galtabex.download.my.MyDownloadActivity;
import com.zenletia.galtabex.lesson.db.LessonDb;
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The download manager of lessons waiting for their download (course 101, chosen on the course home on mobile data).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerWaitingLessonsTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    /**
     * On mobile data (downloads over it off) the chosen lessons wait; the download manager lists them, pauses them all,
     * deletes one; on Wi-Fi 全部开始 downloads the other and the manager, with nothing left, closes. My downloads then
     * deletes the course with its file.
     */
    @Test
    public void downloadManagerPausesDeletesAndStartsTheWaitingLessons() throws Exception {
        Application app = CourseLessonDownloadTest.start();
        // Storage write permission is granted here by hand, before the network is set to mobile
        // data.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network with no Wi-Fi keeps the chosen lessons waiting instead of
        // downloading.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        chooseAndDownload(app);
        long uid = UserSession.getLocalUid();
        // Both lessons enter the status map while still waiting, so a size of 2 is enough here.
        settle(() -> LessonCache.LessonCacheProvider.getInstance().getLessonStatusMap(uid).size() == 2);

        DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class, TestBackend.openLink(
                "{\"action\":\"downloadmanager\",\"response\":\"\",\"extra\":{}}")).setup().get();
        // Three rows: row 0 acts on all lessons, and rows 1 and 2 are the lessons. Tapping row 0
        // pauses both while they wait, and later starts them again.
        RecyclerView rows = waitForList(manager, 3);
        assertEquals("第1讲", text(rows, 1, R.id.tv_title));
        assertEquals("等待中", text(rows, 2, R.id.tv_downloadState));
        tapAsUser(row(rows, 0));
        settle(() -> "已暂停".equals(text(rows, 1, R.id.tv_downloadState)) && "已暂停".equals(text(rows, 2, R.id.tv_downloadState)));

        // In manage mode (bar_text), row 2 is picked and tvRight deletes it. The lesson 5002 then
        // leaves the list and the store.
        tapAsUser(manager.findViewById(R.id.bar_text));
        tapAsUser(row(rows, 2));
        tapAsUser(manager.findViewById(R.id.tvRight));
        settle(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(null, LessonCache.LessonCacheProvider.getInstance().getLessonById("5002"));

        // Switches to Wi-Fi with storage before the start-all tap, so the remaining lesson can
        // download.
        TestBackend.onWifiWithStorage();
        tapAsUser(row(rows, 0));
        // Once its only lesson has downloaded, the manager finishes itself, and that is what the
        // test waits for.
        settle(manager::isFinishing);
        LessonDb lesson = LessonCache.LessonCacheProvider.getInstance().getLessonById("5001");
        File file = new File(DownloadFileUtils.INSTANCE.getDownloadPath(lesson));
        assertEquals(9028, file.length());

        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class, TestBackend.openLink(
                "{\"action\":\"myMaterial\",\"response\":\"\",\"extra\":{}}")).setup().get();
        RecyclerView courses = waitForList(downloads, 2);
        // Manage mode on my downloads: the course row at 1 is picked and deleted. The wait ends
        // only when lesson 5001 is gone and its file is removed.
        tapAsUser(downloads.findViewById(R.id.bar_text));
        tapAsUser(row(courses, 1));
        tapAsUser(downloads.findViewById(R.id.tvRight));
        settle(() -> LessonCache.LessonCacheProvider.getInstance().getLessonById("5001") == null && !file.exists());
    }

}
