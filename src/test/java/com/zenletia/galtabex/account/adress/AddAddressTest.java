package com.zenletia.galtabex.account.adress;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galtabex.library.qbank.BankScreens;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.adress.dialog.AddressListFragment;
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity;
import com.zenletia.galtabex.lesson.order.OrderLessonActivity;
import java.time.Duration;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The addressManager link opens the address book; a new address gets its province, city and district from the
 * bottom-sheet picker (the bundled address book), and is saved to the backend. Added from an order's confirm page,
 * the user is asked whether the order takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAddressTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void newAddressTakesItsAreaFromThePickerAndIsSaved() throws Exception {
        GoodsAddressManagerActivity book = openBook();
        Express saved = savedAddress(newAddress(book));
        assertEquals("440305", saved.getAreaCode());
        assertNotEquals("-1", saved.getId());
    }

    /** The picker open (after 广东省) when the phone turns: the editor goes on, and its new picker's area is saved. */
    @Test
    public void pickerOpenWhenThePhoneTurnsLetsTheAddressBeSaved() throws Exception {
        ActivityController<EditAddressActivity> screen = newAddressScreen(openBook());
        pick(openPicker(screen.get()), 0, 2);  // 广东省
        screen.recreate();  // as a turn of the phone does
        EditAddressActivity edit = screen.get();
        DialogFragment picker = openPicker(edit);
        // It opens on its city tab under 广东省's title; the user goes back to the province tab, picks 广东省 again.
        TestBackend.tapAsUser(tabs(picker).getChildAt(0));
        pickInShenzhen(edit, picker, 0, "广东省 深圳市 福田区");
        save(edit);
        Express saved = savedAddress(edit);
        assertEquals("440304", saved.getAreaCode());
        assertNotEquals("-1", saved.getId());
    }

    @Test
    public void anAddressSavedForAnOrderIsAskedAboutAndTheOrderTakesIt() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"confirmOrder\",\"response\":\"\",\"extra\":{\"goodsList\":"
                + "[{\"goodsId\":116,\"count\":1}]}}");
        OrderLessonActivity order = Robolectric.buildActivity(OrderLessonActivity.class, next).setup().get();
        TextView address = order.findViewById(R.id.tv_address);
        waitFor(() -> address.getText().length() > 0);
        TestBackend.tapAsUser(order.findViewById(R.id.addressLayout));
        Intent toBook = shadowOf(order).getNextStartedActivityForResult().intent;
        GoodsAddressManagerActivity book = Robolectric.buildActivity(GoodsAddressManagerActivity.class, toBook).setup().get();
        EditAddressActivity edit = newAddress(book);

        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("将当前地址设置为收货地址吗？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("仅保存", ((TextView) ask.findViewById(R.id.bt_cancel)).getText().toString());
        TestBackend.tapAsUser(ask.findViewById(R.id.bt_confirm));  // 保存并使用
        waitFor(edit::isFinishing);
        shadowOf(book).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(book.isFinishing());
        shadowOf(order).receiveResult(toBook, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("科技园1号 广东省 深圳市 南山区", address.getText().toString());
    }

    /** A province picked again in the picker's first tab: the city tab then lists that province's cities (fresh page). */
    @Test
    public void provincePickedAgainGivesItsOwnCities() throws Exception {
        GoodsAddressManagerActivity book = openBook();
        EditAddressActivity edit = openNewAddress(book);
        DialogFragment picker = openPicker(edit);
        pick(picker, 0, 2);  // 广东省
        TestBackend.tapAsUser(tabs(picker).getChildAt(0));
        pick(picker, 0, 0);  // 北京市
        // The city tab lists 北京市's cities, not the ones of 广东省 that it showed before.
        waitFor(() -> page(picker, 1) != null && BankScreens.text(page(picker, 1).requireView(), "市辖区") != null);
        pick(picker, 1, 0);  // 市辖区
        pick(picker, 2, 2);  // 海淀区
        TextView area = edit.findViewById(R.id.tv_area);
        waitFor(() -> "北京市 市辖区 海淀区".equals(area.getText().toString()));
    }

    /** A detail pasted with a space (科技园 1号) loses it in the field, which takes no spaces, and is saved so. */
    @Test
    public void pastedDetailLosesItsSpaces() throws Exception {
        EditAddressActivity edit = openNewAddress(openBook());
        pickInShenzhen(edit, openPicker(edit), 1, "广东省 深圳市 南山区");
        EditText address = edit.findViewById(R.id.et_address);
        address.requestFocus();
        ((ClipboardManager) edit.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("address", "科技园 1号"));
        address.onTextContextMenuItem(android.R.id.paste);
        assertEquals("科技园1号", address.getText().toString());
        TestBackend.tapAsUser(edit.findViewById(R.id.bar_text));
        assertEquals("科技园1号", savedAddress(edit).getAddress());
    }

    /** Taps + 新建收货地址 in the book, fills the new address (广东省 深圳市 南山区, 科技园1号) and taps 保存. */
    private static EditAddressActivity newAddress(GoodsAddressManagerActivity book) {
        EditAddressActivity edit = openNewAddress(book);
        pickInShenzhen(edit, openPicker(edit), 1, "广东省 深圳市 南山区");

        EditText address = edit.findViewById(R.id.et_address);
        address.requestFocus();
        address.setText("科技园");
        TestBackend.tapAsUser(edit.findViewById(R.id.iv_address_clear));
        assertEquals("", address.getText().toString());
        save(edit);
        return edit;
    }

    /** Picks 广东省 and 深圳市 in the picker, then the district's row; waits until the area row shows them. */
    private static void pickInShenzhen(EditAddressActivity edit, DialogFragment picker, int district, String shown) {
        pick(picker, 0, 2);  // 广东省
        pick(picker, 1, 1);  // 深圳市
        pick(picker, 2, district);
        TextView area = edit.findViewById(R.id.tv_area);
        waitFor(() -> shown.equals(area.getText().toString()));
    }

    /** Fills the detail (科技园1号) and taps 保存. */
    private static void save(EditAddressActivity edit) {
        ((EditText) edit.findViewById(R.id.et_address)).setText("科技园1号");
        TestBackend.tapAsUser(edit.findViewById(R.id.bar_text));
    }

    /** The address the editor hands back once saved (the backend's id, its codes). */
    private static Express savedAddress(EditAddressActivity edit) {
        waitFor(edit::isFinishing);
        return (Express) shadowOf(edit).getResultIntent().getSerializableExtra("order_address");
    }

    /** Logs in and opens the address book by the app's addressManager link. */
    private static GoodsAddressManagerActivity openBook() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        Intent next = TestBackend.openLink("{\"action\":\"addressManager\",\"response\":\"\",\"extra\":{}}");
        return Robolectric.buildActivity(GoodsAddressManagerActivity.class, next).setup().get();
    }

    /** Taps + 新建收货地址 in the book; the new address's screen. */
    private static EditAddressActivity openNewAddress(GoodsAddressManagerActivity book) {
        return newAddressScreen(book).get();
    }

    /** Taps + 新建收货地址 in the book; the new address's screen, as the host runs it. */
    private static ActivityController<EditAddressActivity> newAddressScreen(GoodsAddressManagerActivity book) {
        TestBackend.tapWhenShown(book, R.id.goodsAddressAddTv);
        Intent add = shadowOf(book).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EditAddressActivity.class, add).setup();
    }

    /** Taps the new address's area row; the picker it shows. */
    private static DialogFragment openPicker(EditAddressActivity edit) {
        Fragment form = edit.getSupportFragmentManager().findFragmentById(R.id.tab_fragment_content);
        TestBackend.tapAsUser(edit.findViewById(R.id.rl_area));
        waitFor(() -> form.getChildFragmentManager().findFragmentByTag("EditAddressFragment") != null);
        DialogFragment picker = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("EditAddressFragment");
        assertTrue(picker.getDialog().isShowing());
        return picker;
    }

    /** Taps the row of the picker's page (0 province, 1 city, 2 district). */
    private static void pick(DialogFragment picker, int page, int row) {
        waitFor(() -> page(picker, page) != null);
        RecyclerView list = page(picker, page).requireView().findViewById(R.id.common_recyclerview);
        // The picker slides on to the page chosen: the screen draws its frames while time passes.
        View pages = picker.requireDialog().findViewById(R.id.viewPage);
        Canvas screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            TestBackend.layOut(pages).draw(screen);
            return page(picker, page).requireView().getLeft() == pages.getScrollX();
        });
        TestBackend.tapAsUser(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /** The picker's tab titles (province, city, district). */
    private static ViewGroup tabs(DialogFragment picker) {
        return ((CommonNavigator) ((MagicIndicator) picker.requireDialog().findViewById(R.id.tabSegment)).getNavigator())
                .getTitleContainer();
    }

    private static AddressListFragment page(DialogFragment picker, int index) {
        for (Fragment f : picker.getChildFragmentManager().getFragments()) {
            if (f instanceof AddressListFragment && f.getArguments().getInt("KEY_INDEX") == index && f.getView() != null) {
                return (AddressListFragment) f;
            }
        }
        return null;
    }
}
