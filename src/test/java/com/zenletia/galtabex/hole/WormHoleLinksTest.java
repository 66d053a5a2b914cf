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
import org.robolectric.Robolectric;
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.discoveryTab).performClick();
        waitFor(() -> feed(main) != null && row(feed(main), R.id.worm_hole_ad_rv) != null
                && feed(main).findViewById(R.id.hole_card_bg_iv) != null);
        RecyclerView feed = feed(main);

        feed.findViewById(R.id.hole_card_bg_iv).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("501", ((ArticlePushExtra) article.getSerializableExtra(ArticleActivity.ARTICLE_PUSH_EXTRA_KEY)).getArticleId());

        feed.findViewById(R.id.hole_card_channel_tv).performClick();
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zenletia.galtabex.daysign.channel.ChannelMainActivity", channel.getComponent().getClassName());
        assertEquals("11", channel.getStringExtra("channelId"));

        row(feed, R.id.worm_hole_challenge_rv).performClick();
        assertEquals("com.zenletia.galtabex.hole.signin.SignInActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        row(feed, R.id.worm_hole_ad_rv).performClick();
        assertEquals("com.zenletia.galtabex.challenge.activitydata.ChallengeDataActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The discovery tab's feed, laid out tall enough for the header and the first cards; null before it shows. */
    private static RecyclerView feed(MainActivity main) {
        WormHoleFragment hole = (WormHoleFragment) main.getSupportFragmentManager().findFragmentByTag(WormHoleFragment.class.getName());
        if (hole == null || hole.getView() == null) {
            return null;
        }
        RecyclerView feed = hole.getRecyclerView();
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 8000);
        return feed;
    }

    /** The first row of one of the header's lists. */
    private static View row(RecyclerView feed, int list) {
        RecyclerView rows = feed.findViewById(list);
        return rows == null ? null : rows.getChildAt(0);
    }
}
