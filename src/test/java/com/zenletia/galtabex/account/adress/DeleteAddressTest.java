/*
 * Drives the address book through the test backend: a logged-in user opens the addressManager
 * link, and the intent it yields starts GoodsAddressManagerActivity. The test waits until the list
 * holds one address, named 小林, then taps that row's delete control and confirms in the dialog that
 * appears. TestBackend.closeScreens runs after each test.
 */
package com.zenletia.galtabex.account.adress;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The address book of the addressManager link: 删除 and 确定 remove the address, and the book is reloaded without it. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAddressTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void deletedAddressLeavesTheBook() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"addressManager\",\"response\":\"\",\"extra\":{}}");
        GoodsAddressManagerActivity book = Robolectric.buildActivity(GoodsAddressManagerActivity.class, next).setup().get();
        // When setup returns, the list may not exist yet or may still be empty, so the wait checks
        // for the view before it reads the adapter's count.
        waitFor(() -> rows(book) != null && rows(book).getAdapter().getItemCount() == 1);
        RecyclerView list = rows(book);
        // RecyclerView only returns holders for rows that are laid out, so the list is laid out
        // before the lookup at position 0 below.
        TestBackend.layOut(list);
        assertEquals("小林", ((Express) ((SimpleRecyclerViewAdapter<?>) list.getAdapter()).getRvDatas().get(0)).getName());

        TestBackend.tapAsUser(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goodsAddressItemAddressDeletedTv));
        // The delete tap opens a confirmation dialog, read as the latest dialog Robolectric has
        // recorded.
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestBackend.tapAsUser(confirm.findViewById(R.id.dialog_confirm));
        // The address counts as removed when the adapter empties after the reload; waitFor polls
        // because the reload does not finish within the tap.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    private static RecyclerView rows(GoodsAddressManagerActivity book) {
        return book.findViewById(R.id.common_recyclerview);
    }
}
