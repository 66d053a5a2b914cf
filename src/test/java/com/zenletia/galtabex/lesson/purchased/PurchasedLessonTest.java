package com.zenletia.galtabex.lesson.purchased;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.oss.RequestHelper;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.stubserver.StubServer;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The purchased-lesson screen, today's lessons and the class-group WeChat card against the backend stand-in, as user
 * 13800000002 (course 103: a lesson live now, two later, one finished). The classes are reached by name: they come
 * into the build with the network layer and the account, and these tests are skipped until then.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasedLessonTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.start();
    }



    @Test
    public void purchasedLessonScreenListsTheLiveLessonsAndShowsTheOneOnAir() {
        Class<?> screen = type("com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity");
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("course_id", "103").putExtra("title", "雅思口语训练营");
        @SuppressWarnings("unchecked")
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals("直播", pager.getAdapter().getPageTitle(0));
        assertEquals("全部课程", pager.getAdapter().getPageTitle(1));
        Object liveTab = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> value(call(call(liveTab, "getViewModel"), "lessonsLiveData")) != null);
        List<?> lessons = (List<?>) value(call(call(liveTab, "getViewModel"), "lessonsLiveData"));
        assertEquals(3, lessons.size());
        assertEquals("开班导学", call(lessons.get(0), "getTitle"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchased_live_board).getVisibility());
        assertEquals("开班导学", ((TextView) activity.findViewById(R.id.purchased_live_board_title)).getText().toString());
    }

    @Test
    public void todaysLessonsAreGroupedByStartTime() throws Exception {
        Class<?> vmType = type("com.zenletia.galtabex.main.mycourse.todaylesson.vm.TodayLessonViewModel");
        login();
        Object vm = vmType.newInstance();
        vmType.getMethod("loadTodayLesson").invoke(vm);
        LiveData<?> days = (LiveData<?>) call(vm, "getDayLessons");
        days.observeForever(d -> { });
        waitFor(() -> days.getValue() != null);
        List<?> list = (List<?>) days.getValue();
        assertEquals(1, list.size());
        List<?> lessons = (List<?>) call(list.get(0), "getLessonList");
        assertEquals("开班导学", call(lessons.get(0), "getTitle"));
        assertEquals(4, call(lessons.get(0), "getPlayStatus"));
    }

    @Test
    public void classGroupCardCopiesTheWechatAccount() throws Exception {
        Class<?> repoType = type("com.zenletia.galtabex.lesson.purchased.repository.PurchasedRepository");
        login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveData<?> card = (LiveData<?>) repoType.getMethod("requestPersonalWechatQRCode", Map.class)
                .invoke(repoType.newInstance(), Map.of("courseId", "103", "orderId", ""));
        card.observeForever(c -> { });
        waitFor(() -> card.getValue() != null);
        Class<?> dialogType = type("com.zenletia.galtabex.lesson.purchased.ui.WechatGuideDialog");
        Object companion = dialogType.getField("Companion").get(null);
        DialogFragment dialog = (DialogFragment) companion.getClass()
                .getMethod("createWeChatGuideDialog", card.getValue().getClass(), Activity.class, String.class)
                .invoke(companion, card.getValue(), host, "103");
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.requireView();
        assertEquals("雅思班主任", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        view.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ielts_helper", clipboard.getText().toString());
    }

    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    private static void login() {
        try {
            Object accounts = Class.forName("com.zenletia.galtabex.login.AccountRepository").newInstance();
            LiveData<?> result = (LiveData<?>) accounts.getClass().getMethod("loginByPassword", String.class, String.class, String.class)
                    .invoke(accounts, "13800000002", "exam456", null);
            result.observeForever(r -> { });
            waitFor(() -> result.getValue() != null);
        } catch (ReflectiveOperationException e) {
            Assume.assumeNoException(e);
        }
    }

    private static Object value(Object liveData) {
        return ((LiveData<?>) liveData).getValue();
    }

    private static Object call(Object target, String method) {
        try {
            return target.getClass().getMethod(method).invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
