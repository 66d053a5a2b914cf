package com.zenletia.galtabex.daysign;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.daysign.channel.ChannelMainActivity;
import com.zenletia.galtabex.daysign.channel.ChannelMainAdapter;
import com.zenletia.galtabex.daysign.channel.ChannelMainFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wormHoleChannel link opens the channel's home: its name on top, its articles out so far below, and following it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLinkTest {

    @Test
    public void channelHomeShowsItsArticlesAndFollows() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"wormHoleChannel\",\"response\":\"\",\"extra\":{\"channelId\":\"11\",\"channelName\":\"数学专栏\"}}");
        assertEquals(ChannelMainActivity.class.getName(), next.getComponent().getClassName());

        ChannelMainActivity channel = Robolectric.buildActivity(ChannelMainActivity.class, next).setup().get();
        ChannelMainFragment home = (ChannelMainFragment) channel.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> channel.findViewById(R.id.channel_header_name_tv) != null && home.getRecyclerAdapter().getRvDatas().size() == 2);
        assertEquals("数学专栏", ((TextView) channel.findViewById(R.id.channel_header_name_tv)).getText().toString());

        channel.findViewById(R.id.channel_header_follow_tv).performClick();
        waitFor(() -> ChannelMainAdapter.Companion.getIsupdate());
    }
}
