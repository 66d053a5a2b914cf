/*
 * Exercises the course detail reached through courseDetail links against the StubServer started
 * once for the class, and closes screens after each test. detail opens a course and waits for its
 * title. buy taps the buy button and takes the intent it starts. rows reads the data of the list
 * fragment in a container, and myCourseTitles joins the titles of my courses. The tests cover the
 * intro page, the teacher and comment lists, buying into OrderLessonActivity, taking free course
 * 104 until it shows in my courses, booking pre-sale course 105 with a phone and SMS code, and a
 * screen recreate that must not count the booking twice.
 */
package com.zenletia.galtabex.course;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter;
import com.galtabex.library.base.common.PageLiveData;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.common.ui.widget.dialog.SubscribeSuccessDialog;
import com.zenletia.galtabex.course.ui.CourseDetailActivity;
import com.zenletia.galtabex.lesson.lessondetail.FreeSubscribeActivity;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment;
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Teacher;
import com.zenletia.galtabex.lesson.order.ConfirmOrderExtra;
import com.zenletia.galtabex.lesson.order.OrderLessonActivity;
import com.zenletia.galtabex.main.mycourse.course.ui.MyCoursePullFragment;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.payment.PaymentResultDialog;
import com.zenletia.stubserver.StubServer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The course detail reached by the courseDetail link: its intro page, teachers and comments, buying (the confirm
 * page), taking a free course (it then stands in my courses) and booking a pre-sale course with a phone and SMS code
 * (counted once, even when the screen is turned with its success open).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSaleTest {
    /**
     * Kept so tests can build URLs from its port and read the SMS code it issued for a phone.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void introShowsTheCoursesPage() throws Exception {
        CourseDetailActivity detail = detail(101);
        WebView web = detail.findViewById(R.id.courseInfoContainer).findViewById(R.id.webView);
        // The WebView must load exactly this URL, with the server's port and the course id in the
        // query.
        String url = "http://127.0.0.1:" + server.port() + "/h5/course/intro?courseId=101";
        waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        // Robolectric's WebView does not fetch pages, so the same URL is read directly from the
        // server to check its content.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("考研数学强化班") && page.contains("李老师"));
    }

    @Test
    public void teachersAndCommentsOfTheCourseAreListed() {
        CourseDetailActivity detail = detail(101);
        // The teacher and comment fragments load on their own, so both must reach two rows before
        // either is read.
        waitFor(() -> rows(detail, R.id.courseTeacherContainer).size() == 2 && rows(detail, R.id.courseCommentContainer).size() == 2);
        assertEquals("李老师", ((Teacher) rows(detail, R.id.courseTeacherContainer).get(0)).getName());
        assertEquals("例题再多一些就好了", ((LessonComment) rows(detail, R.id.courseCommentContainer).get(0)).getContent());
    }

    @Test
    public void buyingOpensTheConfirmPageAndTheDetailStays() {
        // The buying tests log in first; the pre-sale booking tests run without a login.
        TestBackend.logIn();
        CourseDetailActivity detail = detail(106);
        Intent confirm = buy(detail);
        assertEquals(OrderLessonActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmOrderExtra extra = confirm.getParcelableExtra(OrderLessonActivity.CONFIRM_ORDER_EXTRA_KEY);
        assertEquals(106, extra.getGoodsDetails().get(0).getGoodsId());
        // After the confirm page opens, the detail's page state must still be NORMAL.
        assertEquals(PageLiveData.NORMAL, detail.getViewModel().getPageLiveData().getValue());
    }

    @Test
    public void aFreeCourseTakenStandsInMyCourses() {
        TestBackend.logIn();
        // The confirm intent returned by buy is used directly to build the order screen.
        OrderLessonActivity order = Robolectric.buildActivity(OrderLessonActivity.class, buy(detail(104))).setup().get();
        TextView total = order.findViewById(R.id.tv_realAmount);
        // The total is polled until its text ends in "0", which is taken as the free course's
        // amount having loaded.
        waitFor(() -> total.getText().toString().endsWith("0"));
        TestBackend.tapAsUser(order.findViewById(R.id.tv_quickPay));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PaymentResultDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("购买成功", ((TextView) done.findViewById(R.id.stateTextView)).getText().toString());
        // The result dialog is dismissed before the next started activity is read, and that intent
        // is opened as the main screen.
        done.dismiss();

        Intent next = shadowOf(order).getNextStartedActivity();
        MainActivity main = TestBackend.openMain(next);
        TestBackend.tapAsUser(main.findViewById(R.id.myCourseTab));
        // Titles come from the view model's course list, which loads only after the tab is shown,
        // so they are polled.
        waitFor(() -> myCourseTitles(main).contains("行测速算精讲班"));
    }

    @Test
    public void aPreSaleCourseIsBookedWithAPhoneAndItsCode() {
        CourseDetailActivity detail = detail(105);
        TestBackend.tapAsUser(detail.findViewById(R.id.sell_lesson_buy));
        // The booking screen is started for a result, so it is taken from the for-result queue.
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(FreeSubscribeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("course_id"));

        FreeSubscribeActivity booking = Robolectric.buildActivity(FreeSubscribeActivity.class, next).setup().get();
        // The phone field is polled in case the form's views are not in place right after setup.
        waitFor(() -> booking.findViewById(R.id.phoneNumberEditText) != null);
        ((EditText) booking.findViewById(R.id.phoneNumberEditText)).setText("13900000105");
        TestBackend.tapAsUser(booking.findViewById(R.id.tv_smCodeBt));
        // The code is sent once the server has it and the page's loading dialog is closed.
        waitFor(() -> server.smsCode("13900000105") != null && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) booking.findViewById(R.id.smsCodeEditText)).setText(server.smsCode("13900000105"));
        TestBackend.tapAsUser(booking.findViewById(R.id.loginButton));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubscribeSuccessDialog);
        Dialog booked = ShadowDialog.getLatestDialog();
        assertEquals("预约成功", ((TextView) booked.findViewById(R.id.subscribe_success_tip)).getText().toString());
        TestBackend.tapAsUser(booked.findViewById(R.id.subscribe_confirm));
        // Confirming the success dialog must finish the booking screen with RESULT_OK for the
        // detail waiting on it.
        assertTrue(booking.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(booking).getResultCode());
    }

    @Test
    public void aBookingTurnedWithItsSuccessOpenIsCountedOnce() {
        CourseDetailActivity detail = detail(105);
        TestBackend.tapAsUser(detail.findViewById(R.id.sell_lesson_buy));
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        ActivityController<FreeSubscribeActivity> screen = Robolectric.buildActivity(FreeSubscribeActivity.class, next).setup();
        FreeSubscribeActivity booking = screen.get();
        waitFor(() -> booking.findViewById(R.id.phoneNumberEditText) != null);
        ((EditText) booking.findViewById(R.id.phoneNumberEditText)).setText("13900000106");
        TestBackend.tapAsUser(booking.findViewById(R.id.tv_smCodeBt));
        // As in the other booking test, the code must exist on the server and the loading dialog
        // must be closed before the code is typed.
        waitFor(() -> server.smsCode("13900000106") != null && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) booking.findViewById(R.id.smsCodeEditText)).setText(server.smsCode("13900000106"));
        TestBackend.tapAsUser(booking.findViewById(R.id.loginButton));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubscribeSuccessDialog);

        // The recreate happens while the success dialog is still showing, which is when the event
        // could be reported a second time.
        screen.recreate();  // as a turn of the phone does
        shadowOf(Looper.getMainLooper()).idle();
        // The event is counted from the log lines under the MobclickAgent tag; exactly one line
        // must remain after the new screen instance has run.
        long counted = ShadowLog.getLogsForTag("MobclickAgent").stream()
                .filter(log -> log.msg.equals("event HomePage_Book_BookSuccess Success")).count();
        assertEquals(1, counted);
    }

    /** The course's detail as its courseDetail link opens it, once its title is in. */
    private static CourseDetailActivity detail(int courseId) {
        // The course id goes into the link JSON as a number, not a string.
        Intent next = TestBackend.openLink("{\"action\":\"courseDetail\",\"response\":\"\",\"extra\":{\"courseId\":" + courseId + "}}");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.courseTitle);
        // A non-empty title shows the detail response has been applied, so the tests can act on
        // the screen.
        waitFor(() -> title.getText().length() > 0);
        return detail;
    }

    /** Taps the buy button and gives the screen it starts. */
    private static Intent buy(CourseDetailActivity detail) {
        TestBackend.tapAsUser(detail.findViewById(R.id.sell_lesson_buy));
        // peek leaves the intent in the queue while polling, and get then takes it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return shadowOf(detail).getNextStartedActivity();
    }

    /** The rows of the course fragment in the container, none before its list is bound. */
    private static List<?> rows(CourseDetailActivity detail, int container) {
        Fragment tab = detail.getSupportFragmentManager().findFragmentById(container);
        // A missing fragment, fragment view, list or adapter yields an empty list, so waits can
        // poll before the fragment is bound.
        RecyclerView list = tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.common_recyclerview);
        return list == null || list.getAdapter() == null ? List.of() : ((SimpleRecyclerViewAdapter<?>) list.getAdapter()).getRvDatas();
    }

    private static String myCourseTitles(MainActivity main) {
        StringBuilder titles = new StringBuilder();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The course list stays null until loaded; titles are joined with trailing commas, so
            // callers test for a title with contains.
            if (f instanceof MyCoursePullFragment && ((MyCoursePullFragment) f).getViewModel().getOriginCourseList() != null) {
                ((MyCoursePullFragment) f).getViewModel().getOriginCourseList().forEach(c -> titles.append(c.getTitle()).append(','));
            }
        }
        return titles.toString();
    }
}
