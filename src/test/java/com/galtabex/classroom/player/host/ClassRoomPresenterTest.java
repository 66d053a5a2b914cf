/*
 * Checks how ClassRoomPresenter turns a source type into a live type on the shared classroom bean
 * and into calls on its view, when that type is reported through its model callback. presenterFor
 * resets the bean in ClassroomManager to LIVE and builds a proxy view that records calls. It then
 * feeds the presenter a RoomInfo of the given type. The tests read the presenter's flags, the
 * bean's new live type and the recorded view calls.
 */
package com.galtabex.classroom.player.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtabex.classroom.ClassroomManager;
import com.galtabex.classroom.model.bean.ClassroomBean;
import com.galtabex.classroom.modules.main.ClassRoomView;
import com.galtabex.discuss.common.bean.LiveType;
import com.galtabex.live.RoomInfo;
import com.galtabex.live.model.livedomain.datasource.SourceType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassRoomPresenterTest {
    /**
     * Shared by every presenterFor call in one test; the second test fills it from two presenters
     * but does not check it.
     */
    private final List<String> calls = new ArrayList<>();

    private ClassRoomPresenter presenterFor(SourceType type) {
        // The bean starts at LIVE on every call, so any other live type afterwards comes from the
        // reported source type alone.
        ClassroomManager.INSTANCE.setClassroomBean(new ClassroomBean("u", null, null, null, null, null, null, null,
                "room", null, "l", "c", 0, null, false, null, 0, 0, null, Collections.emptyList(), null, null, null,
                LiveType.LIVE));
        ClassRoomView view = (ClassRoomView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ClassRoomView.class}, (p, m, a) -> {
                    // Only methods whose names start with show, plus updateNetworkRegister, are
                    // recorded; every view method returns null.
                    if (m.getName().startsWith("show") || m.getName().equals("updateNetworkRegister")) {
                        // Calls without arguments arrive with a null array and are logged by name
                        // alone, such as "showPlaybackStatus"; others get their arguments
                        // appended, such as "updateNetworkRegister[true]".
                        calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                    }
                    return null;
                });
        ClassRoomPresenter presenter = new ClassRoomPresenter(view);
        // The RoomInfo carries the source type, two false flags and an empty list; only the type
        // differs between tests.
        presenter.getClassroomModelCallback().onLiveStateChanged(new RoomInfo(type, false, false, Collections.emptyList()));
        return presenter;
    }

    // 芯片回放：在线回放+回放，不是直播
    @Test
    public void chipSourceIsAnOnlinePlayback() {
        ClassRoomPresenter presenter = presenterFor(SourceType.CHIP);
        assertEquals(LiveType.PLAY_BACK_ONLINE, ClassroomManager.INSTANCE.getClassroomBean().getLiveType());
        assertTrue(presenter.isPlaybackOnline());
        assertTrue(presenter.isPlayback());
        assertFalse(presenter.isLive());
        // Two status calls come first, then the network registration with true, in this order.
        assertEquals(Arrays.asList("showPlaybackOnlineStatus", "showPlaybackStatus", "updateNetworkRegister[true]"), calls);
    }

    // 在线源为直播；本地文件为离线回放
    @Test
    public void onlineIsLiveAndLocalIsOfflinePlayback() {
        assertTrue(presenterFor(SourceType.ONLINE).isLive());
        assertEquals(LiveType.LIVE, ClassroomManager.INSTANCE.getClassroomBean().getLiveType());
        // A second presenterFor resets the bean to LIVE first, so PLAY_BACK_OFFLINE below comes
        // from the LOCAL report.
        ClassRoomPresenter local = presenterFor(SourceType.LOCAL);
        assertFalse(local.isLive());
        assertFalse(local.isPlaybackOnline());
        assertEquals(LiveType.PLAY_BACK_OFFLINE, ClassroomManager.INSTANCE.getClassroomBean().getLiveType());
    }
}
