package com.zenletia.galtabex.account.feedback;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.connect.ConnectWeActivity;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Technical feedback, from the personal centre's contact page: the form is filled in and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void filledFormIsSent() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        TestBackend.onWifiWithStorage();
        MainActivity main = TestBackend.openMain(null);
        tapAsUser(main.findViewById(R.id.ucenterTab));
        waitFor(() -> main.findViewById(R.id.ucenterKefuRl) != null);
        tapAsUser(main.findViewById(R.id.ucenterKefuRl));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectWeActivity.class.getName(), next.getComponent().getClassName());
        ConnectWeActivity connect = Robolectric.buildActivity(ConnectWeActivity.class, next).setup().get();
        tapAsUser(connect.findViewById(R.id.connect_feed));
        next = shadowOf(connect).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        waitFor(() -> feedback.getViewModel().getFeedBack() != null);
        type(feedback, R.id.feed_content, "请描述你遇到的问题", "回放页面偶尔黑屏");
        type(feedback, R.id.phone, "手机号", "13800000001");
        type(feedback, R.id.qq, "QQ号", "12345");
        tapAsUser(feedback.findViewById(R.id.question_type));
        feedback.getSupportFragmentManager().executePendingTransactions();
        Dialog types = ((DialogFragment) feedback.getSupportFragmentManager().findFragmentByTag("question_type")).getDialog();
        LinearLayout rows = types.findViewById(R.id.question_type_content);
        tapAsUser(rows.getChildAt(4));
        assertEquals("课程回放", ((TextView) feedback.findViewById(R.id.question_type)).getText().toString());
        tapAsUser(feedback.findViewById(R.id.commit));
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.default_toast_message)).getText().toString());
    }

    /** The field shows what it asks for, and the user types into it. */
    private static void type(FeedBackActivity feedback, int id, String hint, String text) {
        EditText field = feedback.findViewById(id);
        TestBackend.layOut(field);
        assertEquals(hint, field.getHint().toString());
        assertTrue(field.isShown() && field.getWidth() > 0);
        field.setText(text);
    }
}
