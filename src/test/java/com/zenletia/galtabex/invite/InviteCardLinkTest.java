package com.zenletia.galtabex.invite;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;
import com.galtabex.library.base.widget.KcProgressDialog;
import com.umeng.socialize.ShareAction;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Course 101 (myCourseDetail link) has a cash-back offer: its entry shows the money, a tap opens the invite card with
 * the offer's title and the WeChat QR code; sharing it to WeChat hands the share SDK the poster (its background's
 * area, the name, the QR code below), and the SDK shares nothing, so the loading dialog closes and nothing is told.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCardLinkTest {

    @Test
    public void cashBackEntryOpensTheInviteCardAndSharingToWeChatEndsQuietly() throws Exception {
        TestBackend.startWorkManager();
        TestBackend.start();
        TestBackend.logIn();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The WeChat SDK takes WeChat as installed when its package has the signature the SDK knows.
        weChat.signatures = new Signature[]{new Signature(ReflectionHelpers.<String>getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        Intent link = TestBackend.openLink(
                "{\"action\":\"myCourseDetail\",\"response\":\"\",\"extra\":{\"courseId\":101}}");
        PurchasedLessonActivity course = Robolectric.buildActivity(PurchasedLessonActivity.class,
                link).setup().get();
        TextView entry = (TextView) PurchasedLessonActivity.Companion.getAppBarLayout(course);
        waitFor(() -> entry.getParent() != null);
        assertEquals("20.00", entry.getText().toString());
        TestBackend.tapAsUser(entry);
        Intent next = shadowOf(course).getNextStartedActivity();
        assertEquals(InviteCardActivity.class.getName(), next.getComponent().getClassName());

        InviteCardActivity card = Robolectric.buildActivity(InviteCardActivity.class, next).setup().get();
        TextView title = card.findViewById(R.id.invite_card_share_title_tv);
        ImageView qr = card.findViewById(R.id.invite_card_qrcode_tv);
        // The poster shows once its background has loaded from the link the backend gave.
        waitFor(() -> title.isShown() && qr.getDrawable() != null);
        assertTrue(((ImageView) card.findViewById(R.id.invite_card_bg_iv)).getDrawable() != null);
        assertEquals("好友购课，你得返现 20.00 元", title.getText().toString());
        assertTrue(qr.isShown());
        // The poster's name is sized from the shown background: readable on the screen.
        TextView name = card.findViewById(R.id.invite_card_title_tv);
        assertEquals("小林", name.getText().toString());
        assertTrue("name " + name.getTextSize() + " px high", name.isShown() && name.getTextSize() > 20);

        TestBackend.tapAsUser(card.findViewById(R.id.invite_card_share_wechat_tv));
        // The share's loading dialog shows, and closes when the share SDK reports back.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof KcProgressDialog);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
        // The poster handed over: the 300x360 dp background, the name's line, the 100 dp QR code at the bottom left.
        Bitmap poster = ShareAction.lastSharedImage.asBitmap();
        float dp = card.getResources().getDisplayMetrics().density;
        String size = poster.getWidth() + "x" + poster.getHeight() + " px";
        assertEquals(size, Math.round(300 * dp), poster.getWidth());
        assertTrue(size, poster.getHeight() > Math.round((360 + 100 + 18) * dp));
        int side = Math.round(100 * dp);
        int dark = 0;
        for (int y = poster.getHeight() - side; y < poster.getHeight(); y++) {
            for (int x = 0; x < side; x++) {
                int p = poster.getPixel(x, y);
                dark += (p >>> 24) == 0xFF && ((p >> 16) & 0xFF) < 64 && ((p >> 8) & 0xFF) < 64 && (p & 0xFF) < 64 ? 1 : 0;
            }
        }
        assertTrue(dark + " dark pixels", dark > side * side / 5);
    }
}
