package com.zenletia.galtabex.lesson.practice;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.layout;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.option;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.question;
import static com.zenletia.galtabex.lesson.practice.PracticeQuestionsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.common.list.ui.TabPagerAdapter;
import com.zenletia.galtabex.lesson.afterClass.ui.RequiredTaskFragment;
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion;
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassGraspWordsFragment;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeSpacialWordGuideActivity;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeSpacialWordResultActivity;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassWrongWordActivity;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassWrongWordsFragment;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassWrongWordsListActivity;
import com.zenletia.galtabex.lesson.practice.vm.AfterClassWrongWordsListViewModel;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The word training of course 101 from its home's task tab: the guide starts today's words; each is answered by
 * its meaning (one first answered wrong is asked again); the result counts the words grasped and those not; the
 * word book lists the wrong word, opens its details and removes it, and lists the grasped words.
 */
@RunWith(RobolectricTestRunner.class)
public class WordTrainingTest {

    private static final Map<String, String> MEANINGS = Map.of("limit", "极限", "derivative", "导数", "integral", "积分");

    @Test
    public void todaysWordsAreTrainedAndTheWrongOneGoesToTheWordBook() throws Exception {
        PurchasedLessonActivity course = CourseTasks.open();
        RecyclerView tasks = CourseTasks.rows(course, 5);
        assertEquals("考研核心词汇 (0/3)", text(tasks.findViewHolderForAdapterPosition(0).itemView, R.id.task_title));
        tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();

        AfterClassPracticeSpacialWordGuideActivity guide = Robolectric.buildActivity(AfterClassPracticeSpacialWordGuideActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        TextView start = guide.findViewById(R.id.btn_start);
        waitFor(() -> start.getText().toString().equals("开始今天的训练"));
        start.performClick();
        AfterClassPracticeActivity practice = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        waitFor(() -> practice.getViewModel().getCurrentQuestion().getValue() != null);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PracticeQuestion word = practice.getViewModel().getCurrentQuestion().getValue();
            words.add(word.getQuestionNo());
            if (i == 1) {
                // A wrong meaning first: the word is asked again.
                String wrong = word.getOptions().stream().map(o -> o.getContent())
                        .filter(c -> !c.equals(MEANINGS.get(word.getQuestionNo()))).findFirst().get();
                option(question(practice), wrong).performClick();
                waitFor(word::isShowAnalysis);
                question(practice).findViewById(R.id.btn_question_next).performClick();
                assertNull(word.getUserAnswer());
            }
            option(question(practice), MEANINGS.get(word.getQuestionNo())).performClick();
            waitFor(word::isShowAnalysis);
            question(practice).findViewById(R.id.btn_question_next).performClick();
        }
        assertEquals(List.of("limit", "derivative", "integral"), words);

        AfterClassPracticeSpacialWordResultActivity result = Robolectric.buildActivity(AfterClassPracticeSpacialWordResultActivity.class,
                shadowOf(practice).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) result.findViewById(R.id.num_all_skilled)).getText().toString().equals("2"));
        assertEquals("你又掌握 2 个单词", ((TextView) result.findViewById(R.id.my_skilled_word)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_question_last).getVisibility());

        guide.findViewById(R.id.bar_text).performClick();
        AfterClassWrongWordsListActivity book = Robolectric.buildActivity(AfterClassWrongWordsListActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        ViewPager pages = book.findViewById(R.id.vp_words);
        Fragment wrongPage = ((TabPagerAdapter) pages.getAdapter()).getItem(0);
        waitFor(() -> wrongPage.getView() != null
                && ((RecyclerView) wrongPage.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        View wrong = layout(wrongPage.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("derivative", text(wrong, R.id.word));
        wrong.findViewById(R.id.item_normal).performClick();
        AfterClassWrongWordActivity detail = Robolectric.buildActivity(AfterClassWrongWordActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.word_chinese)).getText().toString().equals("n. 导数"));
        assertEquals("derivative", ((TextView) detail.findViewById(R.id.exam_template_content_tv)).getText().toString());
        wrong.findViewById(R.id.item_delete).performClick();
        AfterClassWrongWordsListViewModel wrongWords = ((AfterClassWrongWordsFragment) wrongPage).getViewModel();
        waitFor(() -> wrongWords.getWrongWordList().getValue().isEmpty());

        AfterClassGraspWordsFragment grasped = (AfterClassGraspWordsFragment) ((TabPagerAdapter) pages.getAdapter()).getItem(1);
        pages.setCurrentItem(1, false);
        waitFor(() -> grasped.getView() != null && grasped.getRecyclerAdapter().getRvDatas().size() == 2);
        List<String> known = new ArrayList<>();
        for (WrongWordItem item : grasped.getRecyclerAdapter().getRvDatas()) {
            known.add(item.getWord());
        }
        assertEquals(List.of("limit", "integral"), known);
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
