/*
 * Opens three course-list screens from link actions and checks the rows each loads from the stub
 * server. open turns the JSON action into an intent through TestBackend, asserts that it targets
 * the expected activity and builds that activity. rows then finds the screen's first list fragment
 * with a view and returns its adapter's data. The store test also logs in, checks the sold-out
 * row, and follows a buy tap to the order confirmation intent.
 */
package com.zenletia.galtabex.mall;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galtabex.library.base.kc.loadmore.agreement.LoadMoreInterface;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.order.ConfirmOrderExtra;
import com.zenletia.galtabex.lesson.order.OrderLessonActivity;
import com.zenletia.galtabex.mall.mix.MixContentActivity;
import com.zenletia.galtabex.mall.mix.MixContentFragment;
import com.zenletia.galtabex.mall.model.Course;
import com.zenletia.galtabex.mall.related.KcRelatedEntity;
import com.zenletia.galtabex.mall.related.KcRelatedMallActivity;
import com.zenletia.galtabex.mall.view.CourseGroupActivity;
import com.zenletia.galtabex.mall.view.CourseGroupFragment;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's course lists opened by links: a course group, a mixed list by tab, and the related store. */
@RunWith(RobolectricTestRunner.class)
public class MallLinksTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void courseGroupListsTheGroupsCourses() throws Exception {
        TestBackend.start();
        // The action's groupId 1 picks the group; four courses are expected, and the first and
        // last are checked by title.
        CourseGroupActivity group = open(CourseGroupActivity.class,
                "{\"action\":\"courseGroup\",\"response\":\"\",\"extra\":{\"title\":\"考研强化班\",\"groupId\":1}}");
        waitFor(() -> rows(group, CourseGroupFragment.class).size() == 4);
        assertEquals("考研英语强化班", ((Course) rows(group, CourseGroupFragment.class).get(0)).getTitle());
        assertEquals("考研复试强化班", ((Course) rows(group, CourseGroupFragment.class).get(3)).getTitle());
    }

    @Test
    public void mixedListHasATabForEachKindOfItsCourses() throws Exception {
        TestBackend.start();
        MixContentActivity mix = open(MixContentActivity.class,
                "{\"action\":\"mixedListPage\",\"response\":\"\",\"extra\":{\"title\":\"寒假好课\",\"businessResourceId\":8}}");
        ViewPager pages = mix.findViewById(R.id.viewPage);
        // The mixed list gets one tab per course kind, three here, with "四六级" third; the first
        // list fragment holds five courses.
        waitFor(() -> pages.getAdapter().getCount() == 3);
        assertEquals("四六级", pages.getAdapter().getPageTitle(2));
        waitFor(() -> rows(mix, MixContentFragment.class).size() == 5);
        assertEquals("考研数学强化班", ((Course) rows(mix, MixContentFragment.class).get(0)).getTitle());
    }

    @Test
    public void storeSellsWhatIsLeftAndBuyingOpensTheConfirmPage() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        KcRelatedMallActivity store = open(KcRelatedMallActivity.class, "{\"action\":\"kcstore\",\"response\":\"\",\"extra\":{}}");
        // A null type takes the first list fragment with a view; the two items come back with
        // states 0 and 1.
        waitFor(() -> rows(store, null).size() == 2);
        assertEquals(0, ((KcRelatedEntity) rows(store, null).get(0)).getState());
        assertEquals(1, ((KcRelatedEntity) rows(store, null).get(1)).getState());

        // The store's list fragment is taken as the first fragment in the manager and cast to
        // reach its RecyclerView.
        RecyclerView list = ((LoadMoreInterface<?, ?, ?>) store.getSupportFragmentManager().getFragments().get(0)).getRecyclerView();
        // layOut's result is only checked for non-null, so laying out and waiting for position 1's
        // view holder happen in the same polled condition.
        waitFor(() -> TestBackend.layOut(list) != null && list.findViewHolderForAdapterPosition(1) != null);
        TextView soldOut = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_buy);
        // The item in state 1 shows "已售罄" on its buy button.
        assertEquals("已售罄", soldOut.getText().toString());
        // Buying the first item starts OrderLessonActivity with a ConfirmOrderExtra whose first
        // goods id is 201.
        TestBackend.tapAsUser(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_buy));
        Intent confirm = shadowOf(store).getNextStartedActivity();
        assertEquals(OrderLessonActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmOrderExtra extra = confirm.getParcelableExtra(OrderLessonActivity.CONFIRM_ORDER_EXTRA_KEY);
        assertEquals(201, extra.getGoodsDetails().get(0).getGoodsId());
    }

    private static <A extends FragmentActivity> A open(Class<A> screen, String action) {
        Intent next = TestBackend.openLink(action);
        // Fails at once when the link leads to a different activity, before any screen is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The rows of the screen's list (the first list fragment of the type, or the first fragment). */
    private static List<?> rows(FragmentActivity screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped; with no match the result is an empty list,
            // which keeps the size waits polling.
            if ((type == null || type.isInstance(f)) && f instanceof LoadMoreInterface && f.getView() != null) {
                return ((LoadMoreInterface<?, ?, ?>) f).getRecyclerAdapter().getRvDatas();
            }
        }
        return List.of();
    }
}
