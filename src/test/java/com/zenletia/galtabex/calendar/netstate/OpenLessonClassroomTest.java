package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galtabex.classroom.model.bean.ClassroomBean;
import com.galtabex.classroom.view.ClassroomActivity;
import com.galtabex.live.Env;
import com.galtabex.live.model.http.bean.InitInfo;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.login.AccountRepository;
import com.zenletia.galtabex.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The openPlayer link of a held lesson that is over opens the classroom with the room, sign and class the stand-in
 * gave (checkLiveType, lesson detail); the classroom then loads the room's config (a room that is over: state 3, its
 * PPT repository on the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLessonClassroomTest {

    @Test
    public void openPlayerLinkOpensTheClassroom() throws Exception {
        TestBackend.start();
        new AccountRepository().loginByPassword("13800000002", "exam456", null).observeForever(r -> { });
        waitFor(() -> UserSession.getUid() == 10002);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        long now = System.currentTimeMillis();
        Intent link = MainActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "{\"action\":\"openPlayer\",\"response\":\"\",\"extra\":{\"lessonId\":\"5011\",\"courseId\":\"103\","
                        + "\"title\":\"口语评分标准\",\"playTime\":" + (now - 48 * 3_600_000L)
                        + ",\"finish\":" + (now - 46 * 3_600_000L) + "}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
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
}
