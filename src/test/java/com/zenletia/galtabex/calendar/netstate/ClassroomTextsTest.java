package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.calendar.netstate.LiveClassroomTest.settle;
import static com.zenletia.galtabex.calendar.netstate.LiveClassroomTest.texts;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.galtabex.classroom.view.ClassroomActivity;
import com.zenletia.galtabex.TestBackend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The classroom's texts of a replay: the played time and the recording's length (1.5 h) once the length is known
 * (played over length shows only while a drag seeks), and the online count before any was counted; neither "null".
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTextsTest {

    @Test
    public void replayShowsItsTimesAndCount() throws Exception {
        TestBackend.start();
        TestBackend.bindDownloader();
        TestBackend.logIn("13800000002", "exam456", 10002);
        TestBackend.onWifiWithStorage();
        long now = System.currentTimeMillis();
        Intent next = TestBackend.openLesson("5011", "口语评分标准", now - 48 * 3_600_000L, now - 46 * 3_600_000L);
        View root = Robolectric.buildActivity(ClassroomActivity.class, next).setup().get().getWindow().getDecorView();

        settle(() -> texts(root).contains("01:30:00")
                && texts(root).stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d:\\d\\d") && !t.equals("01:30:00")));
        List<String> shown = texts(root);
        assertFalse(shown.toString(), shown.contains("null人在线"));
        assertFalse(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("null/")));
    }
}
