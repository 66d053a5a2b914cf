package com.zenletia.galtabex.challenge;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.challenge.activitydata.ChallengeDataActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** On the challenge's study data, a tap on a check-in log's cheer votes for it: the count goes up and stays on a reload. */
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

        View cheer = page.findViewById(R.id.say_goods_layout);
        long now = SystemClock.uptimeMillis();
        cheer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        cheer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> "1".equals(count(page).getText().toString()));

        ChallengeDataActivity again = Robolectric.buildActivity(ChallengeDataActivity.class, page.getIntent()).setup().get();
        waitFor(() -> count(again) != null && "1".equals(count(again).getText().toString()));
    }

    /** The first log's cheer count (the row after the header), once the list has its rows. */
    private static TextView count(ChallengeDataActivity page) {
        RecyclerView list = page.getRecyclerView();
        if (list.getAdapter() == null || list.getAdapter().getItemCount() < 2) {
            return null;
        }
        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return page.findViewById(R.id.say_goods_count);
    }
}
