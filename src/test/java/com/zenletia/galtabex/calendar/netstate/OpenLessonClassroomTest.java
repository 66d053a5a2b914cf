package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.galtabex.classroom.model.bean.ClassroomBean;
import com.galtabex.classroom.view.ClassroomActivity;
import com.galtabex.live.Env;
import com.galtabex.live.model.http.bean.InitInfo;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.play.onlineplay.ui.PlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The openPlayer link of a held lesson that is over opens the classroom with the room, sign and class the stand-in
 * gave (checkLiveType, lesson detail); the classroom then loads the room's config (a room that is over: state 3, its
 * PPT repository on the stand-in). A lesson of the plain player (liveType 0) opens PlayActivity instead, whose
 * full-screen button turns it to landscape.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLessonClassroomTest {

    @After
    public void closeScreens() {
        TestBackend.closeScreens();
    }

    @Test
    public void openPlayerLinkOpensTheClassroom() throws Exception {
        TestBackend.start();
        TestBackend.bindDownloader();
        TestBackend.logIn("13800000002", "exam456", 10002);
        TestBackend.onWifiWithStorage();

        long now = System.currentTimeMillis();
        Intent next = TestBackend.openLesson("5011", "口语评分标准", now - 48 * 3_600_000L, now - 46 * 3_600_000L);
        assertEquals("com.galtabex.classroom.view.ClassroomActivity", next.getComponent().getClassName());
        ClassroomBean bean = (ClassroomBean) next.getSerializableExtra("extras_classroom");
        assertEquals("r5011", bean.getRoomId());
        assertEquals(301, bean.getSubClassId());
        assertEquals("口语1班", bean.getSubClassName());
        assertEquals(32, bean.getSign().length());

        Robolectric.buildActivity(ClassroomActivity.class, next).setup();
        waitFor(() -> Env.INSTANCE.getSInit() != null);
        InitInfo room = Env.INSTANCE.getSInit();
        assertEquals(3, room.getRoom().getState());
        assertEquals(TestBackend.start().port(), android.net.Uri.parse(room.getPptRepos().get(0)).getPort());
    }

    @Test
    public void plainPlayerGoesFullScreen() throws Exception {
        TestBackend.startWorkManager();
        TestBackend.start();
        TestBackend.logIn();
        TestBackend.onWifiWithStorage();

        long now = System.currentTimeMillis();
        Intent next = TestBackend.openLesson("5003", "第3讲", now - 5 * 3_600_000L, now - 4 * 3_600_000L);
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, next).setup().get();
        tapAsUser(play.findViewById(R.id.btn_zoom_out));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, play.getRequestedOrientation());
    }
}
