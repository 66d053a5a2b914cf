package com.zenletia.galtabex.account.feedback;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Technical feedback, from the personal centre's contact page: the form is filled in and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void filledFormIsSent() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        TestBackend.onWifiWithStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ucenterTab).performClick();
        waitFor(() -> main.findViewById(R.id.ucenterKefuRl) != null);
        main.findViewById(R.id.ucenterKefuRl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectWeActivity.class.getName(), next.getComponent().getClassName());
        ConnectWeActivity connect = Robolectric.buildActivity(ConnectWeActivity.class, next).setup().get();
        connect.findViewById(R.id.connect_feed).performClick();
        next = shadowOf(connect).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        waitFor(() -> feedback.getViewModel().getFeedBack() != null);
        ((EditText) feedback.findViewById(R.id.feed_content)).setText("回放页面偶尔黑屏");
        ((EditText) feedback.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) feedback.findViewById(R.id.qq)).setText("12345");
        feedback.findViewById(R.id.question_type).performClick();
        feedback.getSupportFragmentManager().executePendingTransactions();
        Dialog types = ((DialogFragment) feedback.getSupportFragmentManager().findFragmentByTag("question_type")).getDialog();
        ((LinearLayout) types.findViewById(R.id.question_type_content)).getChildAt(4).performClick();
        assertEquals("课程回放", ((TextView) feedback.findViewById(R.id.question_type)).getText().toString());
        feedback.findViewById(R.id.commit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.default_toast_message)).getText().toString());
    }
}
