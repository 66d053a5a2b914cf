package com.zenletia.galtabex.hole;

import static com.zenletia.galtabex.TestBackend.waitFor;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The discovery tab's flag card: a logged-in user checks in; the third day in a row is a reward day, so the lottery
 * dialog opens, and the card, loaded again, offers to share instead of checking in.
 */
@RunWith(RobolectricTestRunner.class)
public class FlagCheckInTest {

    @Test
    public void checkInOnARewardDayOpensTheLotteryAndTurnsTheButtonToShare() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.discoveryTab).performClick();
        waitFor(() -> button(main) != null && "打  卡".contentEquals(button(main).getText()));

        button(main).performClick();
        Fragment hole = main.getSupportFragmentManager().findFragmentByTag("com.zenletia.galtabex.hole.worm.WormHoleFragment");
        waitFor(() -> hole.getChildFragmentManager().findFragmentByTag("MyGiftListAdapter") != null);
        waitFor(() -> button(main) != null && "分  享".contentEquals(button(main).getText()));
    }

    private static TextView button(MainActivity main) {
        return main.findViewById(R.id.tv_toFlag);
    }
}
