/*
 * Drives ClassPlayerPresenter's progress handling against proxy objects that record what the
 * presenter tells the player. The view proxy hands back the controller proxy and an unlocked flag.
 * The controller proxy logs every call whose name starts with update or setSeek, together with its
 * arguments. The shared classroom bean is set to online playback before the presenter is built,
 * and the test compares the log and the presenter's duration and position.
 */
package com.galtabex.classroom.modules.player;

import static org.junit.Assert.assertEquals;

import androidx.databinding.ObservableBoolean;
import com.galtabex.classroom.ClassroomManager;
import com.galtabex.classroom.model.bean.ClassroomBean;
import com.galtabex.classroom.player.host.ClassRoomPresenter;
import com.galtabex.discuss.common.bean.LiveType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassPlayerPresenterTest {
    /**
     * Calls on the controller in the order they arrive, each rendered as the method name plus its
     * arguments, such as "setSeekBarPosition[0.25]".
     */
    private final List<String> calls = new ArrayList<>();

    private final IPlayerController controller = (IPlayerController) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{IPlayerController.class}, (p, m, a) -> {
                if (m.getName().startsWith("update") || m.getName().startsWith("setSeek")) {
                    calls.add(m.getName() + Arrays.toString(a));
                }
                // Boolean methods get false because a proxy returning null for a primitive boolean
                // return type throws a NullPointerException; all other methods get null.
                return m.getReturnType() == boolean.class ? false : null;
            });

    private final IClassPlayerView view = (IClassPlayerView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{IClassPlayerView.class}, (p, m, a) -> {
                // The view answers only these two methods; every other view call returns null and
                // is ignored.
                if (m.getName().equals("getPlayerController")) return controller;
                if (m.getName().equals("isLocked")) return new ObservableBoolean(false);
                return null;
            });

    // 播放进度换算成进度条位置，总时长只在变化时更新，时长为0的进度被忽略
    @Test
    public void progressMovesTheSeekBarAndSetsTheDurationOnce() {
        ClassroomManager.INSTANCE.setClassroomBean(new ClassroomBean("u", null, null, null, null, null, null, null,
                "room", null, "l", "c", 0, null, false, null, 0, 0, null, Collections.emptyList(), null, null, null,
                LiveType.PLAY_BACK_ONLINE));
        // The ClassRoomPresenter is built with a null view, so only the player view proxy sees
        // calls.
        ClassPlayerPresenter presenter = new ClassPlayerPresenter(view, new ClassRoomPresenter(null));
        presenter.updateProgress(2500, 10000);
        presenter.updateProgress(5000, 10000);
        presenter.updateProgress(7, 0);
        // 2500 / 10000 gives 0.25 and 5000 / 10000 gives 0.5; updateDuration appears once because
        // the second call repeats 10000, and the call with duration 0 adds nothing.
        assertEquals(Arrays.asList("updateDuration[10000]", "setSeekBarPosition[0.25]", "setSeekBarPosition[0.5]"), calls);
        assertEquals(10000, presenter.getDuration());
        // The position stays at 5000 from the second call, since the zero-duration call is not
        // taken up.
        assertEquals(5000, presenter.getPosition());
    }
}
