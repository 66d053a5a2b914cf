/*
 * Logs in as user 13800000002, opens the myAssemble link and finds the AssembleOrderListFragment
 * among the screen's fragments. Once the adapter's data has loaded, it checks there is one order,
 * with status value 3 and "2" as its missing count. It then lays the list out and reads the status
 * text from the first row that has one, expecting 拼团中.
 */
package com.zenletia.galtabex.assembleOrder;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.assembleOrder.bean.AssembleOrder;
import com.zenletia.galtabex.assembleOrder.ui.AssembleOrderListActivity;
import com.zenletia.galtabex.assembleOrder.ui.AssembleOrderListFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The myAssemble link of a user in a running group-buy (user 13800000002: one of three in course 107's group). */
@RunWith(RobolectricTestRunner.class)
public class MyAssembleLinkTest {

    @Test
    public void runningGroupBuyShowsHowManyAreMissing() throws Exception {
        TestBackend.start();
        TestBackend.logIn("13800000002", "exam456", 10002);

        Intent next = TestBackend.openLink("{\"action\":\"myAssemble\",\"response\":\"\",\"extra\":{}}");
        AssembleOrderListActivity screen = Robolectric.buildActivity(AssembleOrderListActivity.class, next).setup().get();
        AssembleOrderListFragment list = null;
        // The loop keeps the last matching fragment; if none matches, tab stays null and the wait
        // below throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            list = f instanceof AssembleOrderListFragment ? (AssembleOrderListFragment) f : list;
        }
        // Copying into a local that is never reassigned lets the lambda below capture it.
        AssembleOrderListFragment tab = list;
        waitFor(() -> !tab.getRecyclerAdapter().getRvDatas().isEmpty());
        List<AssembleOrder> orders = tab.getRecyclerAdapter().getRvDatas();
        assertEquals(1, orders.size());
        assertEquals(3, orders.get(0).getAssembleStatus());
        assertEquals("2", orders.get(0).getAssembleDiffNum());

        RecyclerView rows = tab.getRecyclerView();
        // Measuring and laying the list out at 1080×1920 gives it a size, so it binds rows and
        // holders can be looked up by position.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        TextView status = null;
        // Positions are tried from 0 upward until a row has the status view; rows without it give
        // null and the loop moves on.
        for (int i = 0; status == null; i++) {
            status = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.order_item_status_tv);
        }
        assertEquals("拼团中", status.getText().toString());
    }
}
