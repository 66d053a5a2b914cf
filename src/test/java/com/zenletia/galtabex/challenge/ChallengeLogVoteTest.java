package com.zenletia.galtabex.challenge;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.challenge.activitydata.ChallengeDataActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * On the challenge's study data, a tap on a check-in log's cheer votes for it: the count goes up and stays on a reload;
 * the list's link opens all the check-in logs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeLogVoteTest {

    @Test
    public void cheerOnALogVotesForIt() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        ChallengeDataActivity page = Robolectric.buildActivity(ChallengeDataActivity.class, TestBackend.openLink(
                "{\"action\":\"challengeStudyDataPage\",\"response\":\"\",\"extra\":{\"activityId\":\"31\"}}")).setup().get();
        waitFor(() -> count(page) != null);
        assertEquals("0", count(page).getText().toString());

        TestBackend.tapAsUser(page.findViewById(R.id.say_goods_layout));
        waitFor(() -> "1".equals(count(page).getText().toString()));

        ChallengeDataActivity again = Robolectric.buildActivity(ChallengeDataActivity.class, page.getIntent()).setup().get();
        waitFor(() -> count(again) != null && "1".equals(count(again).getText().toString()));
        assertEquals("打卡日志", ((TextView) again.findViewById(R.id.study_data_header_list_title)).getText().toString());
        TestBackend.tapAsUser(again.findViewById(R.id.study_data_header_all_list));
        assertEquals(ChallengeAllSignListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first log's cheer count (the row after the header), once the list has its rows, laid out in the window. */
    private static TextView count(ChallengeDataActivity page) {
        RecyclerView list = page.getRecyclerView();
        if (list.getAdapter() == null || list.getAdapter().getItemCount() < 2) {
            return null;
        }
        TestBackend.layOut(list);
        return page.findViewById(R.id.say_goods_count);
    }
}
