/*
 * Drives the discovery tab of the main screen against the test backend and checks, tap by tap,
 * which screen each link in the feed starts. The test logs in, opens the main screen, taps the
 * tab, and polls until the feed, its ad row and a card background exist, because the tab's
 * fragment and its data arrive asynchronously. feed finds the tab's fragment and lays out its list
 * so that child views exist. row takes the first child of a nested header list. Each tap is
 * followed by reading the next started activity from the main activity's shadow, so the four taps
 * must be checked in this order.
 */
package com.zenletia.galtabex.hole;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.hole.worm.WormHoleFragment;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.webview.article.ArticleActivity;
import com.zenletia.galtabex.webview.article.ArticlePushExtra;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discovery tab's links go through the app's own actions: a card opens its article, its channel name the
 * channel's home, the user's challenge its diary page, the challenge ad the challenge's study data.
 */
@RunWith(RobolectricTestRunner.class)
public class WormHoleLinksTest {

    @Test
    public void cardChannelChallengeAndAdOpenTheirScreens() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        MainActivity main = TestBackend.openMain(null);
        TestBackend.tapAsUser(main.findViewById(R.id.discoveryTab));
        // The three conditions are polled together. feed returns null until the fragment has a
        // view, and the lookups return null until the adapters have bound rows, so a tap made
        // earlier would hit a null view.
        waitFor(() -> feed(main) != null && row(feed(main), R.id.worm_hole_ad_rv) != null
                && feed(main).findViewById(R.id.hole_card_bg_iv) != null);
        RecyclerView feed = feed(main);

        TestBackend.tapAsUser(feed.findViewById(R.id.hole_card_bg_iv));
        // getNextStartedActivity takes the oldest started intent not yet read, so each tap's
        // intent is read right after that tap; an unread intent would shift every later assertion.
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // The ids 501 and 11 come from the backend's data for the card that the lookup finds first
        // in the feed.
        assertEquals("501", ((ArticlePushExtra) article.getSerializableExtra(ArticleActivity.ARTICLE_PUSH_EXTRA_KEY)).getArticleId());

        TestBackend.tapAsUser(feed.findViewById(R.id.hole_card_channel_tv));
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zenletia.galtabex.daysign.channel.ChannelMainActivity", channel.getComponent().getClassName());
        assertEquals("11", channel.getStringExtra("channelId"));

        // The first row of the challenge list is expected to start the sign-in (diary) page.
        TestBackend.tapAsUser(row(feed, R.id.worm_hole_challenge_rv));
        assertEquals("com.zenletia.galtabex.hole.signin.SignInActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestBackend.tapAsUser(row(feed, R.id.worm_hole_ad_rv));
        assertEquals("com.zenletia.galtabex.challenge.activitydata.ChallengeDataActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The discovery tab's feed, laid out in the window; null before it shows. */
    private static RecyclerView feed(MainActivity main) {
        // The fragment is looked up by a tag equal to its class name. Before it is added, or
        // before its view exists, the method returns null and waitFor keeps polling.
        WormHoleFragment hole = (WormHoleFragment) main.getSupportFragmentManager().findFragmentByTag(WormHoleFragment.class.getName());
        if (hole == null || hole.getView() == null) {
            return null;
        }
        RecyclerView feed = hole.getRecyclerView();
        // Laying out the list is what creates its child views; without it, findViewById inside the
        // feed would find no card and no header row.
        TestBackend.layOut(feed);
        return feed;
    }

    /** The first row of one of the header's lists. */
    private static View row(RecyclerView feed, int list) {
        RecyclerView rows = feed.findViewById(list);
        // getChildAt(0) is the first attached child, not necessarily adapter position 0, and it is
        // null while the list has no children.
        return rows == null ? null : rows.getChildAt(0);
    }
}
