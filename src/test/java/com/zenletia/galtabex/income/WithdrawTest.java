/*
 * Walks the withdraw flow from my income. The test waits for the balance, opens the withdraw page
 * and checks the rule hint. It fills in the whole balance, is refused an over-balance amount,
 * applies for 5 and closes the success dialog, then tries again. openWithdraw taps the income
 * page's withdraw button and builds the activity it started. Both withdraw pages therefore come
 * from the same income page and the same backend state, and the second apply on the same day is
 * expected to be refused by the daily count of 1.
 */
package com.zenletia.galtabex.income;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.income.home.IncomeActivity;
import com.zenletia.galtabex.income.withdraw.WithdrawActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My income's withdraw: the rules come with the page, an amount over the balance can't be sent, one within it is
 * applied for, and 完成 closes the page; a second one the same day is over the day's count. 全部提现 fills in the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void amountWithinTheBalanceIsAppliedForOnceADay() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class,
                TestBackend.openLink("{\"action\":\"myIncome\",\"response\":\"\",\"extra\":{}}")).setup().get();
        // Waiting for the 20.00 balance makes sure the income page has its data before the
        // withdraw page opens from it.
        waitFor(() -> "20.00".equals(((TextView) income.findViewById(R.id.income_withdraw_tv)).getText().toString()));
        WithdrawActivity page = openWithdraw(income);
        TextView notice = page.findViewById(R.id.noticeTextView);
        // The rule text is the notice view's hint, not its text. It is compared with contentEquals
        // because getHint returns a CharSequence.
        waitFor(() -> "提现最低额度1.00元，每日限提1次，最多可提现200.00元".contentEquals(notice.getHint()));
        EditText amount = page.findViewById(R.id.editText);
        TestBackend.tapAsUser(page.findViewById(R.id.withdrawAllTextView));
        // 全部提现 copies the whole withdrawable balance, 20.00 here, into the amount field.
        assertEquals("20.00", amount.getText().toString());
        amount.setText("25");
        // 25 exceeds the 20.00 balance, so the notice shows the error and the button is disabled;
        // setText alone triggers the check, with no tap.
        assertEquals("输入金额超过可提现余额", notice.getText().toString());
        assertFalse(page.findViewById(R.id.withdrawButton).isEnabled());

        amount.setText("5");
        TestBackend.tapAsUser(page.findViewById(R.id.withdrawButton));
        // The dialog is polled for because the apply request completes asynchronously, and its
        // content view must exist before its text is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.contentTextView) != null);
        assertEquals("提现申请成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentTextView)).getText().toString());
        TestBackend.tapAsUser(ShadowDialog.getLatestDialog().findViewById(R.id.button));
        // Tapping the dialog's button is expected to finish the withdraw page at once, with no
        // wait.
        assertTrue(page.isFinishing());

        WithdrawActivity again = openWithdraw(income);
        ((EditText) again.findViewById(R.id.editText)).setText("5");
        TestBackend.tapAsUser(again.findViewById(R.id.withdrawButton));
        // The refusal shows as the notice text on the second page, not as a dialog, so the poll
        // reads the notice view.
        waitFor(() -> "每日限提现1次，您已超限".equals(((TextView) again.findViewById(R.id.noticeTextView)).getText().toString()));
    }

    /** Taps 提现 on my income and opens the withdraw page it starts. */
    private static WithdrawActivity openWithdraw(IncomeActivity income) {
        TestBackend.tapAsUser(income.findViewById(R.id.income_withdraw_btn));
        // This assumes the tap's started intent is the withdraw page. setup runs the page's
        // create, start and resume before it is returned.
        return Robolectric.buildActivity(WithdrawActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
    }
}
