package com.galtabex.library.qbank;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galtabex.library.base.kc.ui.AbsViewPagerActivity;
import com.galtabex.library.qbank.exam.ui.study.StudyExamPagerActivity;
import com.galtabex.library.qbank.point.ui.SubjectKnowledgePointActivity;
import com.galtabex.library.qbank.subject.BankSubjectActivity;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.push.PushActionLauncherActivity;
import java.time.Duration;
import org.robolectric.Robolectric;

/** The question bank's screens as a user reaches them: the qBank link, an exam picked, taps by visible text. */
public final class BankScreens {

    private BankScreens() {
    }

    /** Logs in, opens the qBank link and picks the exam 公务员: its knowledge tree once loaded, its guide closed. */
    public static SubjectKnowledgePointActivity openTree() throws Exception {
        SubjectKnowledgePointActivity tree = pickExam("公务员");
        closeGuide(tree);
        return tree;
    }

    /** Logs in, opens the qBank link and picks the exam: its knowledge tree once its two books are loaded. */
    public static SubjectKnowledgePointActivity pickExam(String exam) throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent launcher = TestBackend.openLink("{\"action\":\"qBank\",\"response\":\"\",\"extra\":{}}");
        BankSubjectActivity exams = next(Robolectric.buildActivity(PushActionLauncherActivity.class, launcher).setup().get(),
                BankSubjectActivity.class);
        RecyclerView list = exams.findViewById(R.id.bank_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(list, exam);
        SubjectKnowledgePointActivity tree = next(exams, SubjectKnowledgePointActivity.class);
        RecyclerView nodes = tree.findViewById(R.id.bank_recyclerview);
        waitFor(() -> nodes.getAdapter().getItemCount() == 2);
        return tree;
    }

    /**
     * Switches the tree to study mode and opens the study pager of 逻辑填空 (its first point with questions,
     * 实词辨析: questions 1001 and 1002), the pager's guide closed.
     */
    public static StudyExamPagerActivity studyPager(SubjectKnowledgePointActivity tree) {
        tap(tree.findViewById(android.R.id.content), "切换为学习模式");
        tap(tree.findViewById(R.id.bank_recyclerview), "言语理解与表达");
        tap(tree.findViewById(R.id.bank_recyclerview), "逻辑填空");
        StudyExamPagerActivity pager = next(tree, StudyExamPagerActivity.class);
        closeGuide(pager);
        return pager;
    }

    /** The screen the activity started last (started for a result or not), created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The view of a pager's page (a question, or the answer sheet last), once the pager has made it and come to rest
     * on it. Frames pass meanwhile: a screen's draw moves the pager's scroll on (the host draws none).
     */
    public static View page(AbsViewPagerActivity<?> pager, int position) {
        ViewPager pages = pager.findViewById(R.id.template_viewpager);
        waitFor(() -> {
            layout(pager);
            elapse(16);
            pages.computeScroll();
            return pager.getFragments().size() > position && pager.getFragments().get(position).getView() != null
                    && pager.getFragments().get(position).getView().getLeft() == pages.getScrollX();
        });
        return pager.getFragments().get(position).getView();
    }

    /**
     * Swipes the pager a page at a time to the page at position, as a finger does through the screen's window: down
     * across the middle of the page, moved 800 pixels sideways in ten frames, lifted. The page's view once the pager
     * rests on it.
     */
    public static View swipeTo(AbsViewPagerActivity<?> pager, int position) {
        ViewPager pages = pager.findViewById(R.id.template_viewpager);
        for (int from = pages.getCurrentItem(); from != position; from = pages.getCurrentItem()) {
            View window = TestBackend.layOut(page(pager, from));
            float dx = from < position ? -800 : 800;
            long t = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540 - dx / 2, 960, 0));
            for (int i = 1; i <= 10; i++) {
                float x = 540 - dx / 2 + i * dx / 10;
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 960, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 540 + dx / 2, 960, 0));
            assertEquals("the swipe turns one page", from < position ? from + 1 : from - 1, pages.getCurrentItem());
        }
        return page(pager, position);
    }

    /** Lays the screen out as a 1080x1920 window does, so that lists and pagers make their items and pages. */
    public static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    /** Lets the screen's clock run (timers, delayed posts) for the given milliseconds. */
    public static void elapse(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the boot guide's button until the guide over the screen is gone. */
    public static void closeGuide(Activity a) {
        View root = a.findViewById(android.R.id.content);
        for (TextView ok = text(root, "我知道了"); ok != null; ok = text(root, "我知道了")) {
            TestBackend.tapAsUser(ok);
            pause();
        }
    }

    /** Waits longer than a tap's throttle (500 ms), so the same control takes the next tap. */
    public static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown TextView under root with exactly this text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list (or the view under root) that shows the text; the row is the list's child. */
    public static void tap(View root, String label) {
        Context c = root.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        Activity a = c instanceof Activity ? (Activity) c : null;
        waitFor(() -> {
            if (a != null) {
                layout(a);
            }
            return text(root, label) != null;
        });
        View v = text(root, label);
        while (v.getParent() != root && !(v.getParent() instanceof RecyclerView) && v.getParent() instanceof View
                && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        TestBackend.tapAsUser(v);
    }
}
