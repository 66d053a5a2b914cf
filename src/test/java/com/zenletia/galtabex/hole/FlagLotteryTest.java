/*
 * Checks in on the reward day and then drives the lottery dialog that FlagDialogManager tracks.
 * The dialog's positive button first reads "抽奖". A tap draws, and the same button turns to "填写地址"
 * while the message shows the prize. A second tap starts GoodsAddressManagerActivity for a result.
 * Tapping the first address there finishes the book, and its result is handed back to MainActivity
 * by hand. The test ends with a success toast and the dialog closed.
 */
package com.zenletia.galtabex.hole;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity;
import com.zenletia.galtabex.hole.flag.dialog.FlagDialogManager;
import com.zenletia.galtabex.main.view.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The third check-in in a row wins a lottery chance: the dialog draws the reward day's prize (a gift sent by post),
 * asks for its delivery address, and the address tapped in the address book is sent with the prize.
 */
@RunWith(RobolectricTestRunner.class)
public class FlagLotteryTest {

    @Test
    public void drawnGiftTakesThePickedAddress() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        MainActivity main = TestBackend.openMain(null);
        TestBackend.tapAsUser(main.findViewById(R.id.discoveryTab));
        waitFor(() -> main.findViewById(R.id.tv_toFlag) != null
                && "打  卡".contentEquals(((TextView) main.findViewById(R.id.tv_toFlag)).getText()));
        TestBackend.tapAsUser(main.findViewById(R.id.tv_toFlag));
        waitFor(() -> dialog() != null && dialog().isShowing());

        // The same Button object serves both steps, so the reference is kept and its text is
        // polled.
        Button draw = dialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("抽奖", draw.getText().toString());
        TestBackend.tapAsUser(draw);
        waitFor(() -> "填写地址".contentEquals(draw.getText()));
        // The dialog is fetched again after the draw and is later checked to be closed.
        AlertDialog prize = dialog();
        assertEquals("考研数学笔记本一套", ((TextView) prize.findViewById(android.R.id.message)).getText().toString());

        TestBackend.tapAsUser(draw);
        // The start-for-result is only recorded, and its intent is used to build the address book.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        GoodsAddressManagerActivity book = Robolectric.buildActivity(GoodsAddressManagerActivity.class, pick.intent).setup().get();
        waitFor(() -> addressRow(book) != null);
        TestBackend.tapAsUser(addressRow(book));
        assertTrue(book.isFinishing());
        // Robolectric does not deliver results between activities, so receiveResult passes the
        // book's result code and intent to MainActivity.
        shadowOf(main).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // The toast text must match exactly, including its full-width exclamation mark; MyGiftTest
        // expects a comma at that point instead.
        waitFor(() -> "填写成功！15日内将寄出奖品哦".equals(toast()));
        assertFalse(prize.isShowing());
    }

    /** The address book's first row, laid out; null while the book is empty. */
    static View addressRow(GoodsAddressManagerActivity book) {
        RecyclerView list = book.findViewById(R.id.common_recyclerview);
        // With no adapter or no items there is nothing to tap yet.
        if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            return null;
        }
        TestBackend.layOut(list);
        // Even after layout there may be no child, in which case null is returned; otherwise the
        // address item view inside the first child is returned.
        return list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.goodsAddressItemView);
    }

    private static AlertDialog dialog() {
        // getCurrentDialog is null when no dialog is tracked; otherwise its inner dialog is cast
        // to AlertDialog.
        return FlagDialogManager.getCurrentDialog() == null ? null : (AlertDialog) FlagDialogManager.getCurrentDialog().getDialog();
    }

    private static String toast() {
        // This is null before any toast; otherwise the text comes from the toast's own view.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.default_toast_message)).getText().toString();
    }
}
