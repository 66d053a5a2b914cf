package com.zenletia.galtabex.hole;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity;
import com.zenletia.galtabex.hole.flag.dialog.FlagDialogManager;
import com.zenletia.galtabex.hole.flag.gift.MyGiftActivity;
import com.zenletia.galtabex.hole.flag.gift.MyGiftFragment;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * My prizes: a lottery chance left undrawn waits in the first tab (待抽奖); drawn there it moves to the second tab
 * (已抽奖), where the gift still without an address asks for one, and the address tapped in the address book is sent
 * with it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGiftTest {

    @Test
    public void chanceDrawnFromTheListMovesToTheDrawnTabAndTakesAnAddress() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.discoveryTab).performClick();
        waitFor(() -> main.findViewById(R.id.tv_toFlag) != null
                && "打  卡".contentEquals(((TextView) main.findViewById(R.id.tv_toFlag)).getText()));
        main.findViewById(R.id.tv_toFlag).performClick();
        waitFor(() -> dialog() != null && dialog().isShowing());
        dialog().cancel();

        main.findViewById(R.id.tv_myPrize).performClick();
        MyGiftActivity gifts = Robolectric.buildActivity(MyGiftActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "第3天打卡奖励".equals(name(gifts, 0)));

        row(gifts, 0).performClick();
        waitFor(() -> dialog() != null && dialog().isShowing());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "考研数学笔记本一套".equals(name(gifts, 1)));
        dialog().cancel();

        assertEquals("待抽奖", ((TextView) gifts.findViewById(R.id.tab1)).getText().toString());
        TextView drawnTab = gifts.findViewById(R.id.tab2);
        assertEquals("已抽奖", drawnTab.getText().toString());
        drawnTab.performClick();
        assertEquals(1, ((ViewPager) gifts.findViewById(R.id.viewPager)).getCurrentItem());
        row(gifts, 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(gifts).getNextStartedActivityForResult();
        GoodsAddressManagerActivity book = Robolectric.buildActivity(GoodsAddressManagerActivity.class, pick.intent).setup().get();
        waitFor(() -> FlagLotteryTest.addressRow(book) != null);
        FlagLotteryTest.addressRow(book).performClick();
        shadowOf(gifts).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        waitFor(() -> "填写成功，15日内将寄出奖品哦".equals(toast()));
    }

    private static AlertDialog dialog() {
        return FlagDialogManager.getCurrentDialog() == null ? null : (AlertDialog) FlagDialogManager.getCurrentDialog().getDialog();
    }

    /** The first row of a tab's list (0 to draw, 1 drawn), laid out; null while the list is empty. */
    private static View row(MyGiftActivity gifts, int tab) {
        for (Fragment f : gifts.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyGiftFragment && f.getView() != null && f.requireArguments().getInt(MyGiftActivity.KEY_MY_GIFT_STATE_NAME) == tab) {
                RecyclerView list = f.requireView().findViewById(R.id.common_recyclerview);
                if (list == null || !list.isShown()) {
                    return null;
                }
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.getChildAt(0);
            }
        }
        return null;
    }

    private static String name(MyGiftActivity gifts, int tab) {
        View row = row(gifts, tab);
        return row == null ? null : ((TextView) row.findViewById(R.id.my_gift_name_tv)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.default_toast_message)).getText().toString();
    }
}
