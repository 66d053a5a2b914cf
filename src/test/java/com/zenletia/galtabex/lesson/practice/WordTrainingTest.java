package com.zenletia.galtabex.lesson.practice;

import static com.zenletia.galtabex.TestBackend.layOut;
import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.layout;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.option;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.question;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galtabex.library.base.color.LoadingDialog;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.common.list.ui.TabPagerAdapter;
import com.zenletia.galtabex.lesson.afterClass.ui.RequiredTaskFragment;
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassGraspWordsFragment;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeSpacialWordGuideActivity;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassTextWarningDialog;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeSpacialWordResultActivity;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassWrongWordActivity;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassWrongWordsListActivity;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The word training of course 101 from its home's task tab: the guide starts today's words; each is answered by
 * its meaning (one first answered wrong is asked again); the result counts the words grasped and those not; the
 * word book shows the wrong word under its hint (closed with its button), opens its details and removes it on a swipe's 删除, and shows the grasped words.
 * On a phone whose date lags the server's a day, 再练30词 and the guide's start go back to the course home.
 * The guide's window draws, before the training and once the day's words are done.
 */
@RunWith(RobolectricTestRunner.class)
public class WordTrainingTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    private static final Map<String, String> MEANINGS = Map.of("limit", "极限", "derivative", "导数", "integral", "积分");

    @Test
    public void todaysWordsAreTrainedAndTheWrongOneGoesToTheWordBook() throws Exception {
        PurchasedLessonActivity course = CourseTasks.open();
        RecyclerView tasks = CourseTasks.rows(course, 5);
        assertEquals("考研核心词汇 (0/3)", text(tasks.findViewHolderForAdapterPosition(0).itemView, R.id.task_title));
        tapAsUser(tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item));

        AfterClassPracticeSpacialWordGuideActivity guide = Robolectric.buildActivity(AfterClassPracticeSpacialWordGuideActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        TextView start = guide.findViewById(R.id.btn_start);
        waitFor(() -> start.getText().toString().equals("开始今天的训练"));
        drawScreen(guide);
        // A first visit tells of the upgraded word list over the guide: 我知道啦 closes it.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof AfterClassTextWarningDialog && notice.isShowing());
        tapAsUser(notice.findViewById(R.id.btn_know));
        assertFalse(notice.isShowing());
        tapAsUser(start);
        AfterClassPracticeActivity practice = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        waitFor(() -> practice.getViewModel().getCurrentQuestion().getValue() != null);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PracticeQuestion word = practice.getViewModel().getCurrentQuestion().getValue();
            words.add(word.getQuestionNo());
            if (i == 2) {
                // A wrong meaning first: the word is asked again.
                String wrong = word.getOptions().stream().map(o -> o.getContent())
                        .filter(c -> !c.equals(MEANINGS.get(word.getQuestionNo()))).findFirst().get();
                tapAsUser(option(question(practice), wrong));
                waitFor(word::isShowAnalysis);
                tapAsUser(question(practice).findViewById(R.id.btn_question_next));
                assertNull(word.getUserAnswer());
            }
            tapAsUser(option(question(practice), MEANINGS.get(word.getQuestionNo())));
            waitFor(word::isShowAnalysis);
            tapAsUser(question(practice).findViewById(R.id.btn_question_next));
        }
        assertEquals(List.of("limit", "derivative", "integral"), words);

        AfterClassPracticeSpacialWordResultActivity result = Robolectric.buildActivity(AfterClassPracticeSpacialWordResultActivity.class,
                shadowOf(practice).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) result.findViewById(R.id.num_all_skilled)).getText().toString().equals("2"));
        assertEquals("你又掌握 2 个单词", ((TextView) result.findViewById(R.id.my_skilled_word)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_question_last).getVisibility());

        // The word book: the wrong word's row opens its details; back, a swipe shows 删除, which takes it out.
        tapAsUser(guide.findViewById(R.id.bar_text));
        AfterClassWrongWordsListActivity book = Robolectric.buildActivity(AfterClassWrongWordsListActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        ViewPager pages = book.findViewById(R.id.vp_words);
        Fragment wrongPage = ((TabPagerAdapter) pages.getAdapter()).getItem(0);
        waitFor(() -> wrongPage.getView() != null && shownWords(wrongList(wrongPage)).equals(List.of("integral")));
        // The first visit's hint on the swipe closes with its button.
        tapAsUser(wrongPage.getView().findViewById(R.id.btn_close_hint));
        assertFalse(wrongPage.getView().findViewById(R.id.hint).isShown());
        tapAsUser(wrongList(wrongPage).getChildAt(0).findViewById(R.id.item_normal));
        ActivityController<AfterClassWrongWordActivity> detail = Robolectric.buildActivity(AfterClassWrongWordActivity.class,
                shadowOf(book).getNextStartedActivity()).setup();
        waitFor(() -> ((TextView) detail.get().findViewById(R.id.word_chinese)).getText().toString().equals("n. 积分"));
        assertEquals("integral", ((TextView) detail.get().findViewById(R.id.exam_template_content_tv)).getText().toString());
        detail.get().onBackPressed();
        detail.pause().stop().destroy();

        swipeLeft(wrongList(wrongPage), wrongList(wrongPage).getChildAt(0));
        tapAsUser(wrongList(wrongPage).getChildAt(0).findViewById(R.id.item_delete));
        waitFor(() -> shownWords(wrongList(wrongPage)).isEmpty() && !LoadingDialog.INSTANCE.isShowing());
        assertTrue(wrongPage.getView().findViewById(R.id.bank_error_txt).isShown());
        assertEquals("没有错词，先开始刷词吧", text(wrongPage.getView(), R.id.bank_error_txt));

        // The grasped tab lists the words first answered right.
        tapAsUser(book.findViewById(R.id.tv_tab_grasp_words));
        AfterClassGraspWordsFragment grasped = (AfterClassGraspWordsFragment) ((TabPagerAdapter) pages.getAdapter()).getItem(1);
        waitFor(() -> grasped.getView() != null && shownWords(grasped.getRecyclerView()).equals(List.of("limit", "derivative")));

        // A phone whose date lags the server's a day: 再练30词, and the guide's start once it is opened again, find the
        // day's words past; the dialog's one button, 确定, goes back to the course home and the word page is gone.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        tapAsUser(result.findViewById(R.id.btn_question_last));
        backToCourse(result);
        tapAsUser(CourseTasks.rows(course, 5).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item));
        AfterClassPracticeSpacialWordGuideActivity again = Robolectric.buildActivity(AfterClassPracticeSpacialWordGuideActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        TextView more = again.findViewById(R.id.btn_start);
        waitFor(() -> more.getText().toString().equals("继续训练"));
        // The day's words done: the target ring shows its done mark.
        drawScreen(again);
        tapAsUser(more);
        backToCourse(again);
    }

    /** Taps 确定, the only button of the day-past dialog: the page opens course 101's home over its own and closes. */
    private static void backToCourse(Activity page) {
        Dialog dayPast = ShadowDialog.getLatestDialog();
        assertEquals("已经是第二天啦", text(dayPast.getWindow().getDecorView(), R.id.tv_title));
        assertFalse(dayPast.findViewById(R.id.btn_left).isShown());
        assertEquals("确定", text(dayPast.getWindow().getDecorView(), R.id.btn_right));
        tapAsUser(dayPast.findViewById(R.id.btn_right));
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchasedLessonActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("101", home.getStringExtra("course_id"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(page.isFinishing());
    }

    /** Draws the screen's window on a 1080x1920 canvas, as a phone draws its frame. */
    private static void drawScreen(Activity screen) {
        layOut(screen.getWindow().getDecorView()).draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    private static RecyclerView wrongList(Fragment wrongPage) {
        return wrongPage.getView().findViewById(R.id.recyclerView);
    }

    /** The words of the rows the list shows on a laid-out screen. */
    private static List<String> shownWords(RecyclerView list) {
        layOut(list);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).isShown()) {
                words.add(text(list.getChildAt(i), R.id.word));
            }
        }
        return words;
    }

    /** Drags the row to the left with the finger, as the list draws it, and lets go. */
    private static void swipeLeft(RecyclerView list, View row) {
        float x = list.getWidth() - 20;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
            list.draw(canvas);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 400, y, 0));
        list.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.draw(canvas);
    }

    /** The task tab of course 101's home. */
    static final class CourseTasks {
        static PurchasedLessonActivity open() throws Exception {
            TestBackend.startWorkManager();
            TestBackend.start();
            TestBackend.logIn();
            TestBackend.onWifiWithStorage();
            PurchasedLessonActivity course = Robolectric.buildActivity(PurchasedLessonActivity.class, TestBackend.openLink(
                    "{\"action\":\"myCourseDetail\",\"response\":\"\",\"extra\":{\"courseId\":101}}")).setup().get();
            ViewPager pager = course.findViewById(R.id.viewPager);
            waitFor(() -> pager.getAdapter().getCount() == 4);
            assertEquals("课后任务", pager.getAdapter().getPageTitle(0));
            return course;
        }

        /** The rows of the day's required tasks, once there are n. */
        static RecyclerView rows(FragmentActivity course, int n) {
            ViewPager pager = course.findViewById(R.id.viewPager);
            Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
            Fragment[] required = new Fragment[1];
            waitFor(() -> tab.isAdded() && (required[0] = tab.getChildFragmentManager()
                    .findFragmentByTag(RequiredTaskFragment.class.getSimpleName())) != null && required[0].getView() != null
                    && ((RecyclerView) required[0].getView().findViewById(R.id.single_day_task_list)).getAdapter().getItemCount() == n);
            return layout(required[0].getView().findViewById(R.id.single_day_task_list));
        }
    }
}
