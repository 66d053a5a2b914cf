/*
 * Checks that the myMedalPage deep link reaches the medal screen and that the screen shows the
 * backend's medals. The backend is started and a user logged in, and the link's Intent must name
 * MyMedalActivity. That activity is then built from the Intent and polled until its adapter holds
 * the loaded medals.
 */
package com.zenletia.galtabex.medal;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The myMedalPage deep link of a logged-in user opens MyMedalActivity with every medal and the user's count of it. */
@RunWith(RobolectricTestRunner.class)
public class MyMedalLinkTest {

    @After
    public void closeScreens() {
        // Runs after each test so that screens opened through TestBackend do not carry over into
        // the next test.
        TestBackend.closeScreens();
    }

    @Test
    public void medalLinkListsTheMedalsAndHowManyTheUserHolds() throws Exception {
        // The backend must be up before logIn, and the session must exist before the link is
        // opened, because this link is for a logged-in user.
        TestBackend.start();
        TestBackend.logIn();

        Intent next = TestBackend.openLink("{\"action\":\"myMedalPage\",\"response\":\"\",\"extra\":{}}");
        assertEquals(MyMedalActivity.class.getName(), next.getComponent().getClassName());

        MyMedalActivity medals = Robolectric.buildActivity(MyMedalActivity.class, next).setup().get();
        // The medals load asynchronously, so the adapter is polled until it is non-empty instead
        // of being read right after setup.
        waitFor(() -> !medals.getRecyclerAdapter().getRvDatas().isEmpty());
        List<MedalItem> items = medals.getRecyclerAdapter().getRvDatas();
        // The backend sends three medals: the first is held twice and the third not at all, and
        // the count label checked below shows the same 2.
        assertEquals(3, items.size());
        assertEquals("连续打卡7天", items.get(0).getMedalName());
        assertEquals(2, items.get(0).getCount());
        assertEquals(0, items.get(2).getCount());
        assertEquals("已获得2枚", ((TextView) medals.findViewById(R.id.my_medeal_count_tv)).getText().toString());
    }
}
