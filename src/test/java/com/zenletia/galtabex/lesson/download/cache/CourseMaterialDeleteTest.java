package com.zenletia.galtabex.lesson.download.cache;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static com.zenletia.galtabex.lesson.download.cache.CourseLessonDownloadTest.shows;
import static com.zenletia.galtabex.lesson.download.cache.CourseMaterialDownloadTest.downloadFolder;
import static com.zenletia.galtabex.lesson.download.cache.CourseMaterialDownloadTest.downloaded;
import static com.zenletia.galtabex.lesson.download.cache.CourseMaterialDownloadTest.named;
import static com.zenletia.galtabex.lesson.download.cache.CourseMaterialDownloadTest.openMaterials;
import static com.zenletia.galtabex.lesson.download.cache.CourseMaterialDownloadTest.openTab;
import static com.zenletia.galtabex.lesson.download.cache.CourseMaterialDownloadTest.part;
import static com.zenletia.galtabex.lesson.download.cache.CourseMaterialDownloadTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.download.completed.DownloadCompletedActivity;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The course materials CourseMaterialDownloadTest downloads, deleted from my downloads' 已下载资料, by its steps. A
 * class of its own: a test JVM (one a class) downloads in its first test only, as the downloader's service, WorkManager
 * and the download queue stay with that test's application; a second test's download never ends.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseMaterialDeleteTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    /**
     * 已下载资料's 管理: a tap picks a row (its name checked) and 删除(n) counts the shown tab's picks; the picked
     * folder goes with both its files (the page empty; the course home's 课程服务, the part rows gone, downloads them
     * again on a tap); downloaded again, inside the folder 全选 picks both, and 函数与极限讲义 picked alone goes.
     */
    @Test
    public void pickedMaterialsDelete() throws Exception {
        CourseLessonDownloadTest.start();
        TestBackend.onWifiWithStorage();
        downloadFolder();
        File pdfFile = new File(DownloadFileUtils.INSTANCE.getDownloadPath(part("711")));
        File mp3File = new File(DownloadFileUtils.INSTANCE.getDownloadPath(part("712")));
        assertTrue(pdfFile.exists() && mp3File.exists());
        Fragment materials = openMaterials();
        DownloadCompletedActivity course = (DownloadCompletedActivity) materials.getActivity();
        TextView delete = course.findViewById(R.id.tvRight);
        tapAsUser(course.findViewById(R.id.bar_text));
        tapAsUser(named(rows(materials, 1), "强化班讲义"));
        named(rows(materials, 1), "✓ 强化班讲义");
        assertEquals("删除(1)", delete.getText().toString());
        openTab(course, 0);
        assertEquals("删除", delete.getText().toString());
        openTab(course, 1);
        assertEquals("删除(1)", delete.getText().toString());
        tapAsUser(delete);
        waitFor(() -> shows(materials.getView(), "暂无下载内容"));
        assertTrue(part("711") == null && part("712") == null && !pdfFile.exists() && !mp3File.exists());

        downloadFolder();
        Fragment again = openMaterials();
        tapAsUser(named(rows(again, 1), "强化班讲义"));
        RecyclerView files = rows(again, 2);
        course = (DownloadCompletedActivity) again.getActivity();
        delete = course.findViewById(R.id.tvRight);
        tapAsUser(course.findViewById(R.id.bar_text));
        tapAsUser(course.findViewById(R.id.tvLeft));
        assertEquals("删除(2)", delete.getText().toString());
        tapAsUser(course.findViewById(R.id.tvLeft));
        tapAsUser(named(files, "函数与极限讲义"));
        named(files, "✓ 函数与极限讲义");
        assertEquals("删除(1)", delete.getText().toString());
        tapAsUser(delete);
        named(rows(again, 1), "第1讲导学音频");
        assertTrue(part("711") == null && !pdfFile.exists() && downloaded("712") && mp3File.exists());
    }
}
