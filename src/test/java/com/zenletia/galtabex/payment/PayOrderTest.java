/*
 * Checks that buying course 106 through the confirmOrder link ends in the failed-payment dialog
 * for both JD Pay and Alipay. The payCenter helper runs the whole path: it opens the confirm page,
 * taps pay, builds PaymentActivity from the started Intent, picks the named pay type and taps pay
 * now. The JD Pay path starts a cashier activity for a result, which the test builds and whose
 * result it feeds back by hand. The Alipay path goes straight to the result dialog. assertFailed
 * then reads the state text of the latest PaymentResultDialog.
 */
package com.zenletia.galtabex.payment;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.order.OrderLessonActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Buying course 106 (¥99) from the confirmOrder link: the order is created, the pay center offers the server's pay
 * types, and paying by JD Pay or Alipay, which never pay here, ends in the failed-payment dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @After
    public void closeScreens() {
        // Closes the screens opened through TestBackend after each test.
        TestBackend.closeScreens();
    }

    @Test
    public void jdPayLeavesTheOrderUnpaid() throws Exception {
        // JD Pay goes through a cashier activity that is started for a result.
        PaymentActivity pay = payCenter("京东支付");
        ShadowActivity.IntentForResult cashier = shadowOf(pay).getNextStartedActivityForResult();
        // The cashier must be started with request code 100.
        assertEquals(100, cashier.requestCode);
        @SuppressWarnings("unchecked")
        Activity jd = Robolectric.buildActivity((Class<Activity>) Class.forName(cashier.intent.getComponent().getClassName()),
                cashier.intent).setup().get();
        shadowOf(pay).receiveResult(cashier.intent, shadowOf(jd).getResultCode(), shadowOf(jd).getResultIntent());
        assertFailed();
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        // The Alipay path needs no started screen, because payCenter already waits until the
        // result dialog appears.
        payCenter("支付宝");
        assertFailed();
    }

    /** From the link to the pay center of a new order, with the named pay type chosen and the pay button tapped. */
    private static PaymentActivity payCenter(String payType) throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"confirmOrder\",\"response\":\"\",\"extra\":{\"goodsList\":[{\"goodsId\":106,\"count\":1}]}}");
        assertEquals(OrderLessonActivity.class.getName(), next.getComponent().getClassName());

        OrderLessonActivity order = Robolectric.buildActivity(OrderLessonActivity.class, next).setup().get();
        TextView total = order.findViewById(R.id.tv_realAmount);
        // The total is loaded asynchronously, and paying before it appears would not match the ¥99
        // order.
        waitFor(() -> total.getText().toString().contains("99"));
        TestBackend.tapAsUser(order.findViewById(R.id.tv_quickPay));
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);

        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, shadowOf(order).getNextStartedActivity())
                .setup().get();
        LinearLayout types = pay.findViewById(R.id.pay_type_layout);
        // The pay types come from the server, and exactly two rows are expected before one is
        // chosen.
        waitFor(() -> types.getChildCount() == 2);
        for (int i = 0; i < types.getChildCount(); i++) {
            View row = types.getChildAt(i);
            // Taps each row whose name equals payType. If no name matches, nothing is tapped.
            if (payType.equals(((TextView) row.findViewById(R.id.item_name)).getText().toString())) {
                TestBackend.tapAsUser(row);
            }
        }
        // Drains the screens started so far, so only a start triggered by pay now can satisfy the
        // wait below.
        while (shadowOf(pay).getNextStartedActivityForResult() != null) {
            // the screens started so far
        }
        TestBackend.tapAsUser(pay.findViewById(R.id.payNowButton));
        // Either outcome ends the wait: a cashier started for a result (JD Pay) or the result
        // dialog shown (Alipay).
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null
                || ShadowDialog.getLatestDialog() instanceof PaymentResultDialog);
        return pay;
    }

    private static void assertFailed() {
        // The dialog may appear asynchronously after the result arrives, so it is awaited before
        // its state text is read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PaymentResultDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.stateTextView)).getText().toString());
    }
}
