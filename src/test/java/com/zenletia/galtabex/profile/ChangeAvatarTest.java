/*
 * Checks that a logged-in user can change the avatar by picking a stock picture. The test goes
 * from the main screen's personal centre tab to the header, then to ProfileActivity and its avatar
 * row. It finds the picker dialog as a child fragment of ProfileMainFragment by class-name tag.
 * The third of four stock avatars is picked and submitted. The stored avatar URL and the success
 * toast are then checked.
 */
package com.zenletia.galtabex.profile;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.common.constant.PrefKeys;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.profile.ui.ProfileActivity;
import com.zenletia.galtabex.profile.ui.ProfileMainFragment;
import com.zenletia.galtabex.profile.ui.ProfileSelectUserIconFragment;
import com.zenletia.galtabex.util.AppPrefs;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A logged-in user opens the profile from the personal centre, picks a stock avatar and submits it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAvatarTest {

    @Test
    public void pickedStockAvatarBecomesTheUsersAvatar() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        MainActivity home = TestBackend.openMain(null);
        // The personal centre tab has to be showing before its header can be tapped to reach the
        // profile.
        tapAsUser(home.findViewById(R.id.ucenterTab));
        TestBackend.tapWhenShown(home, R.id.linearLayout);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        TestBackend.tapWhenShown(profile, R.id.userIconViewGroup);
        // The picker is added to ProfileMainFragment's child fragment manager, not the activity's,
        // and is found by its class name as tag.
        Fragment main = profile.getSupportFragmentManager().findFragmentByTag(ProfileMainFragment.class.getName());
        String tag = ProfileSelectUserIconFragment.class.getName();
        waitFor(() -> main.getChildFragmentManager().findFragmentByTag(tag) != null);
        Dialog dialog = ((DialogFragment) main.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        GridView grid = dialog.findViewById(R.id.grid);
        // Four stock avatars are offered.
        assertEquals(4, grid.getAdapter().getCount());
        // Each stock avatar shows its picture; the third is picked.
        waitFor(() -> TestBackend.layOut(grid) != null && grid.getChildCount() == 4 && shown(grid.getChildAt(0))
                && shown(grid.getChildAt(2)) && shown(grid.getChildAt(3)));
        // Index 2 is the third avatar.
        TestBackend.tapAsUser(grid.getChildAt(2));
        // The pick is marked on its picture only.
        waitFor(() -> TestBackend.layOut(grid) != null && grid.getChildCount() == 4
                && grid.getChildAt(2).findViewById(R.id.select_layout).isShown() && shown(grid.getChildAt(0)));
        // The first cell, not picked, must not show the selection mark.
        assertFalse(grid.getChildAt(0).findViewById(R.id.select_layout).isShown());
        tapAsUser(dialog.findViewById(R.id.submit));
        // Submitting closes the dialog once the change has been applied.
        waitFor(() -> !dialog.isShowing());
        // Picking the third stock avatar stores a URL ending in avatar3.png in the login
        // preferences.
        assertTrue(AppPrefs.getAppString(PrefKeys.LOGIN_AVATAR_URL).endsWith("/static/img/avatar3.png"));
        assertEquals("设置成功！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.default_toast_message)).getText().toString());
    }

    @After
    public void closeScreens() {
        // Closes the screens opened through TestBackend after this test.
        TestBackend.closeScreens();
    }

    private static boolean shown(View cell) {
        // A cell counts as shown only when it is visible and its picture has a drawable and a
        // non-zero height, that is, once the image has loaded.
        ImageView picture = cell.findViewById(R.id.image_view);
        return cell.isShown() && picture.getHeight() > 0 && picture.getDrawable() != null;
    }
}
