package com.zenletia.galtabex.income;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.view.LoginActivity;
import com.zenletia.galtabex.income.withdraw.WithdrawRecordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The withdrawRecord link of a logged-out user asks for the login first, then opens the withdraw records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordLinkTest {

    @Test
    public void recordsOpenAfterTheLogin() throws Exception {
        TestBackend.start();
        Intent next = TestBackend.openLink("{\"action\":\"withdrawRecord\",\"response\":\"\",\"extra\":{}}");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.loginTypePasswordRadioButton).performClick();
        ((EditText) login.findViewById(R.id.phoneNumberEditText)).setText("13800000001");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("study123");
        login.findViewById(R.id.loginButton).performClick();
        waitFor(login::isFinishing);

        Intent records = shadowOf(login).getNextStartedActivity();
        assertEquals(WithdrawRecordActivity.class.getName(), records.getComponent().getClassName());
        WithdrawRecordActivity page = Robolectric.buildActivity(WithdrawRecordActivity.class, records).setup().get();
        RecyclerView list = page.findViewById(R.id.common_recyclerview);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1;
        });
        View row = list.getChildAt(0);
        assertEquals("¥ 10.00", ((TextView) row.findViewById(com.galtabex.shell.R.id.sumTextView)).getText().toString());
        assertEquals("已提现", ((TextView) row.findViewById(com.galtabex.shell.R.id.stateTextView)).getText().toString());
    }
}
