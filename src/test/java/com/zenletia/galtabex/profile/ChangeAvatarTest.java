package com.zenletia.galtabex.profile;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ucenterTab).performClick();
        waitFor(() -> home.findViewById(R.id.linearLayout) != null);
        home.findViewById(R.id.linearLayout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        waitFor(() -> profile.findViewById(R.id.userIconViewGroup) != null);
        profile.findViewById(R.id.userIconViewGroup).performClick();
        Fragment main = profile.getSupportFragmentManager().findFragmentByTag(ProfileMainFragment.class.getName());
        String tag = ProfileSelectUserIconFragment.class.getName();
        waitFor(() -> main.getChildFragmentManager().findFragmentByTag(tag) != null);
        Dialog dialog = ((DialogFragment) main.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        GridView grid = dialog.findViewById(R.id.grid);
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(AppPrefs.getAppString(PrefKeys.LOGIN_AVATAR_URL).endsWith("/static/img/avatar3.png"));
        assertEquals("设置成功！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.default_toast_message)).getText().toString());
    }
}
