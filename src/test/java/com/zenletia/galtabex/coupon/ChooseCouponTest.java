/*
 * Drives ChooseCouponActivity with two coupons and a preselected index passed in its intent, taps
 * one row, and reads the index the screen returns. choose builds the intent, lays the list out so
 * view holders exist, taps the row at the given position, and requires RESULT_OK. Tapping row 1
 * with nothing selected (-1) returns 1, and tapping the already selected row 0 returns -1.
 */
package com.zenletia.galtabex.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a coupon for the order: a tap returns its index, a tap on the chosen one returns -1 (no coupon). */
@RunWith(RobolectricTestRunner.class)
public class ChooseCouponTest {

    @Test
    public void tapReturnsTheCouponIndexAndTappingTheChosenOneReturnsNone() throws Exception {
        assertEquals(1, choose(-1, 1));
        assertEquals(-1, choose(0, 0));
    }

    private static int choose(int selected, int tap) throws Exception {
        ArrayList<Parcelable> coupons = new ArrayList<>();
        // The JSON uses unquoted names and single quotes, which Gson's fromJson on a string
        // accepts.
        coupons.add(new Gson().fromJson("{code:'A',name:'满100减10',amount:1000,daysLeft:30}", CouponDetail.class));
        coupons.add(new Gson().fromJson("{code:'B',name:'新人券',amount:500,daysLeft:3}", CouponDetail.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCouponActivity.class)
                .putParcelableArrayListExtra("KEY_COUPON_LIST", coupons)
                .putExtra("KEY_PRODUCT_DETAIL", "考研数学强化班")
                .putExtra("KEY_COUPON_SELECTED_POSITION", selected);
        Activity activity = Robolectric.buildActivity(ChooseCouponActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.couponRv);
        // Without a layout pass, findViewHolderForAdapterPosition returns no holder for the tapped
        // position.
        TestBackend.layOut(list);
        TestBackend.tapAsUser(list.findViewHolderForAdapterPosition(tap).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -2 tells a missing extra apart from the -1 that means no coupon.
        return shadowOf(activity).getResultIntent().getIntExtra("KEY_COUPON_SELECTED_POSITION", -2);
    }
}
