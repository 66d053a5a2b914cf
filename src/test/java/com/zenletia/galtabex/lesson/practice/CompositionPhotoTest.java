/*
 * Exercises the photo answer of lesson 5002's composition question through the add-photo slot, the
 * image picker and a simulated camera result. Each test opens the practice from LINK, waits for
 * the first photo slot and taps it, then follows the started activities by hand. The picker is
 * built from the recorded intent, its first row starts a capture, a bitmap is fed back, and the
 * picker's result is passed on to the practice. The tests check the next button after a photo is
 * added and deleted, the permission request when the camera is refused, and the upload that turns
 * the local path into a stored key.
 */
package com.zenletia.galtabex.lesson.practice;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity;
import com.zenletia.galtabex.lesson.practice.ui.view.AfterClassPhotoButton;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * A composition question answered with a photo: the add-photo slot opens the picker, and a photo taken there comes back
 * into the answer and its slot; sending the answer uploads the photo to the file store under the key the app commits,
 * which the practice opened again shows in the analysis. With the camera refused, the slot opens no picker.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositionPhotoTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    /**
     * The questionAnalysis link for lesson 5002 in course 101, which every test here opens.
     */
    private static final String LINK = "{\"action\":\"questionAnalysis\",\"response\":\"\",\"extra\":{\"lessonId\":\"5002\",\"courseId\":\"101\"}}";

    @Test
    public void deletingTheOnlyPhotoLeavesNextDisabled() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        // Granting camera and storage up front lets the slot tap go straight to the picker, with
        // no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AfterClassPracticeActivity practice = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                TestBackend.openLink(LINK)).setup().get();
        waitFor(() -> practice.findViewById(R.id.photo_btn_1) != null);
        PracticeQuestion question = practice.getViewModel().getCurrentQuestion().getValue();

        tapAsUser(practice.findViewById(R.id.photo_btn_1));
        // The tap starts the picker for a result. Robolectric only records it, so the picker is
        // built here from the recorded intent.
        IntentForResult pick = shadowOf(practice).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        // The picker's first content child is its row list, which is laid out so that its rows
        // exist as child views.
        ListView rows = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        TestBackend.layOut(rows);
        // The first row starts a capture for a result. A 160 by 120 bitmap is returned to it under
        // the data extra with RESULT_OK, standing in for the camera.
        tapAsUser(rows.getChildAt(0));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        // Passes the picker's own result code and intent to the practice under the original
        // request, as the system would on return.
        shadowOf(practice).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Saving the photo and updating the answer run on the main looper, so one second of it is
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With one photo in the answer, the next button is enabled.
        assertTrue(practice.findViewById(R.id.btn_question_next).isEnabled());

        // Deleting the only photo leaves no answer, so the next question cannot be reached yet.
        tapAsUser(practice.findViewById(R.id.photo_btn_1).findViewById(R.id.photo_delete));
        shadowOf(Looper.getMainLooper()).idle();
        // Once its only photo is removed, the answer becomes the empty string rather than null.
        assertEquals("", question.getUserAnswer());
        assertFalse(practice.findViewById(R.id.btn_question_next).isEnabled());
    }

    @Test
    public void refusedCameraOpensNoPicker() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        AfterClassPracticeActivity practice = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                TestBackend.openLink(LINK)).setup().get();
        waitFor(() -> practice.findViewById(R.id.photo_btn_1) != null);

        tapAsUser(practice.findViewById(R.id.photo_btn_1));
        // Without granted permissions, the slot tap asks for them first, and the test waits for
        // that request.
        waitFor(() -> shadowOf(practice).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(practice).getLastRequestedPermission();
        // The practice is given a denial for two permissions, under the request code it used.
        practice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The last screen started is still the permission dialog: no picker follows it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(practice).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void photoTakenInThePickerBecomesTheAnswer() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent next = TestBackend.openLink(LINK);
        AfterClassPracticeActivity practice = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                next).setup().get();
        waitFor(() -> practice.findViewById(R.id.photo_btn_1) != null);
        PracticeQuestion question = practice.getViewModel().getCurrentQuestion().getValue();
        assertEquals(15, question.getQuestionType());

        tapAsUser(practice.findViewById(R.id.photo_btn_1));
        IntentForResult pick = shadowOf(practice).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        ListView rows = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        TestBackend.layOut(rows);
        tapAsUser(rows.getChildAt(0));
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        // The picker finishes itself once the capture result arrives.
        assertTrue(picker.isFinishing());
        shadowOf(practice).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Before sending, the answer is a local file path, and the slot shows that same path.
        assertTrue(new File(question.getUserAnswer()).exists());
        assertEquals(question.getUserAnswer(), ((AfterClassPhotoButton) practice.findViewById(R.id.photo_btn_1)).getImageUri());

        // Sending the answer compresses the photo (Luban), uploads it to the file store and answers with its key.
        tapAsUser(practice.findViewById(R.id.btn_upload));
        // Sending replaces the file path with the stored key, which starts with afterclass/.
        waitFor(() -> question.getUserAnswer().startsWith("afterclass/"));
        waitFor(question::isShowAnalysis);

        // The practice opened again shows the kept key in the analysis, and the photo's signed link gives the photo.
        AfterClassPracticeActivity again = Robolectric.buildActivity(AfterClassPracticeActivity.class,
                TestBackend.openLink(LINK)).setup().get();
        waitFor(() -> again.getViewModel().getCurrentQuestion().getValue() != null);
        assertEquals(question.getUserAnswer(), again.getViewModel().getCurrentQuestion().getValue().getUserAnswer());
        // The tap is repeated inside the wait because the answer view may not open the image
        // viewer on the first try; the wait ends once an activity has been started.
        waitFor(() -> {
            tapAsUser(again.findViewById(R.id.my_answer_1));
            return shadowOf(again).peekNextStartedActivity() != null;
        });
        // The viewer is started with the image URLs in image_list, and the first one is fetched
        // over HTTP.
        List<String> images = shadowOf(again).getNextStartedActivity().getStringArrayListExtra("image_list");
        HttpURLConnection link = (HttpURLConnection) new URL(images.get(0)).openConnection();
        assertEquals(200, link.getResponseCode());
        try (InputStream in = link.getInputStream()) {
            byte[] kept = in.readAllBytes();
            // A JPEG file starts with the bytes 0xFF 0xD8, so the link returns the compressed
            // photo rather than an empty or other body.
            assertTrue(kept.length > 2 && (kept[0] & 0xFF) == 0xFF && (kept[1] & 0xFF) == 0xD8);
        }
    }
}
