package com.zenletia.galtabex.lesson.practice;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion;
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A photo answer sent to the file store is kept under the key the app commits: the practice opened again shows it
 * in the analysis, and the photo's signed link gives the photo back.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticePhotoKeyTest {

    private static final String LINK = "{\"action\":\"questionAnalysis\",\"response\":\"\",\"extra\":{\"lessonId\":\"5002\",\"courseId\":\"101\"}}";

    @Test
    public void sentPhotoIsShownByItsKeyInTheAnalysis() throws Exception {
        TestBackend.start();
        TestBackend.logIn();
        AfterClassPracticeActivity practice = Robolectric.buildActivity(AfterClassPracticeActivity.class, TestBackend.openLink(LINK)).setup().get();
        waitFor(() -> practice.findViewById(R.id.btn_upload) != null);
        PracticeQuestion question = practice.getViewModel().getCurrentQuestion().getValue();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        question.setUserAnswer(photo.getPath());
        practice.getViewModel().retry();
        practice.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> question.getUserAnswer().startsWith("afterclass/"));
        waitFor(question::isShowAnalysis);

        AfterClassPracticeActivity again = Robolectric.buildActivity(AfterClassPracticeActivity.class, TestBackend.openLink(LINK)).setup().get();
        waitFor(() -> again.getViewModel().getCurrentQuestion().getValue() != null);
        assertEquals(question.getUserAnswer(), again.getViewModel().getCurrentQuestion().getValue().getUserAnswer());
        waitFor(() -> {
            again.findViewById(R.id.my_answer_1).performClick();
            return shadowOf(again).peekNextStartedActivity() != null;
        });
        Intent full = shadowOf(again).getNextStartedActivity();
        List<String> images = full.getStringArrayListExtra("image_list");
        HttpURLConnection link = (HttpURLConnection) new URL(images.get(0)).openConnection();
        assertEquals(200, link.getResponseCode());
        try (InputStream in = link.getInputStream()) {
            byte[] kept = in.readAllBytes();
            assertTrue(kept.length > 2 && (kept[0] & 0xFF) == 0xFF && (kept[1] & 0xFF) == 0xD8);
        }
    }
}
