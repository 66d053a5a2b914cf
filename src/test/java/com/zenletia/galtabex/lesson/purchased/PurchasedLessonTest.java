/*
 * Checks the purchased-course screens and their data against the StubServer started once for the
 * class. One group of tests builds the course home, from an intent with course_id and title extras
 * or from a myCourseDetail link, and reads the pager's pages, tabs made again after leaving them
 * or after recreate(), and rows that open a ClassroomActivity. The other tests call view models
 * and repositories directly, keep their LiveData active with empty observers, and show the WeChat
 * guide dialog on a bare FragmentActivity. Unqualified waitFor calls use this class's own poll,
 * while the home helpers call TestBackend.waitFor by its full name.
 */
package com.zenletia.galtabex.lesson.purchased;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galtabex.classroom.model.bean.ClassroomBean;
import com.galtabex.classroom.view.ClassroomActivity;
import com.galtabex.library.qbank.BankScreens;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.oss.RequestHelper;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.ScreenFrames;
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity;
import com.zenletia.galtabex.lesson.purchased.model.AfterClassWechatQRCodeBean;
import com.zenletia.galtabex.lesson.purchased.repository.PurchasedRepository;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLiveLessonFragment;
import com.zenletia.galtabex.lesson.purchased.ui.WechatGuideDialog;
import com.zenletia.galtabex.login.AccountRepository;
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLesson;
import com.zenletia.galtabex.main.mycourse.todaylesson.bean.DayLessonEntity;
import com.zenletia.galtabex.main.mycourse.todaylesson.vm.TodayLessonViewModel;
import com.zenletia.stubserver.StubServer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The purchased-lesson screen, today's lessons and the class-group WeChat card against the backend stand-in, as user
 * 13800000002 (course 103: a lesson live now, two later, one finished; its 全部课程 tab); course 101's 直播 tab, as user
 * 13800000001.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasedLessonTest {
    /**
     * Assigned once in startServer and shared by every test of the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs this once, so a single server serves all the test methods here; each
        // test logs in by itself before using it.
        server = TestBackend.start();
    }

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }



    @Test
    public void purchasedLessonScreenListsTheLiveLessonsAndShowsTheOneOnAir() {
        login();
        // Unlike the other home tests, this one opens the activity with an explicit intent,
        // passing course_id as a string, rather than through a link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchasedLessonActivity.class).putExtra("course_id", "103").putExtra("title", "雅思口语训练营");
        FragmentActivity activity = Robolectric.buildActivity(PurchasedLessonActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals("直播", pager.getAdapter().getPageTitle(0));
        assertEquals("全部课程", pager.getAdapter().getPageTitle(1));
        // The fragment for index 0 is cast to PurchasedLiveLessonFragment, and the lessons are
        // read from its view model rather than from rows on screen.
        PurchasedLiveLessonFragment liveTab =
                (PurchasedLiveLessonFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The LiveData value stays null until the lessons have loaded, so the wait is on that
        // value.
        waitFor(() -> liveTab.getViewModel().lessonsLiveData().getValue() != null);
        List<PurchasedEntity> lessons = liveTab.getViewModel().lessonsLiveData().getValue();
        assertEquals(3, lessons.size());
        assertEquals("开班导学", lessons.get(0).getTitle());
        // The board outside the pager must be visible and carry the title of the lesson that heads
        // the live list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchased_live_board).getVisibility());
        assertEquals("开班导学", ((TextView) activity.findViewById(R.id.purchased_live_board_title)).getText().toString());
    }

    /**
     * Course 101's home from the app's link: 直播 lists 第1讲, 第2讲 and 第3讲; its page, made again on coming back from
     * 课程服务, lists each once, and its first row still opens 第1讲's classroom.
     */
    @Test
    public void liveTabMadeAgainListsEachLessonOnceAndARowOpensItsLesson() throws Exception {
        TestBackend.logIn();
        secondTabMadeAgainListsEachLessonOnceAndItsFirstRowOpens(101, "直播", List.of("第1讲", "第2讲", "第3讲"), "r5001");
    }

    /**
     * Course 103's home from the app's link, as user 13800000002: 全部课程 lists its six lessons; its page, made again on
     * coming back from 课程服务, lists each once, and the row of 口语评分标准 (over) still opens its replay's classroom.
     */
    @Test
    public void allLessonsTabMadeAgainListsEachLessonOnceAndARowOpensItsLesson() throws Exception {
        TestBackend.logIn("13800000002", "exam456", 10002);
        secondTabMadeAgainListsEachLessonOnceAndItsFirstRowOpens(103, "全部课程",
                List.of("口语评分标准", "口语作业点评", "发音精讲", "开班导学", "第1讲", "第2讲"), "r5011");
    }

    /**
     * The course's home from the app's link: its second tab lists the lessons; its page, made again on coming back from
     * 课程服务, lists them once each, and its first row opens the classroom of the given room.
     */
    private static void secondTabMadeAgainListsEachLessonOnceAndItsFirstRowOpens(int courseId, String tab,
            List<String> lessons, String room) {
        TestBackend.onWifiWithStorage();
        PurchasedLessonActivity course = Robolectric.buildActivity(PurchasedLessonActivity.class, TestBackend.openLink(
                "{\"action\":\"myCourseDetail\",\"response\":\"\",\"extra\":{\"courseId\":" + courseId + "}}"))
                .setup().get();
        ViewPager pager = course.findViewById(R.id.viewPager);
        TestBackend.waitFor(() -> pager.getAdapter().getCount() == 4);
        // Index 1 is the tab under test and index 3 is 课程服务, the page used to leave it and come
        // back.
        assertEquals(tab, pager.getAdapter().getPageTitle(1));
        assertEquals("课程服务", pager.getAdapter().getPageTitle(3));
        ViewGroup tabs = ((CommonNavigator) ((MagicIndicator) course.findViewById(R.id.purchased_tab_indicator))
                .getNavigator()).getTitleContainer();
        ScreenFrames.openTab(tabs.getChildAt(1), pager);
        // assertEquals on lists compares both order and size, so a missing, extra or repeated
        // title fails the check.
        assertEquals(lessons, titles(liveList(pager)));

        // The trip out to index 3 and back to index 1 happens before the second read. liveList is
        // called again so that the rows come from the page as it stands now, not from the earlier
        // list view.
        ScreenFrames.openTab(tabs.getChildAt(3), pager);
        ScreenFrames.openTab(tabs.getChildAt(1), pager);
        RecyclerView rows = liveList(pager);
        assertEquals(lessons, titles(rows));
        // getChildAt(0) is the first laid-out row, which is the first lesson while the list sits
        // at its top.
        tapAsUser(rows.getChildAt(0));
        TestBackend.waitFor(() -> shadowOf(course).peekNextStartedActivity() != null);
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(ClassroomActivity.class.getName(), next.getComponent().getClassName());
        // The room id comes from the ClassroomBean placed in the intent under extras_classroom.
        assertEquals(room, ((ClassroomBean) next.getSerializableExtra("extras_classroom")).getRoomId());
    }

    /**
     * Course 101's home from the app's link, after 课程服务, 回放 and 课后任务, made again as on a turn of the phone: 回放
     * shows its groups (函数与极限) and 课程服务 its materials (强化班讲义), each tab its own page.
     */
    @Test
    public void tabsOfTheHomeMadeAgainShowTheirOwnPages() {
        TestBackend.logIn();
        ActivityController<PurchasedLessonActivity> home = Robolectric.buildActivity(PurchasedLessonActivity.class,
                TestBackend.openLink("{\"action\":\"myCourseDetail\",\"response\":\"\",\"extra\":{\"courseId\":101}}"))
                .setup();
        // Each tab is opened in turn and waited on until it shows rows, so several pages exist
        // before the activity is made again.
        for (String tab : List.of("课程服务", "回放", "课后任务")) {
            shownPage(home.get(), tab);
        }
        // recreate() builds a new activity instance, as on a configuration change, and home.get()
        // then returns that new instance. This is why every later lookup goes through home.get().
        home.recreate();
        // BankScreens.text gives null when the text is not found under the given view, so each
        // check is an assertNotNull with a message.
        assertNotNull("回放 shows its groups", BankScreens.text(shownPage(home.get(), "回放"), "函数与极限"));
        assertNotNull("课程服务 shows its materials",
                BankScreens.text(shownPage(home.get(), "课程服务"), "强化班讲义"));
        home.close();
    }

    /** Taps the home's tab by its title; the page the pager then shows (its child at its scroll), once it lists rows. */
    private static View shownPage(PurchasedLessonActivity home, String tab) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        View titles = home.findViewById(R.id.purchased_tab_indicator);
        // The tab titles appear only once the course data is shown, so the wait for the title
        // comes before the tap.
        TestBackend.waitFor(() -> BankScreens.text(titles, tab) != null);
        ScreenFrames.openTab(BankScreens.text(titles, tab), pager);
        // A one-slot array lets the lambda store the page it found, because a local variable used
        // inside a lambda must be effectively final.
        View[] page = new View[1];
        TestBackend.waitFor(() -> {
            // The layout runs on every poll so that each child has its current left edge.
            TestBackend.layOut(pager);
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The page in view is the child whose left edge equals the pager's scroll. For
                // example, in a 1080-wide pager with no page margin and page 2 current, scrollX is
                // 2160 and the child at left 2160 is picked. Child order need not follow page
                // order, which is why every child is searched.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    page[0] = pager.getChildAt(i);
                }
            }
            // The poll ends only once that page shows rows; page[0] keeps its last match from one
            // poll to the next.
            return TestBackend.hasShownRows(page[0]);
        });
        return page[0];
    }

    /**
     * The list of the home's second page (course 101's 直播, course 103's 全部课程), laid out on the screen, once it shows
     * (no loading view over it) with rows.
     */
    private static RecyclerView liveList(ViewPager pager) {
        // Index 1 is the second tab: 直播 for course 101 and 全部课程 for course 103.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // The conditions are joined with && so each later one runs only once the view exists.
        // layOut is called inside the chain just to lay the page out, and isShown stays false
        // while the list or any of its parents is hidden, as happens behind a loading view.
        TestBackend.waitFor(() -> page.getView() != null && TestBackend.layOut(page.getView()) != null
                && page.getView().findViewById(R.id.common_recyclerview).isShown()
                && ((RecyclerView) page.getView().findViewById(R.id.common_recyclerview)).getChildCount() > 0);
        return page.getView().findViewById(R.id.common_recyclerview);
    }

    /** The lesson titles of the rows the list shows. */
    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        // Only the children, meaning the rows laid out within the screen, are read, so a lesson
        // below the visible area would be missing from the result.
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.lesson_title_tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void todaysLessonsAreGroupedByStartTime() {
        login();
        TodayLessonViewModel vm = new TodayLessonViewModel();
        vm.loadTodayLesson();
        LiveData<ArrayList<DayLesson>> days = vm.getDayLessons();
        // An empty observeForever makes the LiveData active without a lifecycle owner, which a
        // LiveData that updates only while observed needs before any value arrives.
        days.observeForever(d -> { });
        waitFor(() -> days.getValue() != null);
        List<DayLesson> list = days.getValue();
        // All of today's lessons fall into a single DayLesson group.
        assertEquals(1, list.size());
        List<DayLessonEntity> lessons = list.get(0).getLessonList();
        assertEquals("开班导学", lessons.get(0).getTitle());
        assertEquals(4, lessons.get(0).getPlayStatus());
    }

    @Test
    public void classGroupCardCopiesTheWechatAccount() {
        login();
        // The bare FragmentActivity only hosts the dialog and supplies the clipboard service.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveData<AfterClassWechatQRCodeBean> card = new PurchasedRepository()
                .requestPersonalWechatQRCode(Map.of("courseId", "103", "orderId", ""));
        card.observeForever(c -> { });
        waitFor(() -> card.getValue() != null);
        DialogFragment dialog = WechatGuideDialog.Companion.createWeChatGuideDialog(card.getValue(), host, "103");
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // Idling the main looper lets the show transaction commit and the dialog's view be
        // created, so requireView does not throw.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.requireView();
        assertEquals("雅思班主任", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        // The copy button must put the account from the card on the system clipboard.
        tapAsUser(view.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ielts_helper", clipboard.getText().toString());
    }

    @Test
    public void classGroupCardKeepsItsGuideWhenTheScreenTurns() {
        login();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        LiveData<AfterClassWechatQRCodeBean> card = new PurchasedRepository()
                .requestPersonalWechatQRCode(Map.of("courseId", "103", "orderId", ""));
        card.observeForever(c -> { });
        waitFor(() -> card.getValue() != null);
        WechatGuideDialog.Companion.createWeChatGuideDialog(card.getValue(), host.get(), "103")
                .show(host.get().getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys this activity and builds a new one, and the dialog returns through
        // the fragment manager's saved state. It is therefore found by its tag in host.get()'s
        // manager, not through a kept reference.
        host.recreate();
        // A second idle lets the restored dialog create its view before requireView is called.
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
        // Both the guide text and the copy button must still work on the restored dialog, not only
        // on the first one.
        assertEquals("长按识别二维码\n或复制微信号添加", ((TextView) view.findViewById(R.id.tv_desc)).getText().toString());
        tapAsUser(view.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) host.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ielts_helper", clipboard.getText().toString());
    }

    private static void login() {
        // The login LiveData is observed and waited on so the session is in place before any
        // screen or repository request.
        LiveData<?> result = new AccountRepository().loginByPassword("13800000002", "exam456", null);
        result.observeForever(r -> { });
        waitFor(() -> result.getValue() != null);
    }

    private static void waitFor(BooleanSupplier done) {
        // The deadline is 10 seconds after the first call; once it passes, the assertion fails
        // with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs the main-looper tasks that are due, so posted LiveData values and UI
            // updates get delivered, then sleeps 20 ms to let background work progress.
            shadowOf(Looper.getMainLooper()).idle();
            // An interrupt ends the wait as a failed test instead of being swallowed.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
