package com.zenletia.galtabex.lesson.download.cache;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static com.zenletia.galtabex.lesson.download.cache.CourseLessonDownloadTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.ScreenFrames;
import com.zenletia.galtabex.dataPacket.packet.cache.DataPacketCacheFragment;
import com.zenletia.galtabex.dataPacket.packet.cache.bean.Material;
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository;
import com.zenletia.galtabex.download.completed.DownloadCompletedActivity;
import com.zenletia.galtabex.download.my.MyDownloadActivity;
import com.zenletia.galtabex.lesson.db.DataPartDb;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Course materials from the course home (course 101): the 课程服务 tab lists the stand-in's folder, which opens its
 * PDF and MP3; both download through the part queue and, once downloaded, open from the same list (the PDF with its
 * page count, the MP3 plays); my downloads' 已下载资料 shows the folder, whose files open the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseMaterialDownloadTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void courseServiceMaterialsDownloadAndOpen() throws Exception {
        CourseLessonDownloadTest.start();
        TestBackend.onWifiWithStorage();
        Fragment service = downloadFolder();
        // Once the downloads have ended the same list reads them downloaded: its rows open the files.
        waitFor(() -> listedDownloaded(service, "函数与极限讲义") && listedDownloaded(service, "第1讲导学音频"));
        opensFiles(rows(service, 2));
        Fragment materials = openMaterials();
        tapAsUser(named(rows(materials, 1), "强化班讲义"));
        opensFiles(rows(materials, 2));
    }

    /** The PDF opens (函数与极限讲义, 共3页; 关闭 closes it), the MP3 plays (暂停 pauses it). */
    static void opensFiles(RecyclerView files) {
        tapAsUser(named(files, "函数与极限讲义"));
        AlertDialog pdf = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("函数与极限讲义", ((TextView) pdf.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("共3页", ((TextView) pdf.findViewById(android.R.id.message)).getText().toString());
        tapAsUser(pdf.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(() -> !pdf.isShowing());
        assertTrue(pdf.findViewById(androidx.appcompat.R.id.custom).getHeight() > 0);
        tapAsUser(named(files, "第1讲导学音频"));
        AlertDialog mp3 = (AlertDialog) ShadowDialog.getLatestDialog();
        Button play = mp3.getButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "暂停".equals(play.getText().toString()));
        tapAsUser(play);
        assertEquals("播放", play.getText().toString());
        tapAsUser(mp3.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(() -> !mp3.isShowing());
    }

    /** The 课程服务 page's list reads the file as downloaded. */
    static boolean listedDownloaded(Fragment service, String name) {
        Fragment list = service.getChildFragmentManager().findFragmentById(R.id.tab_fragment_content);
        for (Material material : ((DataPacketCacheFragment) list).getViewModel().getDataPackList().getValue()) {
            if (name.equals(material.getName())) return Integer.valueOf(1).equals(material.getDownloadStatus());
        }
        return false;
    }

    /** The course home's 课程服务 (course 101): in its folder 强化班讲义 a tap on each file downloads it; the page. */
    static Fragment downloadFolder() throws InterruptedException {
        PurchasedLessonActivity home = Robolectric.buildActivity(PurchasedLessonActivity.class, TestBackend.openLink(
                "{\"action\":\"myCourseDetail\",\"response\":\"\",\"extra\":{\"courseId\":101}}")).setup().get();
        ViewPager pager = home.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals("课程服务", pager.getAdapter().getPageTitle(3));
        ScreenFrames.openTab(((CommonNavigator) ((MagicIndicator) home.findViewById(R.id.purchased_tab_indicator)).getNavigator())
                .getTitleContainer().getChildAt(3), pager);
        Fragment service = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        tapAsUser(named(rows(service, 1), "强化班讲义"));
        RecyclerView files = rows(service, 2);
        tapAsUser(named(files, "函数与极限讲义"));
        tapAsUser(named(files, "第1讲导学音频"));
        CourseLessonDownloadTest.settle(() -> downloaded("711") && downloaded("712"));
        return service;
    }

    /** My downloads (the myMaterial link): the course's screen, its 已下载资料 tab shown; that tab's page. */
    static Fragment openMaterials() {
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class, TestBackend.openLink(
                "{\"action\":\"myMaterial\",\"response\":\"\",\"extra\":{}}")).setup().get();
        tapAsUser(row(CourseLessonDownloadTest.waitForList(downloads, 2), 1));
        Intent courseIntent = shadowOf(downloads).getNextStartedActivity();
        DownloadCompletedActivity course = Robolectric.buildActivity(DownloadCompletedActivity.class, courseIntent).setup().get();
        return openTab(course, 1);
    }

    /** Taps the course screen's tab title; its page. */
    static Fragment openTab(DownloadCompletedActivity course, int tab) {
        ViewPager tabs = course.findViewById(R.id.viewPager);
        ScreenFrames.openTab(((CommonNavigator) ((MagicIndicator) course.findViewById(R.id.indicator)).getNavigator())
                .getTitleContainer().getChildAt(tab), tabs);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tab);
    }

    static DataPartDb part(String partId) {
        return DataPartRepository.DataPartRepositoryHolder.getInstance().findPart(partId);
    }

    static boolean downloaded(String partId) {
        DataPartDb part = part(partId);
        return part != null && part.getDownloadStatus() == 1;
    }

    /** The page's list once it shows this many rows. */
    static RecyclerView rows(Fragment page, int count) {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = page.getView() == null ? null : CourseLessonDownloadTest.find(page.getView());
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count;
        });
        return list[0];
    }

    /** The row that shows this name. */
    static View named(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (name.equals(((TextView) row(rows, i)).getText().toString())) {
                return row(rows, i);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
