/*
 * Follows the wormHoleChannel link through the app against the test backend, after start and logIn
 * have set up that backend and a session. The link resolves to ChannelMainActivity, and the test
 * builds that activity from the returned intent. Its first fragment fills the header name and a
 * two-item article list. A tap on a card starts ArticleActivity with the card's article id. A tap
 * on follow ends the test once the adapter's companion flag getIsupdate turns true.
 */
package com.zenletia.galtabex.daysign;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.daysign.channel.ChannelMainActivity;
import com.zenletia.galtabex.daysign.channel.ChannelMainAdapter;
import com.zenletia.galtabex.daysign.channel.ChannelMainFragment;
import com.zenletia.galtabex.webview.article.ArticleActivity;
import com.zenletia.galtabex.webview.article.ArticlePushExtra;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wormHoleChannel link opens the channel's home: its name on top, its articles out so far below (a card opens its
 * article), and following it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelLinkTest {

    @Test
    public void channelHomeShowsItsArticlesAndFollows() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        // openLink returns the Intent the app would start, with channelId and channelName in the
        // link's extra, and the activity is then built from that intent.
        Intent next = TestBackend.openLink("{\"action\":\"wormHoleChannel\",\"response\":\"\",\"extra\":{\"channelId\":\"11\",\"channelName\":\"数学专栏\"}}");
        assertEquals(ChannelMainActivity.class.getName(), next.getComponent().getClassName());

        ChannelMainActivity channel = Robolectric.buildActivity(ChannelMainActivity.class, next).setup().get();
        // The home list is the first fragment the activity holds.
        ChannelMainFragment home = (ChannelMainFragment) channel.getSupportFragmentManager().getFragments().get(0);
        // The header and the list fill in after setup, so the test waits until the header view
        // exists and the list holds two items.
        waitFor(() -> channel.findViewById(R.id.channel_header_name_tv) != null && home.getRecyclerAdapter().getRvDatas().size() == 2);
        assertEquals("数学专栏", ((TextView) channel.findViewById(R.id.channel_header_name_tv)).getText().toString());

        RecyclerView list = home.getRecyclerView();
        // layOut gives the RecyclerView its child views, so findViewById can reach the first card.
        TestBackend.layOut(list);
        View card = list.findViewById(R.id.hole_card_bg_iv);
        assertEquals("考研数学每日一练：极限的四种求法", ((TextView) card.findViewById(R.id.hole_card_title_tv)).getText().toString());
        assertEquals("1234 阅读", ((TextView) card.findViewById(R.id.hole_card_read_count_tv)).getText().toString());
        // The tap starts an activity, which Robolectric records instead of launching;
        // getNextStartedActivity reads that intent.
        TestBackend.tapAsUser(card);
        Intent article = shadowOf(channel).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // The article id travels inside a serializable ArticlePushExtra stored under
        // ARTICLE_PUSH_EXTRA_KEY.
        assertEquals("501", ((ArticlePushExtra) article.getSerializableExtra(ArticleActivity.ARTICLE_PUSH_EXTRA_KEY)).getArticleId());

        TestBackend.tapAsUser(channel.findViewById(R.id.channel_header_follow_tv));
        // The follow shows only as the adapter's companion flag turning true.
        waitFor(() -> ChannelMainAdapter.Companion.getIsupdate());
    }
}
