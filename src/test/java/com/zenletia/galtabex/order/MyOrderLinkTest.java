/*
 * Checks that the myOrder deep link opens the orders screen with the user's two orders from the
 * backend. The orders list lives in the activity's first fragment, so its adapter is reached
 * through the fragment manager. The test then turns on the switch that keeps only orders needing a
 * delivery address, which leaves the list empty. It follows the empty page's button to the main
 * screen's mall tab. A recursive view search confirms which text is really on screen.
 */
package com.zenletia.galtabex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.galtabex.order.bean.OrderItem;
import com.zenletia.galtabex.order.ui.MyOrderActivity;
import com.zenletia.galtabex.order.ui.MyOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The myOrder deep link of a logged-in user opens MyOrderActivity, which lists the user's orders from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderLinkTest {

    @After
    public void closeScreens() {
        // Closes every screen that TestBackend opened, so one test's activities do not leak into
        // the next.
        TestBackend.closeScreens();
    }

    @Test
    public void myOrderLinkListsTheUsersOrders() throws Exception {
        TestBackend.start();
        // The link is for a logged-in user, so the backend is started and the session created
        // before the link is opened.
        TestBackend.logIn();

        Intent next = TestBackend.openLink("{\"action\":\"myOrder\",\"response\":\"\",\"extra\":{}}");
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, next).setup().get();
        // The list is not held by the activity itself but by the first fragment added to it, and
        // the adapter's data comes from that fragment.
        MyOrderFragment list = (MyOrderFragment) orders.getSupportFragmentManager().getFragments().get(0);
        // The orders arrive asynchronously, so the test waits until the adapter has rows before
        // reading them.
        waitFor(() -> !list.getRecyclerAdapter().getRvDatas().isEmpty());
        List<OrderItem> items = list.getRecyclerAdapter().getRvDatas();
        // Two orders are expected: the first carries the course goods, and the second is already
        // finished.
        assertEquals(2, items.size());
        assertEquals("10001101", items.get(0).getOrderId());
        assertEquals("考研数学强化班", items.get(0).getDetails().get(0).getGoodsName());
        assertEquals("10001102", items.get(1).getOrderId());
        assertTrue(items.get(1).isOrderFinished());

        // Neither course sends goods: the switch keeps only orders that need a delivery address.
        View only = orders.findViewById(R.id.expressEnableSwitch);
        // The switch's label is read as child 0 of the switch's parent, so this relies on that
        // layout order. Laying the label out gives it a real width, which proves it is visible.
        TextView label = (TextView) ((ViewGroup) only.getParent()).getChildAt(0);
        TestBackend.layOut(label);
        assertTrue(label.isShown() && label.getWidth() > 0);
        assertEquals("只看需要收货地址的订单", label.getText().toString());
        // Turning the switch on filters out both orders, so the test waits for the empty page's
        // text to be shown.
        TestBackend.tapAsUser(only);
        waitFor(() -> shows(orders.getWindow().getDecorView(), "没有订单的日子心里空落落的"));
        // The empty page's button goes to the mall tab of the main screen and closes the orders.
        TestBackend.tapAsUser(orders.findViewById(R.id.bank_error_btn));
        // getNextStartedActivity pops the Intent that the tap just started.
        Intent main = shadowOf(orders).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extra carries a tab's view id, and the default of 0 makes a missing extra fail the
        // check.
        assertEquals(R.id.mallTab, main.getIntExtra("HOME_SELECTED_TAB", 0));
        assertTrue(orders.isFinishing());
    }

    /** Whether a shown text of the screen reads text. */
    private static boolean shows(View v, String text) {
        // The search is depth first: a view matches only if it is a shown TextView whose text
        // equals the given text exactly.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // The instanceof check in the loop condition ends the loop at once for leaf views, so only
        // ViewGroups are searched into.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

}
