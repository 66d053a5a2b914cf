/*
 * Checks the order confirm page for two courses, both reached through the confirmOrder deep link
 * by the confirm helper. Course 116 has goods to send, so the page shows the default address and
 * coupon; the address book and the coupon list are opened from it, and the coupon result is fed
 * back by hand. Course 106 is bought and its new order is then checked in my orders and in its
 * detail page. Each Robolectric activity is built from the Intent the previous screen started.
 * Started-activity queues are drained or peeked so that each check pops the right Intent.
 */
package com.zenletia.galtabex.order;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.adress.Express;
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity;
import com.zenletia.galtabex.coupon.ChooseCouponActivity;
import com.zenletia.galtabex.lesson.order.OrderLessonActivity;
import com.zenletia.galtabex.order.bean.OrderItem;
import com.zenletia.galtabex.order.ui.MyOrderActivity;
import com.zenletia.galtabex.order.ui.MyOrderFragment;
import com.zenletia.galtabex.order.ui.OrderDetailActivity;
import com.zenletia.galtabex.payment.PaymentActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Confirming an order with goods to send (course 116 comes with material): the user's default address and coupon,
 * and choosing them; then a new order in my orders, and its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmAndListTest {

    @After
    public void closeScreens() {
        // Closes the screens opened through TestBackend after each test.
        TestBackend.closeScreens();
    }

    @Test
    public void goodsToSendTakeTheDefaultAddressAndTheCouponCanBeLeftOff() throws Exception {
        // The page is ready once the total ends with 279, which is the price after the default
        // coupon's 20 off.
        OrderLessonActivity order = confirm(116, "279");
        assertEquals(View.VISIBLE, order.findViewById(R.id.addressLayout).getVisibility());
        assertEquals("小林", text(order, R.id.tv_name));
        assertEquals("已减 ¥ 20", text(order, R.id.tv_saleInfo));

        TestBackend.tapAsUser(order.findViewById(R.id.addressLayout));
        // getNextStartedActivityForResult pops the address book request. Its "extra" is the
        // selected Express, and id 101 is the user's default address.
        Intent book = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(GoodsAddressManagerActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("101", ((Express) book.getSerializableExtra("extra")).getId());

        TestBackend.tapAsUser(order.findViewById(R.id.rl_sale));
        // The request is kept so that the coupon screen's result can be delivered against this
        // same Intent later.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        ChooseCouponActivity coupons = Robolectric.buildActivity(ChooseCouponActivity.class, pick.intent).setup().get();
        RecyclerView list = coupons.findViewById(R.id.couponRv);
        // View holders exist only after layout, so the list is laid out before
        // findViewHolderForAdapterPosition is called.
        TestBackend.layOut(list);
        // The goods id 116 must not appear as shown text anywhere on the coupon screen.
        assertFalse("the goods id is shown", shows(coupons.getWindow().getDecorView(), "116"));
        View coupon = list.findViewHolderForAdapterPosition(0).itemView;
        // The validity period reads as two yyyy-MM-dd dates joined by " - ".
        assertTrue(text(coupon, R.id.timeTextView).matches("\\d{4}-\\d{2}-\\d{2} - \\d{4}-\\d{2}-\\d{2}"));
        assertEquals("适用范围：考研课程", text(coupon, R.id.scopeTextView));
        TestBackend.tapAsUser(coupon);
        // The coupon screen is a separate Robolectric activity, so its result code and Intent are
        // handed back to the order page by hand.
        shadowOf(order).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Tapping the already chosen coupon leaves it off: 279 + 20 = 299.
        assertTrue(text(order, R.id.tv_realAmount).endsWith("299"));

        // Pops the address book and coupon Intents, so the next started activity is the one the
        // pay tap starts.
        while (shadowOf(order).getNextStartedActivity() != null) {
            // the address book and the coupon list opened above
        }
        TestBackend.tapAsUser(order.findViewById(R.id.tv_quickPay));
        // The order is created asynchronously, and peek waits without using up the Intent that is
        // read next.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The money extra is in hundredths of a yuan: 299 × 100 = "29900".
        assertEquals("29900", pay.getStringExtra(PaymentActivity.EXTRA_ORDER_MONEY));
    }

    @Test
    public void aNewOrderIsListedFirstUnpaidAndItsRowOpensItsDetail() throws Exception {
        // Course 106 costs 99 and has no coupon shown, so the total settles at 99.
        OrderLessonActivity order = confirm(106, "99");
        TestBackend.tapAsUser(order.findViewById(R.id.tv_quickPay));
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // The new order's id is taken from the payment Intent so it can be matched in the list and
        // the detail page.
        String orderId = shadowOf(order).getNextStartedActivity().getStringExtra(PaymentActivity.EXTRA_ORDER_ID);

        // The order created above must come back from the backend when the orders screen loads.
        Intent next = TestBackend.openLink("{\"action\":\"myOrder\",\"response\":\"\",\"extra\":{}}");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, next).setup().get();
        MyOrderFragment tab = (MyOrderFragment) orders.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !tab.getRecyclerAdapter().getRvDatas().isEmpty());
        // The newest order is expected first and still unpaid.
        OrderItem first = tab.getRecyclerAdapter().getRvDatas().get(0);
        assertEquals(orderId, first.getOrderId());
        assertTrue(first.isNoPay());

        RecyclerView list = tab.getRecyclerView();
        TestBackend.layOut(list);
        View row = null;
        // Adapter positions are walked until one row has the goods-info text. Positions without
        // that view, such as non-order rows, are skipped.
        for (int i = 0; row == null; i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            row = v.findViewById(R.id.order_item_goods_info_tv) != null ? v : null;
        }
        // One item at 99 yuan, shown with the same " ¥ " spacing as the detail page.
        assertEquals("共1件商品，需付款 ¥ 99", ((TextView) row.findViewById(R.id.order_item_goods_info_tv)).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(R.id.order_item_status_tv)).getText().toString());

        TestBackend.tapAsUser(row);
        // Tapping the row starts the detail screen, with the order id in "order_id".
        Intent open = shadowOf(orders).getNextStartedActivity();
        assertEquals(orderId, open.getStringExtra("order_id"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        LinearLayout goods = detail.findViewById(R.id.order_detail_goods_ll);
        // The detail page loads its goods into the LinearLayout asynchronously, one child per
        // goods.
        waitFor(() -> goods.getChildCount() == 1);
        assertEquals("考研英语强化班", ((TextView) goods.getChildAt(0).findViewById(R.id.order_goods_item_course_tv)).getText().toString());
        assertEquals(" ¥ 99", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_orderGoodsMoney)).getText().toString());
    }

    /** The confirm page of the confirmOrder link for one course, once its total (yuan) is shown. */
    private static OrderLessonActivity confirm(int courseId, String total) throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"confirmOrder\",\"response\":\"\",\"extra\":{\"goodsList\":[{\"goodsId\":"
                + courseId + ",\"count\":1}]}}");
        OrderLessonActivity order = Robolectric.buildActivity(OrderLessonActivity.class, next).setup().get();
        waitFor(() -> text(order, R.id.tv_realAmount).endsWith(total));
        return order;
    }

    /** Whether a shown text under the view reads s. */
    private static boolean shows(View v, String s) {
        // This variant builds up a flag: the loop stops at the first child subtree that holds a
        // match.
        boolean shown = v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(s);
        for (int i = 0; !shown && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            shown = shows(((ViewGroup) v).getChildAt(i), s);
        }
        return shown;
    }

    private static String text(View row, int id) {
        // Reads the text of the TextView with that id inside a row or other view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        // Reads the text of the TextView with that id on the activity's screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
