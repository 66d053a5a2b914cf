/*
 * Opens MainActivity against the test backend and switches to the discovery tab. Before each
 * action it waits until the flag card's button reads "打  卡", since the card fills in after the tab
 * opens. Logged in, a tap checks in: the fragment tagged "MyGiftListAdapter" appears in
 * WormHoleFragment's child manager, and then the button turns to "分  享". Logged out, the same tap
 * starts LoginActivity. The rule icon starts HoleFlagRuleActivity, which is built from the
 * recorded intent and read.
 */
package com.zenletia.galtabex.hole;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.view.LoginActivity;
import com.zenletia.galtabex.hole.flag.HoleFlagRuleActivity;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The discovery tab's flag card: a logged-in user checks in; the third day in a row is a reward day, so the lottery
 * dialog opens, and the card, loaded again, offers to share instead of checking in. Logged out, the card's button
 * asks for a login; its rule link shows the check-in rules.
 */
@RunWith(RobolectricTestRunner.class)
public class FlagCheckInTest {

    @After
    public void closeScreens() {
        // This runs after each test, whichever way the test ends.
        TestBackend.closeScreens();
    }

    @Test
    public void checkInOnARewardDayOpensTheLotteryAndTurnsTheButtonToShare() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        MainActivity main = TestBackend.openMain(null);
        TestBackend.tapAsUser(main.findViewById(R.id.discoveryTab));
        // The two spaces are part of the label, and contentEquals compares the String with the
        // TextView's CharSequence directly.
        waitFor(() -> button(main) != null && "打  卡".contentEquals(button(main).getText()));

        TestBackend.tapAsUser(button(main));
        // The fragment is looked up by its class name used as a tag.
        Fragment hole = main.getSupportFragmentManager().findFragmentByTag("com.zenletia.galtabex.hole.worm.WormHoleFragment");
        waitFor(() -> hole.getChildFragmentManager().findFragmentByTag("MyGiftListAdapter") != null);
        waitFor(() -> button(main) != null && "分  享".contentEquals(button(main).getText()));
    }

    @Test
    public void loggedOutCardAsksForLogin() throws Exception {
        TestBackend.start();
        MainActivity main = TestBackend.openMain(null);
        TestBackend.tapAsUser(main.findViewById(R.id.discoveryTab));
        waitFor(() -> button(main) != null && "打  卡".contentEquals(button(main).getText()));

        TestBackend.tapAsUser(button(main));
        // Without logIn the tap records a start of LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ruleLinkShowsTheRules() throws Exception {
        TestBackend.start();
        MainActivity main = TestBackend.openMain(null);
        TestBackend.tapAsUser(main.findViewById(R.id.discoveryTab));
        waitFor(() -> button(main) != null && "打  卡".contentEquals(button(main).getText()));

        TestBackend.tapAsUser(main.findViewById(R.id.iv_flagRule));
        HoleFlagRuleActivity rules = Robolectric.buildActivity(HoleFlagRuleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> rules.findViewById(R.id.tv_giftRuleTitle) != null);
        TextView gifts = rules.findViewById(R.id.tv_giftRuleTitle);
        assertEquals("奖品规则", gifts.getText().toString());
        // The rule text is the fourth child, index 3, of the title's parent.
        String rule = ((TextView) ((ViewGroup) gifts.getParent()).getChildAt(3)).getText().toString();
        // The rule text is the assertion message, so a failure prints it.
        assertTrue(rule, rule.contains("第3天、第7天") && gifts.isShown());
    }

    private static TextView button(MainActivity main) {
        // This returns null before the card is inflated, which is why callers check for null
        // first.
        return main.findViewById(R.id.tv_toFlag);
    }
}
