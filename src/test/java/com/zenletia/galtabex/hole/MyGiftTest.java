/*
 * Checks in, then cancels the lottery dialog without drawing, so the chance stays open. Opening
 * MyGiftActivity from the prize link shows that chance as the first row of the to-draw tab.
 * Tapping the row and pressing the dialog's positive button draws it, and the prize then heads the
 * drawn tab. The test switches the pager to that tab, frame by frame, before tapping the prize
 * row. It then picks an address from the address book and hands the result back to MyGiftActivity
 * by hand. It waits for the success toast.
 */
package com.zenletia.galtabex.hole;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import java.time.Duration;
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
        MainActivity main = TestBackend.openMain(null);
        TestBackend.tapAsUser(main.findViewById(R.id.discoveryTab));
        waitFor(() -> main.findViewById(R.id.tv_toFlag) != null
                && "打  卡".contentEquals(((TextView) main.findViewById(R.id.tv_toFlag)).getText()));
        TestBackend.tapAsUser(main.findViewById(R.id.tv_toFlag));
        waitFor(() -> dialog() != null && dialog().isShowing());
        // The dialog is cancelled rather than drawn, leaving the chance for the prize list.
        dialog().cancel();

        TestBackend.tapAsUser(main.findViewById(R.id.tv_myPrize));
        // MyGiftActivity is built from the intent the prize link recorded.
        MyGiftActivity gifts = Robolectric.buildActivity(MyGiftActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "第3天打卡奖励".equals(name(gifts, 0)));

        TestBackend.tapAsUser(row(gifts, 0));
        waitFor(() -> dialog() != null && dialog().isShowing());
        // The positive button draws the chance, which moves the row to the drawn tab.
        TestBackend.tapAsUser(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "考研数学笔记本一套".equals(name(gifts, 1)));
        dialog().cancel();

        assertEquals("待抽奖", ((TextView) gifts.findViewById(R.id.tab1)).getText().toString());
        TextView drawnTab = gifts.findViewById(R.id.tab2);
        assertEquals("已抽奖", drawnTab.getText().toString());
        // The tap sets the pager's current item to 1 at once, but the page slides over only as
        // frames pass.
        TestBackend.tapAsUser(drawnTab);
        ViewPager pager = gifts.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The screen draws its frames while the pager slides over to the tab.
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Each round advances 16 ms of looper time, lays out and draws the pager onto the
        // 1080×1920 bitmap, and stops once scrollX equals the width, which is where page 1 starts.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            TestBackend.layOut(pager).draw(new Canvas(screen));
            return pager.getScrollX() == pager.getWidth();
        });
        // The drawn row can be tapped only once its page is in view; the tap starts the address
        // book for a result.
        TestBackend.tapAsUser(row(gifts, 1));
        ShadowActivity.IntentForResult pick = shadowOf(gifts).getNextStartedActivityForResult();
        GoodsAddressManagerActivity book = Robolectric.buildActivity(GoodsAddressManagerActivity.class, pick.intent).setup().get();
        waitFor(() -> FlagLotteryTest.addressRow(book) != null);
        TestBackend.tapAsUser(FlagLotteryTest.addressRow(book));
        // As in FlagLotteryTest, the result is passed back by hand, this time to MyGiftActivity.
        shadowOf(gifts).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // This toast uses a full-width comma, unlike the exclamation mark in FlagLotteryTest's
        // toast.
        waitFor(() -> "填写成功，15日内将寄出奖品哦".equals(toast()));
    }

    private static AlertDialog dialog() {
        return FlagDialogManager.getCurrentDialog() == null ? null : (AlertDialog) FlagDialogManager.getCurrentDialog().getDialog();
    }

    /** The first row of a tab's list (0 to draw, 1 drawn), laid out; null while the list is empty. */
    private static View row(MyGiftActivity gifts, int tab) {
        for (Fragment f : gifts.getSupportFragmentManager().getFragments()) {
            // The fragment is matched on its KEY_MY_GIFT_STATE_NAME argument; fragments without a
            // view yet are skipped.
            if (f instanceof MyGiftFragment && f.getView() != null && f.requireArguments().getInt(MyGiftActivity.KEY_MY_GIFT_STATE_NAME) == tab) {
                RecyclerView list = f.requireView().findViewById(R.id.common_recyclerview);
                // A list that is not shown, such as one on a page still out of view, counts as
                // absent.
                if (list == null || !list.isShown()) {
                    return null;
                }
                TestBackend.layOut(list);
                // getChildAt yields null when layout produced no rows.
                return list.getChildAt(0);
            }
        }
        return null;
    }

    private static String name(MyGiftActivity gifts, int tab) {
        View row = row(gifts, tab);
        // A null name makes the caller's equals check fail until the row appears.
        return row == null ? null : ((TextView) row.findViewById(R.id.my_gift_name_tv)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.default_toast_message)).getText().toString();
    }
}
