/*
 * Runs a full technical-feedback submission against a stub server. The test logs in, walks from
 * the main screen's user-centre tab through the contact screen to FeedBackActivity, and waits for
 * that screen's view model to load. It drives the image picker by hand, feeding it two generated
 * camera bitmaps 600 and 400 pixels wide, hands the picker's result back to the form, then fills
 * the text fields and question type and commits. The server's last recorded feedback is read back,
 * and its picture URLs are downloaded to check that both widths arrived.
 */
package com.zenletia.galtabex.account.feedback;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.account.connect.ConnectWeActivity;
import com.zenletia.galtabex.main.view.MainActivity;
import com.zenletia.stubserver.StubServer;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * Technical feedback, from the personal centre's contact page: two pictures are taken in the picker the form's add
 * entry opens, the form is filled in and sent to the server with both pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void filledFormIsSentWithTwoPictures() throws Exception {
        // The returned stub server records submitted feedbacks, which are read back at the end.
        StubServer server = TestBackend.start();
        TestBackend.logIn();
        TestBackend.onWifiWithStorage();
        MainActivity main = TestBackend.openMain(null);
        tapAsUser(main.findViewById(R.id.ucenterTab));
        TestBackend.tapWhenShown(main, R.id.ucenterKefuRl);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectWeActivity.class.getName(), next.getComponent().getClassName());
        ConnectWeActivity connect = Robolectric.buildActivity(ConnectWeActivity.class, next).setup().get();
        tapAsUser(connect.findViewById(R.id.connect_feed));
        next = shadowOf(connect).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        // The form is used only after its view model holds the loaded feedback data.
        waitFor(() -> feedback.getViewModel().getFeedBack() != null);
        // Camera and read-storage permissions are granted after the form starts but before the add
        // entry opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView images = feedback.findViewById(R.id.rv_images);
        TestBackend.layOut(images);
        // Child 0 of the image list is the add entry; it starts the picker for a result, kept as
        // pick so its intent can be reused when the result is delivered.
        tapAsUser(images.getChildAt(0).findViewById(R.id.feed_back_image_add));
        IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        // The first child of the picker's content root is its page: child 0 is the photo ListView,
        // and child 1, tapped later, ends the selection.
        ViewGroup page = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) page.getChildAt(0);
        TestBackend.layOut(photos);
        // Each width gives a distinct bitmap of width × 300 pixels, filled from a Random seeded
        // with that width; the first has 600 × 300 = 180000 pixels.
        for (int width : new int[] {600, 400}) {
            // The picker names a photo by the clock's millisecond: the second comes a second later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Tapping the first row starts the camera for a result, and the bitmap is answered
            // under the "data" extra, as a camera returns a thumbnail.
            tapAsUser(photos.getChildAt(0));
            Bitmap photo = Bitmap.createBitmap(new Random(width).ints(width * 300).toArray(), width, 300, Bitmap.Config.ARGB_8888);
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", photo));
        }
        // After both photos, tapping child 1 ends the picker; its result code and intent are then
        // relayed to the form through receiveResult against the original pick intent.
        tapAsUser(page.getChildAt(1));
        shadowOf(feedback).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three children means two thumbnails plus the add entry; layOut sits inside the condition
        // so each poll lays out newly added rows.
        waitFor(() -> TestBackend.layOut(images) != null && images.getChildCount() == 3);
        // Any label other than 0.00M shows the two pictures were counted into the total size.
        assertNotEquals("0.00M", ((TextView) feedback.findViewById(R.id.tv_size)).getText().toString());
        type(feedback, R.id.feed_content, "请描述你遇到的问题", "回放页面偶尔黑屏");
        type(feedback, R.id.phone, "手机号", "13800000001");
        type(feedback, R.id.qq, "QQ号", "12345");
        tapAsUser(feedback.findViewById(R.id.question_type));
        feedback.getSupportFragmentManager().executePendingTransactions();
        // The chooser is a DialogFragment tagged "question_type"; executePendingTransactions makes
        // it findable right after the tap.
        Dialog types = ((DialogFragment) feedback.getSupportFragmentManager().findFragmentByTag("question_type")).getDialog();
        LinearLayout rows = types.findViewById(R.id.question_type_content);
        // Row 4 of the chooser is expected to be 课程回放, which the next assertion confirms.
        tapAsUser(rows.getChildAt(4));
        assertEquals("课程回放", ((TextView) feedback.findViewById(R.id.question_type)).getText().toString());
        tapAsUser(feedback.findViewById(R.id.commit));
        // The form finishes once the submission succeeds; the success toast uses a custom view, so
        // its text is read from default_toast_message.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.default_toast_message)).getText().toString());
        // The last recorded feedback is the one just sent; its "pic" array holds URLs the stub
        // serves, and each is decoded only to read its width.
        JsonArray pics = server.feedbacks().get(server.feedbacks().size() - 1).getAsJsonArray("pic");
        Set<Integer> widths = new TreeSet<>();
        for (int i = 0; i < pics.size(); i++) {
            try (InputStream in = new URL(pics.get(i).getAsString()).openStream()) {
                widths.add(BitmapFactory.decodeStream(in).getWidth());
            }
        }
        // A set compares widths in any upload order; a missing picture, or one sent twice, leaves
        // a set other than {400, 600}.
        assertEquals(Set.of(400, 600), widths);
    }

    /** The field shows what it asks for, and the user types into it. */
    private static void type(FeedBackActivity feedback, int id, String hint, String text) {
        EditText field = feedback.findViewById(id);
        // Laying the field out gives it a width, so the check below tells a visible, sized field
        // from one collapsed to zero.
        TestBackend.layOut(field);
        assertEquals(hint, field.getHint().toString());
        assertTrue(field.isShown() && field.getWidth() > 0);
        field.setText(text);
    }
}
