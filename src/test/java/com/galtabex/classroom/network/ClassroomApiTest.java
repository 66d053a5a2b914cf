/*
 * Runs the classroom's record-pop request against a local StubServer. Each test starts the server
 * and points ClassroomManager's base url at it through a ClassroomEnvironment whose other members
 * do nothing, then stops the server afterwards. The ask helper builds the api service and blocks
 * until the first answer arrives. The test compares the answers for an early exit, a late exit and
 * an unknown lesson.
 */
package com.galtabex.classroom.network;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import com.galtabex.classroom.ClassroomCallback;
import com.galtabex.classroom.ClassroomEnvironment;
import com.galtabex.classroom.ClassroomManager;
import com.galtabex.classroom.ClassroomNavigator;
import com.galtabex.classroom.PageName;
import com.galtabex.classroom.common.CommonExtensionsKtKt;
import com.galtabex.classroom.exitdialog.ExitRequestBean;
import com.galtabex.classroom.model.bean.ClassroomBean;
import com.zenletia.galtabex.common.network.base.bean.BaseApi;
import com.zenletia.stubserver.StubServer;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The classroom's exit dialog asks the server (createApiService().getRecordPop) whether to ask the user to stay. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomApiTest {
    /**
     * A fresh server per test, created in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started with port 0; the port actually used is read back through port() to build the
        // url.
        server = StubServer.start(0);
        String url = "http://127.0.0.1:" + server.port() + "/";
        // Every navigator and callback method is empty, except isNetworkAvailable, which always
        // reports the network as available.
        ClassroomManager.INSTANCE.init(RuntimeEnvironment.getApplication(), new ClassroomEnvironment() {
            public String baseUrl() { return url; }
            public void showToast(String text, Integer imgId) { }
            public void release() { }
            public void reset() { }
        }, new ClassroomNavigator() {
            public void navigate(Bundle bundle, PageName pageName) { }
            public void openQuestionUrl(String u) { }
            public boolean isNetworkAvailable(boolean showTip) { return true; }
            public void trackEvent(String e, String c, boolean up, Map<String, String> extras) { }
        }, new ClassroomCallback() {
            public void showToast(String text, Integer type) { }
            public void onEnterClassroom(Activity activity, ClassroomBean bean) { }
        });
    }

    @After
    public void tearDown() {
        // Stopping here keeps each test's server from outliving it, so the next test starts on a
        // new one.
        server.stop();
    }

    private BaseApi<ExitRequestBean> ask(String lessonId, long playTime) {
        // getRecordPop returns an RxJava stream; blockingFirst waits on the test thread for its
        // first value, so the assertions see the server's answer.
        return CommonExtensionsKtKt.createApiService(0).getRecordPop(lessonId, playTime, 1, null).blockingFirst();
    }

    @Test
    public void leavingEarlyAsksToStayLeavingAtTheEndDoesNot() {
        // Lesson 5001 with a play time of 60,000 gets a pop flag of 1 and the button text "退出".
        ExitRequestBean early = ask("5001", 60_000).getData();
        assertEquals(Integer.valueOf(1), early.getLessonRecordPop());
        assertEquals("退出", early.getPopButton());
        // The same lesson at 2 × 3,600,000 = 7,200,000 of play time gets a flag of 0.
        assertEquals(Integer.valueOf(0), ask("5001", 2 * 3600_000L).getData().getLessonRecordPop());
        // An unknown lesson comes back as a body whose code field is 400, read through getCode
        // rather than as a failed stream.
        assertEquals(400, ask("999", 1).getCode());
    }
}
