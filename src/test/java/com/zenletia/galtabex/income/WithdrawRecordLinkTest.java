/*
 * Follows the withdrawRecord link for a logged-out user through the password login to the withdraw
 * record list. openLink yields LoginActivity first. The test switches to password login, fills in
 * the phone number and password, taps login, and waits for the login page to finish. It then reads
 * the intent the login page started, which must be WithdrawRecordActivity. The list is polled
 * until its adapter holds two records and layout has produced two children, and assertRow checks
 * each row's bounds and texts.
 */
package com.zenletia.galtabex.income;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/**
 * The withdrawRecord link of a logged-out user asks for the login first, then opens the withdraw records, each row
 * shown whole.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordLinkTest {

    @Test
    public void recordsOpenAfterTheLogin() throws Exception {
        TestBackend.start();
        // There is no logIn call, so the link has to go through the login page first.
        Intent next = TestBackend.openLink("{\"action\":\"withdrawRecord\",\"response\":\"\",\"extra\":{}}");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TestBackend.tapAsUser(login.findViewById(R.id.loginTypePasswordRadioButton));
        ((EditText) login.findViewById(R.id.phoneNumberEditText)).setText("13800000001");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("study123");
        TestBackend.tapAsUser(login.findViewById(R.id.loginButton));
        waitFor(login::isFinishing);

        // The login page, not the link, starts the records page, so the intent is read from the
        // login page's shadow.
        Intent records = shadowOf(login).getNextStartedActivity();
        assertEquals(WithdrawRecordActivity.class.getName(), records.getComponent().getClassName());
        WithdrawRecordActivity page = Robolectric.buildActivity(WithdrawRecordActivity.class, records).setup().get();
        RecyclerView list = page.findViewById(R.id.common_recyclerview);
        // layOut runs inside the poll so that each pass lays the list out again. getChildCount
        // reaches 2 only once the adapter has data and a layout has run.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && TestBackend.layOut(list) != null && list.getChildCount() == 2);
        assertRow(list, 0, "¥ 10.00", "已提现");
        assertRow(list, 1, "¥ 5.00", "提现失败");
    }

    /** The record row at index i, which a user sees whole in the list, with its sum and state. */
    private static void assertRow(RecyclerView list, int i, String sum, String state) {
        View row = list.getChildAt(i);
        // A row counts as seen whole when its top is at or below the list's top edge and its
        // bottom is within the list's height; a row cut off by either edge fails.
        assertTrue(row.getTop() >= 0 && row.getBottom() <= list.getHeight());
        // The row's view ids come from the com.galtabex.shell R class, not the app's own R.
        assertEquals(sum, ((TextView) row.findViewById(com.galtabex.shell.R.id.sumTextView)).getText().toString());
        assertEquals(state, ((TextView) row.findViewById(com.galtabex.shell.R.id.stateTextView)).getText().toString());
    }
}
