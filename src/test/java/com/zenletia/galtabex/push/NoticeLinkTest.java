/*
 * Turns a deep-link payload into the intent for NoticeActivity through TestBackend, then builds
 * each screen with Robolectric from the intent the previous screen recorded. The flow goes from
 * the notice overview to NoticeDetailActivity. The backend is started and a user logged in before
 * the link is opened. Counts and rows arrive asynchronously, so every check that depends on them
 * first polls with waitFor.
 */
package com.zenletia.galtabex.push;

import static org.junit.Assert.assertEquals;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galtabex.library.base.kc.loadmore.agreement.LoadMoreInterface;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.notice.NoticeActivity;
import com.zenletia.galtabex.account.notice.NoticeEntity;
import com.zenletia.galtabex.account.notice.detail.NoticeDetailActivity;
import com.zenletia.galtabex.account.notice.detail.NoticeDetailFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "myMessage" link of a logged-in user opens the notices: unread counts of each kind, then the system notices. */
@RunWith(RobolectricTestRunner.class)
public class NoticeLinkTest {

    /**
     * Runs after every test, so screens built here are left to TestBackend to close before the
     * next test in the same JVM.
     */
    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void myMessageLinkShowsTheUsersNotices() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        // The payload names only the action, with an empty response and extra; openLink gives back
        // the intent the app would start next, which must target NoticeActivity.
        Intent next = TestBackend.openLink("{\"action\":\"myMessage\",\"response\":\"\",\"extra\":{}}");
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());

        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, next).setup().get();
        TextView system = notices.findViewById(R.id.notice_system_count_tv);
        // The system count arrives after a server round trip, so this polls until it reads 2. The
        // praise count of 1 and the hidden reply count are then read synchronously from that same
        // loaded state.
        waitFor(() -> "2".contentEquals(system.getText()));
        assertEquals("1", ((TextView) notices.findViewById(R.id.notice_praise_count_tv)).getText().toString());
        assertEquals(View.GONE, notices.findViewById(R.id.notice_reply_count_tv).getVisibility());

        TestBackend.tapAsUser(notices.findViewById(R.id.notice_system_ll));
        // Under Robolectric the tap only records the started intent; building NoticeDetailActivity
        // from it is what brings up the list.
        FragmentActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();
        // The list fragment is looked up with its class name as the tag and used through
        // LoadMoreInterface with wildcards, since only its adapter's data is read.
        LoadMoreInterface<?, ?, ?> list = (LoadMoreInterface<?, ?, ?>) detail.getSupportFragmentManager()
                .findFragmentByTag(NoticeDetailFragment.class.getName());
        // Polls until both rows have loaded; the first row is then expected to hold the
        // course-start notice.
        waitFor(() -> list.getRecyclerAdapter().getRvDatas().size() == 2);
        List<?> rows = list.getRecyclerAdapter().getRvDatas();
        assertEquals("你的课程《考研数学全程班》明天开课", ((NoticeEntity) rows.get(0)).getContent());
    }

}
