/*
 * Follows the my-medals list to a medal's detail screen and wears the medal. The list is opened
 * from its link action and laid out until the third item has a view holder; then the first item is
 * tapped. The recorded intent must target MedalDetailActivity, which is then built from it. On the
 * detail screen the test waits for the wear button's text, checks the description, the count and
 * the layout above the button, then taps it and waits for the new button text and a toast.
 */
package com.zenletia.galtabex.medal;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A medal tapped in my medals opens its detail; a held medal is worn from there. */
@RunWith(RobolectricTestRunner.class)
public class MedalDetailTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void heldMedalIsShownAndWorn() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"myMedalPage\",\"response\":\"\",\"extra\":{}}");
        MyMedalActivity medals = Robolectric.buildActivity(MyMedalActivity.class, next).setup().get();
        RecyclerView list = medals.getRecyclerView();
        // Position 2 has a view holder only once layout has placed all three medals; isShown below
        // confirms the third is on screen.
        waitFor(() -> TestBackend.layOut(list) != null && list.findViewHolderForAdapterPosition(2) != null);
        // The three medals lie side by side and under each other, the third one on screen too.
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.isShown());
        tapAsUser(list.findViewHolderForAdapterPosition(0).itemView);
        next = shadowOf(medals).getNextStartedActivity();
        assertEquals(MedalDetailActivity.class.getName(), next.getComponent().getClassName());

        MedalDetailActivity detail = Robolectric.buildActivity(MedalDetailActivity.class, next).setup().get();
        TextView button = detail.findViewById(R.id.medal_detail_btn_tv);
        // The button's text arrives after a server reply, so it is awaited before the other fields
        // are read.
        waitFor(() -> "立即佩戴".equals(button.getText().toString()));
        assertEquals("连续7天完成打卡", ((TextView) detail.findViewById(R.id.medal_detail_desc_tv)).getText().toString());
        assertEquals("x2", ((TextView) detail.findViewById(R.id.medal_detail_count_tv)).getText().toString());
        TestBackend.layOut(button);
        for (int id : new int[]{R.id.medal_detail_pic_iv, R.id.medal_detail_name_tv, R.id.medal_detail_desc_tv}) {
            View v = detail.findViewById(id);
            // Picture, name and description must each have height and end above the button's top,
            // so the button covers none of them.
            assertTrue(v.isShown() && v.getHeight() > 0 && v.getBottom() < button.getTop());
        }
        tapAsUser(button);
        waitFor(() -> "取消佩戴".equals(button.getText().toString()));
        // The toast's text is read from the default_toast_message view inside the toast's own
        // view.
        assertEquals("佩戴成功", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.default_toast_message)).getText().toString());
    }
}
