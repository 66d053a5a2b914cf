/*
 * Checks that a logged-in user can edit the profile opened from the personal centre. The fields
 * covered are the nickname, the WeChat binding, the college and the grade. openProfile is the
 * shared entry: it starts the backend, logs in the first user only when no one is logged in, and
 * waits for the nickname to load. Screens started for a result are built as separate Robolectric
 * activities, and their results are passed back by hand. Dialog pickers are found as child
 * fragments of ProfileMainFragment by class-name tag.
 */
package com.zenletia.galtabex.profile;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.bigkoo.pickerview.lib.WheelView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.nickname.RenameNickNameActivity;
import com.zenletia.galtabex.accountSetting.AccountSettingActivity;
import com.zenletia.galtabex.accountSetting.BindWechatDialog;
import com.zenletia.galtabex.login.LoginManager;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.profile.ui.CollegeSearchFragment;
import com.zenletia.galtabex.profile.ui.ProfileActivity;
import com.zenletia.galtabex.profile.ui.ProfileGradeSelectFragment;
import com.zenletia.galtabex.profile.ui.ProfileMainFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A logged-in user edits the profile opened from the personal centre: nickname, WeChat binding (unbinding, the bind dialog), college, grade. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @After
    public void closeScreens() {
        // Closes the screens opened through TestBackend after each test.
        TestBackend.closeScreens();
    }

    @Test
    public void typedNicknameIsSavedAndShownOnTheProfile() throws Exception {
        ProfileActivity profile = openProfile();
        tapAsUser(profile.findViewById(R.id.nicknameViewGroup));
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(RenameNickNameActivity.class.getName(), next.getComponent().getClassName());

        // The rename screen is built from the Intent the profile started, so it runs as its own
        // activity.
        RenameNickNameActivity rename = Robolectric.buildActivity(RenameNickNameActivity.class, next).setup().get();
        assertTrue(rename.findViewById(R.id.rename_nickname).isShown());
        ((EditText) rename.findViewById(R.id.rename_nickname)).setText("  备考的小林 ");
        tapAsUser(rename.findViewById(R.id.rename_submit));
        // The screen finishes itself once the save succeeds.
        waitFor(rename::isFinishing);
        assertEquals("保存成功", toast());
        // The rename result is handed to the profile by hand, and the profile then reloads the
        // nickname.
        shadowOf(profile).receiveResult(next, Activity.RESULT_OK, null);
        waitFor(() -> "备考的小林".equals(text(profile, R.id.nickNameTextView)));
    }

    @Test
    public void boundWechatIsShownAndUnbound() throws Exception {
        TestBackend.start();
        // The second user (id 10002) is logged in before openProfile, so openProfile keeps this
        // session. This user has WeChat bound.
        TestBackend.logIn("13800000002", "exam456", 10002);
        ProfileActivity profile = openProfile();
        tapAsUser(profile.findViewById(R.id.accountViewGroup));
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(AccountSettingActivity.class.getName(), next.getComponent().getClassName());

        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class, next).setup().get();
        assertTrue(account.findViewById(R.id.wechat_bind_tv).isShown());
        // The binding state loads asynchronously, so the test waits until it reads bound.
        waitFor(() -> "已绑定".equals(text(account, R.id.wechat_bind_state_tv)));
        tapAsUser(account.findViewById(R.id.wechat_bind_tv));
        // Unbinding asks for confirmation in a dialog, and the confirm button there is tapped.
        tapAsUser(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        waitFor(() -> "未绑定".equals(text(account, R.id.wechat_bind_state_tv)));
        // Unbound, a tap (the button takes one in 500 ms) opens the bind dialog: its send-code button and code field
        // carry their words.
        waitFor(() -> {
            // Each poll taps again, and the loop ends on the first poll that finds the bind dialog
            // as the latest dialog.
            tapAsUser(account.findViewById(R.id.wechat_bind_tv));
            return ShadowDialog.getLatestDialog() instanceof BindWechatDialog;
        });
        Dialog bind = ShadowDialog.getLatestDialog();
        TextView send = bind.findViewById(R.id.bind_wechat_dialog_vertify_tv);
        assertTrue(send.isShown());
        assertEquals("获取验证码", send.getText().toString());
        assertEquals("验证码", ((EditText) bind.findViewById(R.id.bind_wechat_dialog_code_et)).getHint().toString());
    }

    @Test
    public void collegeFoundByNameIsSavedAndShown() throws Exception {
        ProfileActivity profile = openProfile();
        tapAsUser(profile.findViewById(R.id.collegeViewGroup));
        // The tap adds the search fragment in a transaction, which is run now so that
        // findFragmentByTag can see it.
        profile.getSupportFragmentManager().executePendingTransactions();
        Fragment search = profile.getSupportFragmentManager().findFragmentByTag(CollegeSearchFragment.class.getName());
        ((EditText) search.requireView().findViewById(R.id.searchEditText)).setText("师范");
        ListView list = search.requireView().findViewById(R.id.list_view);
        // The search runs asynchronously and is expected to return three colleges for this text.
        waitFor(() -> list.getAdapter().getCount() == 3);
        TestBackend.tapAsUser(row(list, "北方师范大学"));
        // After the pick, the profile's college row shows the chosen name.
        waitFor(() -> "北方师范大学".equals(text(profile, R.id.collegeTextView)));
        assertEquals("设置成功！", toast());
    }

    @Test
    public void pickedGradeIsSavedAndShownAtOnce() throws Exception {
        ProfileActivity profile = openProfile();
        // The current grade loads first; opening the picker before that could start the wheel at
        // the wrong row.
        waitFor(() -> !text(profile, R.id.gradeTextView).isEmpty());
        tapAsUser(profile.findViewById(R.id.gradeViewGroup));
        Fragment main = profile.getSupportFragmentManager().findFragmentByTag(ProfileMainFragment.class.getName());
        String tag = ProfileGradeSelectFragment.class.getName();
        // The grade picker is a child fragment of ProfileMainFragment, found by its class name as
        // tag.
        waitFor(() -> main.getChildFragmentManager().findFragmentByTag(tag) != null);
        Dialog dialog = ((DialogFragment) main.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        // The wheel turns a row (twice its text high) for each row the finger drags it up, to 研一.
        WheelView wheel = dialog.findViewById(R.id.wheelView);
        // Rows to move are 5 minus the current index, each 2 × textSize high, and the minus sign
        // drags upward; for example, from index 2 the drag is -3 × 2 × textSize.
        TestBackend.dragAsUser(wheel, -(5 - wheel.getCurrentItem()) * 2f * wheel.getTextSize());
        assertEquals("研一", wheel.getAdapter().getItem(wheel.getCurrentItem()).toString());
        tapAsUser(dialog.findViewById(R.id.finishButton));
        waitFor(() -> !dialog.isShowing());
        // The grade is checked right after the dialog closes, with no further wait.
        assertEquals("研一", text(profile, R.id.gradeTextView));
    }

    /** The profile of the logged-in user (the first user when none is), from the personal centre's header. */
    private static ProfileActivity openProfile() throws Exception {
        TestBackend.start();
        if (!LoginManager.getInstance().isLoggedIn()) {
            TestBackend.logIn();
        }
        MainActivity home = TestBackend.openMain(null);
        tapAsUser(home.findViewById(R.id.ucenterTab));
        TestBackend.tapWhenShown(home, R.id.linearLayout);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        // The nickname view may be missing or empty until the profile has loaded, so both are
        // polled.
        waitFor(() -> profile.findViewById(R.id.nickNameTextView) != null && !text(profile, R.id.nickNameTextView).isEmpty());
        return profile;
    }

    /** The shown row of the list that reads name. */
    private static View row(ListView list, String name) {
        TestBackend.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.nameTextView)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(Activity activity, int id) {
        // Reads the text of the TextView with that id on the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Reads the message of the latest toast, which uses a custom view with
        // default_toast_message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.default_toast_message)).getText().toString();
    }
}
